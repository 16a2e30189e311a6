/*
 * Renders a list of message strings as rows and tints each row's message text by keywords found in
 * it. It can also play a raw sound resource when asked. getView inflates a fresh row for every
 * position, so a color set for one message never carries over to another. Rows whose text matches
 * no keyword keep the layout's default color. The list passed in is shared with the ArrayAdapter
 * base class, which uses it for the row count.
 */
package com.melvavel.betbook.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvavel.betbook.R;

import java.util.ArrayList;

public class AdapterMessageDetails extends ArrayAdapter<String> {
    private final Activity context;
    ArrayList<String> arrayListTitle;

    public AdapterMessageDetails(Activity context, ArrayList<String> arrayListTitle) {
        super(context, R.layout.row_title_adapter, arrayListTitle);
        this.arrayListTitle = arrayListTitle;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.row_message_adapter, null, true);
        TextView tvMessage = (TextView) rowView.findViewById(R.id.tvMessage);
        TextView tvTime = (TextView) rowView.findViewById(R.id.tvTime);
        String title = arrayListTitle.get(position);
        // The checks are not exclusive and run in order, so the last matching keyword wins: "Wide
        // 4 Runs" is tinted noball first and then sixrun, and any text containing "Wicket" ends in
        // the correction color.
        if (title != null && title.length() > 0) {
            if (title.contains("Correction"))
                tvMessage.setTextColor(context.getResources().getColor(R.color.correction));
            if (title.contains("3rd"))
                tvMessage.setTextColor(context.getResources().getColor(R.color.correction));
            if (title.contains("Not Out"))
                tvMessage.setTextColor(context.getResources().getColor(R.color.notout));
            if (title.contains("No Ball") || title.contains("Wide"))
                tvMessage.setTextColor(context.getResources().getColor(R.color.noball));
            if (title.contains("4 Runs") || title.contains("6 Runs"))
                tvMessage.setTextColor(context.getResources().getColor(R.color.sixrun));
            if (title.contains("Wicket"))
                tvMessage.setTextColor(context.getResources().getColor(R.color.correction));
        }
        tvMessage.setText(title);
        return rowView;
    }
    /**
     * song is a raw resource id; each call creates and starts a new player, released when it ends.
     */
    public void playSound(int song) {
        MediaPlayer mp = MediaPlayer.create(context,song);
        // Releasing in the completion listener frees each player once its sound finishes, since
        // callers get no handle to release it themselves.
        mp.setOnCompletionListener(player -> player.release());
        mp.start();
    }
}
