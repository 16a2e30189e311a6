/*
 * Lists saved matches as RecyclerView rows showing "TEAMA vs TEAMB" and a short date, with a trash
 * button, and a row tap that opens MySessionActivity. onBindViewHolder wires the delete dialog,
 * which deletes the match through TableMessageGCM and then drops the row with removeItem. The view
 * holder reads its match from datumModels when the row is tapped. Both paths share datumModels,
 * the caller's list, which removeItem changes in place.
 */
package com.melvavel.betbook.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.activities.MySessionActivity;
import com.melvavel.betbook.database.MyMatch;
import com.melvavel.betbook.database.TableMessageGCM;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Adapter_MySession_Matches extends RecyclerView.Adapter<Adapter_MySession_Matches.MatchViewHolder> {

    public ArrayList<MyMatch> datumModels;
    Context context;
    private static final String TAG = "Adapter_Matches_Cricket";

    public Adapter_MySession_Matches(Context context, ArrayList<MyMatch> datumModels) {
        this.context = context;
        this.datumModels = datumModels;

    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mysession_matches, parent, false);
        MatchViewHolder vh = new MatchViewHolder(view, context);
        return vh;
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        // The dialog buttons use this copy of the position taken at bind time; removeItem's range
        // notification rebinds later rows, so their captured pos is refreshed.
        final int pos = position;
        final MyMatch datum = datumModels.get(position);
        holder.tvDisplayName.setText(datum.getTEAMA() + " vs " + datum.getTEAMB());

        holder.ibTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                String msg,ok,no;
                // For a "both" match, both buttons delete and remove the row with different
                // deleteMatch arguments; for other types only the positive button does anything.
                if (datum.getMATCH_TYPE().equals("both")) {
                     msg = "Deleting this. What about Lagai Khai Entry ?";
                     ok = "Delete";
                     no = "Keep";
                }else{
                     msg = "Are you sure ?";
                     ok = "Yes";
                     no = "No";
                }

                Log.v("TAG", datum.getMATCH_TYPE());


                dialog.setMessage(msg);
                // Confirm deletes with the match's own type and an empty third argument, with the
                // table opened before and closed after.
                dialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {
                        TableMessageGCM tableMessageGCM = new TableMessageGCM(context);
                        tableMessageGCM.open();
                        tableMessageGCM.deleteMatch(datum.get_ID(), datum.getMATCH_TYPE(), "");
                        tableMessageGCM.close();
                        removeItem(pos);
                    }
                });

                // Keep deletes with "ses" and "both" and drops the row from this list as well.
                dialog.setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (datum.getMATCH_TYPE().equals("both")) {
                            TableMessageGCM tableMessageGCM = new TableMessageGCM(context);
                            tableMessageGCM.open();
                            tableMessageGCM.deleteMatch(datum.get_ID(), "ses", "both");
                            tableMessageGCM.close();
                            removeItem(pos);
                        }
                    }
                });


                dialog.create().show();


            }
        });



        // A stored date like "05/03/2018" shows as "5" over "Mar 18", with the month name in the
        // default locale; if parsing fails the stack trace is printed and no date text is set in
        // this bind.
        DateFormat storedDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat dayFormat = new SimpleDateFormat("d");
        DateFormat monthYearFormat = new SimpleDateFormat("MMM yy");
        try {

            Date newDate = storedDateFormat.parse(datum.getDATE().trim());
            String strDate = dayFormat.format(newDate) + "\n" + monthYearFormat.format(newDate);
            holder.tvDate.setText(strDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * pos must be a valid index; the rows from pos to the end are rebound, so each moves down one
     * position.
     */
    public void removeItem(int pos){
        datumModels.remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, datumModels.size());
    }

    @Override
    public int getItemCount() {
        return  datumModels.size();
    }

    /**
     * Caches the row's three views at creation and starts MySessionActivity with the tapped
     * match's MatchId, TEAMA, TEAMB and TEST extras.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder{
        TextView tvDisplayName;
        Context contexts;
        ImageView ibTrash;
        TextView tvDate;


        MatchViewHolder(View itemView,Context context) {
            super(itemView);
            this.contexts = context;
            tvDisplayName = (TextView)itemView.findViewById(R.id.tvDisplayName);
            ibTrash = (ImageView)itemView.findViewById(R.id.ibTrash);
            tvDate = (TextView)itemView.findViewById(R.id.tvDate);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(contexts,MySessionActivity.class);
                    // Reading the position at tap time keeps the lookup right after earlier rows
                    // have been removed.
                    int pos = getAdapterPosition();
                    intent.putExtra("MatchId",datumModels.get(pos).get_ID());
                    intent.putExtra("TEAMA",datumModels.get(pos).getTEAMA());
                    intent.putExtra("TEAMB",datumModels.get(pos).getTEAMB());
                    intent.putExtra("TEST",datumModels.get(pos).getTEST());
                    contexts.startActivity(intent);
                }
            });

        }
    }

}
