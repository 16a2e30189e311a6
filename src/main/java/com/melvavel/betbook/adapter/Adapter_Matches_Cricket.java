/*
 * Feeds a RecyclerView with cricket match cards built from API Datum items, and opens MainActivity
 * for the match a user taps. The view holder finds its text views once, when it is created.
 * onBindViewHolder only fills them from the item at that position, so recycled holders are
 * rewritten on each bind. The click handler reads the list at the holder's current adapter
 * position, so it follows the item shown now rather than the one bound first.
 */
package com.melvavel.betbook.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.activities.MainActivity;
import com.melvavel.betbook.apicall.response.Datum;

import java.util.ArrayList;
import java.util.HashMap;

public class Adapter_Matches_Cricket extends RecyclerView.Adapter<Adapter_Matches_Cricket.MatchViewHolder> {
    private static final String TAG = "Adapter_Matches_Cricket";
    Context context;
    /**
     * Public and held by reference, so outside code that changes this list must notify the
     * adapter, because getItemCount and the click handler read it live.
     */
    public ArrayList<Datum> datumModels;
    String team1, team2;
    HashMap<String, String> resource = ResourceHash.team();
    HashMap<String, String> resourceTour = ResourceHash.tour();

    //constructor
    public Adapter_Matches_Cricket(Context context, ArrayList<Datum> datumModels) {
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
        View view = inflater.inflate(R.layout.adapter_matches_cricket,
                viewGroup, false);
        // The adapter's own context, not the parent's, is handed to the holder and later used to
        // start MainActivity.
        return new MatchViewHolder(view, context);
    }

    // This method is called by RecyclerView.Adapter to display the data
// at the specified position. This method should update the contents of
// the itemView to reflect the item at the given position.
    @Override
    public void onBindViewHolder(MatchViewHolder viewHolder,
                                 int position) {
        Datum datum = datumModels.get(position);
        // The title is framed by dashes, e.g. "- - T20 Final - -", and the display name joins both
        // teams as "A vs B".
        viewHolder.tvTitleName.setText("- - "+datum.getTitleName()+" - -");
        viewHolder.tvDisplayName.setText(datum.getTeamAName()+" vs "+datum.getTeamBName());
        viewHolder.tvMatchTime.setText(datum.getMatchTime());
        viewHolder.tvVenue.setText(datum.getVenueName());
    }

    @Override
    public int getItemCount() {
        // retuns tghe number of items in the list
        return datumModels.size();
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitleName, tvDisplayName, tvMatchTime, tvVenue;
        Context contexts;

        MatchViewHolder(View itemView, Context context) {
            super(itemView);
            contexts = context;
            tvTitleName = (TextView) itemView.findViewById(R.id.tvTitleName);
            tvDisplayName = (TextView) itemView.findViewById(R.id.tvDisplayName);
            tvMatchTime = (TextView) itemView.findViewById(R.id.tvMatchTime);
            tvVenue = (TextView) itemView.findViewById(R.id.tvVenue);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(contexts, MainActivity.class);
                    int position = getAdapterPosition();
                    // The whole Datum travels as the "match" extra, which compiles only because
                    // Datum is Serializable or Parcelable. Title, title id and category are also
                    // sent as separate extras for the receiving screen.
                    i.putExtra("match", datumModels.get(position));
                    i.putExtra("message_title",datumModels.get(position).getTitleName());
                    i.putExtra("message_title_id",datumModels.get(position).getTitleId());
                    i.putExtra("event_type",datumModels.get(position).getCategory());
                    contexts.startActivity(i);

                }
            });
        }
    }
}
