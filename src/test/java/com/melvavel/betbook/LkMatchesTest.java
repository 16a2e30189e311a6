/*
 * Exercises the match list screen opened from home entry 1, using BookTestBase helpers to open
 * screens, click, type, read dialogs and seed the database. The first test goes through the
 * add-match dialog's checks and stores two matches. It then updates one match's totals and checks
 * how the rows render, how the winner spinner and radio tabs write the stored winner, how a row
 * tap opens the calculation screen and how deletion asks for confirmation. The second test covers
 * the extra choice offered when a match of type "both" has session entries.
 */
package com.melvavel.betbook;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.melvavel.betbook.activities.MyBetCalculationActivity;
import com.melvavel.betbook.activities.MyBetMatchesActivity;
import com.melvavel.betbook.database.MyMatch;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J3: the LK matches screen, home entry 1. */
public class LkMatchesTest extends BookTestBase {

    /**
     * Set by openMatches, which must run before row or any list assertion.
     */
    private RecyclerView list;

    private ActivityController<MyBetMatchesActivity> openMatches() {
        ActivityController<MyBetMatchesActivity> screen = start(1, MyBetMatchesActivity.class);
        list = screen.get().findViewById(R.id.rvMyMatches);
        return screen;
    }

    private View row(int i) {
        // Forces a layout before asking for a holder, since holders exist only for positions that
        // have been laid out.
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void addListPickWinnerOpenAndDeleteAMatch() {
        ActivityController<MyBetMatchesActivity> screen = openMatches();
        View root = screen.get().getWindow().getDecorView();
        click(root, R.id.addMacth);
        View add = dialog().getWindow().getDecorView();
        click(add, R.id.btnAddMatch);
        assertEquals("Please Add TEAM A", text(add, R.id.tvError));
        type(add, R.id.edTeama, "india");
        click(add, R.id.btnAddMatch);
        assertEquals("Please Add TEAM B", text(add, R.id.tvError));
        type(add, R.id.edTeamb, "pak");
        ((CheckBox) add.findViewById(R.id.cbChoose)).performClick();
        click(add, R.id.tbPredicts);
        click(add, R.id.btnAddMatch);
        assertEquals("Match Created", ShadowToast.getTextOfLatestToast());

        click(root, R.id.addMacth);
        add = dialog().getWindow().getDecorView();
        type(add, R.id.edTeama, "eng");
        type(add, R.id.edTeamb, "aus");
        click(add, R.id.btnAddMatch);

        db.open();
        ArrayList<MyMatch> stored = db.getAllMatch("bet");
        db.close();
        assertEquals(2, stored.size());
        MyMatch both = stored.get(0), plain = stored.get(1);
        // Team names are stored upper-cased, although they were typed in lower case.
        assertEquals("INDIA|PAK|both|YES", both.getTEAMA() + "|" + both.getTEAMB() + "|" + both.getMATCH_TYPE() + "|" + both.getTEST());
        assertEquals("ENG|AUS|bet|NO", plain.getTEAMA() + "|" + plain.getTEAMB() + "|" + plain.getMATCH_TYPE() + "|" + plain.getTEST());

        // bets moved the totals; coming back to the screen shows them signed, newest match first
        db.open();
        db.updateMatch(both.get_ID(), "250", "-40", "0");
        db.close();
        // Pausing and resuming makes the screen reload from the database, so the updated totals
        // appear.
        screen.pause().resume();
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds the match stored first, stored.get(0).
        View top = row(1);
        assertEquals("INDIA", text(top, R.id.tvTeamAJv));
        // A positive total gets a plus sign, a negative one keeps its minus and zero stays bare.
        assertEquals("+250", text(top, R.id.edTeamAJv));
        assertEquals("-40", text(top, R.id.edTeamBJv));
        assertEquals("0", text(top, R.id.edTeamDrawJv));
        // Only the match of type both shows the draw field. The plain match hides it, and its
        // spinner has 3 entries, while the top spinner has at least 4 because index 3 is DRAW.
        assertEquals(View.VISIBLE, top.findViewById(R.id.linearAdapterDraw).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.linearAdapterDraw).getVisibility());
        assertEquals(3, ((Spinner) row(0).findViewById(R.id.spMatchJv)).getAdapter().getCount());

        Spinner winner = top.findViewById(R.id.spMatchJv);
        assertEquals("DRAW", winner.getAdapter().getItem(3));
        // Spinner position 2 stores winner B; idle lets the selection callback run before the
        // database is read.
        winner.setSelection(2);
        idle();
        assertEquals("B", stored(both.get_ID()).getWIN());
        RadioGroup tabs = top.findViewById(R.id.rg);
        // The radio tabs write the same WIN field: child 2 gives C and child 0 gives A, so the
        // last control used wins.
        tabs.getChildAt(2).performClick();
        assertEquals("C", stored(both.get_ID()).getWIN());
        tabs.getChildAt(0).performClick();
        assertEquals("A", stored(both.get_ID()).getWIN());

        top.performClick();
        Intent calc = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MyBetCalculationActivity.class.getName(), calc.getComponent().getClassName());
        // The match id is passed as a string extra, together with the team names and the test
        // flag.
        assertEquals(both.get_ID(), calc.getStringExtra("MatchId"));
        assertEquals("INDIA|PAK|YES", calc.getStringExtra("TEAMA") + "|" + calc.getStringExtra("TEAMB") + "|" + calc.getStringExtra("TEST"));

        String party = party("P");
        // A bet on the plain match lets the test check that deleting the match also removes its
        // bets.
        bet(plain.get_ID(), party, "100", "-100", "-100");
        // trash returns the dialog message and the pressed button's label; pressing No leaves both
        // rows in place.
        assertEquals("Are you sure ? / No", trash(row(0), BUTTON_NEGATIVE));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Are you sure ? / Yes", trash(row(0), BUTTON_POSITIVE));
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(stored(plain.get_ID()));
        assertEquals(0, bets(plain.get_ID()).size());
    }

    @Test
    public void bothMatchIsDeletedWholeOrKeptForSessions() {
        String party = party("P");
        // Both matches are of type both, and each gets one bet and one session from the same
        // party.
        String deleted = match("a", "b", "both", "", "NO"), kept = match("c", "d", "both", "", "NO");
        for (String id : new String[]{deleted, kept}) {
            bet(id, party, "10", "-10", "-10");
            session(id, party, "50", "Yes", "", "100");
        }
        openMatches();
        // Row 0 is the match created later, kept. Keep turns it into type ses, drops its bet and
        // leaves its session.
        assertEquals("Deleting this. What about Session entry? / Keep", trash(row(0), BUTTON_NEGATIVE));
        assertEquals("ses", stored(kept).getMATCH_TYPE());
        assertEquals(0, bets(kept).size());
        assertEquals(1, sessions(kept).size());

        // The converted match has left the list, so row 0 is now the older match. Delete removes
        // it with its bets and sessions and leaves the other match's session alone.
        assertEquals("Deleting this. What about Session entry? / Delete", trash(row(0), BUTTON_POSITIVE));
        assertNull(stored(deleted));
        assertEquals(0, bets(deleted).size());
        assertEquals(0, sessions(deleted).size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, sessions(kept).size());
    }
}
