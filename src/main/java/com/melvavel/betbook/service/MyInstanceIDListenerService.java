/*
 * Called by Firebase when the instance-id token changes. It fetches the new token, logs it, and
 * stores it in shared preferences under USER_GCM_TOKEN, where later code reads it. No network call
 * is made here.
 */
package com.melvavel.betbook.service;

import android.provider.Settings;

import com.melvavel.betbook.uitils.Constants;
import com.melvavel.betbook.uitils.SharedPreferencesManager;
import com.melvavel.betbook.uitils.Toolbox;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {

    String token = FirebaseInstanceId.getInstance().getToken();
    Toolbox.printErrorLog("TAG", "Refreshed token: " + token);
    sendRegistrationToServer(token);
  }

  /**
   * Public, so a caller holding this service can store a token directly as well.
   */
  public void sendRegistrationToServer(String token){
    String androidId= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

    // Toolbox.getLoginRequest sends the stored token as the device id.
    SharedPreferencesManager.writeString(this, Constants.USER_GCM_TOKEN, token);
  }

}
