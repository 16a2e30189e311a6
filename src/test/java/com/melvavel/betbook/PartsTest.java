/*
 * Checks the pieces below the screens under Robolectric. One test serves a fixed JSON reply from a
 * local HTTP server and points the REST client at it. Another builds the live-match pager adapter
 * from JSON cards in three states and reads each card's views. The rest cover the Toolbox helpers,
 * the two created-time comparators, the team and tour lookup maps, Gson and Parcel round trips of
 * feed objects, the decimal input filter, the line-limit text watcher and the font text views.
 */
package com.melvavel.betbook;

import android.app.*;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.InputFilter;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvavel.betbook.activities.*;
import com.melvavel.betbook.adapter.*;
import com.melvavel.betbook.apicall.*;
import com.melvavel.betbook.apicall.message.response.Content;
import com.melvavel.betbook.apicall.notice.NoticeResponse;
import com.melvavel.betbook.apicall.response.Datum;
import com.melvavel.betbook.database.*;
import com.melvavel.betbook.model.*;
import com.melvavel.betbook.uitils.*;
import com.melvavel.betbook.views.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

import static org.junit.Assert.*;

/**
 * P1, P2, P4: the score feed client, the live-match card, the font views and the small rules
 * under the screens.
 */
public class PartsTest extends AppTestBase {

    @Test
    public void liveScoreIsFetchedFromTheFirstClientsServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/get_score_bkp.php", ex -> {
            byte[] body = "{\"status\":\"ok\",\"data\":[{\"t1\":\"IND\",\"score\":\"145\"}]}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            // The length sent in the headers equals body.length, so the whole array is written
            // before close ends the exchange.
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // Clearing the cached static client makes getClient build a new one for this base URL;
            // the finally clears it again so later tests do not reach the stopped server.
            setStatic(Rest_Client.class, "retrofit", null);
            // A path in the base URL is dropped by the leading slash of the call's path.
            Rest_Client.getClient("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
            // The body is read as a generic Map, so the JSON fields are looked up by key.
            Map<?, ?> body = (Map<?, ?>) Api_Call.getAPIService().getLiveScore().execute().body();
            assertEquals("ok", body.get("status"));
            assertEquals("IND", ((Map<?, ?>) ((List<?>) body.get("data")).get(0)).get("t1"));
        } finally {
            setStatic(Rest_Client.class, "retrofit", null);
            server.stop(0);
        }
    }

    /**
     * Three cards written as lenient single-quoted JSON for Gson. Status 0.0, 1.0 and 2.0 give the
     * upcoming, live and result cards asserted below. The flag fields are blank, a single space or
     * a file URL, to show when a logo gets loaded.
     */
    private static final String CARDS = "["
            + "{flag1:'',flag2:' ',series_name:'IPL',comment:'Toss at 7',type:'1',rate:'1.5',rate2:'2',"
            + "rate_team:'MI',match_number:'Match 4',status:'0.0',team1:'Mumbai',team2:'Chennai',t1:'MI',t2:'CSK'},"
            + "{flag1:'file:///f1.png',flag2:'',series_name:'ODI',comment:'',type:'2',rate:'0',rate2:'1.5',"
            + "rate_team:'IND',match_number:'2nd ODI',status:'1.0',t1:'IND',t2:'AUS',score:'145',score2:'0',"
            + "wicket:'3',wicket2:'0',inning:'1.0',ballsdone:'20.9',ballsdone2:'0'},"
            + "{flag1:'',flag2:'',series_name:'T20',comment:'',type:'2',rate:'0',rate2:'',rate_team:'',"
            + "match_number:'Final',status:'2.0',t1:'SA',t2:'NZ',score:'179',score2:'150',wicket:'10.0',"
            + "wicket2:'4',inning:'2.0',ballsdone:'120',ballsdone2:'100',target:'180',total_balls:'120'}]";

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int shown(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    @Test
    public void matchCardsShowUpcomingLiveAndResult() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<LiveMatchDetails> list = new Gson().fromJson(CARDS, new TypeToken<List<LiveMatchDetails>>() {}.getType());
        // A one-element array lets the lambda count taps, because a captured local must be
        // effectively final.
        int[] taps = {0};
        MatchAdapter adapter = new MatchAdapter(a, list, () -> taps[0]++);
        FrameLayout pager = new FrameLayout(a);
        assertEquals(3, adapter.getCount());

        View up = (View) adapter.instantiateItem(pager, 0);
        // instantiateItem adds the card to the container as well as returning it.
        assertSame(pager, up.getParent());
        assertEquals("UPCOMING", text(up, R.id.match_card_status));
        assertEquals("IPL", text(up, R.id.top_match_card_details));
        assertEquals("Match 4", text(up, R.id.venue_view));
        assertEquals("Toss at 7", text(up, R.id.bottom_match_card_details));
        assertEquals("Mumbai", text(up, R.id.full_team1_name_card));
        assertEquals("Chennai", text(up, R.id.full_team2_name_card));
        assertEquals("MI", text(up, R.id.team1_name_card));
        // Upcoming cards hide scores and overs.
        assertEquals(View.GONE, shown(up, R.id.score1_card));
        assertEquals(View.GONE, shown(up, R.id.over2_card));
        assertEquals("", text(up, R.id.odds1_card)); // type 1 hides the odds
        assertEquals(View.GONE, shown(up, R.id.white_separator));
        // A flag holding only a space still leaves the logo view without a controller, so nothing
        // is loaded.
        assertEquals(false, ((com.facebook.drawee.view.SimpleDraweeView) up.findViewById(R.id.team2_card_logo_image_view)).hasController());
        up.findViewById(R.id.ivNav).performClick();
        assertEquals(1, taps[0]);

        View live = (View) adapter.instantiateItem(pager, 1);
        assertEquals("LIVE", text(live, R.id.match_card_status));
        // 145 for 3, with the asterisk marking the side batting in innings 1; 20.9 balls done is
        // read as 20, which is 3 overs and 2 balls.
        assertEquals("145/3*", text(live, R.id.score1_card));
        // The other side's score2 of 0 shows as dashes, and its overs as Yet to bat, while the
        // first innings is on.
        assertEquals("- / -", text(live, R.id.score2_card));
        assertEquals("3.2 OVERS", text(live, R.id.over1_card));
        assertEquals("Yet to bat", text(live, R.id.over2_card));
        assertEquals("0", text(live, R.id.odds1_card)); // rate 0 but rate2 set: shown
        assertEquals("1.5", text(live, R.id.odds2_card));
        assertEquals("IND", text(live, R.id.card_rate_team));
        assertEquals(View.VISIBLE, shown(live, R.id.white_separator));
        assertEquals(true, ((com.facebook.drawee.view.SimpleDraweeView) live.findViewById(R.id.team1_card_logo_image_view)).hasController());

        View result = (View) adapter.instantiateItem(pager, 2);
        assertEquals("RESULT", text(result, R.id.match_card_status));
        // In innings 2 the columns swap. 150 for 4 comes first, with ballsdone2 of 100 giving 16
        // overs and 4 balls; 10.0 wickets shows as 10, and 120 balls as 20.0 overs.
        assertEquals("150/4*", text(result, R.id.score1_card));   // the chasing side
        assertEquals("179/10", text(result, R.id.score2_card));
        assertEquals("16.4 OVERS", text(result, R.id.over1_card));
        assertEquals("20.0 OVERS", text(result, R.id.over2_card));
        // Target 180 minus score 150 gives 30 runs; total balls 120 minus 100 done gives 20 balls.
        assertEquals("30 runs needed in 20 balls", text(result, R.id.bottom_match_card_details));
        assertEquals("", text(result, R.id.odds2_card)); // rate 0, rate2 blank
        assertEquals(View.GONE, shown(result, R.id.white_separator));

        adapter.destroyItem(pager, 0, up);
        // Three cards were added, so removing the first leaves two children.
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void toolboxTurnsBallsToOversCountsAndBuildsTheLoginRequest() {
        // Overs are balls divided by 6 and the remainder is the balls into the over: 20 gives 3
        // and 2, and the fraction of 20.9 is dropped, not rounded.
        assertEquals("3.2", Toolbox.ballsToOver(20));
        assertEquals("3.2", Toolbox.ballsToOver(20.9));
        assertEquals("1.0", Toolbox.ballsToOver(6));
        assertEquals("0.0", Toolbox.ballsToOver(0));
        // nextValue goes up by one per call, so only the step is asserted, not the starting value.
        int first = Toolbox.nextValue();
        assertEquals(first + 1, Toolbox.nextValue());

        android.content.Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferencesManager.writeString(ctx, "user_name", "ravi");
        SharedPreferencesManager.writeString(ctx, "user_password", "pw");
        // deviceid is empty because no token has been stored, while the user id and password come
        // from the preferences just written.
        assertEquals("{\"data\":{\"devicetype\":\"Andr\",\"userId\":\"ravi\",\"password\":\"pw\",\"deviceid\":\"\"}}",
                new Gson().toJson(Toolbox.getLoginRequest(ctx)));
    }

    @Test
    public void messagesSortByTheirCreatedTimeAndBadTimesCountAsEqual() {
        // The dates are day-month-year, so they must be parsed to sort. As plain strings, the 2018
        // time, starting 04, would sort before both 2017 times.
        String[] times = {"05-03-2017 - 14:07:09", "04-03-2018 - 00:00:00", "05-03-2017 - 09:00:00"};
        List<Content> contents = new ArrayList<>();
        List<MessageGCM_SG> rows = new ArrayList<>();
        for (String t : times) {
            contents.add(new Gson().fromJson("{createdTime:'" + t + "'}", Content.class));
            MessageGCM_SG row = new MessageGCM_SG();
            row.setCREATED_TIME(t);
            rows.add(row);
        }
        // Content and the database row type each have their own comparator; both must give the
        // same order.
        contents.sort(new StringDateComparator());
        rows.sort(new StringDateComparatorDB());
        List<String> expected = Arrays.asList(times[2], times[0], times[1]);
        List<String> got = new ArrayList<>(), gotRows = new ArrayList<>();
        for (Content c : contents) got.add(c.getCreatedTime());
        for (MessageGCM_SG r : rows) gotRows.add(r.getCREATED_TIME());
        assertEquals(expected, got);
        assertEquals(expected, gotRows);

        MessageGCM_SG bad = new MessageGCM_SG();
        bad.setCREATED_TIME("yesterday");
        // A time that cannot be parsed compares equal in both comparators, and so does a date in a
        // different format such as year-month-day.
        assertEquals(0, new StringDateComparatorDB().compare(bad, rows.get(0)));
        assertEquals(0, new StringDateComparator().compare(contents.get(0),
                new Gson().fromJson("{createdTime:'2017-03-05'}", Content.class)));
    }

    @Test
    public void lookupTablesGiveKeysAndFreshMaps() {
        // Keys match case-sensitively: KKR is found but kkr gives null.
        assertEquals("kkr", ResourceHash.team().get("KKR"));
        assertEquals("teamb", ResourceHash.team().get("TM_B"));
        assertNull(ResourceHash.team().get("kkr"));
        assertEquals("T20i - Sri Lanka tour of England", ResourceHash.tour().get("T20i"));
        assertNull(ResourceHash.tour().get("T20I"));
        // Removing a key from the returned map does not change the next call, whose map still
        // holds IPL.
        ResourceHash.tour().remove("IPL");
        assertEquals("Indian Premier League", ResourceHash.tour().get("IPL"));
    }

    @Test
    public void feedObjectsSurviveGsonAndParcel() {
        Datum d = new Gson().fromJson("{title_id:'7',title_name:'Final',category:'CRICKET',display_name:'IND v AUS',"
                + "venue_name:'Lords',match_time:'14:00',team_a_name:'India',team_a_sname:'IND',"
                + "team_b_name:'Australia',team_b_sname:'AUS'}", Datum.class);
        // The object is written, rewound to position 0 and read back; comparing the Gson JSON of
        // both shows every serialised field survived.
        Parcel p = Parcel.obtain();
        d.writeToParcel(p, 0);
        p.setDataPosition(0);
        Datum back = Datum.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals(new Gson().toJson(d), new Gson().toJson(back));
        assertEquals("AUS", back.getTeamBSname());
        assertEquals("7", back.getTitleId());

        // Gson builds the data object when the key is present, even if it is empty, and leaves it
        // null when the key is absent.
        assertNotNull(new Gson().fromJson("{\"data\":{}}", NoticeResponse.class).getData());
        assertNull(new Gson().fromJson("{}", NoticeResponse.class).getData());
    }

    private static void typeEach(EditText e, String chars) {
        // Appending one character at a time runs the input filters on every keystroke, as typing
        // would.
        for (char c : chars.toCharArray()) e.getText().append(c);
    }

    @Test
    public void oversFieldTakesFourDigitsAndOneDecimal() {
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        // With 4 and 1 the field allows at most four digits before the point and one after: 12345
        // keeps 1234, 12.34 keeps 12.3, and .5. drops the second point.
        e.setFilters(new InputFilter[]{new DialogUtil.DecimalDigitsInputFilter(4, 1)});
        typeEach(e, "12345");
        assertEquals("1234", e.getText().toString());
        e.setText("");
        typeEach(e, "12.34");
        assertEquals("12.3", e.getText().toString());
        e.setText("");
        typeEach(e, ".5.");
        assertEquals(".5", e.getText().toString());
    }

    @Test
    public void noteFieldRefusesALineBeyondItsLimit() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText e = new EditText(a);
        // A fixed 400-pixel width and an idle pass give the field a real layout, so getLineCount
        // counts laid-out lines.
        a.addContentView(e, new LinearLayout.LayoutParams(400, LinearLayout.LayoutParams.WRAP_CONTENT));
        idle();
        e.addTextChangedListener(new EditTextLinesLimiter(e, 3));
        typeEach(e, "a\nb\nc");
        assertEquals(3, e.getLineCount());
        e.setSelection(1);
        // Inserting a fourth line is undone, and the cursor returns to position 1, where it was.
        e.getText().insert(1, "\n");
        assertEquals("a\nb\nc", e.getText().toString());
        assertEquals(1, e.getSelectionStart());
        e.setText("w\nx\ny\nz");   // set by code, the cursor at the start: rejected, and it stays there
        assertEquals("a\nb\nc", e.getText().toString());
        assertEquals(0, e.getSelectionStart());
    }

    @Test
    public void fontViewsUseTheirAssetTypefaceOncePerClass() {
        Context c = RuntimeEnvironment.getApplication();
        // The four view classes, in the same order as the typefaces fetched on the next line.
        TextView[] v = {new TextViewRobotoBold(c), new TextViewRobotoBoldItalic(c), new TextViewRobotoRegular(c), new TextViewDirectory(c)};
        Typeface[] f = {TextViewRobotoBold.getTypeface(c), TextViewRobotoBoldItalic.getTypeface(c), TextViewRobotoRegular.getTypeface(c), TextViewDirectory.getTypeface(c)};
        for (int i = 0; i < 4; i++) {
            assertNotNull(f[i]);
            assertNotEquals(Typeface.DEFAULT, f[i]);
            // Each view uses the very object that its class's static getter returns, so one
            // typeface instance is shared per class.
            assertSame(f[i], v[i].getTypeface());
        }
        // The two-argument constructor with null attributes gets the same instance too.
        assertSame(f[0], new TextViewRobotoBold(c, null).getTypeface());
    }
}
