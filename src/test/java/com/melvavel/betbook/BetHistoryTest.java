/*
 * Tests the history list opened from the bet screen's History menu. Two bets by different parties
 * are placed through the bet screen, after a bet on another match has been stored. The history
 * must list only this match's two bets, with party names, and tapping a row must open the update
 * screen for that bet's _id.
 */
package com.melvavel.betbook;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvavel.betbook.activities.MyBetCalculationActivity;
import com.melvavel.betbook.activities.MyBetHistoryActivity;
import com.melvavel.betbook.activities.MyBetUpdateActivity;
import com.melvavel.betbook.database.MyBet;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J6: the History menu of the bet screen lists the match's bets with party names. */
public class BetHistoryTest extends BookTestBase {

    static String row(ListView lv, int i) {
        // With a null convertView the adapter makes a new row; the five fields are joined by
        // spaces, with none after the rate.
        View r = lv.getAdapter().getView(i, null, lv);
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.tvTeamName, R.id.tvBookieName, R.id.tvAction, R.id.tvAmount, R.id.tvRate}) {
            s.append(((TextView) r.findViewById(id)).getText()).append(id == R.id.tvRate ? "" : " ");
        }
        return s.toString();
    }

    @Test
    public void historyListsTheMatchBetsWithPartyNamesAndOpensOne() {
        party("Ram");
        party("Shyam");
        String other = match("Eng", "Aus", "bet", "", "NO");
        MyBet foreign = new MyBet();
        foreign.setMATCHID(other);
        db.open();
        // A bet on another match: it must not be listed, which is why the count is 2.
        db.insertMyBet(foreign);
        db.close();
        // openBets taps the first row of the match list; the test expects that row to be India vs
        // Pak.
        String m = match("India", "Pak", "bet", "", "NO");
        MyBetCalculationActivity a = openBets();
        Spinner party = a.findViewById(R.id.spParty);
        // Position 0 is "Select Party", so 1 is RAM and 2 is SHYAM.
        party.setSelection(1);
        idle();
        // Tab 0 (India) Khaya 1000 at 1.25; tab 1 (Pak) Lagaya 100 at 0.85.
        bet(a, 0, "1000", "1", "25", R.id.btnKhaya);
        party.setSelection(2);
        idle();
        bet(a, 1, "100", "0", "85", R.id.btnLagaya);

        shadowOf(a).clickMenuItem(R.id.history);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(MyBetHistoryActivity.class.getName(), intent.getComponent().getClassName());
        MyBetHistoryActivity h = Robolectric.buildActivity(MyBetHistoryActivity.class, intent).setup().get();
        ListView lv = h.findViewById(R.id.lvHistory);
        assertEquals(2, lv.getAdapter().getCount());
        // Team and party names come back upper-cased, and the rate shows as Rs.Paise.
        assertEquals("INDIA RAM KHAYA 1000 1.25", row(lv, 0));
        assertEquals("PAK SHYAM LAGAYA 100 0.85", row(lv, 1));

        shadowOf(lv).performItemClick(1);
        Intent open = shadowOf(h).getNextStartedActivity();
        assertEquals(MyBetUpdateActivity.class.getName(), open.getComponent().getClassName());
        db.open();
        // Row 1 is the second stored bet of m, and its _id travels as the "Id" extra.
        assertEquals(db.getAllMyBet(m).get(1).get_ID(), open.getStringExtra("Id"));
        db.close();
    }
}
