package com.melvavel.betbook;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melvavel.betbook.activities.MyBetCalculationActivity;
import com.melvavel.betbook.activities.MyBetMatchesActivity;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MyBet;
import com.melvavel.betbook.database.MyMatch;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the bet and session tests: data set-up, reaching screens, reading results. */
abstract class BookTestBase extends AppTestBase {

    /** Stores a party as the party dialog does and returns its _id. */
    String party(String name) {
        db.open();
        Bookie b = new Bookie();
        b.setNAME(name);
        db.insertbookie(b);
        List<Bookie> all = db.getAllBookie();
        db.close();
        return all.get(all.size() - 1).get_ID();
    }

    /** Stores a match as the match dialog does (totals "0", no winner) and returns its _id. */
    String match(String teamA, String teamB, String test, String type) {
        MyMatch m = new MyMatch();
        m.setTEAMA(teamA);
        m.setTEAMB(teamB);
        m.setDATE("05/03/2018");
        m.setTAAMOUNT("0");
        m.setTBAMOUNT("0");
        m.setTCAMOUNT("0");
        m.setTEST(test);
        m.setMATCH_TYPE(type);
        db.open();
        db.insertMatch(m);
        List<MyMatch> all = db.getAllMatch(type);
        db.close();
        return all.get(all.size() - 1).get_ID();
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
}
