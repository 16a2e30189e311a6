package com.melvavel.betbook.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Undoes any edit that makes the field wrap past maxLines, bringing back the text from before that
 * edit.
 */
public class EditTextLinesLimiter implements TextWatcher
{
    private EditText editText;
    private int maxLines;
    private String lastValue = "";

    public EditTextLinesLimiter( EditText editText, int maxLines )
    {
        this.editText = editText;
        this.maxLines = maxLines;
    }

    public void beforeTextChanged( CharSequence s, int start, int count, int after )
    {
        // Snapshot taken before every change, so the last accepted text can be restored.
        lastValue = s.toString();
    }

    public void onTextChanged( CharSequence s, int start, int before, int count )
    {

    }

    public void afterTextChanged( Editable s )
    {
        if( editText.getLineCount() > maxLines )
        {
            // Steps the cursor back one place, for the one character just rejected, but not before
            // the start. It is then kept within the length of the restored text.
            int selStart = Math.max(editText.getSelectionStart() - 1, 0);
            editText.setText( lastValue );
            if(selStart >= editText.length())
            {
                selStart = editText.length();
            }
            editText.setSelection( selStart );
        }
    }
}
