/*
 * RecyclerView adapter that shows vouchers in the reverse of the order handed in, each row with
 * its note, a signed amount and, when the voucher has a date, a block holding that date as a day
 * line over a month-year line. The view holder looks up its views once per inflated row, and each
 * bind sets the block's visibility, the note and the amount again.
 */
package com.melvavel.betbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.database.MyVouchers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class Adapter_jv extends RecyclerView.Adapter<Adapter_jv.MatchViewHolder> {

    Context context;
    public ArrayList<MyVouchers> datumModels;

    public Adapter_jv(Context context, ArrayList<MyVouchers> datumModels) {
        this.context = context;

        // Reverses the caller's own list, not a copy: the last element becomes position 0 and the
        // caller sees the reversed order too.
        Collections.reverse(datumModels);
        this.datumModels = datumModels;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching itself.
        View itemView = layoutInflater.inflate(R.layout.adapter_jv_date, parent, false);

        return new MatchViewHolder(itemView, context);
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {

        MyVouchers model = datumModels.get(position);

        // A null or empty date hides the whole rel block instead of showing a blank date; a
        // recycled row shows it again for a dated voucher.
        if (model.getDATE() != null) {
            if (model.getDATE().equals("")) {
                holder.rel.setVisibility(View.GONE);
            } else {
                holder.rel.setVisibility(View.VISIBLE);

                SimpleDateFormat timeStampFormat = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat dayFormat = new SimpleDateFormat("d");
                SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yy");

                Date parsedDate = null;
                try {
                    // A stored day of 05 shows as 5 over the short month and two-digit year; on a
                    // ParseException the date text is left as it was.
                    parsedDate = timeStampFormat.parse(model.getDATE().trim());
                    String date = dayFormat.format(parsedDate) + "\n" + monthYearFormat.format(parsedDate);
                    holder.tvJvDate.setText(date);
                    System.out.println(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            holder.rel.setVisibility(View.GONE);
        }
        holder.tvJvNote.setText(model.getNOTE());

        // Same sign rule as the voucher list adapter: positive values get a leading plus, zero
        // prints as 0, and non-integer text throws NumberFormatException.
        int amount = Integer.parseInt(model.getAMOUNT());
        if (amount > 0) {
            holder.tvJvAmount.setText("+" + amount);
        } else if (amount < 0) {
            holder.tvJvAmount.setText("" + amount);
        } else {

            holder.tvJvAmount.setText("0");
        }


    }

    @Override
    public int getItemCount() {
        return datumModels.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; it caches the row's
     * views once at inflation so binding skips findViewById.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {

        TextView tvJvNote, tvJvAmount, tvJvDate;
        RelativeLayout rel;

        Context contexts;

        MatchViewHolder(View itemView, Context context) {
            super(itemView);

            this.contexts = context;

            tvJvNote = (TextView) itemView.findViewById(R.id.tvJvNote);
            tvJvAmount = (TextView) itemView.findViewById(R.id.tvJvAmount);
            tvJvDate = (TextView) itemView.findViewById(R.id.tvJvDate);

            rel = (RelativeLayout) itemView.findViewById(R.id.rel);

        }
    }
}
