package com.melvavel.betbook;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melvavel.betbook.activities.MainActivity;
import com.melvavel.betbook.activities.MyBetCalculationActivity;
import com.melvavel.betbook.activities.MyBetMatchesActivity;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MyBet;
import com.melvavel.betbook.database.MyMatch;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.MyVouchers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ways a user reaches and works the screens, data set-up and reading results. */
abstract class BookTestBase extends AppTestBase {

    /** The home screen, with its entry i tapped. */
    static MainActivity home(int entry) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) home.findViewById(R.id.lvMain)).performItemClick(entry);
        idle();
        return home;
    }

    /** Taps home entry i and starts the screen it asks for. */
    static <T extends Activity> ActivityController<T> start(int entry, Class<T> screen) {
        Intent next = shadowOf(home(entry)).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return (AlertDialog) latestDialog();
    }

    /** Taps row i of the popup menu last shown. */
    static void popupItem(int i) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = window.getContentView();
        while (!(list instanceof ListView)) list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, i, 0);
        idle();
    }

    /** Stores a party as the add dialog does and returns its _id. */
    String party(String name) {
        Bookie bookie = new Bookie();
        bookie.setNAME(name);
        db.open();
        db.insertbookie(bookie);
        ArrayList<Bookie> all = db.getAllBookie();
        db.close();
        return all.get(all.size() - 1).get_ID();
    }

    /** Stores a match as the match dialog does (amounts 0) with the given winner; returns its _id. */
    String match(String teamA, String teamB, String type, String win, String test) {
        MyMatch match = new MyMatch();
        match.setTEAMA(teamA);
        match.setTEAMB(teamB);
        match.setDATE("05/03/2018");
        match.setWIN(win);
        match.setTAAMOUNT("0");
        match.setTBAMOUNT("0");
        match.setTCAMOUNT("0");
        match.setTEST(test);
        match.setMATCH_TYPE(type);
        db.open();
        db.insertMatch(match);
        ArrayList<MyMatch> all = db.getAllMatch(type);
        db.close();
        return all.get(all.size() - 1).get_ID();
    }

    /** Stores a bet of a party on a match with its change for team A, team B and draw. */
    void bet(String matchId, String party, String a, String b, String c) {
        MyBet bet = new MyBet();
        bet.setMATCHID(matchId);
        bet.setBOOKIE(party);
        bet.setACTION("KHAYA");
        bet.setTEAMA(a);
        bet.setTEAMB(b);
        bet.setTEAMC(c);
        bet.setAMOUNT("100");
        bet.setRS("1");
        bet.setPAISE("0");
        bet.setDATE("06/03/2018");
        db.open();
        db.insertMyBet(bet);
        db.close();
    }

    /** Stores a session of a party on a match: runs predicted Yes or No, actual "" when unplayed. */
    void session(String matchId, String party, String runs, String predict, String actual, String amount) {
        MySession session = new MySession();
        session.setMATCHID(matchId);
        session.setBOOKIE(party);
        session.setOVERS("5.6");
        session.setRUNS(runs);
        session.setPREDICT(predict);
        session.setACTUAL(actual);
        session.setAMOUNT(amount);
        session.setTEAM("T");
        db.open();
        db.insertMySession(session);
        db.close();
    }

    void voucher(String party, String amount) {
        MyVouchers voucher = new MyVouchers();
        voucher.setNOTE("cash");
        voucher.setAMOUNT(amount);
        voucher.setBOOKIE(party);
        voucher.setDATE("07/03/2018");
        db.open();
        db.insertVouchers(voucher);
        db.close();
    }

    MyMatch stored(String matchId) {
        db.open();
        ArrayList<MyMatch> found = db.getMatch(matchId);
        db.close();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps a match row's trash, then a button of the confirmation; returns "message / button". */
    static String trash(View row, int button) {
        click(row, R.id.ibTrash);
        AlertDialog confirm = dialog();
        String message = ((TextView) confirm.findViewById(android.R.id.message)).getText() + " / "
                + confirm.getButton(button).getText();
        confirm.getButton(button).performClick();
        idle();
        return message;
    }

    /** Lays out a match list, taps its first row and returns the intent that the tap started. */
    static Intent tapFirstRow(Activity list, int recyclerId) {
        RecyclerView rv = list.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /** J5 as the user reaches it: LK Matches, tap the (only) match. */
    static MyBetCalculationActivity openBets() {
        Activity list = Robolectric.buildActivity(MyBetMatchesActivity.class).setup().get();
        Intent intent = tapFirstRow(list, R.id.rvMyMatches);
        MyBetCalculationActivity a = Robolectric.buildActivity(MyBetCalculationActivity.class, intent).setup().get();
        idle();
        return a;
    }

    /** On J5: picks tab, types amount/Rs/Paise and presses Khaya or Lagaya. */
    static void bet(Activity a, int tab, String amount, String rs, String paise, int button) {
        tab(a, R.id.rg, tab);
        View root = a.getWindow().getDecorView();
        type(root, R.id.edAmount, amount);
        type(root, R.id.edRs, rs);
        type(root, R.id.edPaise, paise);
        click(root, button);
    }

    static void tab(Activity a, int segmentId, int i) {
        ((RadioButton) ((android.view.ViewGroup) a.findViewById(segmentId)).getChildAt(i)).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The match row's stored totals A, B, C, joined with spaces. */
    String totals(String matchId) {
        db.open();
        MyMatch m = db.getMatch(matchId).get(0);
        db.close();
        return m.getTAAMOUNT() + " " + m.getTBAMOUNT() + " " + m.getTCAMOUNT();
    }

    /** Each stored bet of the match as "team action amount rs.paise A B C party". */
    List<String> bets(String matchId) {
        db.open();
        List<String> out = new ArrayList<>();
        for (MyBet b : db.getAllMyBet(matchId)) {
            out.add(b.getTEAM() + " " + b.getACTION() + " " + b.getAMOUNT() + " " + b.getRS() + "." + b.getPAISE()
                    + " " + b.getTEAMA() + " " + b.getTEAMB() + " " + b.getTEAMC() + " " + b.getBOOKIE());
        }
        db.close();
        return out;
    }

    /** Each stored session of the match as "team overs runs actual amount predict status". */
    List<String> sessions(String m) {
        db.open();
        List<String> out = new ArrayList<>();
        for (MySession x : db.getAllMySession(m)) {
            out.add(x.getTEAM() + " " + x.getOVERS() + " " + x.getRUNS() + " " + x.getACTUAL() + " " + x.getAMOUNT()
                    + " " + x.getPREDICT() + " " + x.getSTATUS());
        }
        db.close();
        return out;
    }
}
