/*
 * Checks the two Firebase messaging services. A notification payload handed to the message
 * listener must post one auto-cancelling notification that takes its title and body from the
 * payload, and tapping it must open the home screen with CLEAR_TOP; a data-only payload must post
 * none. The token listener, on refresh, must replace the stored token so the login request carries
 * the new one. For that, the test sets up its own FirebaseApp and seeds the token store so
 * getToken has a value to return.
 */
package com.melvavel.betbook;

import android.app.*;
import android.content.*;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.melvavel.betbook.activities.*;
import com.melvavel.betbook.service.*;
import com.melvavel.betbook.uitils.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J13 push message shown as a notification; J14 refreshed token kept for the login request. */
public class MessagingTest extends AppTestBase {
    /**
     * Shared by both tests for system services and preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessageShowsNotificationThatOpensHome() {
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Match started");
        payload.putString("gcm.n.body", "IND v AUS is live");
        Robolectric.buildService(MyFcmListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage(payload));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("Match started", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("IND v AUS is live", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The body is set both as normal text and as big text, so the expanded view shows it as
        // well.
        assertEquals("IND v AUS is live", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        PendingIntent open = n.contentIntent;
        assertTrue(shadowOf(open).isActivityIntent());
        Intent saved = shadowOf(open).getSavedIntent();
        assertEquals(MainActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue((saved.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Bundle data = new Bundle();   // a data-only message: nothing to show
        data.putString("score", "250/3");
        Robolectric.buildService(MyFcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // size counts every posted notification, not just id 0, so it proves the second message
        // added none.
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void refreshedTokenGoesIntoTheLoginRequest() throws Exception {
        // Deleting every existing app first lets initializeApp create the default instance without
        // a clash with one left by an earlier test.
        for (FirebaseApp old : FirebaseApp.getApps(app)) old.delete();
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("k").setProjectId("p").setGcmSenderId("1").build());
        // The token Firebase issued before (as its store keeps it) is what getToken hands out.
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|1|*",
                "{\"token\":\"tok-9\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        // A stale value is stored first, so the assertion passes only if the refresh replaced it
        // with tok-9.
        SharedPreferencesManager.writeString(app, "user_gcm_token", "old");

        Robolectric.buildService(MyInstanceIDListenerService.class).create().get().onTokenRefresh();

        // The login request is serialised with Gson and searched for the token under deviceid.
        assertTrue(new Gson().toJson(Toolbox.getLoginRequest(app)).contains("\"deviceid\":\"tok-9\""));
        // Deletes the app so later tests do not inherit this configuration.
        FirebaseApp.getInstance().delete();
    }
}
