/*
 * Tests the bet screen of an LK match, reached as a user reaches it. The first test creates a
 * match from the list dialog, clicks Khaya so each missing input is reported in turn, adds a party
 * from the spinner, and then checks the totals and stored rows after a Khaya and a Lagaya. The
 * second uses a test match, where a draw column shows, to check how the Paise digits set the rate
 * and how half-rupee results are dropped. Expected values are worked by hand from amount times
 * rate.
 */
package com.melvavel.betbook;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.melvavel.betbook.activities.MyBetCalculationActivity;
import com.melvavel.betbook.activities.MyBetMatchesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5: bets on an LK match (MyBetCalculationActivity) and the Khaya/Lagaya arithmetic. */
public class BetsTest extends BookTestBase {

    @Test
    public void khayaAndLagayaMoveTheTotalsAndStoreTheBets() {
        MyBetMatchesActivity list = Robolectric.buildActivity(MyBetMatchesActivity.class).setup().get();
        // addMacth is the id as it stands in the layout.
        click(list.getWindow().getDecorView(), R.id.addMacth);
        Dialog add = latestDialog();
        ((EditText) add.findViewById(R.id.edTeama)).setText("India");
        ((EditText) add.findViewById(R.id.edTeamb)).setText("Pak");
        add.findViewById(R.id.btnAddMatch).performClick();
        idle();
        assertEquals("Match Created", toast());
        Intent row = tapFirstRow(list, R.id.rvMyMatches);
        String matchId = row.getStringExtra("MatchId");
        MyBetCalculationActivity a = Robolectric.buildActivity(MyBetCalculationActivity.class, row).setup().get();
        idle();
        View root = a.getWindow().getDecorView();
        assertEquals("INDIA", text(a, R.id.tvTeam1));
        // A match that is not a test has no draw: its row is hidden and there are two team
        // buttons.
        assertEquals(View.GONE, a.findViewById(R.id.linearDraw).getVisibility());
        assertEquals(2, ((RadioGroup) a.findViewById(R.id.rg)).getChildCount());

        // With no team picked, Khaya only asks for one.
        click(root, R.id.btnKhaya);
        assertEquals("Please Select Team", toast());
        tab(a, R.id.rg, 0);
        String[][] steps = {{"Please Enter Amount", "1000"}, {"Please Enter Rs", "1"}, {"Please Enter Paise", "25"}};
        int[] fields = {R.id.edAmount, R.id.edRs, R.id.edPaise};
        // Each click reports the first empty field, in the order Amount, Rs, Paise, and the test
        // then fills that field.
        for (int i = 0; i < 3; i++) {
            click(root, R.id.btnKhaya);
            assertEquals(steps[i][0], toast());
            type(root, fields[i], steps[i][1]);
        }
        click(root, R.id.btnKhaya);
        assertEquals("Please Select Party", toast());
        // Nothing is stored until a party is chosen: totals stay 0 and there are no bets.
        assertEquals("0 0 0", totals(matchId));
        assertTrue(bets(matchId).isEmpty());

        // no party yet: the list is [Select Party, Add Party]; "Add Party" opens the party dialog
        Spinner party = a.findViewById(R.id.spParty);
        // With no parties the list is [Select Party, Add Party]; once Ram is saved, position 1 is
        // RAM.
        party.setSelection(1);
        idle();
        Dialog pd = latestDialog();
        ((EditText) pd.findViewById(R.id.edbookie)).setText("Ram");
        pd.findViewById(R.id.btnAddBookie).performClick();
        idle();
        party.setSelection(1);
        idle();
        assertEquals("RAM", party.getSelectedItem());

        click(root, R.id.btnKhaya);
        assertEquals("Bet Created", toast());
        assertEquals("", text(a, R.id.edAmount));
        // Khaya 1000 on India at 1.25: A -1250 (1000 × 1.25), B +1000, C +1000.
        assertEquals("-1250 1000 1000", totals(matchId));
        assertEquals("-1250", text(a, R.id.tvTeam1Calc));
        assertEquals("+1000", text(a, R.id.tvTeam2Calc));

        ((Spinner) a.findViewById(R.id.spTeam)).setSelection(2);
        idle();
        type(root, R.id.edAmount, "100");
        type(root, R.id.edRs, "0");
        type(root, R.id.edPaise, "85");
        click(root, R.id.btnLagaya);
        assertEquals("Bet Created", toast());
        // Lagaya 100 on Pak at 0.85: A -100, B +85, C -100, so the totals are -1350, 1085 and 900.
        assertEquals("-1350 1085 900", totals(matchId));
        assertEquals("-1350", text(a, R.id.tvTeam1Calc));
        assertEquals("+1085", text(a, R.id.tvTeam2Calc));
        db.open();
        String ram = db.getAllBookie().get(0).get_ID();
        db.close();
        // A stored row keeps the typed Rs and Paise, the change to each column and the party's
        // _id.
        assertEquals(Arrays.asList("INDIA KHAYA 1000 1.25 -1250 1000 1000 " + ram,
                "PAK LAGAYA 100 0.85 -100 85 -100 " + ram), bets(matchId));
    }

    @Test
    public void rateDigitsHalvesAndDrawColumnOnATestMatch() {
        String ram = party("Ram");
        // TEST "YES" shows the draw row and a third tab.
        String m = match("Eng", "Aus", "bet", "", "YES");
        MyBetCalculationActivity a = openBets();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearDraw).getVisibility());
        assertEquals(3, ((RadioGroup) a.findViewById(R.id.rg)).getChildCount());
        ((Spinner) a.findViewById(R.id.spParty)).setSelection(1);
        idle();

        bet(a, 2, "100", "1", "5", R.id.btnKhaya);    // paise "5" is .5: rate 1.5, C -150
        bet(a, 2, "100", "0", "05", R.id.btnLagaya);  // paise "05" is .05: C +5
        // The two draw bets move A and B by +100 and -100, which cancel; C is -150 + 5 = -145.
        assertEquals("0 0 -145", totals(m));
        bet(a, 0, "5", "0", "5", R.id.btnKhaya);      // 2.5 loses its half: A -2
        bet(a, 1, "5", "0", "5", R.id.btnLagaya);     // and 2.5 gains 2: B +2
        // A: -2 - 5 = -7; B: +5 + 2 = +7; C: -145 + 5 - 5 = -145.
        assertEquals("-7 7 -145", totals(m));
        assertEquals("-7", text(a, R.id.tvTeam1Calc));
        assertEquals("+7", text(a, R.id.tvTeam2Calc));
        assertEquals("-145", text(a, R.id.tvTeam3Calc));
        assertEquals(Arrays.asList("DRAW KHAYA 100 1.5 100 100 -150 " + ram, "DRAW LAGAYA 100 0.05 -100 -100 5 " + ram,
                "ENG KHAYA 5 0.5 -2 5 5 " + ram, "AUS LAGAYA 5 0.5 -5 2 -5 " + ram), bets(m));
    }
}
