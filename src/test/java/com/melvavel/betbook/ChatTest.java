/*
 * Drives the chat screen under Robolectric from end to end. It clears the Firebase "message"
 * location, stores the current user id in shared preferences, posts one message before the screen
 * opens and one after it, then reads the two list rows. A row counts as outgoing when its gravity
 * includes END. The default time zone is pinned to UTC so the formatted times are fixed, and the
 * finally block restores it.
 */
package com.melvavel.betbook;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.melvavel.betbook.activities.*;
import com.melvavel.betbook.uitils.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J15: the chat lists the Firebase "message" location, own messages apart from others'. */
public class ChatTest extends AppTestBase {

    /**
     * Pushes a new child under the reference with the four fields a chat row reads; the time is in
     * epoch milliseconds.
     */
    private static void post(DatabaseReference ref, String text, String user, String userId, long time) {
        Map<String, Object> m = new HashMap<>();
        m.put("messageText", text);
        m.put("messageUser", user);
        m.put("messageUserId", userId);
        m.put("messageTime", time);
        ref.push().setValue(m);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean outgoing(View row) {
        // Masking with END lets a row that also carries other gravity bits, such as vertical
        // centring, still count as outgoing.
        return (((LinearLayout) row).getGravity() & Gravity.END) == Gravity.END;
    }

    @Test
    public void chatShowsOwnMessagesOutgoingAndOthersIncoming() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference("message");
            // Clearing the location first keeps messages left by earlier tests out of the expected
            // count of two.
            ref.setValue(null);
            // The stored value u7 equals the first message's user id, which makes that row
            // outgoing; the second post uses u9.
            SharedPreferencesManager.writeString(RuntimeEnvironment.getApplication(), "user_name", "u7");
            post(ref, "Who bats first?", "Ravi", "u7", 1488722829000L); // 05-03-2017 14:07:09 UTC

            Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Item 6 of the home list starts the chat, and the recorded intent is used to build
            // the chat activity.
            shadowOf((ListView) home.findViewById(R.id.lvMain)).performItemClick(6);
            Intent started = shadowOf(home).getNextStartedActivity();
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
            idle();
            // This message is posted after the screen is set up, so the count of two shows that
            // later arrivals are picked up too. Its time is 61000 ms after the first, so it shows
            // as 14:08:10 against 14:07:09.
            post(ref, "India", "Sam", "u9", 1488722890000L);

            ListView list = chat.findViewById(R.id.lvMessages);
            assertEquals(2, list.getAdapter().getCount());
            View mine = list.getAdapter().getView(0, null, list);
            View theirs = list.getAdapter().getView(1, null, list);
            assertEquals(true, outgoing(mine));
            assertEquals(false, outgoing(theirs));
            assertEquals("Ravi", text(mine, R.id.message_user));
            assertEquals("Who bats first?", text(mine, R.id.message_text));
            assertEquals("05-03-2017 14:07:09", text(mine, R.id.message_time));
            assertEquals("Sam", text(theirs, R.id.message_user));
            assertEquals("India", text(theirs, R.id.message_text));
            assertEquals("05-03-2017 14:08:10", text(theirs, R.id.message_time));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
