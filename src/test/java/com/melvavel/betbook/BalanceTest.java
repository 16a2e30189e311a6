/*
 * Tests the balance screen (home entry 3) by storing parties, matches, bets, sessions and vouchers
 * straight into the table and then reading the screen. The spinners for party (spJV) and match
 * (spJVMatch) are set one after the other, and the signed total in tvCalculate and the rows of
 * rvMyJV are compared against totals traced by hand from the stored data. The last test calls the
 * table's party, match and both-at-once filters for bets and sessions directly.
 */
package com.melvavel.betbook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.melvavel.betbook.activities.MyBalanceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J10: the balance screen, home entry 3. */
public class BalanceTest extends BookTestBase {

    /**
     * Set by open; pick and rows read from it, so open must run after the data are stored.
     */
    private MyBalanceActivity screen;

    private void open() {
        screen = start(3, MyBalanceActivity.class).get();
    }

    /** Picks an entry of a spinner; returns the signed total shown. */
    private String pick(int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // idle lets the spinner's selection handling run before the total is read.
        idle();
        return text(screen.getWindow().getDecorView(), R.id.tvCalculate);
    }

    /** The rows shown, each "note = amount". */
    private String rows() {
        RecyclerView list = screen.findViewById(R.id.rvMyJV);
        // A RecyclerView creates no view holders until it has been measured and laid out, so
        // without this findViewHolderForAdapterPosition would give null.
        layout(list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            shown.append(text(row, R.id.tvJvNote)).append(" = ").append(text(row, R.id.tvJvAmount)).append(';');
        }
        return shown.toString();
    }

    @Test
    public void balanceOfOnePartyOrAllByMatchOrVouchers() {
        String anu = party("anu"), bob = party("bob");
        String lk = match("a", "b", "bet", "A", "NO");
        // A vs B was won by A, so each bet counts its A column: ANU +300, BOB -100.
        bet(lk, anu, "300", "-200", "-200");
        bet(lk, bob, "-100", "50", "50");
        String ses = match("c", "d", "ses", "", "NO");
        session(ses, anu, "50", "Yes", "52", "400");
        // A session whose actual is "" is unplayed and counts nothing.
        session(ses, anu, "70", "Yes", "", "999");
        session(ses, bob, "60", "Yes", "55", "150");
        String open = match("e", "f", "bet", "", "NO");
        // E vs F has no winner, so this bet counts 0.
        bet(open, anu, "1000", "-1000", "-1000");
        voucher(anu, "-500");
        voucher(bob, "350");
        open();
        // parties: Select Party, ANU, BOB, All; matches: Select Match, A vs B (LK), C vs D (Ses),
        // E vs F (LK), Vouchers, All
        assertEquals("+200", pick(R.id.spJV, 1));
        // Only the voucher, the played session and the decided bet appear as rows.
        assertEquals("VOUCHER \ncash = -500;C vs D\nT-50 in 5.6 Yes , True = +400;"
                + "A vs B\nKHAYA - 100@1.0 = +300;", rows());
        // By match for ANU: A vs B +300; E vs F 0; Vouchers -500; All +200.
        assertEquals("+300", pick(R.id.spJVMatch, 1));
        assertEquals("0", pick(R.id.spJVMatch, 3));
        assertEquals("-500", pick(R.id.spJVMatch, 4));
        assertEquals("+200", pick(R.id.spJVMatch, 5));
        // BOB: -100 (bet) - 150 (60 Yes, only 55 scored) + 350 (voucher) = +100.
        assertEquals("+100", pick(R.id.spJV, 2));
        // All parties: 200 + 100 = +300, with one row per party.
        assertEquals("+300", pick(R.id.spJV, 3));
        assertEquals("  BOB = +100;  ANU = +200;", rows());
        // C vs D alone: ANU +400, BOB -150, so +250.
        assertEquals("+250", pick(R.id.spJVMatch, 2));
        assertEquals("  BOB = -150;  ANU = +400;", rows());
    }

    @Test
    public void winnerPicksTheBetColumnAndEachHalfOfABothMatchCountsAlone() {
        String party = party("p");
        String both = match("x", "y", "both", "C", "YES");
        bet(both, party, "10", "20", "30");
        session(both, party, "50", "No", "40", "70");
        String byB = match("u", "v", "bet", "B", "NO");
        bet(byB, party, "1", "2", "3");
        open();
        pick(R.id.spJV, 1);
        // matches: Select Match, X vs Y (LK), X vs Y (Ses), U vs V (LK), Vouchers, All
        assertEquals("+30", pick(R.id.spJVMatch, 1));
        // The session half counts alone: 50 No with 40 scored wins +70.
        assertEquals("+70", pick(R.id.spJVMatch, 2));
        // Winner B takes the second column, 2; All is 30 + 70 + 2 = +102.
        assertEquals("+2", pick(R.id.spJVMatch, 3));
        assertEquals("+102", pick(R.id.spJVMatch, 5));
    }

    @Test
    public void betAndSessionFiltersByPartyMatchOrBoth() {
        String p = party("p"), q = party("q");
        String m = match("a", "b", "both", "", "NO"), n = match("c", "d", "both", "", "NO");
        // p bets on m and n, q only on m; "" leaves that filter off, so p gives 2, m gives 2, and
        // q with m gives 1.
        for (String[] pm : new String[][]{{p, m}, {p, n}, {q, m}}) {
            bet(pm[1], pm[0], "1", "1", "1");
            session(pm[1], pm[0], "1", "Yes", "", "1");
        }
        db.open();
        assertEquals("2 2 1", db.getAllMyBetBookie(p, "").size() + " " + db.getAllMyBetBookie("", m).size()
                + " " + db.getAllMyBetBookie(q, m).size());
        assertEquals("2 2 1", db.getAllMySessionBookie(p, "").size() + " " + db.getAllMySessionBookie("", m).size()
                + " " + db.getAllMySessionBookie(q, m).size());
        // The one session found for q on m does belong to q.
        assertEquals(q, db.getAllMySessionBookie(q, m).get(0).getBOOKIE());
        db.close();
    }
}
