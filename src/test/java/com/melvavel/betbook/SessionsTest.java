/*
 * Covers MySessionActivity's sessions per team, its add and edit dialog, and the database rule
 * that derives a session's status. open needs a match to exist: it builds the matches list, taps
 * the first row and starts the session screen with the intent that tap produced. fill, add and
 * rows drive the dialog and read the list, idling the main looper so listeners and refreshes run
 * before the next step. sessionAmount reads the match's SESSION_AMOUNT, which the screen rewrites
 * after each save, edit and delete checked here.
 */
package com.melvavel.betbook;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melvavel.betbook.activities.MySessionActivity;
import com.melvavel.betbook.activities.MySessionMatchesActivity;
import com.melvavel.betbook.database.MyMatch;
import com.melvavel.betbook.database.MySession;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: sessions of a match (MySessionActivity, the session dialogs) and the session status rule. */
public class SessionsTest extends BookTestBase {

    /** Opens the session dialog and fills it; party is the spinner position (0: none); yes null leaves the toggle. */
    static Dialog fill(MySessionActivity s, int party, String overs, String runs, String actual, String amount, Boolean yes) {
        // Each call opens a new dialog, and latestDialog picks that one.
        click(s.getWindow().getDecorView(), R.id.addSession);
        Dialog d = latestDialog();
        ((Spinner) d.findViewById(R.id.spSession)).setSelection(party);
        // Idles so the spinner's selection listener runs before the fields are typed.
        idle();
        ((EditText) d.findViewById(R.id.edOvers)).setText(overs);
        ((EditText) d.findViewById(R.id.edRuns)).setText(runs);
        ((EditText) d.findViewById(R.id.edActualRuns)).setText(actual);
        ((EditText) d.findViewById(R.id.edAmount)).setText(amount);
        ToggleButton predict = d.findViewById(R.id.tbPredicts);
        // With null the toggle keeps its start state, so a caller can read its default.
        if (yes == null) return d;
        predict.setChecked(!yes);   // both ways, so the listener reports the choice whatever the start
        predict.setChecked(yes);
        return d;
    }

    static void add(MySessionActivity s, String overs, String runs, String actual, String amount, boolean yes) {
        // Spinner position 1 is the first party after the none entry at 0.
        fill(s, 1, overs, runs, actual, amount, yes).findViewById(R.id.btnbet).performClick();
        idle();
    }

    static ListView rows(MySessionActivity s) {
        // Advancing the main looper two seconds runs the tasks queued by the last change, so the
        // list is read after its refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return s.findViewById(R.id.lvMySession);
    }

    /** Session Matches, tap the (only) match; one party exists. */
    MySessionActivity open() {
        // Exactly one party, so spinner position 1 in add is this one.
        party("Ram");
        MySessionMatchesActivity list = Robolectric.buildActivity(MySessionMatchesActivity.class).setup().get();
        MySessionActivity s = Robolectric.buildActivity(MySessionActivity.class,
                tapFirstRow(list, R.id.rvMyMatches)).setup().get();
        idle();
        return s;
    }

    String sessionAmount(String m) {
        db.open();
        // getMatch answers a list; the first element is the match read.
        MyMatch match = db.getMatch(m).get(0);
        db.close();
        return match.getSESSION_AMOUNT();
    }

    @Test
    public void sessionsPerTeamWithActualRunsEditAndDelete() {
        String m = match("India", "Pak", "ses", "", "NO");
        MySessionActivity s = open();
        RadioGroup rg = s.findViewById(R.id.rg);
        // One radio button per team.
        assertEquals(2, rg.getChildCount());

        Dialog d = fill(s, 1, "12", "50", "", "100", null);   // the toggle shows what is stored
        assertEquals("Yes", ((ToggleButton) d.findViewById(R.id.tbPredicts)).getText().toString());
        d.findViewById(R.id.btnbet).performClick();
        idle();
        // A session without actual runs is Other and adds nothing, hence +0.
        assertEquals("+0", text(s, R.id.tvCalculate));
        // Predict No with 25 actual against 30 runs wins the amount: +40 for India.
        add(s, "5.3", "30", "25", "40", false);
        assertEquals("+40", text(s, R.id.tvCalculate));
        tab(s, R.id.rg, 1);
        // The Pak tab starts with no sessions.
        assertEquals(0, rows(s).getAdapter().getCount());
        add(s, "10", "80", "70", "60", true);
        // Predict Yes with 70 against 80 loses: -60, now the Pak sum.
        assertEquals("-60", text(s, R.id.tvCalculate));
        assertEquals("-20", sessionAmount(m));   // the unplayed (Other) session counts on neither side
        tab(s, R.id.rg, 0);
        ListView lv = rows(s);
        assertEquals(2, lv.getAdapter().getCount());
        View cell = lv.getChildAt(0);
        // Whole overs are stored one ball short: 12 shows as 11.6, and 10 as 9.6 in the dump
        // below, while 5.3 stays.
        assertEquals("11.6", ((TextView) cell.findViewById(R.id.tvOversRow)).getText().toString());
        // The party name is shown uppercased.
        assertEquals("RAM", ((TextView) cell.findViewById(R.id.tvBookieNameRow)).getText().toString());

        // Tapping a row opens its inline fields; the cell is fetched again after the refresh.
        lv.performItemClick(cell, 0, 0);
        rows(s);
        cell = lv.getChildAt(0);
        EditText actual = cell.findViewById(R.id.edActualRuns);
        actual.requestFocus();   // Robolectric's getCurrentFocus still answers null: saved all the same
        actual.setText("45");
        actual.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        // With 45 against 50 the Yes session now loses 100: India sums +40 - 100 = -60 and the
        // match -60 - 60 = -120.
        assertEquals("-60", text(s, R.id.tvCalculate));
        assertEquals("-120", sessionAmount(m));
        // Each session prints as team, overs, runs, actual, amount, predict, status.
        assertEquals("[INDIA 11.6 50 45 100 Yes No, INDIA 5.3 30 25 40 No Yes, PAK 9.6 80 70 60 Yes No]",
                sessions(m).toString());

        lv = rows(s);
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        // The Edit button of the selected second row opens the dialog filled from that session.
        rows(s).getChildAt(1).findViewById(R.id.btnEdit).performClick();
        rows(s);
        Dialog edit = latestDialog();
        EditText editOvers = edit.findViewById(R.id.edOvers);
        assertEquals("5.3", editOvers.getText().toString());
        for (String bad : new String[]{"0", "5.7", "."}) {   // the add dialog's rule
            editOvers.setText(bad);
            edit.findViewById(R.id.btnbet).performClick();
            assertEquals("Please Enter Valid Over", ((TextView) edit.findViewById(R.id.tvError)).getText().toString());
        }
        editOvers.setText("5.3");
        ((EditText) edit.findViewById(R.id.edAmount)).setText("50");
        // Raising the winning No session from 40 to 50 gives India +50 - 100 = -50 and the match
        // -50 - 60 = -110.
        edit.findViewById(R.id.btnbet).performClick();
        idle();
        assertEquals("-50", text(s, R.id.tvCalculate));
        assertEquals("-110", sessionAmount(m));

        lv = rows(s);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        rows(s).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        idle();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the 11.6 session after confirming leaves India at +50 and the match at +50 - 60
        // = -10.
        assertEquals(1, rows(s).getAdapter().getCount());
        assertEquals("+50", text(s, R.id.tvCalculate));
        assertEquals("-10", sessionAmount(m));
        assertEquals("[INDIA 5.3 30 25 50 No Yes, PAK 9.6 80 70 60 Yes No]", sessions(m).toString());
    }

    @Test
    public void statusFollowsRunsActualAndPredictOnInsertAndUpdate() {
        // Each case is predict, runs, actual, expected status: Yes wins when actual reaches runs
        // (50 of 50), No when it falls short (49 of 50), and an empty actual gives Other.
        String[][] cases = {{"Yes", "50", "50", "Yes"}, {"Yes", "50", "49", "No"}, {"No", "50", "49", "Yes"},
                {"No", "50", "50", "No"}, {"Yes", "50", "", "Other"}, {"No", "50", "", "Other"}};
        db.open();
        for (String[] c : cases) {
            MySession x = new MySession();
            x.setMATCHID("7");
            x.setPREDICT(c[0]);
            x.setRUNS(c[1]);
            x.setACTUAL(c[2]);
            // STATUS is set to No on every row, so the expected values show that insert computes
            // it.
            x.setSTATUS("No");
            db.insertMySession(x);
        }
        // Rows are expected back in insert order.
        List<MySession> stored = db.getAllMySession("7");
        for (int i = 0; i < 6; i++) {
            assertEquals(cases[i][3], stored.get(i).getSTATUS());
            String[] c = cases[5 - i];   // every row moves to another outcome
            stored.get(i).setPREDICT(c[0]);
            stored.get(i).setACTUAL(c[2]);
            stored.get(i).setSTATUS("No");
            // updateMySession recomputes the status the same way; runs stay 50 throughout.
            db.updateMySession(stored.get(i));
        }
        stored = db.getAllMySession("7");
        db.close();
        for (int i = 0; i < 6; i++) {
            assertEquals(cases[5 - i][3], stored.get(i).getSTATUS());
        }
    }

    @Test
    public void sessionDialogNamesTheFirstMissingOrBadInput() {
        String m = match("India", "Pak", "ses", "", "NO");
        MySessionActivity s = open();
        // Party 0 and empty fields, so each click below meets the next refusal in order.
        Dialog d = fill(s, 0, "", "", "", "", true);
        TextView error = d.findViewById(R.id.tvError);
        // Overs whose decimal part is 7 or 8 are refused, while 12.4 passes on to the runs check.
        String[][] steps = {{"", "Please Enter Valid Over"}, {".", "Please Enter Valid Over"}, {"0", "Please Enter Valid Over"},
                {"12.8", "Please Enter Valid Over"}, {"12.7", "Please Enter Valid Over"},
                {"12.4", "Please Enter Runs"}};
        EditText overs = d.findViewById(R.id.edOvers);
        for (String[] step : steps) {
            overs.setText(step[0]);
            // Cleared before each click so the assertion sees this click's message.
            error.setText("");
            click(d.getWindow().getDecorView(), R.id.btnbet);
            assertEquals(step[1], error.getText().toString());
            assertTrue(d.isShowing());
        }
        ((EditText) d.findViewById(R.id.edRuns)).setText("50");
        click(d.getWindow().getDecorView(), R.id.btnbet);
        assertEquals("Please Enter Amount", error.getText().toString());
        ((EditText) d.findViewById(R.id.edAmount)).setText("100");
        click(d.getWindow().getDecorView(), R.id.btnbet);
        // The party is checked last, after overs, runs and amount.
        assertEquals("Please Select Party", error.getText().toString());
        assertTrue(d.isShowing() && sessions(m).isEmpty());
        ((Spinner) d.findViewById(R.id.spSession)).setSelection(1);
        idle();
        click(d.getWindow().getDecorView(), R.id.btnbet);   // actual runs may stay empty: status Other
        assertFalse(d.isShowing());
        // The empty actual runs print as nothing between 50 and 100.
        assertEquals("[INDIA 12.4 50  100 Yes Other]", sessions(m).toString());
    }
}
