/*
 * Static helpers shared across the app: a process-wide sequence number, error logging, short
 * toasts, building a login request from stored preferences, and converting a ball count into
 * overs-and-balls text.
 */
package com.melvavel.betbook.uitils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.melvavel.betbook.apicall.login.request.Data;
import com.melvavel.betbook.apicall.login.request.LoginRequest;

import java.util.concurrent.atomic.AtomicInteger;

public class Toolbox {
    private final static AtomicInteger counter = new AtomicInteger();
    /**
     * Returns the current value and then increments it atomically, so concurrent callers each get
     * a distinct number starting at 0.
     */
    public static int nextValue() {
        return counter.getAndIncrement();
    }

    public static void printErrorLog(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Reads the stored user name, password and token, each an empty string when not saved, and
     * wraps them in a new request with a fixed device type.
     */
    public static LoginRequest getLoginRequest (Context context){
        LoginRequest loginRequest = new LoginRequest();
        Data data = new Data();
        data.setDevicetype("Andr");
        data.setUserId(SharedPreferencesManager.getString(context, Constants.USER_NAME, ""));
        data.setPassword(SharedPreferencesManager.getString(context, Constants.USER_PASSWORD, ""));
        data.setDeviceid(SharedPreferencesManager.getString(context, Constants.USER_GCM_TOKEN, ""));
        loginRequest.setData(data);
        return loginRequest;
    }

    /**
     * Drops the fraction and then splits the count into whole overs of six plus leftover balls:
     * 20.7 becomes 20, which gives 3 overs and 2 balls, so "3.2".
     */
    public static String ballsToOver (double balls){
        int totalballs = (int) balls;
        int over = totalballs/ 6;
        int ball = totalballs % 6;
        return over + "." + ball;
    }
}
