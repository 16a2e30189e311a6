/*
 * Checks the Add Voucher dialog opened from home position 4: the order of its refusals, the sign
 * given to the stored amount, and the detour through the Add Party item. That item replaces the
 * form with the Add Party dialog and then brings the draft back. form reads whichever dialog shows
 * last, so callers fetch it again after any dialog change. pick sets the party spinner, whose list
 * runs Select Party, the parties, then Add Party.
 */
package com.melvavel.betbook;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.melvavel.betbook.activities.MyBalanceActivity;
import com.melvavel.betbook.database.MyVouchers;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J11: Add Voucher, home entry 4, and its way through Add Party. */
public class VouchersTest extends BookTestBase {

    /**
     * A new view each call, since the showing dialog changes during the Add Party detour.
     */
    private static View form() {
        return dialog().getWindow().getDecorView();
    }

    private static void pick(View form, int position) {
        ((Spinner) form.findViewById(R.id.spSession)).setSelection(position);
        // Idles so the spinner's listener runs, which for Add Party swaps the dialog.
        idle();
    }

    /**
     * Opens the database around the read and closes it after.
     */
    private ArrayList<MyVouchers> vouchers() {
        db.open();
        ArrayList<MyVouchers> all = db.getAllVouchers();
        db.close();
        return all;
    }

    @Test
    public void addVoucherRefusesEachMissingInputAndStoresGiveNegative() {
        String party = party("ravi");
        home(4);
        View form = form();
        assertEquals("Add Voucher", text(form, R.id.tvTitle));
        click(form, R.id.btnAddNote);
        // Refusals come in order: note, amount, Give or Take, party.
        assertEquals("Please Add Note", text(form, R.id.tvError));
        type(form, R.id.edNote, "cash");
        click(form, R.id.btnAddNote);
        assertEquals("Please Enter Amount", text(form, R.id.tvError));
        type(form, R.id.edNoteAmount, "500");
        click(form, R.id.btnAddNote);
        assertEquals("Please select PAY / RECEIVE", text(form, R.id.tvError));
        click(form, R.id.radio_take); // the first button, labelled Give
        click(form, R.id.btnAddNote);
        assertEquals("Please Select Party", text(form, R.id.tvError));
        // No refused click stored anything.
        assertTrue(vouchers().isEmpty());
        pick(form, 1);
        click(form, R.id.btnAddNote);
        // A full form saves and dismisses the dialog.
        assertFalse(dialog().isShowing());
        MyVouchers saved = vouchers().get(0);
        // Give stores the amount negated, 500 as -500, with the party id in BOOKIE.
        assertEquals("cash|-500|" + party, saved.getNOTE() + "|" + saved.getAMOUNT() + "|" + saved.getBOOKIE());

        // the voucher counts in the party's balance
        MyBalanceActivity balance = start(3, MyBalanceActivity.class).get();
        ((Spinner) balance.findViewById(R.id.spJV)).setSelection(1);
        idle();
        // Balance at home position 3, with ravi at spinner position 1, sums to -500.
        assertEquals("-500", text(balance.getWindow().getDecorView(), R.id.tvCalculate));
    }

    @Test
    public void addPartyFromTheSpinnerThenSavesTheDraft() {
        party("old");
        home(4);
        View form = form();
        type(form, R.id.edNote, "chai");
        type(form, R.id.edNoteAmount, "300");
        click(form, R.id.radio_take); // Give
        pick(form, 2); // Add Party, after Select Party and OLD
        // The Add Party dialog now shows, so the form is fetched again.
        assertEquals("Add Party", text(form(), R.id.tvTitle));
        type(form(), R.id.edbookie, "new");
        click(form(), R.id.btnAddBookie);

        form = form();
        // Saving the party reopens the voucher form with note, amount and Give kept, and nothing
        // stored yet.
        assertEquals("Add Voucher", text(form, R.id.tvTitle));
        assertEquals("ADD", text(form, R.id.btnAddNote));
        assertEquals("chai", text(form, R.id.edNote));
        assertEquals("300", text(form, R.id.edNoteAmount));
        assertTrue(((RadioButton) form.findViewById(R.id.radio_take)).isChecked());
        assertTrue(vouchers().isEmpty());
        pick(form, 2); // NEW
        click(form, R.id.btnAddNote);
        assertFalse(dialog().isShowing());
        db.open();
        // The new party is the second one stored, after old.
        String newParty = db.getAllBookie().get(1).get_ID();
        db.close();
        MyVouchers saved = vouchers().get(0);
        assertEquals("chai|-300|" + newParty, saved.getNOTE() + "|" + saved.getAMOUNT() + "|" + saved.getBOOKIE());
    }

    @Test
    public void cancelledAddPartyReopensTheDraftAndTakeStaysPositive() {
        String party = party("old");
        home(4);
        View form = form();
        type(form, R.id.edNote, "tip");
        type(form, R.id.edNoteAmount, "300");
        click(form, R.id.radio_give); // the second button, labelled Take
        // OLD is picked before Add Party so its return can be checked after the cancel.
        pick(form, 1);
        pick(form, 2); // Add Party
        click(form(), R.id.btnCancelBookie);

        form = form();
        // Cancelling Add Party restores both Take and the OLD selection.
        assertTrue(((RadioButton) form.findViewById(R.id.radio_give)).isChecked());
        assertEquals("OLD", ((Spinner) form.findViewById(R.id.spSession)).getSelectedItem());
        type(form, R.id.edNoteAmount, "");
        click(form, R.id.btnAddNote);
        // The reopened form gives this wording for a missing amount.
        assertEquals("Please Add Amount", text(form, R.id.tvError));
        type(form, R.id.edNote, "");
        type(form, R.id.edNoteAmount, "300");
        click(form, R.id.btnAddNote);
        assertEquals("Please Add Note", text(form, R.id.tvError));
        assertTrue(vouchers().isEmpty());
        type(form, R.id.edNote, "tip");
        click(form, R.id.btnAddNote);
        MyVouchers saved = vouchers().get(0);
        // Take stores the amount as entered, positive 300.
        assertEquals("tip|300|" + party, saved.getNOTE() + "|" + saved.getAMOUNT() + "|" + saved.getBOOKIE());
    }

    @Test
    public void aCancelledFormsPartyAndActionDoNotCarryOver() {
        party("ravi");
        home(4);
        click(form(), R.id.radio_take);
        pick(form(), 1);
        // Cancelling the voucher form drops its Give and party, so the reopened form asks for Pay
        // or Receive again.
        click(form(), R.id.btnCancelNote);
        home(4);
        type(form(), R.id.edNote, "cash");
        type(form(), R.id.edNoteAmount, "500");
        click(form(), R.id.btnAddNote);
        assertEquals("Please select PAY / RECEIVE", text(form(), R.id.tvError));
        assertTrue(vouchers().isEmpty());
    }

    @Test
    public void reopenedDraftWithoutGiveOrTakeAsksForIt() {
        party("old");
        home(4);
        type(form(), R.id.edNote, "tea");
        pick(form(), 2); // Add Party, with no amount: the draft brings no Give or Take
        click(form(), R.id.btnCancelBookie);
        type(form(), R.id.edNoteAmount, "300");
        click(form(), R.id.btnAddNote);
        // The draft comes back with neither button set.
        assertEquals("Please select PAY / RECEIVE", text(form(), R.id.tvError));
        assertTrue(vouchers().isEmpty());
    }
}
