/*
 * Records bets for one match across three rows, the first team, the second team and a draw row,
 * and keeps that match's three running totals in the database. onCreate binds the views and reads
 * the match id, team labels and draw flag from the launching intent; onResume rebuilds the party
 * spinners, attaches the six button handlers and shows the stored totals. Each handler checks its
 * row's Amount, Rs, Paise and party, works out a signed change for each of the three totals,
 * writes the new totals back, repaints the labels and inserts a MyBet row holding only this bet's
 * changes. Every database read or write sits between tableSession.open() and tableSession.close(),
 * and a created bet ends with resetBookie() so the next entry starts from empty inputs and no
 * party.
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
import android.widget.Spinner;
import android.widget.TextView;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The three running totals live in the match row, reached through tableSession; the tvTeamNCalc
 * labels are repainted from values that were just written or just read, and are never used as a
 * source for the arithmetic.
 */
public class MyBetCalcActivity extends BaseActivity {

    /**
     * Used only as the log tag for the match id printed in onCreate.
     */
    private static final String TAG = "MyBetCalcActivity";

    /**
     * Row 1 shows the TEAMA label and, in tvTeam1Calc, total A. Its three inputs are Amount and
     * the multiplier's two parts: Rs is the whole part and Paise gives the digits after the point.
     */
    TextView tvTeam1, tvTeam1Calc;
    EditText edAmount1, edRs1, edPaise1;

    /**
     * Row 2 has the same layout for the TEAMB label and total B.
     */
    TextView tvTeam2, tvTeam2Calc;
    EditText edAmount2, edRs2, edPaise2;

    /**
     * Row 3 is the draw row feeding total C. Its handlers label bets "DRAW" directly, and tvTeam3
     * is bound but never set or read here.
     */
    TextView tvTeam3, tvTeam3Calc;
    EditText edAmount3, edRs3, edPaise3;

    /**
     * All three spinners share one adapter built in setUpSpinner. A pick on spinner N sets
     * bookieIdN, and a bet can only be created on row N while bookieIdN is non-empty.
     */
    Spinner spTeam1, spTeam2, spTeam3;
    /**
     * A Khaya handler subtracts the rounded product from its own row's total and adds the plain
     * Amount to each of the other two totals.
     */
    Button btnKhayaTeam1, btnKhayaTeam2, btnKhayaTeam3;
    /**
     * A Lagaya handler applies exactly the opposite changes to the ones Khaya applies for the same
     * inputs.
     */
    Button btnLagayaTeam1, btnLagayaTeam2, btnLagayaTeam3;

    /**
     * The draw row's container is shown only when the TEST extra is "YES".
     */
    LinearLayout linearDraw;

    /**
     * A single instance obtained through getInstance with the application context. Each method
     * here opens it before its queries and closes it afterwards.
     */
    TableMessageGCM tableSession;

    /**
     * Entry i of this list sits at spinner position i + 1, because position 0 holds the "Select
     * Party" placeholder.
     */
    ArrayList<Bookie> bookieArrayList = new ArrayList<>();
    /**
     * An empty bookieIdN means no party is chosen on row N. matchId stays "" when the intent
     * carries no extras.
     */
    String bookieId1 = "", bookieId2 = "", bookieId3 = "", matchId = "";

    /**
     * Only binds views and reads the intent. Spinners, listeners and totals are set up in onResume
     * instead, so they are rebuilt each time the screen comes back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_calc);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow set here is routed to onBackPressed by onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        changeMenuIcon(toolbar);

        // Using the application context keeps the shared instance from holding on to this
        // activity.
        tableSession = TableMessageGCM.getInstance(getApplicationContext());

        tvTeam1 = findViewById(R.id.tvTeam1);
        tvTeam2 = findViewById(R.id.tvTeam2);
        tvTeam3 = findViewById(R.id.tvTeam3);

        tvTeam1Calc = findViewById(R.id.tvTeam1Calc);
        tvTeam2Calc = findViewById(R.id.tvTeam2Calc);
        tvTeam3Calc = findViewById(R.id.tvTeam3Calc);

        edAmount1 = findViewById(R.id.edAmount1);
        edAmount2 = findViewById(R.id.edAmount2);
        edAmount3 = findViewById(R.id.edAmount3);

        edRs1 = findViewById(R.id.edRs1);
        edRs2 = findViewById(R.id.edRs2);
        edRs3 = findViewById(R.id.edRs3);

        edPaise1 = findViewById(R.id.edPaise1);
        edPaise2 = findViewById(R.id.edPaise2);
        edPaise3 = findViewById(R.id.edPaise3);

        spTeam1 = findViewById(R.id.spTeam1);
        spTeam2 = findViewById(R.id.spTeam2);
        spTeam3 = findViewById(R.id.spTeam3);

        btnKhayaTeam1 = findViewById(R.id.btnKhayaTeam1);
        btnKhayaTeam2 = findViewById(R.id.btnKhayaTeam2);
        btnKhayaTeam3 = findViewById(R.id.btnKhayaTeam3);

        btnLagayaTeam1 = findViewById(R.id.btnLagayaTeam1);
        btnLagayaTeam2 = findViewById(R.id.btnLagayaTeam2);
        btnLagayaTeam3 = findViewById(R.id.btnLagayaTeam3);

        linearDraw = findViewById(R.id.linearDraw);

        // Once any extra is present, MatchId, TEAMA, TEAMB and TEST must all be present.
        // getStringExtra returns null for a missing key, and the trim or toUpperCase call after it
        // would then throw.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The trimmed id is the key for every getMatch and updateMatch call and is passed on
            // to the history screen.
            matchId = getIntent().getStringExtra("MatchId").trim();
            tvTeam1.setText(getIntent().getStringExtra("TEAMA").toUpperCase());
            tvTeam2.setText(getIntent().getStringExtra("TEAMB").toUpperCase());
            String checkdraw = getIntent().getStringExtra("TEST").trim();
            // The match is exact and case-sensitive after trimming, so "yes" or "Y" hides the draw
            // row.
            if (checkdraw.equals("YES")) {
                linearDraw.setVisibility(View.VISIBLE);
            } else {
                linearDraw.setVisibility(View.GONE);
            }

            Toolbox.printErrorLog(TAG, "M ID:" + matchId);

        }


        // Entry transition hook from BaseActivity, paired with overridePendingTransitionExit in
        // onBackPressed.
        overridePendingTransitionEnter();


    }

    /**
     * Installs six click handlers, one Khaya and one Lagaya for each row. Runs on every onResume;
     * setOnClickListener replaces the previous listener, so handlers do not pile up.
     */
    private void registerButtonlistener() {

        btnKhayaTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in the order Amount, Rs, Paise, party. The first failure shows its
                // toast and nothing is written. Only emptiness is checked, so the text must still
                // parse as a number below.
                if (!edAmount1.getText().toString().equals("")) {
                    if (!edRs1.getText().toString().equals("")) {
                        if (!edPaise1.getText().toString().equals("")) {

                            if (!bookieId1.equals("")) {

                                // Opened before the first query and closed after the MyBet insert,
                                // so the match update and the bet insert happen in one open
                                // session.
                                tableSession.open();

                                String Amount = edAmount1.getText().toString();
                                String Rs = edRs1.getText().toString();
                                String Paise = edPaise1.getText().toString();
                                // The digit count of Paise sets its scale: "5" adds 0.5, "05" adds
                                // 0.05 and "50" adds 0.50, so "5" and "50" give the same product.
                                int paiseLength = Paise.length();

                                // Amount times the multiplier Rs.Paise. For example, Amount 1000,
                                // Rs 1 and Paise 25 give 1000 * 1 + 1000 * 25 / 100 = 1250.
                                double AmountTeam1 = Double.parseDouble(Amount) * Double.parseDouble(Rs) + Double.parseDouble(Amount) * Double.parseDouble(Paise) / Math.pow(10.0, paiseLength);
                                // Negated so that rounding below gives the amount subtracted from
                                // this row's total, here -1250.
                                double TeamPreResult =  AmountTeam1 * -1;

                                // Amount must be a plain integer string here. Double.parseDouble
                                // above accepts "10.5", but Integer.parseInt throws
                                // NumberFormatException on it.
                                int TeamPreAmount = Integer.parseInt(Amount);
                                // Math.round rounds halves toward positive infinity, so -1250.0
                                // becomes -1250 and -2.5 becomes -2.
                                int TeamResultAmount = (int) Math.round(TeamPreResult);


                                // Only the first row returned for this match id is used.
                                ArrayList<MyMatch> matchArrayList = tableSession.getMatch(matchId);

                                // When no match row is found, all three totals stay 0 and
                                // updateMatch writes those zeros without this bet's changes.
                                int TeamA = 0, TeamB = 0, TeamC = 0;
                                if (matchArrayList.size() > 0) {
                                    MyMatch myMatch = matchArrayList.get(0);

                                    // Totals are stored as strings and must parse as ints; an
                                    // empty or non-numeric value throws here.
                                    TeamA = Integer.parseInt(myMatch.getTAAMOUNT());
                                    TeamB = Integer.parseInt(myMatch.getTBAMOUNT());
                                    TeamC = Integer.parseInt(myMatch.getTCAMOUNT());

                                    // With stored totals 0, 0, 0 and the 1250 example, the new
                                    // totals are A = -1250, B = +1000 and C = +1000.
                                    TeamA = TeamA + TeamResultAmount;
                                    TeamB = TeamB + TeamPreAmount;
                                    TeamC = TeamC + TeamPreAmount;

                                }

                                // Writes the running totals back as decimal strings, in the order
                                // A, B, C.
                                tableSession.updateMatch(matchId, "" + TeamA, "" + TeamB, "" + TeamC);

                                //Team C
                                if (TeamC > 0) {
                                    // A positive total gets an explicit plus sign and green, a
                                    // negative one keeps its own minus sign and goes red, and zero
                                    // shows as "0" in blue. Every total label in this class
                                    // follows the same pattern.
                                    tvTeam3Calc.setText("+" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamC < 0) {
                                    tvTeam3Calc.setText("" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam3Calc.setText("0");
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team A
                                if (TeamA > 0) {
                                    tvTeam1Calc.setText("+" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamA < 0) {
                                    tvTeam1Calc.setText("" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam1Calc.setText("0");
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team B
                                if (TeamB > 0) {
                                    tvTeam2Calc.setText("+" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamB < 0) {
                                    tvTeam2Calc.setText("" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam2Calc.setText("0");
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }


                                // The label holds the TEAMA extra uppercased in onCreate, so that
                                // is what gets stored as the team.
                                String team = tvTeam1.getText().toString();

                                // The MyBet row stores this bet's own changes (-1250, 1000 and
                                // 1000 in the example), not the updated totals kept in the match
                                // row.
                                MyBet myBet = new MyBet();

                                myBet.setMATCHID(matchId);
                                // ACTION is the only field that tells a Khaya record from a Lagaya
                                // record for the same row.
                                myBet.setACTION("KHAYA");
                                myBet.setTEAM(team);
                                myBet.setTEAMA("" + TeamResultAmount);
                                myBet.setTEAMB("" + TeamPreAmount);
                                myBet.setTEAMC("" + TeamPreAmount);
                                // The party is stored by the _ID taken from bookieArrayList, not
                                // by its display name.
                                myBet.setBOOKIE(bookieId1);
                                // Amount, Rs and Paise are stored exactly as typed, including any
                                // leading zeros in Paise that set its scale.
                                myBet.setAMOUNT(Amount);
                                myBet.setRS(Rs);
                                myBet.setPAISE(Paise);

                                Calendar c = Calendar.getInstance();
                                // Only day, month and year are kept, taken from the current time
                                // in the device's default time zone; the time of day is dropped.
                                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                String formattedDate = df.format(c.getTime());

                                myBet.setDATE(formattedDate);
                                // Inserted after updateMatch inside the same open session.
                                tableSession.insertMyBet(myBet);

                                tableSession.close();

                                // Clears all three rows and all three parties, not only row 1.
                                resetBookie();
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Bet Created");
                            } else {
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Please Select Party");
                            }
                        } else {
                            Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Paise");
                        }
                    } else {
                        Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Rs");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Amount");
                }

            }
        });

        // Uses the same inputs and checks as the row 1 Khaya handler, with every change reversed.
        btnLagayaTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!edAmount1.getText().toString().equals("")) {
                    if (!edRs1.getText().toString().equals("")) {
                        if (!edPaise1.getText().toString().equals("")) {

                            if (!bookieId1.equals("")) {

                                tableSession.open();

                                String Amount = edAmount1.getText().toString();
                                String Rs = edRs1.getText().toString();
                                String Paise = edPaise1.getText().toString();
                                int paiseLength = Paise.length();

                                double AmountTeam1 = Double.parseDouble(Amount) * Double.parseDouble(Rs) + Double.parseDouble(Amount) * Double.parseDouble(Paise) / Math.pow(10.0, paiseLength);

                                // Each of the other two totals loses the plain Amount.
                                int TeamPreAmount = -1 * Integer.parseInt(Amount);
                                // Negating round(-x) instead of rounding x gives exactly the
                                // opposite of the Khaya change, so the same inputs entered once as
                                // Khaya and once as Lagaya cancel out. For x = 2.5 both give
                                // magnitude 2, whereas Math.round(2.5) would give 3.
                                int TeamResultAmount = -1 * (int) Math.round(AmountTeam1 * -1);


                                ArrayList<MyMatch> matchArrayList = tableSession.getMatch(matchId);

                                int TeamA = 0, TeamB = 0, TeamC = 0;
                                if (matchArrayList.size() > 0) {
                                    MyMatch myMatch = matchArrayList.get(0);

                                    TeamA = Integer.parseInt(myMatch.getTAAMOUNT());
                                    TeamB = Integer.parseInt(myMatch.getTBAMOUNT());
                                    TeamC = Integer.parseInt(myMatch.getTCAMOUNT());

                                    // From totals 0, 0, 0 with Amount 1000, Rs 1 and Paise 25, the
                                    // result is A = +1250, B = -1000 and C = -1000.
                                    TeamA = TeamA + TeamResultAmount;
                                    TeamB = TeamB + TeamPreAmount;
                                    TeamC = TeamC + TeamPreAmount;

                                }

                                tableSession.updateMatch(matchId, "" + TeamA, "" + TeamB, "" + TeamC);

                                //Team C
                                if (TeamC > 0) {
                                    tvTeam3Calc.setText("+" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamC < 0) {
                                    tvTeam3Calc.setText("" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam3Calc.setText("0");
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team A
                                if (TeamA > 0) {
                                    tvTeam1Calc.setText("+" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamA < 0) {
                                    tvTeam1Calc.setText("" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam1Calc.setText("0");
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team B
                                if (TeamB > 0) {
                                    tvTeam2Calc.setText("+" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamB < 0) {
                                    tvTeam2Calc.setText("" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam2Calc.setText("0");
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                String team = tvTeam1.getText().toString();

                                MyBet myBet = new MyBet();

                                myBet.setMATCHID(matchId);
                                myBet.setACTION("LAGAYA");
                                myBet.setTEAM(team);
                                // Stores this bet's changes (+1250, -1000 and -1000 in the
                                // example) in the A, B, C order of the match totals.
                                myBet.setTEAMA("" + TeamResultAmount);
                                myBet.setTEAMB("" + TeamPreAmount);
                                myBet.setTEAMC("" + TeamPreAmount);
                                myBet.setBOOKIE(bookieId1);
                                myBet.setAMOUNT(Amount);
                                myBet.setRS(Rs);
                                myBet.setPAISE(Paise);

                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                String formattedDate = df.format(c.getTime());

                                myBet.setDATE(formattedDate);
                                // A failed insert does not undo the updateMatch call above.
                                tableSession.insertMyBet(myBet);

                                tableSession.close();

                                resetBookie();
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Bet Created");
                            } else {
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Please Select Party");
                            }
                        } else {
                            Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Paise");
                        }
                    } else {
                        Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Rs");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Amount");
                }

            }
        });

        // For row 2 the rounded product comes off total B, and totals A and C each gain the plain
        // Amount.
        btnKhayaTeam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!edAmount2.getText().toString().equals("")) {
                    if (!edRs2.getText().toString().equals("")) {
                        if (!edPaise2.getText().toString().equals("")) {

                            if (!bookieId2.equals("")) {

                                tableSession.open();

                                String Amount = edAmount2.getText().toString();
                                String Rs = edRs2.getText().toString();
                                String Paise = edPaise2.getText().toString();

                                int paiseLength = Paise.length();

                                // For example, Amount 200, Rs 1 and Paise 5 give 200 + 200 * 5 /
                                // 10 = 300, because a single Paise digit is read as tenths.
                                double AmountTeam2 = Double.parseDouble(Amount) * Double.parseDouble(Rs) + Double.parseDouble(Amount) * Double.parseDouble(Paise) / Math.pow(10.0, paiseLength);
                                double TeamPreResult = AmountTeam2 * -1;

                                int TeamPreAmount = Integer.parseInt(Amount);
                                // Math.round(-300.0) is -300. A half value such as -2.5 rounds up
                                // to -2.
                                int TeamResultAmount = (int) Math.round(TeamPreResult);


                                ArrayList<MyMatch> matchArrayList = tableSession.getMatch(matchId);

                                int TeamA = 0, TeamB = 0, TeamC = 0;
                                if (matchArrayList.size() > 0) {
                                    MyMatch myMatch = matchArrayList.get(0);

                                    TeamA = Integer.parseInt(myMatch.getTAAMOUNT());
                                    TeamB = Integer.parseInt(myMatch.getTBAMOUNT());
                                    TeamC = Integer.parseInt(myMatch.getTCAMOUNT());

                                    // From totals 0, 0, 0 with the 300 example, the result is A =
                                    // +200, B = -300 and C = +200.
                                    TeamA = TeamA + TeamPreAmount;
                                    TeamB = TeamB + TeamResultAmount;
                                    TeamC = TeamC + TeamPreAmount;

                                }

                                tableSession.updateMatch(matchId, "" + TeamA, "" + TeamB, "" + TeamC);

                                //Team C
                                if (TeamC > 0) {
                                    tvTeam3Calc.setText("+" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamC < 0) {
                                    tvTeam3Calc.setText("" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam3Calc.setText("0");
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team A
                                if (TeamA > 0) {
                                    tvTeam1Calc.setText("+" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamA < 0) {
                                    tvTeam1Calc.setText("" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam1Calc.setText("0");
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team B
                                if (TeamB > 0) {
                                    tvTeam2Calc.setText("+" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamB < 0) {
                                    tvTeam2Calc.setText("" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam2Calc.setText("0");
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }


                                // The stored team is the uppercased TEAMB label from the row 2
                                // heading.
                                String team = tvTeam2.getText().toString();

                                MyBet myBet = new MyBet();

                                myBet.setMATCHID(matchId);
                                myBet.setACTION("KHAYA");
                                myBet.setTEAM(team);
                                // Column A gets the plain Amount and column B the product change,
                                // matching the totals updated above.
                                myBet.setTEAMA("" + TeamPreAmount);
                                myBet.setTEAMB("" + TeamResultAmount);
                                myBet.setTEAMC("" + TeamPreAmount);
                                // Row 2 bets are filed under the party chosen on spTeam2.
                                myBet.setBOOKIE(bookieId2);
                                myBet.setAMOUNT(Amount);
                                myBet.setRS(Rs);
                                myBet.setPAISE(Paise);

                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                String formattedDate = df.format(c.getTime());

                                myBet.setDATE(formattedDate);
                                tableSession.insertMyBet(myBet);

                                tableSession.close();

                                resetBookie();
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Bet Created");
                            } else {
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Please Select Party");
                            }
                        } else {
                            Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Paise");
                        }
                    } else {
                        Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Rs");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Amount");
                }

            }
        });

        // Row 2 counterpart of the row 1 Lagaya handler: total B gains the rounded product and
        // totals A and C lose the Amount.
        btnLagayaTeam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!edAmount2.getText().toString().equals("")) {
                    if (!edRs2.getText().toString().equals("")) {
                        if (!edPaise2.getText().toString().equals("")) {

                            if (!bookieId2.equals("")) {

                                tableSession.open();

                                String Amount = edAmount2.getText().toString();
                                String Rs = edRs2.getText().toString();
                                String Paise = edPaise2.getText().toString();
                                int paiseLength = Paise.length();

                                double AmountTeam2 = Double.parseDouble(Amount) * Double.parseDouble(Rs) + Double.parseDouble(Amount) * Double.parseDouble(Paise) / Math.pow(10.0, paiseLength);

                                int TeamPreAmount = -1 * Integer.parseInt(Amount);
                                // With Amount 200, Rs 1 and Paise 25, the product is 250;
                                // TeamPreAmount is -200 and TeamResultAmount is -1 * round(-250) =
                                // 250.
                                int TeamResultAmount = -1 * (int) Math.round(AmountTeam2 * -1);


                                ArrayList<MyMatch> matchArrayList = tableSession.getMatch(matchId);

                                int TeamA = 0, TeamB = 0, TeamC = 0;
                                if (matchArrayList.size() > 0) {
                                    MyMatch myMatch = matchArrayList.get(0);

                                    TeamA = Integer.parseInt(myMatch.getTAAMOUNT());
                                    TeamB = Integer.parseInt(myMatch.getTBAMOUNT());
                                    TeamC = Integer.parseInt(myMatch.getTCAMOUNT());

                                    // From totals 0, 0, 0 with that example, the result is A =
                                    // -200, B = +250 and C = -200.
                                    TeamA = TeamA + TeamPreAmount;
                                    TeamB = TeamB + TeamResultAmount;
                                    TeamC = TeamC + TeamPreAmount;

                                }

                                tableSession.updateMatch(matchId, "" + TeamA, "" + TeamB, "" + TeamC);

                                //Team C
                                if (TeamC > 0) {
                                    tvTeam3Calc.setText("+" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamC < 0) {
                                    tvTeam3Calc.setText("" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam3Calc.setText("0");
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team A
                                if (TeamA > 0) {
                                    tvTeam1Calc.setText("+" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamA < 0) {
                                    tvTeam1Calc.setText("" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam1Calc.setText("0");
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team B
                                if (TeamB > 0) {
                                    tvTeam2Calc.setText("+" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamB < 0) {
                                    tvTeam2Calc.setText("" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam2Calc.setText("0");
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                String team = tvTeam2.getText().toString();

                                MyBet myBet = new MyBet();

                                myBet.setMATCHID(matchId);
                                myBet.setACTION("LAGAYA");
                                myBet.setTEAM(team);
                                // Stores -200, 250 and -200 for the example, the reverse of a row
                                // 2 Khaya with the same inputs.
                                myBet.setTEAMA("" + TeamPreAmount);
                                myBet.setTEAMB("" + TeamResultAmount);
                                myBet.setTEAMC("" + TeamPreAmount);
                                myBet.setBOOKIE(bookieId2);
                                myBet.setAMOUNT(Amount);
                                myBet.setRS(Rs);
                                myBet.setPAISE(Paise);

                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                String formattedDate = df.format(c.getTime());

                                myBet.setDATE(formattedDate);
                                tableSession.insertMyBet(myBet);

                                tableSession.close();

                                resetBookie();
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Bet Created");
                            } else {
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Please Select Party");
                            }
                        } else {
                            Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Paise");
                        }
                    } else {
                        Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Rs");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Amount");
                }

            }
        });

        // Handler for the draw row: the rounded product comes off total C, and totals A and B each
        // gain the plain Amount. The draw row is only visible when TEST was "YES".
        btnKhayaTeam3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!edAmount3.getText().toString().equals("")) {
                    if (!edRs3.getText().toString().equals("")) {
                        // Paise is required even for a whole multiplier; entering "0" gives
                        // paiseLength 1 and adds 0 / 10.
                        if (!edPaise3.getText().toString().equals("")) {

                            if (!bookieId3.equals("")) {

                                tableSession.open();

                                String Amount = edAmount3.getText().toString();
                                String Rs = edRs3.getText().toString();
                                String Paise = edPaise3.getText().toString();
                                int paiseLength = Paise.length();

                                // For example, Amount 100, Rs 3 and Paise 0 give 100 * 3 + 100 * 0
                                // / 10 = 300.
                                double AmountTeamDraw = Double.parseDouble(Amount) * Double.parseDouble(Rs) + Double.parseDouble(Amount) * Double.parseDouble(Paise) / Math.pow(10.0, paiseLength);
                                double TeamPreResult = AmountTeamDraw * -1;

                                int TeamPreAmount = Integer.parseInt(Amount);
                                int TeamResultAmount = (int) Math.round(TeamPreResult);


                                ArrayList<MyMatch> matchArrayList = tableSession.getMatch(matchId);

                                int TeamA = 0, TeamB = 0, TeamC = 0;
                                if (matchArrayList.size() > 0) {
                                    MyMatch myMatch = matchArrayList.get(0);

                                    TeamA = Integer.parseInt(myMatch.getTAAMOUNT());
                                    TeamB = Integer.parseInt(myMatch.getTBAMOUNT());
                                    TeamC = Integer.parseInt(myMatch.getTCAMOUNT());

                                    // From totals 0, 0, 0 with the 300 example, the result is A =
                                    // +100, B = +100 and C = -300.
                                    TeamA = TeamA + TeamPreAmount;
                                    TeamB = TeamB + TeamPreAmount;
                                    TeamC = TeamC + TeamResultAmount;

                                }

                                tableSession.updateMatch(matchId, "" + TeamA, "" + TeamB, "" + TeamC);

                                //Team C
                                if (TeamC > 0) {
                                    tvTeam3Calc.setText("+" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamC < 0) {
                                    tvTeam3Calc.setText("" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam3Calc.setText("0");
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team A
                                if (TeamA > 0) {
                                    tvTeam1Calc.setText("+" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamA < 0) {
                                    tvTeam1Calc.setText("" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam1Calc.setText("0");
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team B
                                if (TeamB > 0) {
                                    tvTeam2Calc.setText("+" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamB < 0) {
                                    tvTeam2Calc.setText("" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam2Calc.setText("0");
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                // A fixed label is used because draw bets have no team name from
                                // the intent.
                                String team = "DRAW";

                                MyBet myBet = new MyBet();

                                myBet.setMATCHID(matchId);
                                myBet.setACTION("KHAYA");
                                myBet.setTEAM(team);
                                myBet.setTEAMA("" + TeamPreAmount);
                                myBet.setTEAMB("" + TeamPreAmount);
                                myBet.setTEAMC("" + TeamResultAmount);
                                // Draw bets are filed under the party chosen on spTeam3.
                                myBet.setBOOKIE(bookieId3);
                                myBet.setAMOUNT(Amount);
                                myBet.setRS(Rs);
                                myBet.setPAISE(Paise);

                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                String formattedDate = df.format(c.getTime());

                                myBet.setDATE(formattedDate);
                                tableSession.insertMyBet(myBet);

                                tableSession.close();

                                resetBookie();
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Bet Created");
                            } else {
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Please Select Party");
                            }
                        } else {
                            Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Paise");
                        }
                    } else {
                        Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Rs");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Amount");
                }

            }
        });

        // Reverse of the draw-row Khaya handler: total C gains the rounded product and totals A
        // and B lose the Amount.
        btnLagayaTeam3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!edAmount3.getText().toString().equals("")) {
                    if (!edRs3.getText().toString().equals("")) {
                        if (!edPaise3.getText().toString().equals("")) {

                            if (!bookieId3.equals("")) {


                                tableSession.open();

                                String Amount = edAmount3.getText().toString();
                                String Rs = edRs3.getText().toString();
                                String Paise = edPaise3.getText().toString();
                                int paiseLength = Paise.length();

                                double AmountTeamDraw = Double.parseDouble(Amount) * Double.parseDouble(Rs) + Double.parseDouble(Amount) * Double.parseDouble(Paise) / Math.pow(10.0, paiseLength);

                                int TeamPreAmount = -1 * Integer.parseInt(Amount);
                                // With Amount 100, Rs 3 and Paise 0, TeamResultAmount is -1 *
                                // round(-300) = 300 and TeamPreAmount is -100.
                                int TeamResultAmount = -1 * (int) Math.round(AmountTeamDraw * -1);


                                ArrayList<MyMatch> matchArrayList = tableSession.getMatch(matchId);

                                int TeamA = 0, TeamB = 0, TeamC = 0;
                                if (matchArrayList.size() > 0) {
                                    MyMatch myMatch = matchArrayList.get(0);

                                    TeamA = Integer.parseInt(myMatch.getTAAMOUNT());
                                    TeamB = Integer.parseInt(myMatch.getTBAMOUNT());
                                    TeamC = Integer.parseInt(myMatch.getTCAMOUNT());

                                    // From totals 0, 0, 0 the result is A = -100, B = -100 and C =
                                    // +300, cancelling a draw-row Khaya with the same inputs.
                                    TeamA = TeamA + TeamPreAmount;
                                    TeamB = TeamB + TeamPreAmount;
                                    TeamC = TeamC + TeamResultAmount;

                                }

                                tableSession.updateMatch(matchId, "" + TeamA, "" + TeamB, "" + TeamC);

                                //Team C
                                if (TeamC > 0) {
                                    tvTeam3Calc.setText("+" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamC < 0) {
                                    tvTeam3Calc.setText("" + TeamC);
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam3Calc.setText("0");
                                    tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team A
                                if (TeamA > 0) {
                                    tvTeam1Calc.setText("+" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamA < 0) {
                                    tvTeam1Calc.setText("" + TeamA);
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam1Calc.setText("0");
                                    tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }

                                //Team B
                                if (TeamB > 0) {
                                    tvTeam2Calc.setText("+" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                } else if (TeamB < 0) {
                                    tvTeam2Calc.setText("" + TeamB);
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                } else {
                                    tvTeam2Calc.setText("0");
                                    tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                }


                                String team = "DRAW";

                                MyBet myBet = new MyBet();

                                myBet.setMATCHID(matchId);
                                myBet.setACTION("LAGAYA");
                                myBet.setTEAM(team);
                                // Stores -100, -100 and 300 for the example in the A, B, C order.
                                myBet.setTEAMA("" + TeamPreAmount);
                                myBet.setTEAMB("" + TeamPreAmount);
                                myBet.setTEAMC("" + TeamResultAmount);
                                myBet.setBOOKIE(bookieId3);
                                myBet.setAMOUNT(Amount);
                                myBet.setRS(Rs);
                                myBet.setPAISE(Paise);

                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                String formattedDate = df.format(c.getTime());

                                myBet.setDATE(formattedDate);
                                tableSession.insertMyBet(myBet);

                                tableSession.close();

                                resetBookie();
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Bet Created");
                            } else {
                                Toolbox.showShortToast(MyBetCalcActivity.this, "Please Select Party");
                            }
                        } else {
                            Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Paise");
                        }
                    } else {
                        Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Rs");
                    }
                } else {
                    Toolbox.showShortToast(MyBetCalcActivity.this, "Please Enter Amount");
                }

            }
        });

    }

    /**
     * This rebuilds the party list from the database and attaches one shared adapter to all three
     * spinners. The list is "Select Party", then each bookie in the order the table returns them,
     * then "Add Party". With two bookies that makes four entries. Every spinner starts again at
     * the placeholder, so the chosen parties are cleared with it.
     */
    private void setUpSpinner() {

        bookieId1 = "";
        bookieId2 = "";
        bookieId3 = "";
        tableSession.open();

        // Replaces the field that the listeners below read, so position - 1 indexing always lines
        // up with the partyList built from this same list.
        bookieArrayList = tableSession.getAllBookie();

        String[] items = new String[bookieArrayList.size()];

        for (int i = 0; i < items.length; i++) {
            items[i] = bookieArrayList.get(i).getNAME();
        }

        // Arrays.asList returns a fixed-size list; copying it into an ArrayList is what allows the
        // two add calls below.
        final List<String> partyList = new ArrayList<>(Arrays.asList(items));
        partyList.add(0, "Select Party");
        partyList.add("Add Party");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, partyList) {
            // Disabling position 0 keeps "Select Party" out of the choosable dropdown entries,
            // while it can still show as the initial selection.
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The cast assumes the root of spinner_item_large is a TextView.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.match_title));
                } else if (position == partyList.size() - 1) {
                    tv.setTextColor(getResources().getColor(R.color.match_title));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                return view;
            }
        };

        // The closed spinner draws with spinner_item and the open dropdown with
        // spinner_item_large.
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_large);
        spTeam1.setAdapter(spinnerArrayAdapter);

        spTeam1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // With two bookies, positions 1 and 2 map to list indexes 0 and 1 and position 3
                // opens the dialog. Position 0 leaves bookieId1 unchanged, so clearing a party
                // needs an explicit reset, as resetBookie does.
                if (position > 0 && position < partyList.size() - 1) {
                    bookieId1 = bookieArrayList.get(position - 1).get_ID();
                } else if (position == partyList.size() - 1) {
                    // The dialog's success and error callbacks both rebuild all three spinners.
                    bookieDialog();
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The same adapter instance serves all three spinners, so they share items and colours
        // while each keeps its own selection.
        spTeam2.setAdapter(spinnerArrayAdapter);

        spTeam2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position > 0 && position < partyList.size() - 1) {
                    // Maps the spTeam2 position into bookieArrayList the same way as spTeam1.
                    bookieId2 = bookieArrayList.get(position - 1).get_ID();
                } else if (position == partyList.size() - 1) {
                    bookieDialog();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spTeam3.setAdapter(spinnerArrayAdapter);

        spTeam3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position > 0 && position < partyList.size() - 1) {
                    // Same mapping for the draw row's spinner.
                    bookieId3 = bookieArrayList.get(position - 1).get_ID();
                } else if (position == partyList.size() - 1) {
                    bookieDialog();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listeners make no database calls of their own, so the session can close once the
        // list has been read.
        tableSession.close();
    }

    /**
     * Passes tableSession and an empty string to DialogUtil.dialogbookie. On either success or
     * error the spinners are rebuilt from the database, so a party just added shows up in all
     * three. The session and voucher callbacks do nothing on this screen.
     */
    private void bookieDialog() {
        DialogUtil.dialogbookie(MyBetCalcActivity.this, tableSession, "", new DialogResponse() {
            @Override
            public void succesful(String response) {
                setUpSpinner();
            }
            @Override
            public void addBookieMySession(MySession mySession, Boolean update) {

            }
            @Override
            public void addBookieVoucher(MyVouchers myVouchers) {

            }
            @Override
            public void error(String error) {
                setUpSpinner();
            }
        });
    }

    /**
     * setUpSpinner runs before setUpUI because setUpUI ends in resetBookie, which sets the spinner
     * selections. Rebuilding on every resume also picks up parties added while the screen was
     * away.
     */
    @Override
    protected void onResume() {
        setUpSpinner();
        registerButtonlistener();
        setUpUI();
        super.onResume();

        // The cast requires the app's Application class to be MyApplication; the ad is loaded into
        // the llBottom container.
        LinearLayout linearLayout = findViewById(R.id.llBottom);
        MyApplication application = (MyApplication) getApplication();
        application.loadAd(linearLayout);
    }

    /**
     * Repaints the three totals from the stored match row and clears the inputs. When no row
     * matches matchId, the labels keep whatever text they already had.
     */
    private void setUpUI() {

        tableSession.open();
        // Only the read runs inside the open session; parsing and painting happen after close.
        ArrayList<MyMatch> matchArrayList = tableSession.getMatch(matchId);
        tableSession.close();

        if (matchArrayList.size() > 0) {
            MyMatch myMatch = matchArrayList.get(0);

            //Team A
            int TeamA = Integer.parseInt(myMatch.getTAAMOUNT());
            if (TeamA > 0) {
                tvTeam1Calc.setText("+" + TeamA);
                tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
            } else if (TeamA < 0) {
                tvTeam1Calc.setText("" + TeamA);
                tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else {
                tvTeam1Calc.setText("0");
                tvTeam1Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
            }

            //Team B
            int TeamB = Integer.parseInt(myMatch.getTBAMOUNT());
            if (TeamB > 0) {
                tvTeam2Calc.setText("+" + TeamB);
                tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
            } else if (TeamB < 0) {
                tvTeam2Calc.setText("" + TeamB);
                tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else {
                tvTeam2Calc.setText("0");
                tvTeam2Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
            }


            //Team C
            int TeamC = Integer.parseInt(myMatch.getTCAMOUNT());
            if (TeamC > 0) {
                tvTeam3Calc.setText("+" + TeamC);
                tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
            } else if (TeamC < 0) {
                tvTeam3Calc.setText("" + TeamC);
                tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else {
                tvTeam3Calc.setText("0");
                tvTeam3Calc.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
            }

        }

        edAmount1.setText("");
        edAmount2.setText("");
        edAmount3.setText("");

        edRs1.setText("");
        edRs2.setText("");
        edRs3.setText("");

        edPaise1.setText("");
        edPaise2.setText("");
        edPaise3.setText("");

        // Also resets the three spinners to the placeholder and clears the party ids.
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

    /**
     * Inflates R.menu.book; returning true is what makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.book, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes through onBackPressed so the exit transition still runs. History opens
        // MyBetHistoryActivity with the same "MatchId" key this screen reads.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.history:
                Intent intent = new Intent(this, MyBetHistoryActivity.class);
                intent.putExtra("MatchId",matchId);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Runs after every created bet and at the end of setUpUI. It always clears all three rows,
     * whichever row the bet was on.
     */
    public void resetBookie() {
        // Moving to position 0 sets no id in the listeners, so the ids are cleared explicitly
        // below.
        spTeam1.setSelection(0);
        spTeam2.setSelection(0);
        spTeam3.setSelection(0);
        bookieId1 = "";
        bookieId2 = "";
        bookieId3 = "";

        edAmount1.setText("");
        edAmount2.setText("");
        edAmount3.setText("");

        edRs1.setText("");
        edRs2.setText("");
        edRs3.setText("");

        edPaise1.setText("");
        edPaise2.setText("");
        edPaise3.setText("");

    }

    /**
     * The exit transition is applied right after the default back handling, before finish().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransitionExit();
        finish();
    }
}
