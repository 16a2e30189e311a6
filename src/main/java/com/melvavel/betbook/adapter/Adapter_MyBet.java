/*
 * Lists the user's saved matches as cards showing both teams, a date and each team's amount
 * colored by sign. Each card has a trash button that deletes the match from local storage.
 * onBindViewHolder parses the stored amounts, and the trash listener deletes through
 * TableMessageGCM and then calls removeItem. Tapping a card opens MainActivity with the match id
 * and team names. updateData, addItem and removeItem each change the shared list and send the
 * matching RecyclerView notification, and each change must stay paired with its notification.
 */
package com.melvavel.betbook.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.activities.MainActivity;
import com.melvavel.betbook.database.MyMatch;
import com.melvavel.betbook.database.TableMessageGCM;

import java.util.ArrayList;

public class Adapter_MyBet extends RecyclerView.Adapter<Adapter_MyBet.MatchViewHolder> {
    Context context;
    /**
     * Public and used by reference; changes should go through the methods below so the view is
     * notified.
     */
    public ArrayList<MyMatch> datumModels;

    //constructor
    public Adapter_MyBet(Context context, ArrayList<MyMatch> datumModels) {
        this.context = context;
        this.datumModels = datumModels;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    // This method creates views for the RecyclerView by inflating the layout
// into viewholders.

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater =
                LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.adapter_book,
                viewGroup, false);
        return new MatchViewHolder(view, context);
    }

    // This method is called by RecyclerView.Adapter to display the data
// at the specified position. This method should update the contents of
// the itemView to reflect the item at the given position.
    @Override
    public void onBindViewHolder(MatchViewHolder viewHolder,
                                 final int pos) {
        final MyMatch datum = datumModels.get(pos);

        viewHolder.tvTeamA.setText(datum.getTEAMA());
        viewHolder.tvTeamB.setText(datum.getTEAMB());
        viewHolder.tvDate.setText(datum.getDATE());
        viewHolder.tvAmountA.setText(datum.getTAAMOUNT());
        viewHolder.tvAmountB.setText(datum.getTBAMOUNT());

        // Both amounts must be integer strings; a value such as "12.5", a blank or null makes
        // parseInt throw NumberFormatException and the bind fails.
        int ta = Integer.parseInt(datum.getTAAMOUNT());
        int tb = Integer.parseInt(datum.getTBAMOUNT());
        // The sign decides the text and background: 150 shows "+150" on green, -40 shows "-40" on
        // red, and 0 shows "0" on blue; team B follows the same rule.
        if (ta > 0) {
            viewHolder.tvAmountA.setText("+" + ta);
            viewHolder.tvAmountA.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_dark));
        } else if (ta < 0) {
            viewHolder.tvAmountA.setText(ta+"");
            viewHolder.tvAmountA.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_dark));
        } else {
            viewHolder.tvAmountA.setText("0");
            viewHolder.tvAmountA.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        }
        if (tb > 0) {
            viewHolder.tvAmountB.setText("+" + tb);
            viewHolder.tvAmountB.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_dark));
        } else if (tb < 0) {
            viewHolder.tvAmountB.setText(tb+"");
            viewHolder.tvAmountB.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_dark));
        } else {
            viewHolder.tvAmountB.setText("0");
            viewHolder.tvAmountB.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        }


        viewHolder.ibTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new table helper is opened and closed around the single delete, so no
                // connection stays open between clicks.
                TableMessageGCM tableMessageGCM = new TableMessageGCM(context);
                tableMessageGCM.open();
                tableMessageGCM.deleteMatch(datum.get_ID(), datum.getMATCH_TYPE(), "both");
                tableMessageGCM.close();
                // The position captured at bind time is used here; removeItem's range notification
                // rebinds the rows after it, which gives their listeners the shifted positions.
                removeItem(pos);
            }
        });
    }
    // Replace all items of the RecyclerView
    public void updateData(ArrayList<MyMatch> data)
    {
        // Clear comes before addAll, so passing the adapter's own list here would empty it before
        // the copy; callers must pass a separate list.
        datumModels.clear();
        datumModels.addAll(data);
        notifyDataSetChanged();
    }
    // Insert a new item to the RecyclerView
    public void addItem(int position, MyMatch data)
    {
        // The position must be between 0 and the current size inclusive, or add throws
        // IndexOutOfBoundsException.
        datumModels.add(position, data);
        notifyItemInserted(position);
    }
    // Remove the RecyclerView item at the given position
    public void removeItem(int position)
    {
        datumModels.remove(position);
        notifyItemRemoved(position);
        // Later rows shift up by one index, so they are marked changed and rebound, which
        // refreshes the positions captured in their trash listeners; removing index 1 of 4 rebinds
        // the rows from index 1 onward.
        notifyItemRangeChanged(position,datumModels.size());
    }

    @Override
    public int getItemCount() {
        // retuns tghe number of items in the list
        return datumModels.size();
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView tvTeamA, tvTeamB, tvDate, tvAmountA, tvAmountB;
        Context contexts;
        ImageView ibTrash;

        MatchViewHolder(View itemView, Context context) {
            super(itemView);
            contexts = context;
            tvTeamA = itemView.findViewById(R.id.tvTeamA);
            tvTeamB = itemView.findViewById(R.id.tvTeamB);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAmountA = itemView.findViewById(R.id.tvAmountA);
            tvAmountB = itemView.findViewById(R.id.tvAmountB);
            ibTrash = itemView.findViewById(R.id.ibTrash);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(contexts, MainActivity.class);
                    // getAdapterPosition gives the item's current place, so the extras match the
                    // tapped card even after earlier removals.
                    int position = getAdapterPosition();
                    i.putExtra("MatchId", datumModels.get(position).get_ID());
                    i.putExtra("TEAMA", datumModels.get(position).getTEAMA());
                    i.putExtra("TEAMB", datumModels.get(position).getTEAMB());
                    contexts.startActivity(i);

                }
            });
        }
    }
}
