/*
 * Robolectric tests of the ads. One checks that the bottom banner follows the visible screen and
 * that Back without a loaded interstitial finishes the screen. The other checks that a loaded
 * interstitial is shown on Back and the screen stays open.
 */
package com.melvavel.betbook;

import android.app.*;
import android.content.*;
import android.widget.*;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melvavel.betbook.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J16: the one banner moves into the bottom of the screen on view; Back leaves without an ad. */
public class AdTest extends AppTestBase {

    @Test
    public void bannerMovesToTheOpenScreenAndBackClosesItAtOnce() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper 200 ms ahead so that work posted during setup and resume has
        // happened before the layout is checked.
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        LinearLayout homeBottom = home.findViewById(R.id.llBottom);
        assertEquals(1, homeBottom.getChildCount());
        assertTrue(homeBottom.getChildAt(0) instanceof AdView);

        // Position 2 is "Session Matches" in the home list, so the next started intent targets
        // MySessionMatchesActivity.
        shadowOf((ListView) home.findViewById(R.id.lvMain)).performItemClick(2);
        Intent started = shadowOf(home).getNextStartedActivity();
        MySessionMatchesActivity sessions = Robolectric.buildActivity(MySessionMatchesActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        LinearLayout bottom = sessions.findViewById(R.id.llBottom);
        assertEquals(1, bottom.getChildCount());
        assertTrue(bottom.getChildAt(0) instanceof AdView);
        // The home screen's bottom is now empty: the test expects one banner view to move to the
        // new screen rather than a second one being made.
        assertEquals(0, homeBottom.getChildCount());

        sessions.onBackPressed();   // asks the interstitial, which never loads here
        assertTrue(sessions.isFinishing());
    }

    @Test
    public void backWithALoadedInterstitialShowsItAndLeavesClosingToIt() throws Exception {
        MyBetMatchesActivity matches = Robolectric.buildActivity(MyBetMatchesActivity.class).setup().get();
        boolean[] shown = {false};
        // The ad field is private, so reflection swaps in a subclass whose isLoaded is always true
        // and whose show only records that it was called.
        java.lang.reflect.Field ad = MyBetMatchesActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        ad.set(matches, new InterstitialAd(matches) {   // the test's own ad, loaded
            @Override public boolean isLoaded() { return true; }
            @Override public void show() { shown[0] = true; }
        });
        matches.onBackPressed();
        assertTrue(shown[0]);
        // With an ad shown, Back must not finish the activity. Closing is left to the ad.
        assertFalse(matches.isFinishing());
    }
}
