/*
 * Records one user's bets on a single match and keeps three running totals in the table helper,
 * one for the first team, one for the second team and one for the draw. The match id and team
 * names arrive as intent extras. The user picks an outcome with either the segmented control or
 * the team spinner, and both write positionTeam; a party chosen from a spinner filled from the
 * bookie table sets bookieId. Each action button routes through positionTeam to one of six save
 * methods, which check the inputs, compute signed amounts, add them to the stored totals, insert a
 * bet row and clear the inputs. onResume rebuilds both spinners and the button listeners, then
 * redraws the stored totals.
 */
package com.melvavel.betbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melvavel.betbook.R;
import com.melvavel.betbook.app.MyApplication;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MyBet;
import com.melvavel.betbook.database.MyMatch;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.MyVouchers;
import com.melvavel.betbook.database.TableMessageGCM;
import com.melvavel.betbook.interfaces.DialogResponse;
import com.melvavel.betbook.uitils.DialogUtil;
import com.melvavel.betbook.uitils.Toolbox;
import com.melvavel.betbook.views.SegmentView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MyBetCalculationActivity extends BaseActivity {
    /**
     * Tag passed to Toolbox.printErrorLog when onCreate logs the match id.
     */
    private static final String TAG = "MyBetCalcActivity";
    /**
     * Bookies in the same order as the party spinner, so spinner position p from 1 to n maps to
     * index p - 1; it must be refilled whenever that adapter is rebuilt.
     */
    ArrayList<Bookie> bookieArrayList = new ArrayList<>();
    /**
     * Entries for the team spinner: a hint at index 0, then team A, team B and, for a test match,
     * DRAW. A spinner index equals the matching positionTeam code.
     */
    ArrayList<String> teamArrayList = new ArrayList<>();
    /**
     * bookieId holds the selected party's ID from get_ID(). An empty value means no party is
     * chosen, and every bet method refuses to save while it is empty.
     */
    String bookieId = "", matchId = "";
    /**
     * Selected outcome: 0 for none, 1 for the first team, 2 for the second team, 3 for the draw.
     * The segmented control and the team spinner both write it, so the latest change from either
     * one wins. Choosing the spinner hint does not set it back to 0.
     */
    int positionTeam = 0;
    /**
     * Team names from the intent, upper-cased before they are shown or saved.
     */
    String teama, teamb;
    Spinner spTeam, spParty;
    EditText edAmount, edRs, edPaise;
    TextView tvTeam1, tvTeam2, tvTeam3, tvTeam1Calc, tvTeam2Calc, tvTeam3Calc;
    Button btnKhaya, btnLagaya;
    /**
     * Obtained once in onCreate and shared by every method that reads or writes match, bet or
     * bookie data.
     */
    TableMessageGCM tableSession;
    /**
     * Tab labels for the segmented control: empty when no extras arrive, two team names normally,
     * and a third DRAW label for a test match.
     */
    String[] teamarray = {};
    /**
     * Row for the draw column, shown only when the TEST extra is YES.
     */
    LinearLayout linearDraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_calculation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The toolbar back arrow reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        changeMenuIcon(toolbar);

        // The helper is requested with the application context, not with this activity.
        tableSession = TableMessageGCM.getInstance(getApplicationContext());
        tvTeam1 = (TextView) findViewById(R.id.tvTeam1);
        tvTeam2 = (TextView) findViewById(R.id.tvTeam2);
        tvTeam3 = (TextView) findViewById(R.id.tvTeam3);
        tvTeam1Calc = (TextView) findViewById(R.id.tvTeam1Calc);
        tvTeam2Calc = (TextView) findViewById(R.id.tvTeam2Calc);
        tvTeam3Calc = (TextView) findViewById(R.id.tvTeam3Calc);

        edAmount = (EditText) findViewById(R.id.edAmount);
        edRs = (EditText) findViewById(R.id.edRs);
        edPaise = (EditText) findViewById(R.id.edPaise);
        spTeam = (Spinner) findViewById(R.id.spTeam);
        spParty = (Spinner) findViewById(R.id.spParty);
        btnKhaya = (Button) findViewById(R.id.btnKhaya);
        btnLagaya = (Button) findViewById(R.id.btnLagaya);
        linearDraw = (LinearLayout) findViewById(R.id.linearDraw);

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // matchId is trimmed because it is the key passed to getMatch and updateMatch and
                // is forwarded to the history screen.
                matchId = getIntent().getStringExtra("MatchId").trim();
                teama = getIntent().getStringExtra("TEAMA").toUpperCase();
                teamb = getIntent().getStringExtra("TEAMB").toUpperCase();
                tvTeam1.setText(teama);
                tvTeam2.setText(teamb);

                // The hint sits at index 0 so that indexes 1 and 2 line up with positionTeam codes
                // 1 and 2.
                teamArrayList.add("Select Team");
                teamArrayList.add(teama);
                teamArrayList.add(teamb);
                teamarray = new String[]{teama, teamb};
                // Only the trimmed value YES adds DRAW as a third option to both the spinner list
                // and the segment labels, and only then can positionTeam become 3.
                if (getIntent().getStringExtra("TEST").trim().equals("YES")) {
                    linearDraw.setVisibility(View.VISIBLE);
                    teamArrayList.add("DRAW");
                    teamarray = new String[]{teama, teamb, "DRAW"};
                } else {
                    linearDraw.setVisibility(View.GONE);
                }
                // Built after the test-match check because the segment labels are read from
                // teamarray.
                setTeamSegmented();
                Toolbox.printErrorLog(TAG, "M ID:" + matchId);
            }
        }
        // The enter transition runs whether or not extras were present.
        overridePendingTransitionEnter();
    }

    /**
     * Builds a horizontal segmented control with one tab for each entry in teamarray.
     */
    public void setTeamSegmented() {
        SegmentView rg = (SegmentView) findViewById(R.id.rg);
        rg.setOrientation(LinearLayout.HORIZONTAL);
        rg.setTabs(teamarray);

        rg.setOnItemCheckedListener(new SegmentView.OnItemCheckedListener() {

            @Override
            public void onCheck(RadioButton rb, int index, String content) {
                // Segment indexes start at 0, but positionTeam keeps 0 for "no selection". Tab 0,
                // the first team, therefore becomes 1, and the DRAW tab at index 2 becomes 3.
                positionTeam = index + 1;
            }
        });
    }

    /**
     * Connects both action buttons to the save method for the selected outcome. onResume calls
     * this on every resume, and setOnClickListener replaces the earlier listener instead of adding
     * a second one.
     */
    private void registerButtonlistener() {
        btnKhaya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 asks the user to pick a team. Any code above 3 matches no case and does
                // nothing.
                switch (positionTeam) {
                    case 0:
                        Toast.makeText(MyBetCalculationActivity.this, "Please Select Team", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        khayaTeam1();
                        break;
                    case 2:
                        khayaTeam2();
                        break;
                    case 3:
                        khayaTeam3();
                        break;
                }

            }
        });
        // Same dispatch as the khaya button, but to the lagaya methods, which reverse every sign.
        btnLagaya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (positionTeam) {
                    case 0:
                        Toast.makeText(MyBetCalculationActivity.this, "Please Select Team", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        lagayaTeam1();
                        break;
                    case 2:
                        lagayaTeam2();
                        break;
                    case 3:
                        lagayaTeam3();
                        break;
                }

            }
        });
    }

    /**
     * Saves a khaya bet on the first team. The first column is charged the negative of stake times
     * rate, and the other two columns are credited the plain stake. Checks run in the order
     * amount, rupees, paise, party; the first one that fails shows its toast and stops the save.
     */
    public void khayaTeam1() {

        // Each of these checks rejects only empty text.
        if (!edAmount.getText().toString().equals("")) {
            if (!edRs.getText().toString().equals("")) {
                if (!edPaise.getText().toString().equals("")) {
                    if (!bookieId.equals("")) {
                        // The helper stays open from here until the bet row has been inserted.
                        tableSession.open();
                        String amount = edAmount.getText().toString();
                        String rs = edRs.getText().toString();
                        String paise = edPaise.getText().toString();
                        double result = 0;
                        int totalA = 0;
                        int totalB = 0;
                        int totalC = 0;

                        // The paise digits are read as a decimal fraction with as many places as
                        // digits typed, so "25" means 0.25 and "5" means 0.5, while "05" means
                        // 0.05.
                        int paiseLength = paise.length();
                        double total;
                        double rsT, paiseT;
                        int amountOpponent;
                        // Example: amount 100, rs 1, paise "25" gives rsT 100 and paiseT 100 * 25
                        // / 10^2 = 25, so total is 125.
                        rsT = ((Double.parseDouble(amount)) * (Double.parseDouble(rs)));
                        paiseT = (Double.parseDouble(amount) * (Double.parseDouble(paise))) / Math.pow(10, paiseLength);
                        total = rsT + paiseT;
                        // Negated because on a khaya bet the chosen outcome's column takes the
                        // loss; in the example this gives -125.
                        total = total * -1.0;
                        // The amount must also be a whole number here, because Integer.parseInt
                        // does not accept a decimal point even though Double.parseDouble above
                        // does.
                        amountOpponent = Integer.parseInt(amount);

                        result = total;
                        // Math.round is applied before the cast. -125.0 stays -125, and a half
                        // value such as -12.5 rounds up toward zero to -12.
                        int finalTotal = (int) Math.round(result);
                        // Only the first row returned for this match is used as the running
                        // totals.
                        ArrayList<MyMatch> list = tableSession.getMatch(matchId);
                        if (list.size() > 0) {
                            MyMatch match = list.get(0);
                            // Adds this bet's amounts to the stored totals. In the example, stored
                            // totals of 0, 0, 0 become -125, +100, +100.
                            totalA = finalTotal + (Integer.parseInt(match.getTAAMOUNT()));
                            totalB = amountOpponent + (Integer.parseInt(match.getTBAMOUNT()));
                            totalC = amountOpponent + (Integer.parseInt(match.getTCAMOUNT()));
                        }
                        // Totals are stored as decimal strings, which setUpUI and every save
                        // method read back with Integer.parseInt.
                        tableSession.updateMatch(matchId, totalA + "", totalB + "", totalC + "");
                        // Updates the three labels so they show the new totals straight away.
                        setAmountTeam(totalA, totalB, totalC);
                        String team = tvTeam1.getText().toString();
                        MyBet bet = new MyBet();
                        bet.setMATCHID(matchId);
                        bet.setACTION("KHAYA");
                        bet.setTEAM(team);
                        // The bet row stores the amounts for this one bet, not the new running
                        // totals.
                        bet.setTEAMA(finalTotal + "");
                        bet.setTEAMB(amountOpponent + "");
                        bet.setTEAMC(amountOpponent + "");
                        bet.setBOOKIE(bookieId);
                        bet.setAMOUNT(amount);
                        bet.setRS(rs);
                        bet.setPAISE(paise);

                        Calendar cal = Calendar.getInstance();
                        // Formats the date as day/month/year in the default locale, using a new
                        // formatter on each call.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = sdf.format(cal.getTime());
                        bet.setDATE(formattedDate);
                        tableSession.insertMyBet(bet);
                        tableSession.close();
                        // Only the inputs are cleared, so the next bet uses the same party and
                        // outcome unless the user changes them.
                        resetBookie();
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Bet Created");
                    } else {
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Select Party");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Paise");
                }
            } else {
                Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Rs");
            }
        } else {
            Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Amount");
        }

    }

    /**
     * Saves a lagaya bet on the first team, the mirror of khayaTeam1. The first column gains stake
     * times rate, and the other two columns lose the stake.
     */
    public void lagayaTeam1() {

        if (!edAmount.getText().toString().equals("")) {
            if (!edRs.getText().toString().equals("")) {
                if (!edPaise.getText().toString().equals("")) {
                    if (!bookieId.equals("")) {
                        tableSession.open();
                        String amount = edAmount.getText().toString();
                        String rs = edRs.getText().toString();
                        String paise = edPaise.getText().toString();
                        double result = 0;
                        int totalA = 0, totalB = 0, totalC = 0;
                        int paiseLength = paise.length();
                        double total;
                        double rsT, paiseT;
                        int amountOpponent;
                        rsT = ((Double.parseDouble(amount)) * (Double.parseDouble(rs)));
                        paiseT = (Double.parseDouble(amount) * (Double.parseDouble(paise))) / Math.pow(10, paiseLength);
                        total = rsT + paiseT;
                        // The negative stake goes to the two outcomes not chosen.
                        amountOpponent = (Integer.parseInt(amount)) * -1;
                        result = total * -1.0;
                        // The cast and the multiplication both apply to Math.round(result), so
                        // this equals -round(-total). For a total of 125 the result is 125. For
                        // 12.5, round(-12.5) is -12 and the result is 12, the same size as a khaya
                        // bet of that value.
                        int finalTotal = (int) Math.round(result) * -1;
                        ArrayList<MyMatch> list = tableSession.getMatch(matchId);
                        if (list.size() > 0) {
                            MyMatch match = list.get(0);
                            // Example: amount 100, rs 1, paise "25" on stored totals of 0, 0, 0
                            // gives +125, -100, -100.
                            totalA = finalTotal + (Integer.parseInt(match.getTAAMOUNT()));
                            totalB = amountOpponent + (Integer.parseInt(match.getTBAMOUNT()));
                            totalC = amountOpponent + (Integer.parseInt(match.getTCAMOUNT()));
                        }
                        tableSession.updateMatch(matchId, totalA + "", totalB + "", totalC + "");
                        setAmountTeam(totalA, totalB, totalC);
                        // The team label comes from the first team's TextView, which holds the
                        // upper-cased TEAMA extra.
                        String team = tvTeam1.getText().toString();
                        MyBet bet = new MyBet();
                        bet.setMATCHID(matchId);
                        bet.setACTION("LAGAYA");
                        bet.setTEAM(team);
                        bet.setTEAMA(finalTotal + "");
                        // TEAMB and TEAMC both receive the negative stake.
                        bet.setTEAMB(amountOpponent + "");
                        bet.setTEAMC(amountOpponent + "");
                        bet.setBOOKIE(bookieId);
                        bet.setAMOUNT(amount);
                        bet.setRS(rs);
                        bet.setPAISE(paise);
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = sdf.format(cal.getTime());
                        bet.setDATE(formattedDate);
                        tableSession.insertMyBet(bet);
                        tableSession.close();
                        resetBookie();
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Bet Created");
                    } else {
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Select Party");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Paise");
                }
            } else {
                Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Rs");
            }
        } else {
            Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Amount");
        }

    }

    /**
     * Khaya on the second team. It matches khayaTeam1 except that the second column takes the
     * negative of stake times rate, while the first and draw columns receive the stake.
     */
    public void khayaTeam2() {

        if (!edAmount.getText().toString().equals("")) {
            if (!edRs.getText().toString().equals("")) {
                if (!edPaise.getText().toString().equals("")) {
                    if (!bookieId.equals("")) {
                        tableSession.open();
                        String amount = edAmount.getText().toString();
                        String rs = edRs.getText().toString();
                        String paise = edPaise.getText().toString();
                        double result = 0, total;
                        int totalA = 0, totalB = 0, totalC = 0, amountOpponent;

                        int paiseLength = paise.length();
                        double rsT, paiseT;
                        rsT = ((Double.parseDouble(amount)) * (Double.parseDouble(rs)));
                        paiseT = (Double.parseDouble(amount) * (Double.parseDouble(paise))) / Math.pow(10, paiseLength);
                        total = rsT + paiseT;
                        total = total * -1.0;
                        amountOpponent = Integer.parseInt(amount);
                        result = total;
                        int finalTotal = (int) Math.round(result);
                        ArrayList<MyMatch> list = tableSession.getMatch(matchId);
                        if (list.size() > 0) {
                            MyMatch match = list.get(0);
                            // The column roles swap compared with khayaTeam1. A and C get the
                            // stake and B gets finalTotal, so for amount 100, rs 1, paise "25" the
                            // -125 goes to B.
                            totalA = amountOpponent + (Integer.parseInt(match.getTAAMOUNT()));
                            totalB = finalTotal + (Integer.parseInt(match.getTBAMOUNT()));
                            totalC = amountOpponent + (Integer.parseInt(match.getTCAMOUNT()));
                        }
                        tableSession.updateMatch(matchId, totalA + "", totalB + "", totalC + "");
                        setAmountTeam(totalA, totalB, totalC);

                        // The team label comes from the second team's TextView.
                        String team = tvTeam2.getText().toString();
                        MyBet bet = new MyBet();
                        bet.setMATCHID(matchId);
                        bet.setACTION("KHAYA");
                        bet.setTEAM(team);
                        // The bet row uses the same column layout as the totals above.
                        bet.setTEAMA(amountOpponent + "");
                        bet.setTEAMB(finalTotal + "");
                        bet.setTEAMC(amountOpponent + "");
                        bet.setBOOKIE(bookieId);
                        bet.setAMOUNT(amount);
                        bet.setRS(rs);
                        bet.setPAISE(paise);
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = sdf.format(cal.getTime());
                        bet.setDATE(formattedDate);
                        tableSession.insertMyBet(bet);
                        tableSession.close();
                        resetBookie();
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Bet Created");
                    } else {
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Select Party");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Paise");
                }
            } else {
                Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Rs");
            }
        } else {
            Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Amount");
        }

    }

    /**
     * Lagaya on the second team, the mirror of khayaTeam2. The second column gains stake times
     * rate, and the first and draw columns lose the stake.
     */
    public void lagayaTeam2() {

        if (!edAmount.getText().toString().equals("")) {
            if (!edRs.getText().toString().equals("")) {
                if (!edPaise.getText().toString().equals("")) {
                    if (!bookieId.equals("")) {
                        tableSession.open();
                        String amount = edAmount.getText().toString();
                        String rs = edRs.getText().toString();
                        String paise = edPaise.getText().toString();
                        double result = 0, total;
                        int totalA = 0, totalB = 0, totalC = 0, amountOpponent;

                        int paiseLength = paise.length();
                        double rsT, paiseT;
                        rsT = ((Double.parseDouble(amount)) * (Double.parseDouble(rs)));
                        paiseT = (Double.parseDouble(amount) * (Double.parseDouble(paise))) / Math.pow(10, paiseLength);
                        total = rsT + paiseT;
                        amountOpponent = (Integer.parseInt(amount)) * -1;
                        result = total * -1.0;
                        // Same -round(-total) as in lagayaTeam1, which is positive when the rate
                        // is positive.
                        int finalTotal = (int) Math.round(result) * -1;
                        ArrayList<MyMatch> list = tableSession.getMatch(matchId);
                        if (list.size() > 0) {
                            MyMatch match = list.get(0);
                            // Example: amount 100, rs 1, paise "25" on stored totals of 0, 0, 0
                            // gives A -100, B +125, C -100.
                            totalA = amountOpponent + (Integer.parseInt(match.getTAAMOUNT()));
                            totalB = finalTotal + (Integer.parseInt(match.getTBAMOUNT()));
                            totalC = amountOpponent + (Integer.parseInt(match.getTCAMOUNT()));
                        }
                        tableSession.updateMatch(matchId, totalA + "", totalB + "", totalC + "");
                        setAmountTeam(totalA, totalB, totalC);

                        String team = tvTeam2.getText().toString();
                        MyBet bet = new MyBet();
                        bet.setMATCHID(matchId);
                        bet.setACTION("LAGAYA");
                        bet.setTEAM(team);
                        bet.setTEAMA(amountOpponent + "");
                        bet.setTEAMB(finalTotal + "");
                        bet.setTEAMC(amountOpponent + "");
                        bet.setBOOKIE(bookieId);
                        bet.setAMOUNT(amount);
                        bet.setRS(rs);
                        bet.setPAISE(paise);
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = sdf.format(cal.getTime());
                        bet.setDATE(formattedDate);
                        tableSession.insertMyBet(bet);
                        tableSession.close();
                        resetBookie();
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Bet Created");
                    } else {
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Select Party");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Paise");
                }
            } else {
                Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Rs");
            }
        } else {
            Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Amount");
        }

    }

    /**
     * Khaya on the draw, reachable only when the draw option exists. The draw column takes the
     * negative of stake times rate, and both team columns receive the stake.
     */
    public void khayaTeam3() {

        if (!edAmount.getText().toString().equals("")) {
            if (!edRs.getText().toString().equals("")) {
                if (!edPaise.getText().toString().equals("")) {
                    if (!bookieId.equals("")) {
                        tableSession.open();
                        String amount = edAmount.getText().toString();
                        String rs = edRs.getText().toString();
                        String paise = edPaise.getText().toString();
                        double result = 0, total;
                        int totalA = 0, totalB = 0, totalC = 0, amountOpponent;

                        int paiseLength = paise.length();
                        double rsT, paiseT;
                        rsT = ((Double.parseDouble(amount)) * (Double.parseDouble(rs)));
                        paiseT = (Double.parseDouble(amount) * (Double.parseDouble(paise))) / Math.pow(10, paiseLength);
                        total = rsT + paiseT;
                        total = total * -1.0;
                        amountOpponent = Integer.parseInt(amount);
                        result = total;
                        int finalTotal = (int) Math.round(result);
                        ArrayList<MyMatch> list = tableSession.getMatch(matchId);
                        if (list.size() > 0) {
                            MyMatch match = list.get(0);
                            // Example: amount 100, rs 1, paise "25" on stored totals of 0, 0, 0
                            // gives A +100, B +100, C -125.
                            totalA = amountOpponent + (Integer.parseInt(match.getTAAMOUNT()));
                            totalB = amountOpponent + (Integer.parseInt(match.getTBAMOUNT()));
                            totalC = finalTotal + (Integer.parseInt(match.getTCAMOUNT()));
                        }
                        tableSession.updateMatch(matchId, totalA + "", totalB + "", totalC + "");
                        setAmountTeam(totalA, totalB, totalC);

                        MyBet bet = new MyBet();
                        bet.setMATCHID(matchId);
                        bet.setACTION("KHAYA");
                        // The team is the literal DRAW, not a TextView value, matching the label
                        // added in onCreate.
                        bet.setTEAM("DRAW");
                        bet.setTEAMA(amountOpponent + "");
                        bet.setTEAMB(amountOpponent + "");
                        bet.setTEAMC(finalTotal + "");
                        bet.setBOOKIE(bookieId);
                        bet.setAMOUNT(amount);
                        bet.setRS(rs);
                        bet.setPAISE(paise);
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = sdf.format(cal.getTime());
                        bet.setDATE(formattedDate);
                        tableSession.insertMyBet(bet);
                        tableSession.close();
                        resetBookie();
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Bet Created");
                    } else {
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Select Party");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Paise");
                }
            } else {
                Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Rs");
            }
        } else {
            Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Amount");
        }

    }

    /**
     * Lagaya on the draw. The draw column gains stake times rate, and both team columns lose the
     * stake.
     */
    public void lagayaTeam3() {

        if (!edAmount.getText().toString().equals("")) {
            if (!edRs.getText().toString().equals("")) {
                if (!edPaise.getText().toString().equals("")) {
                    if (!bookieId.equals("")) {
                        tableSession.open();
                        String amount = edAmount.getText().toString();
                        String rs = edRs.getText().toString();
                        String paise = edPaise.getText().toString();
                        double result = 0, total;
                        int totalA = 0, totalB = 0, totalC = 0, amountOpponent;

                        int paiseLength = paise.length();
                        double rsT, paiseT;
                        rsT = ((Double.parseDouble(amount)) * (Double.parseDouble(rs)));
                        paiseT = (Double.parseDouble(amount) * (Double.parseDouble(paise))) / Math.pow(10, paiseLength);
                        total = rsT + paiseT;
                        amountOpponent = (Integer.parseInt(amount)) * -1;
                        result = total * -1.0;
                        int finalTotal = (int) Math.round(result) * -1;
                        ArrayList<MyMatch> list = tableSession.getMatch(matchId);
                        if (list.size() > 0) {
                            MyMatch match = list.get(0);
                            totalA = amountOpponent + (Integer.parseInt(match.getTAAMOUNT()));
                            totalB = amountOpponent + (Integer.parseInt(match.getTBAMOUNT()));
                            // Example: after the khaya draw example the stored totals are +100,
                            // +100, -125. A lagaya of 100 at rs 1, paise "25" brings them back to
                            // 0, 0, 0.
                            totalC = finalTotal + (Integer.parseInt(match.getTCAMOUNT()));
                        }
                        tableSession.updateMatch(matchId, totalA + "", totalB + "", totalC + "");
                        setAmountTeam(totalA, totalB, totalC);
                        MyBet bet = new MyBet();
                        bet.setMATCHID(matchId);
                        bet.setACTION("LAGAYA");
                        bet.setTEAM("DRAW");
                        bet.setTEAMA(amountOpponent + "");
                        bet.setTEAMB(amountOpponent + "");
                        bet.setTEAMC(finalTotal + "");
                        bet.setBOOKIE(bookieId);
                        bet.setAMOUNT(amount);
                        bet.setRS(rs);
                        bet.setPAISE(paise);
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = sdf.format(cal.getTime());
                        bet.setDATE(formattedDate);
                        tableSession.insertMyBet(bet);
                        tableSession.close();
                        resetBookie();
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Bet Created");
                    } else {
                        Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Select Party");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Paise");
                }
            } else {
                Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Rs");
            }
        } else {
            Toolbox.showShortToast(MyBetCalculationActivity.this, "Please Enter Amount");
        }

    }

    /**
     * Shows the three totals in the result labels. A positive value gets a leading plus sign, a
     * negative value already carries its minus sign from the int-to-string conversion, and zero
     * shows as 0. For example, 125 shows "+125" and -100 shows "-100". The order of the three
     * blocks makes no difference.
     */
    public void setAmountTeam(int A, int B, int C) {
        if (C > 0) {
            tvTeam3Calc.setText("+" + C);
        } else if (C < 0) {
            tvTeam3Calc.setText(C + "");
        } else {
            tvTeam3Calc.setText("0");
        }
        if (A > 0) {
            tvTeam1Calc.setText("+" + A);
        } else if (A < 0) {
            tvTeam1Calc.setText(A + "");
        } else {
            tvTeam1Calc.setText("0");
        }
        if (B > 0) {
            tvTeam2Calc.setText("+" + B);
        } else if (B < 0) {
            tvTeam2Calc.setText(B + "");
        } else {
            tvTeam2Calc.setText("0");
        }
    }

    /**
     * Rebuilds the party list from the bookie table. Position 0 is a disabled hint, positions 1..n
     * are bookies in table order, and the last position is "Add Party". The new list starts at the
     * hint, so the chosen party is cleared with it.
     */
    private void setUpSpinner() {
        bookieId = "";
        tableSession.open();
        // Read while the helper is open. The spinner listener later looks up ids in this in-memory
        // list.
        bookieArrayList = tableSession.getAllBookie();
        String[] partyNames = new String[bookieArrayList.size()];
        for (int i = 0; i < partyNames.length; i++) {
            partyNames[i] = bookieArrayList.get(i).getNAME();
        }
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // hint and the Add Party entry are inserted.
        final List<String> partyList = new ArrayList<>(Arrays.asList(partyNames));
        partyList.add(0, "Select Party");
        partyList.add("Add Party");
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, partyList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The hint and the trailing Add Party entry both use the title color; bookie names
                // use the accent color.
                if (position == 0 || position == partyList.size() - 1) {
                    // Set the hint text color
                    tv.setTextColor(getResources().getColor(R.color.match_title));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_large); // The drop down view
        spParty.setAdapter(spinnerArrayAdapter);
        spParty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions in between map to bookieArrayList[position - 1]. Position 0 changes
                // nothing; setUpSpinner has cleared bookieId when the adapter was rebuilt.
                if (position > 0 && position < partyList.size() - 1) {
                    bookieId = bookieArrayList.get(position - 1).get_ID();
                } else if (position == partyList.size() - 1) {
                    // Choosing the last entry opens the add-party dialog. With no bookies the list
                    // holds only the hint and Add Party, so position 1 opens it.
                    bookieDialog();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Closed only after the adapter and listener are set. The listener reads bookieArrayList,
        // not the database, so it still works after the close.
        tableSession.close();
    }

    /**
     * Binds teamArrayList to the team spinner, with index 0 as a disabled hint. Positions match
     * positionTeam codes, so position 3 exists only when onCreate added DRAW.
     */
    public void setUpTeamSpinner() {

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, teamArrayList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color
                    tv.setTextColor(getResources().getColor(R.color.match_title));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_large); // The drop down view
        spTeam.setAdapter(spinnerArrayAdapter);
        spTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection of position 0, including the first one after the adapter is set,
                // leaves positionTeam unchanged, so a choice already made on the segmented control
                // is kept.
                if (position > 0) {
                    positionTeam = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Opens the add-party dialog with the shared helper and an empty third argument. Whether it
     * reports success or an error, the party spinner is rebuilt, which reloads the bookies and
     * moves the selection back to the hint.
     */
    private void bookieDialog() {
        DialogUtil.dialogbookie(MyBetCalculationActivity.this, tableSession, "", new DialogResponse() {
            @Override
            public void succesful(String message) {
                setUpSpinner();
            }

            @Override
            public void error(String error) {
                setUpSpinner();
            }

            @Override
            public void addBookieMySession(MySession session, Boolean update) {

            }

            @Override
            public void addBookieVoucher(MyVouchers voucher) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on first display and on every return to this screen, such as coming back from
        // history. setUpSpinner clears bookieId each time, so the party must be chosen again.
        setUpSpinner();
        setUpTeamSpinner();
        registerButtonlistener();
        // Totals are read from the database rather than from fields, so the labels include bets
        // saved before this resume.
        setUpUI();
        super.onResume();
        // The ad is loaded into the bottom bar after super.onResume.
        LinearLayout bottombarAd = (LinearLayout) findViewById(R.id.llBottom);
        ((MyApplication) getApplication()).loadAd(bottombarAd);
    }

    /**
     * Reads the stored totals for matchId and shows them, then clears the inputs. The helper is
     * closed straight after the query because only the returned row is used. With no match row,
     * the labels are left unchanged.
     */
    private void setUpUI() {
        tableSession.open();
        ArrayList<MyMatch> list = tableSession.getMatch(matchId);
        tableSession.close();
        if (list.size() > 0) {
            MyMatch match = list.get(0);
            // The stored amounts must be integer strings, which is the form every save method
            // writes.
            setAmountTeam(Integer.parseInt(match.getTAAMOUNT())
                    , Integer.parseInt(match.getTBAMOUNT()), Integer.parseInt(match.getTCAMOUNT()));
        }
        resetBookie();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.book, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // History opens MyBetHistoryActivity for the same match id. The toolbar back arrow goes
        // through onBackPressed so that the exit transition runs there too.
        switch (item.getItemId()) {
            case R.id.history:
                Intent intent = new Intent(MyBetCalculationActivity.this, MyBetHistoryActivity.class);
                intent.putExtra("MatchId", matchId);
                startActivity(intent);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears only the text inputs. bookieId and positionTeam keep their values.
     */
    public void resetBookie() {
        edAmount.setText("");
        edRs.setText("");
        edPaise.setText("");
        edAmount.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // The toolbar arrow also reaches this method, so both back paths run the exit transition
        // between the base back handling and finish().
        super.onBackPressed();
        overridePendingTransitionExit();
        finish();
    }
}
