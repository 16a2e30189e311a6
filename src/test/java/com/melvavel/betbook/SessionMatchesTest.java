/*
 * Checks the session-matches screen, reached as home entry 2, under Robolectric. It covers a match
 * made in the screen's add dialog, the intent its row sends to MySessionActivity, and deletion of
 * the match together with its sessions. openMatches fills the screen and list fields that row
 * reads, so it must run before any row call. A match of type "both" stays stored as a bet match
 * when the user keeps its Lagai-Khai side, and loses only its sessions.
 */
package com.melvavel.betbook;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.melvavel.betbook.activities.MySessionActivity;
import com.melvavel.betbook.activities.MySessionMatchesActivity;
import com.melvavel.betbook.database.MyMatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J4: the session matches screen, home entry 2. */
public class SessionMatchesTest extends BookTestBase {

    private MySessionMatchesActivity screen;
    private RecyclerView list;

    private void openMatches() {
        screen = start(2, MySessionMatchesActivity.class).get();
        list = screen.findViewById(R.id.rvMyMatches);
    }

    /**
     * Lays the list out first: a RecyclerView has no view holders for its positions before layout,
     * and findViewHolderForAdapterPosition would give null.
     */
    private View row(int i) {
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void addListOpenAndDeleteASessionMatch() {
        // A bet-only match exists from the start, so the empty list below shows that matches of
        // type "bet" are left out here.
        match("lk", "only", "bet", "", "NO");
        openMatches();
        View root = screen.getWindow().getDecorView();
        assertEquals(0, list.getAdapter().getItemCount());
        click(root, R.id.addMacth);
        View add = dialog().getWindow().getDecorView();
        assertEquals(View.INVISIBLE, add.findViewById(R.id.llTestMatch).getVisibility());
        assertEquals("Add to Lagai-Khai Matches", ((CheckBox) add.findViewById(R.id.cbChoose)).getText().toString());
        type(add, R.id.edTeama, "csk");
        click(add, R.id.btnAddMatch);
        // With team A filled and team B empty, Add is refused with this message and no match is
        // stored.
        assertEquals("Please Add TEAM B", text(add, R.id.tvError));
        type(add, R.id.edTeamb, "mi");
        click(add, R.id.btnAddMatch);
        assertEquals("Match Created", ShadowToast.getTextOfLatestToast());
        db.open();
        // Exactly one "ses" match, so the new match went in with type ses and TEST NO, apart from
        // the earlier bet match.
        ArrayList<MyMatch> stored = db.getAllMatch("ses");
        db.close();
        assertEquals(1, stored.size());
        String id = stored.get(0).get_ID();
        assertEquals("ses|NO", stored.get(0).getMATCH_TYPE() + "|" + stored.get(0).getTEST());
        assertEquals(1, list.getAdapter().getItemCount());
        // Team names are shown uppercased: "csk" and "mi" become "CSK vs MI".
        assertEquals("CSK vs MI", text(row(0), R.id.tvDisplayName));

        row(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MySessionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("MatchId"));
        assertEquals("CSK|MI|NO", open.getStringExtra("TEAMA") + "|" + open.getStringExtra("TEAMB") + "|" + open.getStringExtra("TEST"));

        session(id, party("P"), "50", "Yes", "52", "100");
        // The expected text pairs the confirmation question with the button pressed; Yes removes
        // the row, the match and its sessions.
        assertEquals("Are you sure ? / Yes", trash(row(0), BUTTON_POSITIVE));
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(stored(id));
        assertEquals(0, sessions(id).size());
    }

    @Test
    public void bothMatchKeptForLkLosesOnlyItsSessions() {
        String party = party("P");
        String id = match("a", "b", "both", "", "NO");
        bet(id, party, "10", "-10", "-10");
        session(id, party, "50", "Yes", "", "100");
        openMatches();
        assertEquals("A vs B", text(row(0), R.id.tvDisplayName));
        // For a both match the dialog asks about the Lagai-Khai entry; Keep leaves the match as
        // type bet with its bet, while its session goes and the row leaves this list.
        assertEquals("Deleting this. What about Lagai Khai Entry ? / Keep", trash(row(0), BUTTON_NEGATIVE));
        assertEquals("bet", stored(id).getMATCH_TYPE());
        assertEquals(1, bets(id).size());
        assertEquals(0, sessions(id).size());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
