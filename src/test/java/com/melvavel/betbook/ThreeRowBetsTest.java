/*
 * Drives MyBetCalcActivity's three rows, one per team and one for the draw, each with amount,
 * rupees, paise, a party spinner and Khaya or Lagaya buttons. Each check reads the stored match
 * totals as "A B C" through totals, the screen's signed totals and the stored bet rows.
 */
package com.melvavel.betbook;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.melvavel.betbook.activities.MyBetCalcActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** J8: MyBetCalcActivity, one Khaya/Lagaya row per side of a match. */
public class ThreeRowBetsTest extends BookTestBase {

    /**
     * n is 1-based: row 1 is team 1, row 3 the draw.
     */
    static void row(View root, int n, String amount, String rs, String paise) {
        int[][] ids = {{R.id.edAmount1, R.id.edRs1, R.id.edPaise1}, {R.id.edAmount2, R.id.edRs2, R.id.edPaise2},
                {R.id.edAmount3, R.id.edRs3, R.id.edPaise3}};
        type(root, ids[n - 1][0], amount);
        type(root, ids[n - 1][1], rs);
        type(root, ids[n - 1][2], paise);
    }

    /**
     * Position 1 is the only party, after the Select Party entry; idling lets the listener record
     * it.
     */
    static void party(MyBetCalcActivity a, int spinner) {
        ((Spinner) a.findViewById(spinner)).setSelection(1);
        idle();
    }

    @Test
    public void eachRowBetsOnItsSideOfTheMatch() {
        String ram = party("Ram");
        String m = match("Eng", "Aus", "bet", "", "YES");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBetCalcActivity.class)
                .putExtra("MatchId", m).putExtra("TEAMA", "ENG").putExtra("TEAMB", "AUS").putExtra("TEST", "YES");
        MyBetCalcActivity a = Robolectric.buildActivity(MyBetCalcActivity.class, intent).setup().get();
        idle();
        View root = a.getWindow().getDecorView();
        // The draw row shows because the match was opened with TEST YES.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearDraw).getVisibility());
        assertEquals("AUS", text(a, R.id.tvTeam2));

        String[] missing = {"Please Enter Amount", "Please Enter Rs", "Please Enter Paise", "Please Select Party"};
        String[] typed = {"1000", "1", "25"};
        int[] fields = {R.id.edAmount1, R.id.edRs1, R.id.edPaise1};
        // Each refused click names the first missing input, in the order amount, rupees, paise,
        // party, and the loop then fills it.
        for (int i = 0; i < 4; i++) {
            click(root, R.id.btnKhayaTeam1);
            assertEquals(missing[i], toast());
            if (i < 3) type(root, fields[i], typed[i]);
        }
        assertEquals("0 0 0", totals(m));
        party(a, R.id.spTeam1);
        click(root, R.id.btnKhayaTeam1);
        assertEquals("Bet Created", toast());
        // Khaya 1000 at 1 Rs 25 paise, rate 1.25: England -1250, the other two +1000.
        assertEquals("-1250 1000 1000", totals(m));

        row(root, 2, "100", "0", "85");
        party(a, R.id.spTeam2);
        click(root, R.id.btnLagayaTeam2);
        // Lagaya 100 at 0.85 on Australia adds -100, +85, -100, giving -1350, 1085, 900.
        assertEquals("-1350 1085 900", totals(m));

        // every bet clears all three parties
        row(root, 3, "5", "0", "5");
        click(root, R.id.btnKhayaTeam3);
        assertEquals("Please Select Party", toast());
        party(a, R.id.spTeam3);
        click(root, R.id.btnKhayaTeam3);   // 5 x 0.5 = 2.5 loses its half: C -2
        // Adding +5, +5 and -2 gives -1345, 1090, 898.
        assertEquals("-1345 1090 898", totals(m));
        assertEquals("-1345", text(a, R.id.tvTeam1Calc));
        assertEquals("+1090", text(a, R.id.tvTeam2Calc));
        assertEquals("+898", text(a, R.id.tvTeam3Calc));
        // Each row is team, type, amount, rate, the three shares and the party id; paise 5 was
        // read as rate 0.5.
        assertEquals(Arrays.asList("ENG KHAYA 1000 1.25 -1250 1000 1000 " + ram, "AUS LAGAYA 100 0.85 -100 85 -100 " + ram,
                "DRAW KHAYA 5 0.5 5 5 -2 " + ram), bets(m));

        // Add Party in another row rebuilds every spinner at "Select Party": no party stays chosen
        row(root, 1, "10", "1", "0");
        party(a, R.id.spTeam1);
        ((Spinner) a.findViewById(R.id.spTeam2)).setSelection(2);
        idle();
        click(latestDialog().getWindow().getDecorView(), R.id.btnCancelBookie);
        click(root, R.id.btnKhayaTeam1);
        assertEquals("Please Select Party", toast());
        assertEquals("-1345 1090 898", totals(m));
    }
}
