/*
 * Tests the parties screen opened from home entry 0, which lists party names and gives each row a
 * popup where item 0 edits and item 1 deletes. The helpers count parties straight from the
 * database, so the tests can compare what the list shows with what is stored. The first test
 * covers the add checks, refusal of a duplicate that differs only in case, renaming and deleting.
 * The second seeds parties used by a session, a bet and a voucher and checks that only the unused
 * party can be deleted.
 */
package com.melvavel.betbook;

import android.view.View;
import android.widget.ListView;

import com.melvavel.betbook.activities.MyBookieActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the parties screen, home entry 0. */
public class PartiesTest extends BookTestBase {

    /**
     * Set by openParties, which each test calls before row, tapRow or any list assertion.
     */
    private ListView list;

    private View openParties() {
        MyBookieActivity screen = start(0, MyBookieActivity.class).get();
        list = screen.findViewById(R.id.lvParties);
        return screen.getWindow().getDecorView();
    }

    private String row(int i) {
        // Forces a layout so getChildAt returns row views; the list is never scrolled here, so
        // child index matches position.
        layout(list);
        return text(list.getChildAt(i), R.id.tvMessageTitle);
    }

    private void tapRow(int i) {
        layout(list);
        shadowOf(list).performItemClick(i);
        // idle lets the click handler show its popup before popupItem picks an entry.
        idle();
    }

    private int parties() {
        // Opens and closes the database around the read, as the other direct queries in these
        // tests do.
        db.open();
        int n = db.getAllBookie().size();
        db.close();
        return n;
    }

    @Test
    public void addRenameAndDeleteAParty() {
        View screen = openParties();
        click(screen, R.id.addParties);
        View add = dialog().getWindow().getDecorView();
        click(add, R.id.btnAddBookie);
        assertEquals("Please Add Proper Party Name", text(add, R.id.tvError));
        assertEquals(View.VISIBLE, add.findViewById(R.id.tvError).getVisibility());
        type(add, R.id.edbookie, "raju");
        click(add, R.id.btnAddBookie);
        // A valid name closes the dialog and appears upper-cased in the list.
        assertFalse(dialog().isShowing());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("RAJU", row(0));

        click(screen, R.id.addParties);
        add = dialog().getWindow().getDecorView();
        // Raju differs from the stored RAJU only in case and is still refused; the dialog stays
        // open and the stored count stays at one.
        type(add, R.id.edbookie, "Raju");
        click(add, R.id.btnAddBookie);
        assertEquals("Party already exist", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        assertEquals(1, parties());
        dialog().dismiss();

        tapRow(0);
        popupItem(0);
        View edit = dialog().getWindow().getDecorView();
        assertEquals("Update Party", text(edit, R.id.tvTitle));
        assertEquals("RAJU", text(edit, R.id.edbookie));
        type(edit, R.id.edbookie, "ramu");
        click(edit, R.id.btnAddBookie);
        assertEquals("RAMU", row(0));
        db.open();
        assertEquals("RAMU", db.getAllBookie().get(0).getNAME());
        db.close();

        tapRow(0);
        popupItem(1);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, parties());
    }

    @Test
    public void partyNamedBySessionBetOrVoucherIsKept() {
        String bySession = party("S"), byBet = party("B"), byVoucher = party("V");
        party("FREE");
        String match = match("a", "b", "both", "", "NO");
        session(match, bySession, "50", "Yes", "", "10");
        bet(match, byBet, "10", "-10", "-10");
        voucher(byVoucher, "10");

        openParties();
        // Rows 0 to 2 are the parties in use, in creation order S, B and V. Each delete is refused
        // and all four parties remain; reset clears the last toast so each pass must raise its
        // own.
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            tapRow(i);
            popupItem(1);
            assertEquals("row " + i, "Party in use", ShadowToast.getTextOfLatestToast());
            assertEquals(4, parties());
        }
        tapRow(3);
        popupItem(1);
        assertEquals(3, parties());
        assertEquals(3, list.getAdapter().getCount());

        // renaming to a name another party holds is refused the same way as adding it
        tapRow(0);
        popupItem(0);
        View edit = dialog().getWindow().getDecorView();
        // b names the party stored as B. The rename is refused, and row 0's stored name stays S.
        type(edit, R.id.edbookie, "b");
        click(edit, R.id.btnAddBookie);
        assertEquals("Party already exist", ShadowToast.getTextOfLatestToast());
        db.open();
        assertEquals("S", db.getBookie(bySession).get(0).getNAME());
        db.close();
    }
}
