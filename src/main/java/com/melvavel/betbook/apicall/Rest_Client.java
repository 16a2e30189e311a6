/*
 * Keeps one lazily built Retrofit instance with 30-second connect and read timeouts and Gson
 * conversion, and declares the single live-score GET endpoint that the instance serves.
 */
package com.melvavel.betbook.apicall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class Rest_Client{
    private static Retrofit retrofit = null;

    public static Retrofit getClient(String url) {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
        // Only the first call builds the instance, so the url given then is the one kept; later
        // calls return that same instance unchanged.
        if (retrofit==null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;

    }

    /**
     * Gson turns an Object reply into its generic maps, lists, strings, numbers or booleans, so
     * callers must cast the body before reading it.
     */
    public interface ApiInterface {
        // just use 'Object' as return type
        @GET("/get_score_bkp.php")
        Call<Object> getLiveScore();
    }
}
