/*
 * Builds one list row per voucher: the voucher's date split into a day line over a month-year
 * line, the bookie's name looked up in the database, the note, and the amount with an explicit
 * sign.
 */
package com.melvavel.betbook.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MyVouchers;
import com.melvavel.betbook.database.TableMessageGCM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Adapter_Vouchers extends ArrayAdapter<MyVouchers> {

    private final Activity context;
    ArrayList<MyVouchers> arrayListTitle;
    TextView tvJvDate,tvJvBookieName,tvJvNote,tvJvAmount;
    /**
     * Opened just before and closed just after each single bookie lookup in getView.
     */
    TableMessageGCM tablesession;


    public Adapter_Vouchers(Activity context, ArrayList<MyVouchers> arrayListTitle) {
        super(context, R.layout.row_title_adapter, arrayListTitle);

        this.arrayListTitle = arrayListTitle;

        this.context = context;
        tablesession = new TableMessageGCM(context);

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // The passed-in view is never reused, so each call builds a new row from adapter_note
        // rather than from the layout given to the superclass.
        View rowView = inflater.inflate(R.layout.adapter_note, null, true);

        tvJvDate = (TextView) rowView.findViewById(R.id.tvJvDate);
        tvJvBookieName = (TextView) rowView.findViewById(R.id.tvJvBookieName);
        tvJvNote = (TextView) rowView.findViewById(R.id.tvJvNote);
        tvJvAmount = (TextView) rowView.findViewById(R.id.tvJvAmount);

        MyVouchers model = arrayListTitle.get(position);

        SimpleDateFormat timeStampFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dayFormat = new SimpleDateFormat("d");
        SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yy");

        Date parsedDate = null;
        try {
            // Pattern "d" drops a leading zero, so a stored day of 05 prints as 5; on a parse
            // failure the date view keeps its layout text.
            parsedDate = timeStampFormat.parse(model.getDATE().trim());
            String date = dayFormat.format(parsedDate) + "\n" + monthYearFormat.format(parsedDate);
            tvJvDate.setText(date);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tablesession.open();

        ArrayList<Bookie> bookieArrayList = tablesession.getBookie(model.getBOOKIE());

        tablesession.close();

        // With no matching bookie record, the raw stored bookie value is shown instead of a name.
        if (bookieArrayList.size() > 0) {
            Bookie bookie = bookieArrayList.get(0);
            tvJvBookieName.setText(bookie.getNAME());
        } else {
            tvJvBookieName.setText(model.getBOOKIE());
        }

        tvJvNote.setText(model.getNOTE());


        tvJvAmount.setText(model.getAMOUNT());

        // Integer.parseInt normalises the stored text: "250" shows "+250", "-40" stays "-40",
        // "007" shows "+7" and "0" shows "0"; text that is not an integer throws
        // NumberFormatException out of getView.
        int amount = Integer.parseInt(model.getAMOUNT());
        if (amount > 0) {
            tvJvAmount.setText("+" + amount);
        } else if (amount < 0) {
            tvJvAmount.setText("" + amount);
        } else {
            tvJvAmount.setText("0");
        }

        return rowView;
    }
}
