package com.melvavel.betbook.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A row of tabs: one RadioButton child per tab, at most one checked. The listener gets the
 * checked button, its index among the children and its text.
 */
public class SegmentView extends RadioGroup {

    public interface OnItemCheckedListener {
        void onCheck(RadioButton button, int index, String text);
    }

    private OnItemCheckedListener onItemCheckedListener;

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = (RadioButton) findViewById(checkedId);
                if (button != null && button.isChecked() && onItemCheckedListener != null) {
                    onItemCheckedListener.onCheck(button, indexOfChild(button), button.getText().toString());
                }
            }
        });
    }

    /**
     * Replaces the tabs with one per text, unchecked, numbered from 1.
     */
    public void setTabs(String[] tabs) {
        clearCheck();
        removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            addTab(tabs[i], i + 1);
        }
    }

    /**
     * Adds a tab at the end; id is its number (setTabs numbers tabs from 1).
     */
    public void addTab(String text, int id) {
        RadioButton button = new RadioButton(getContext());
        button.setId(id);
        button.setText(text);
        addView(button);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.onItemCheckedListener = listener;
    }
}
