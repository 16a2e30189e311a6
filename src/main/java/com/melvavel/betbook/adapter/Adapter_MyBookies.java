/*
 * Feeds a list widget with one text row per Bookie, showing the bookie's NAME at text size 18.
 */
package com.melvavel.betbook.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.database.Bookie;

import java.util.ArrayList;

public class Adapter_MyBookies  extends ArrayAdapter<Bookie> {
    ArrayList<Bookie> arrayListTitle;
    private final Activity context;


    public Adapter_MyBookies(Activity context, ArrayList<Bookie> arrayListTitle) {
        super(context, R.layout.row_title_adapter, arrayListTitle);
        this.arrayListTitle = arrayListTitle;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        // Every call inflates a new row_title_adapter view and ignores the recycled view passed
        // in; position indexes arrayListTitle, the same list given to the superclass.
        LayoutInflater inflater = context.getLayoutInflater();
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.row_title_adapter, null, true);
        TextView tvMessageTitle = (TextView) rowView.findViewById(R.id.tvMessageTitle);

        tvMessageTitle.setText(arrayListTitle.get(position).getNAME());
        tvMessageTitle.setTextSize(18);

        return rowView;

    }
}
