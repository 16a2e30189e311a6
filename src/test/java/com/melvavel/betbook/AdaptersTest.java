/*
 * Robolectric tests of the list adapters. Each builds rows from hand-made data and checks their
 * text, colours and drawables. For adapters whose rows open a screen on tap, the tests check the
 * target and the extras. RecyclerView adapters are laid out for real so their rows exist, while
 * ListView adapters are called through getView with a plain FrameLayout parent. A party stored in
 * setup lets the rows resolve a party id to its name.
 */
package com.melvavel.betbook;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.melvavel.betbook.activities.*;
import com.melvavel.betbook.adapter.*;
import com.melvavel.betbook.apicall.response.Datum;
import com.melvavel.betbook.database.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** P3: list rows bound from their data, and the taps that open the home screen. */
public class AdaptersTest extends AppTestBase {
    private Activity a;
    private FrameLayout parent;
    private String partyId;

    @Before
    public void host() {
        // Each test starts from a set-up MainActivity, which hosts the rows and records started
        // intents.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        parent = new FrameLayout(a);
        Bookie b = new Bookie();
        b.setNAME("ravi");
        db.open();
        // Stores a party named "ravi" and keeps its generated id. Rows given this id should show
        // "RAVI", and rows given an unknown id show the id itself.
        db.insertbookie(b);
        partyId = db.getAllBookie().get(0).get_ID();
        db.close();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private int color(View v, int id) {
        // Fails with a ClassCastException unless the view's background is a plain ColorDrawable.
        return ((ColorDrawable) v.findViewById(id).getBackground()).getColor();
    }

    private boolean same(Drawable d, int res) {
        // Drawables loaded from the same resource share a ConstantState, so this tells which
        // resource a view shows.
        return d.getConstantState().equals(a.getDrawable(res).getConstantState());
    }

    /** Lays the list out so its rows exist and know their positions. */
    private RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        // A RecyclerView only creates its rows on layout. An exact 480 by 1600 measure leaves room
        // for every row these tests bind.
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    private static MyMatch match(String id, String a, String b, String ta, String tb) {
        MyMatch m = new MyMatch();
        m.set_ID(id);
        m.setTEAMA(a);
        m.setTEAMB(b);
        m.setDATE("05/03/2017");
        m.setTAAMOUNT(ta);
        m.setTBAMOUNT(tb);
        // Every match gets the date 05/03/2017 and the type "both", so only the ids, teams and
        // amounts vary.
        m.setMATCH_TYPE("both");
        return m;
    }

    @Test
    public void matchRowsShowFramedTitleAndTapOpensHomeWithTheMatch() {
        // Only some fields are set in the JSON. The other Datum in the list is empty, which checks
        // that a blank row binds without failing.
        Datum d = new Gson().fromJson("{title_id:'7',title_name:'Final',category:'CRICKET',"
                + "venue_name:'Lords',match_time:'14:00',team_a_name:'India',team_b_name:'Australia'}", Datum.class);
        RecyclerView rv = laidOut(new Adapter_Matches_Cricket(a, new ArrayList<>(Arrays.asList(new Datum(), d))));
        View row = rv.getChildAt(1);
        // The title is framed by "- - " on each side, and the two team names are joined with " vs
        // ".
        assertEquals("- - Final - -", text(row, R.id.tvTitleName));
        assertEquals("India vs Australia", text(row, R.id.tvDisplayName));
        assertEquals("14:00", text(row, R.id.tvMatchTime));
        assertEquals("Lords", text(row, R.id.tvVenue));

        row.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Australia", ((Datum) open.getParcelableExtra("match")).getTeamBName());
        assertEquals("Final", open.getStringExtra("message_title"));
        assertEquals("7", open.getStringExtra("message_title_id"));
        assertEquals("CRICKET", open.getStringExtra("event_type"));
    }

    @Test
    public void betRowsSignAndColourAmountsAndTapOpensHome() {
        // Amount "200" is shown as "+200" in green, "-150" keeps its sign in red, and "0" stays
        // "0" in blue.
        RecyclerView rv = laidOut(new Adapter_MyBet(a, new ArrayList<>(Arrays.asList(
                match("1", "IND", "AUS", "200", "-150"), match("2", "SA", "NZ", "0", "5")))));
        View first = rv.getChildAt(0), second = rv.getChildAt(1);
        assertEquals("IND", text(first, R.id.tvTeamA));
        assertEquals("AUS", text(first, R.id.tvTeamB));
        assertEquals("05/03/2017", text(first, R.id.tvDate));
        assertEquals("+200", text(first, R.id.tvAmountA));
        assertEquals(a.getColor(android.R.color.holo_green_dark), color(first, R.id.tvAmountA));
        assertEquals("-150", text(first, R.id.tvAmountB));
        assertEquals(a.getColor(android.R.color.holo_red_dark), color(first, R.id.tvAmountB));
        assertEquals("0", text(second, R.id.tvAmountA));
        assertEquals(a.getColor(android.R.color.holo_blue_dark), color(second, R.id.tvAmountA));

        second.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The tap passes the match id and both team names as extras.
        assertEquals("2", open.getStringExtra("MatchId"));
        assertEquals("SA", open.getStringExtra("TEAMA"));
        assertEquals("NZ", open.getStringExtra("TEAMB"));
    }

    @Test
    public void trashRemovesABothMatchFromDatabaseAndList() {
        // An empty id is given so the database assigns one. The stored copy, read back with type
        // "both", carries that id to the trash button.
        MyMatch m = match("", "ind", "aus", "0", "0");
        db.open();
        db.insertMatch(m);
        ArrayList<MyMatch> stored = db.getAllMatch("both");
        db.close();
        Adapter_MyBet adapter = new Adapter_MyBet(a, stored);
        RecyclerView rv = laidOut(adapter);
        // The trash tap must remove the match from both the adapter and the database.
        rv.getChildAt(0).findViewById(R.id.ibTrash).performClick();
        assertEquals(0, adapter.getItemCount());
        db.open();
        assertEquals(0, db.getAllMatch().size());
        db.close();
    }

    @Test
    public void titleAndMessageRowsShowTextColouredByKeyword() {
        Datum d = new Datum();
        d.setTitleName("IND v AUS");
        assertEquals("IND v AUS", text(new Adapter_Title(a, new ArrayList<>(Arrays.asList(d)))
                .getView(0, null, parent), R.id.tvMessageTitle));

        // Expected colours: "Correction", "3rd umpire" and "Wicket No Ball" use correction, "Not
        // Out" uses notout, "No Ball" and "Wide" use noball, and "6 Runs" uses sixrun.
        String[] msgs = {"Correction: 4 runs", "3rd umpire", "Not Out", "No Ball", "Wide", "6 Runs",
                "Wicket No Ball", "Dot ball"};
        int[] colours = {R.color.correction, R.color.correction, R.color.notout, R.color.noball,
                R.color.noball, R.color.sixrun, R.color.correction, 0};
        ArrayAdapter<String> adapter = new AdapterMessageDetails(a, new ArrayList<>(Arrays.asList(msgs)));
        // A zero in colours means no keyword matched. The expected colour is then the layout's own
        // text colour, read from a freshly inflated row.
        int plain = ((TextView) a.getLayoutInflater().inflate(R.layout.row_message_adapter, null)
                .findViewById(R.id.tvMessage)).getCurrentTextColor();
        for (int i = 0; i < msgs.length; i++) {
            TextView t = adapter.getView(i, null, parent).findViewById(R.id.tvMessage);
            assertEquals(msgs[i], t.getText().toString());
            // The message text is passed as the assertion message, so a failure names the row that
            // went wrong.
            assertEquals(msgs[i], colours[i] == 0 ? plain : a.getColor(colours[i]), t.getCurrentTextColor());
        }
    }

    private MySession session(String bookie, String predict, String status) {
        MySession s = new MySession();
        s.setBOOKIE(bookie);
        s.setOVERS("10");
        s.setRUNS("55");
        s.setAMOUNT("500");
        s.setPREDICT(predict);
        s.setSTATUS(status);
        return s;
    }

    @Test
    public void sessionRowsNameThePartyAndShowPredictAndStatusIcons() {
        Adapter_MySession adapter = new Adapter_MySession(a, new ArrayList<>(Arrays.asList(
                session(partyId, "Yes", "Yes"), session("77", "No", "No"), session(partyId, "yes", ""))));
        View yes = adapter.getView(0, null, parent), no = adapter.getView(1, null, parent),
                open = adapter.getView(2, null, parent);
        assertEquals("RAVI", text(yes, R.id.tvBookieName));
        assertEquals("77", text(no, R.id.tvBookieName));
        assertEquals("10", text(yes, R.id.tvOvers));
        assertEquals("55", text(yes, R.id.tvRuns));
        assertEquals("500", text(yes, R.id.tvAmount));
        assertTrue(same(yes.findViewById(R.id.tbPredict).getBackground(), R.drawable.toggle_on));
        assertTrue(same(no.findViewById(R.id.tbPredict).getBackground(), R.drawable.toggle_off));
        assertTrue(same(open.findViewById(R.id.tbPredict).getBackground(), R.drawable.toggle_off));
        assertTrue(same(((ImageView) yes.findViewById(R.id.cbStatus)).getDrawable(), R.drawable.ic_success));
        assertTrue(same(((ImageView) no.findViewById(R.id.cbStatus)).getDrawable(), R.drawable.ic_error));
        assertTrue(same(((ImageView) open.findViewById(R.id.cbStatus)).getDrawable(), R.drawable.ic_warning));
    }

    private static MyVouchers voucher(String bookie, String amount, String date) {
        MyVouchers v = new MyVouchers();
        v.setBOOKIE(bookie);
        v.setAMOUNT(amount);
        v.setDATE(date);
        v.setNOTE("cash");
        return v;
    }

    @Test
    public void voucherRowsSplitTheDateNameThePartyAndSignTheAmount() {
        Adapter_Vouchers adapter = new Adapter_Vouchers(a, new ArrayList<>(Arrays.asList(
                voucher(partyId, "250", " 05/03/2017 "), voucher("77", "-40", "soon"), voucher(partyId, "0", "01/12/2018"))));
        View plus = adapter.getView(0, null, parent), minus = adapter.getView(1, null, parent),
                zero = adapter.getView(2, null, parent);
        // The date " 05/03/2017 " is trimmed and shown as the day, a newline, the month
        // abbreviation and a two-digit year.
        assertEquals("5\nMar 17", text(plus, R.id.tvJvDate));
        assertEquals("RAVI", text(plus, R.id.tvJvBookieName));
        assertEquals("cash", text(plus, R.id.tvJvNote));
        assertEquals("+250", text(plus, R.id.tvJvAmount));
        assertEquals("77", text(minus, R.id.tvJvBookieName));
        assertEquals("-40", text(minus, R.id.tvJvAmount));
        // An unparseable date like "soon" leaves the layout's default date text untouched.
        assertEquals(text(a.getLayoutInflater().inflate(R.layout.adapter_note, null), R.id.tvJvDate),
                text(minus, R.id.tvJvDate));
        assertEquals("1\nDec 18", text(zero, R.id.tvJvDate));
        assertEquals("0", text(zero, R.id.tvJvAmount));

        // the balance screen's rows: a row reused for a dated voucher shows its date again
        Adapter_jv jv = new Adapter_jv(a, new ArrayList<>(Arrays.asList(voucher(partyId, "5", "05/03/2017"), voucher(partyId, "5", ""))));
        Adapter_jv.MatchViewHolder row = jv.onCreateViewHolder(parent, 0);
        jv.onBindViewHolder(row, 0);   // newest first: the undated one
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rel).getVisibility());
        jv.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.rel).getVisibility());
        assertEquals("5\nMar 17", text(row.itemView, R.id.tvJvDate));
    }
}
