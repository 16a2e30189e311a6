/*
 * Creates the live-score service proxy from the shared Retrofit instance that Rest_Client builds
 * for the score host.
 */
package com.melvavel.betbook.apicall;

public class Api_Call {
    private static final String TAG = Api_Call.class.getSimpleName();

    public static Rest_Client.ApiInterface getAPIService() {
        return Rest_Client.getClient("http://score.example").create(Rest_Client.ApiInterface.class);
    }
}
