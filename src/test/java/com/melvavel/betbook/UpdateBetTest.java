/*
 * Places bets on the bet calculation screen, opens the history from its menu and taps a bet, which
 * starts MyBetUpdateActivity with that bet's values. Saving there changes the stored match totals
 * by taking the old share out and putting the new one in, and rewrites the bet row in place. The
 * history reloads after a pause and resume, which the loop needs before each next tap.
 */
package com.melvavel.betbook;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.melvavel.betbook.activities.MyBetCalculationActivity;
import com.melvavel.betbook.activities.MyBetHistoryActivity;
import com.melvavel.betbook.activities.MyBetUpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J7: a bet tapped in the history is changed; the match totals lose its old share and get the new one. */
public class UpdateBetTest extends BookTestBase {

    @Test
    public void updateSwapsTheBetShareAndHistoryShowsItOnResume() {
        String ram = party("Ram");
        String m = match("India", "Pak", "bet", "", "NO");
        MyBetCalculationActivity a = openBets();
        ((Spinner) a.findViewById(R.id.spParty)).setSelection(1);
        idle();
        // The second argument picks the side: 0 is India here, and in the second test 1 is the
        // second team and 2 the draw.
        bet(a, 0, "1000", "1", "25", R.id.btnKhaya);
        bet(a, 1, "100", "0", "85", R.id.btnLagaya);
        assertEquals("-1350 1085 900", totals(m));

        shadowOf(a).clickMenuItem(R.id.history);
        ActivityController<MyBetHistoryActivity> hc = Robolectric.buildActivity(MyBetHistoryActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        ListView lv = hc.get().findViewById(R.id.lvHistory);
        shadowOf(lv).performItemClick(0);
        MyBetUpdateActivity u = Robolectric.buildActivity(MyBetUpdateActivity.class,
                shadowOf(hc.get()).getNextStartedActivity()).setup().get();
        idle();
        View root = u.getWindow().getDecorView();
        assertEquals("INDIA", text(u, R.id.tvTeam1));
        // The update screen starts from the match totals, which still include the bet being
        // changed.
        assertEquals("-1350", text(u, R.id.tvTeam1Calc));
        assertEquals("+1085", text(u, R.id.tvTeam2Calc));
        // The form is filled with the bet's amount and its rate split into rupees and paise.
        assertEquals("1000 1 25", text(u, R.id.edAmount1) + " " + text(u, R.id.edRs1) + " " + text(u, R.id.edPaise1));

        type(root, R.id.edAmount1, "200");
        type(root, R.id.edRs1, "0");
        type(root, R.id.edPaise1, "5");
        click(root, R.id.btnLagayaTeam1);
        assertEquals("Bet Updated", toast());
        // A: -1350 - (-1250) + 100; B: 1085 - 1000 - 200; C: 900 - 1000 - 200
        assertEquals("0 -115 -300", totals(m));
        assertEquals("0", text(u, R.id.tvTeam1Calc));
        assertEquals("-115", text(u, R.id.tvTeam2Calc));
        assertEquals("-300", text(u, R.id.tvTeam3Calc));
        // The row keeps its position and takes the new type and rate; paise 5 is read as 0.5.
        assertEquals("INDIA LAGAYA 200 0.5 100 -200 -200 " + ram, bets(m).get(0));
        assertEquals("PAK LAGAYA 100 0.85 -100 85 -100 " + ram, bets(m).get(1));
        // After the update the form is cleared, so a second click is refused on the amount.
        click(root, R.id.btnKhayaTeam1);
        assertEquals("Please Enter Amount", toast());

        u.finish();
        // Pausing and resuming the history reloads its rows from storage.
        hc.pause().resume();
        assertEquals("INDIA RAM LAGAYA 200 0.5", BetHistoryTest.row(lv, 0));
    }

    /** Slot 1 is the bet's own side: for a second-team or DRAW bet the other columns must stay in step. */
    @Test
    public void updatesOfSecondTeamAndDrawBetsKeepTheColumnsApart() {
        String ram = party("Ram");
        String m = match("Eng", "Aus", "bet", "", "YES");
        MyBetCalculationActivity a = openBets();
        ((Spinner) a.findViewById(R.id.spParty)).setSelection(1);
        idle();
        bet(a, 1, "100", "1", "0", R.id.btnKhaya);
        bet(a, 2, "100", "2", "0", R.id.btnLagaya);
        // Aus Khaya 100 at 1.0 gives +100, -100, +100 and Draw Lagaya 100 at 2.0 gives -100, -100,
        // +200, so 0, -200, 300.
        assertEquals("0 -200 300", totals(m));
        shadowOf(a).clickMenuItem(R.id.history);
        ActivityController<MyBetHistoryActivity> hc = Robolectric.buildActivity(MyBetHistoryActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        ListView lv = hc.get().findViewById(R.id.lvHistory);
        // First pass: Aus Khaya 200 at 1.0 replaces +100 -100 +100 with +200 -200 +200, giving
        // 100, -300, 400. Second pass: Draw Lagaya at 2.0 becomes Khaya 100 at 1.0, replacing -100
        // -100 +200 with +100 +100 -100, giving 300, -100, 100.
        String[] own = {"AUS", "DRAW"}, shown = {"-300", "+100"}, after = {"100 -300 400", "300 -100 100"};
        String[] amount = {"200", "100"}, third = {"DRAW +400", "AUS -100"};
        for (int i = 0; i < 2; i++) {
            shadowOf(lv).performItemClick(i);
            MyBetUpdateActivity u = Robolectric.buildActivity(MyBetUpdateActivity.class,
                    shadowOf(hc.get()).getNextStartedActivity()).setup().get();
            idle();
            View root = u.getWindow().getDecorView();
            assertEquals(own[i], text(u, R.id.tvTeam1));
            type(root, R.id.edAmount1, amount[i]);
            type(root, R.id.edRs1, "1");
            type(root, R.id.edPaise1, "0");
            click(root, R.id.btnKhayaTeam1);
            assertEquals(after[i], totals(m));
            assertEquals(shown[i], text(u, R.id.tvTeam1Calc));
            assertEquals(third[i], text(u, R.id.tvTeam3) + " " + text(u, R.id.tvTeam3Calc));
            u.finish();
            // Reloads the history so the next tap opens the list as just updated.
            hc.pause().resume();
        }
        // Stored rows keep their columns in team order A, B, C, whatever order the update screen
        // showed them in.
        assertEquals("AUS KHAYA 200 1.0 200 -200 200 " + ram, bets(m).get(0));
        assertEquals("DRAW KHAYA 100 1.0 100 100 -100 " + ram, bets(m).get(1));
    }
}
