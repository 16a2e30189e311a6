/*
 * Feeds a list widget with one text row per Datum, showing its title name.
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
import com.melvavel.betbook.apicall.response.Datum;

import java.util.ArrayList;

public class Adapter_Title extends ArrayAdapter<Datum> {
    ArrayList<Datum> arrayListTitle;
    private final Activity context;


    public Adapter_Title(Activity context, ArrayList<Datum> arrayListTitle) {
        super(context, R.layout.row_title_adapter, arrayListTitle);
        this.arrayListTitle = arrayListTitle;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        // Every call inflates a fresh row_title_adapter view, ignoring the recycled one passed in,
        // and reads the item at position from arrayListTitle, the list also given to the
        // superclass; the text size stays as the layout sets it.
        LayoutInflater inflater = context.getLayoutInflater();
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.row_title_adapter, null, true);
        TextView tvMessageTitle = (TextView) rowView.findViewById(R.id.tvMessageTitle);

        tvMessageTitle.setText(arrayListTitle.get(position).getTitleName());

        return rowView;

    }
}
