// Stand-in for firebase-iid's FirebaseInstanceIdService, which no served firebase-iid still has
// (the served one has FirebaseInstanceId only). Nothing ever calls onTokenRefresh here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's token-refresh service.
 */
public class FirebaseInstanceIdService extends Service {

    /** Called when a new token is issued; subclasses override it. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
