/*
 * Shows chat messages through a MessageAdapter that is bound to the Firebase message reference.
 * The adapter is built in onCreate and released in onDestroy. The toolbar's home arrow and the
 * Back key both end in onBackPressed, which adds the exit transition. Each resume asks the
 * application to load the bottom ad again.
 */
package com.melvavel.betbook.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.adapter.MessageAdapter;
import com.melvavel.betbook.app.MyApplication;
import com.melvavel.betbook.model.ChatMessage;
import com.melvavel.betbook.uitils.Constants;
import com.melvavel.betbook.uitils.SharedPreferencesManager;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Shows the chat messages stored at the Firebase "message" location, the logged-in user's own
 * apart from the others'.
 */
public class ChatActivity extends BaseActivity {

    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        changeMenuIcon(toolbar);

        ListView lvMessages = findViewById(R.id.lvMessages);
        // The adapter gets the row layout, the class each stored child is read into, and the
        // database reference. The list needs no further wiring here.
        adapter = new MessageAdapter(this, ChatMessage.class, R.layout.item_in_message,
                FirebaseDatabase.getInstance().getReference(Constants.FIREBASE_LOCATION_MESSAGE));
        lvMessages.setAdapter(adapter);
        overridePendingTransitionEnter();
    }

    /**
     * The stored user name; MessageAdapter compares it with each message's user id.
     */
    public String getLoggedInUserName() {
        // Returns "" when nothing has been stored under USER_NAME yet.
        return SharedPreferencesManager.getString(this, Constants.USER_NAME, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout llBottom = findViewById(R.id.llBottom);
        ((MyApplication) getApplication()).loadAd(llBottom);
    }

    @Override
    protected void onDestroy() {
        // The adapter is set in onCreate, so it exists here. It is released before
        // super.onDestroy, while the activity is still whole.
        adapter.cleanup();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar's up arrow through onBackPressed, so leaving by arrow or by the Back
        // key plays the same exit transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition only takes effect when it is called right after the activity
        // finishes, so it must follow super.onBackPressed.
        overridePendingTransitionExit();
    }
}
