/*
 * Chat list adapter backed by a Firebase database reference that picks an outgoing or incoming
 * bubble layout per message and fills it through populateView.
 */
package com.melvavel.betbook.adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.activities.ChatActivity;
import com.melvavel.betbook.model.ChatMessage;
import com.firebase.ui.database.FirebaseListAdapter;
import com.google.firebase.database.DatabaseReference;

public class MessageAdapter extends FirebaseListAdapter<ChatMessage> {
    private static final String TAG = "MessageAdapter";
    private ChatActivity activity;
    String previousDate = "";

    public MessageAdapter(ChatActivity activity, Class<ChatMessage> modelClass, int modelLayout, DatabaseReference ref) {
        super(activity, modelClass, modelLayout, ref);
        this.activity = activity;
    }

    @Override
    protected void populateView(View v, ChatMessage model, int position) {
        // Map a ChatMessage object to an entry in our listview
        TextView messageText = (TextView) v.findViewById(R.id.message_text);
        TextView messageUser = (TextView) v.findViewById(R.id.message_user);
        // The message time is formatted as day-month-year with a 24-hour clock to the second.
        TextView messageTime = (TextView) v.findViewById(R.id.message_time);

        messageText.setText(model.getMessageText());
        messageUser.setText(model.getMessageUser());

        // Format the date before showing it
        messageTime.setText(DateFormat.format("dd-MM-yyyy HH:mm:ss",
                model.getMessageTime()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChatMessage item = getItem(position);
        View view;

        // A message counts as outgoing when its user id equals the value the activity returns from
        // getLoggedInUserName; every other message uses the incoming layout.
        if (item.getMessageUserId().equals(activity.getLoggedInUserName())) {
            view  = activity.getLayoutInflater().inflate(R.layout.item_out_message, parent, false);
        }
        else {

            view  = activity.getLayoutInflater().inflate(R.layout.item_in_message, parent, false);
        }

        // A new view is inflated on each call and convertView is ignored, so the layout choice
        // never depends on a recycled view.
        populateView(view, item, position);

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions report type 0 and odd ones type 1, which stays within the two types
        // declared below.
        return position % 2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
