/*
 * Sets up process-wide services once at startup: mobile ads with one shared banner, the
 * com.firebase client, Fresco image loading and, when a Firebase app exists, offline database
 * persistence. Screens then call loadAd to move that single banner into their own container, and
 * requestNewInterstitial to load an interstitial that they own. All ad work depends on showAD;
 * when it is false, the banner is never created and containers are hidden.
 */
package com.melvavel.betbook.app;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melvavel.betbook.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

public class MyApplication extends Application {

    /**
     * Created once in onCreate and moved between screens by loadAd; stays null when showAD is
     * false.
     */
    AdView adView;
    boolean showAD = true;
    @Override
    public void onCreate() {
        super.onCreate();
        if(showAD) {
            MobileAds.initialize(this, getResources().getString(R.string.admob_appid));
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("198585C11D413D11AFE906DFB8DB3E4F").addTestDevice("91945756F922E866DA8751C191F7166F").build();
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner));
            adView.loadAd(adRequest);
        }
        Firebase.setAndroidContext(this);
        Fresco.initialize(this);

        List<FirebaseApp> apps = FirebaseApp.getApps(this);
        // Persistence must be set before any other database call and needs an initialized default
        // app, so it is switched on here at startup, and only when such an app exists.
        if (!apps.isEmpty()){
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        }
    }

    public void loadAd(final LinearLayout layAd) {
        if(showAD) {
            layAd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A view can have only one parent and addView throws otherwise, so the banner
                    // is first detached from the container of the previous screen.
                    if (adView.getParent() != null)
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    layAd.addView(adView);
                }
            }, 100L);
        }
        else layAd.setVisibility(View.GONE);
    }
    
    /**
     * Only loads the ad; showing it once it has loaded is left to the caller.
     */
    public void requestNewInterstitial(InterstitialAd intAd) {
        if(showAD) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("198585C11D413D11AFE906DFB8DB3E4F")
                    .addTestDevice("91945756F922E866DA8751C191F7166F")
                    .build();
            intAd.loadAd(adRequest);
        }
    }
}
