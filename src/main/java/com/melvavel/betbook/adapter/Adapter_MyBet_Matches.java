/*
 * Shows saved matches as RecyclerView rows: two team names, a short date, signed amounts for team
 * A and team B, a draw amount when the match's TEST value is "YES", and two controls for picking
 * the winner. onBindViewHolder fills a row from the MyMatch at its position. It also wires
 * listeners that store the winner as "A", "B" or "C" through TableMessageGCM, or delete the match
 * after a confirmation dialog. removeItem drops the row from datumModels, the list shared with the
 * caller. Tapping a row opens MyBetCalculationActivity for the match at the tapped position.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.activities.MyBetCalculationActivity;
import com.melvavel.betbook.database.MyMatch;
import com.melvavel.betbook.database.TableMessageGCM;
import com.melvavel.betbook.views.SegmentView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Adapter_MyBet_Matches extends RecyclerView.Adapter<Adapter_MyBet_Matches.MatchViewHolder> {

    /**
     * Backing list read by getItemCount, onBindViewHolder and the row tap; removeItem deletes from
     * it in place, so the list the caller passed in shrinks too.
     */
    public ArrayList<MyMatch> datumModels;
    /**
     * Passed to every TableMessageGCM, to the delete dialog builder and to each view holder for
     * starting the calculation screen.
     */
    Context context;


    public Adapter_MyBet_Matches(Context context, ArrayList<MyMatch> datumModels) {
        this.context = context;
        this.datumModels = datumModels;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_match_jv, parent, false);
        MatchViewHolder vh = new MatchViewHolder(view, context);
        return vh;
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        // The delete buttons use this copy of the position taken at bind time; removeItem's range
        // notification rebinds the later rows, so their captured pos follows the shift.
        final int pos = position;
        final MyMatch datum = datumModels.get(position);
        holder.tvTeamA.setText(datum.getTEAMA());
        holder.tvTeamB.setText(datum.getTEAMB());

        // Stored dates are dd/MM/yyyy, so "05/03/2018" shows as "5" over "Mar 18", with the month
        // name in the default locale. On a ParseException the stored text is shown as it is.
        DateFormat storedDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat dayFormat = new SimpleDateFormat("d");
        DateFormat monthYearFormat = new SimpleDateFormat("MMM yy");
        try {

            Date newDate = storedDateFormat.parse(datum.getDATE().trim());
            String strDate = dayFormat.format(newDate) + "\n" + monthYearFormat.format(newDate);
            holder.tvDate.setText(strDate);

        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvDate.setText(datum.getDATE());
        }

        // Both texts are replaced further down by the signed forms once the amounts are parsed.
        holder.tvAmountA.setText(datum.getTAAMOUNT());
        holder.tvAmountB.setText(datum.getTBAMOUNT());

        holder.ibTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                String msg,ok,no;
                // For a "both" match, both dialog buttons delete and remove the row, differing
                // only in the arguments given to deleteMatch; for any other type only the positive
                // button acts.
                if (datum.getMATCH_TYPE().equals("both")) {
                    msg = "Deleting this. What about Session entry?";
                    ok = "Delete";
                    no = "Keep";
                }else{
                    msg = "Are you sure ?";
                    ok = "Yes";
                    no = "No";
                }

                Log.v("TAG", datum.getMATCH_TYPE());
                dialog.setMessage(msg);
                // Confirm passes the match's own type and an empty third argument, then drops the
                // row at pos from the list.
                dialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        TableMessageGCM tableMessageGCM = new TableMessageGCM(context);
                        tableMessageGCM.open();
                        tableMessageGCM.deleteMatch(datum.get_ID(), datum.getMATCH_TYPE(), "");
                        tableMessageGCM.close();
                        removeItem(pos);
                    }
                });

                // Keep passes "bet" and "both" and also drops the row; for other match types this
                // button only closes the dialog.
                dialog.setNegativeButton(no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (datum.getMATCH_TYPE().equals("both")) {
                            TableMessageGCM tableMessageGCM = new TableMessageGCM(context);
                            tableMessageGCM.open();
                            tableMessageGCM.deleteMatch(datum.get_ID(), "bet", "both");
                            tableMessageGCM.close();
                            removeItem(pos);
                        }
                    }
                });


                dialog.create().show();


            }
        });



        // TEST decides the draw column: "YES" shows linearAdapterDraw and, further down, adds DRAW
        // to both winner controls; any other value hides it.
        String test = datumModels.get(position).getTEST();
        if (test.equals("YES")) {
            holder.linearAdapterDraw.setVisibility(View.VISIBLE);
        }else{
            holder.linearAdapterDraw.setVisibility(View.GONE);
        }


        // The three amounts must be integer strings: Integer.parseInt throws NumberFormatException
        // on anything else, including an empty value, and binding stops at that point.
        int aamount = Integer.parseInt(datum.getTAAMOUNT());
        int bamount = Integer.parseInt(datum.getTBAMOUNT());
        int camount = Integer.parseInt(datum.getTCAMOUNT());


        // A positive value gets a leading plus, so "250" shows "+250", "-40" stays "-40" and zero
        // shows "0"; the same rule follows for B and the draw.
        if(aamount > 0 ){
            holder.tvAmountA.setText("+" + aamount );
        }else if(aamount < 0) {
            holder.tvAmountA.setText("" + aamount);
        }else{
            holder.tvAmountA.setText("0");
        }


        if(bamount > 0 ){
            holder.tvAmountB.setText( "+"+ bamount );
        }else if(bamount < 0) {
            holder.tvAmountB.setText(""+bamount);
        }else{
            holder.tvAmountB.setText("0");
        }

        if(camount > 0 ){
            holder.tvAmountDraw.setText( "+" + camount );
        }else if(camount < 0) {
            holder.tvAmountDraw.setText(""+camount);
        }else{
            holder.tvAmountDraw.setText("0");
        }

        // The spinner list starts with the "Select" hint at index 0, so index 1 is team A, 2 is
        // team B and 3, present only for TEST "YES", is DRAW; teams has no hint, so each tab sits
        // one index lower than its spinner entry.
        String[] strings = {"Select" , datum.getTEAMA() , datum.getTEAMB() };

        String[] teams = {datum.getTEAMA() , datum.getTEAMB() };


        final List<String> strings_list = new ArrayList<>(Arrays.asList(strings));



        if (test.equals("YES")) {

            strings_list.add("DRAW");

            teams = new String[]{datum.getTEAMA(), datum.getTEAMB(), "DRAW"};

        }


        holder.rGroup.setOrientation(LinearLayout.HORIZONTAL);
        holder.rGroup.setTabs(teams);

        // position plus one lines up with the spinner numbering: position 0 gives 1 and stores
        // "A", position 1 gives 2 and stores "B", and anything higher stores "C".
        holder.rGroup.setOnItemCheckedListener(new SegmentView.OnItemCheckedListener() {
            @Override
            public void onCheck(RadioButton button, int position, String text) {
                int selected_position = position + 1;
                final String unique_id = datum.get_ID();
                // Each winner write opens its own TableMessageGCM, makes one updateMatch call and
                // closes it again.
                TableMessageGCM tableMessageGCM = new TableMessageGCM(context);
                tableMessageGCM.open();

                if (selected_position == 1) {
                    tableMessageGCM.updateMatch(unique_id,"A");
                }else if(selected_position == 2){
                    tableMessageGCM.updateMatch(unique_id,"B");
                }else{
                    tableMessageGCM.updateMatch(unique_id,"C");
                }
                tableMessageGCM.close();

            }
        });



        // Index 0 is the "Select" hint: isEnabled keeps it from being picked in the drop-down, and
        // getDropDownView colours it with match_title while real entries get colorAccent.
        ArrayAdapter<String> spinner_adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, strings_list) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color
                    tv.setTextColor(context.getResources().getColor(R.color.match_title));
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }
                return view;
            }
        };

        spinner_adapter.setDropDownViewResource(R.layout.spinner_item);
        holder.spWinnerjv.setAdapter(spinner_adapter);




        // The i > 0 check ignores the hint, so a spinner still on "Select", as it is right after
        // setAdapter, writes nothing; indexes 1, 2 and 3 store "A", "B" and "C".
        holder.spWinnerjv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i > 0){
                    final String unique_id = datum.get_ID();
                    TableMessageGCM tableMessageGCM = new TableMessageGCM(context);
                    tableMessageGCM.open();

                    if (i == 1) {
                        tableMessageGCM.updateMatch(unique_id,"A");
                    }else if(i== 2){
                        tableMessageGCM.updateMatch(unique_id,"B");
                    }else{
                        tableMessageGCM.updateMatch(unique_id,"C");
                    }
                    tableMessageGCM.close();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });



        // Restores a saved winner in both controls, and an empty WIN leaves both unselected.
        // setSelection runs the spinner listener above, which writes the same winner again.
        String winner_pos = datum.getWIN();
        if(!winner_pos.equals("")){
            if (winner_pos.equals("A")){
                holder.spWinnerjv.setSelection(1);
                RadioButton rb = (RadioButton) holder.rGroup.getChildAt(0);
                rb.setChecked(true);
            }else if (winner_pos.equals("B")) {
                holder.spWinnerjv.setSelection(2);
                RadioButton rb = (RadioButton) holder.rGroup.getChildAt(1);
                rb.setChecked(true);

            }else if (winner_pos.equals("C")) {

                // When TEST isn't "YES" there is no third tab. The DRAW tab is then added and
                // checked, and the spinner is left alone because its list has no index 3 in that
                // case.
                RadioButton rb = (RadioButton) holder.rGroup.getChildAt(2);
                if (rb != null){
                    holder.spWinnerjv.setSelection(3);
                    rb.setChecked(true);
                }
                else {
                    holder.rGroup.addTab("DRAW", 3);
                    RadioButton rb1 = (RadioButton) holder.rGroup.getChildAt(2);
                    rb1.setChecked(true);
                }

            }

        }

    }


    /**
     * pos must be a valid index, or ArrayList.remove throws IndexOutOfBoundsException. The range
     * change makes every row from pos onward rebind, so their delete listeners capture the new
     * positions.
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
     * Holds the row's views, looked up once when the holder is created, and opens the calculation
     * screen when the row itself is tapped.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder{
        TextView tvTeamA,tvTeamB,tvTeamDraw,tvDate,tvAmountA,tvAmountB,tvAmountDraw;
        ImageView ibTrash;
        Context contexts;
        Spinner spWinnerjv;
        LinearLayout linearAdapterDraw;
        SegmentView rGroup;


        MatchViewHolder(View itemView,Context context) {
            super(itemView);
            this.contexts = context;
            tvTeamA = (TextView)itemView.findViewById(R.id.tvTeamAJv);
            tvTeamB = (TextView)itemView.findViewById(R.id.tvTeamBJv);
            tvTeamDraw = (TextView)itemView.findViewById(R.id.tvTeamDrawJv);
            tvDate = (TextView)itemView.findViewById(R.id.tvDate);
            tvAmountA = (TextView)itemView.findViewById(R.id.edTeamAJv);
            tvAmountB = (TextView)itemView.findViewById(R.id.edTeamBJv);
            tvAmountDraw = (TextView)itemView.findViewById(R.id.edTeamDrawJv);
            ibTrash = (ImageView)itemView.findViewById(R.id.ibTrash);
            spWinnerjv = (Spinner) itemView.findViewById(R.id.spMatchJv);
            linearAdapterDraw=(LinearLayout) itemView.findViewById(R.id.linearAdapterDraw);
            rGroup = (SegmentView)itemView.findViewById(R.id.rg);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time with getAdapterPosition rather than taken
                    // from binding, so it still points at the right match after rows above it are
                    // removed.
                    Intent intent = new Intent(contexts,MyBetCalculationActivity.class);
                    int pos = getAdapterPosition();
                    // MatchId, TEAMA, TEAMB and TEST are copied from the tapped match into the
                    // intent extras.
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
