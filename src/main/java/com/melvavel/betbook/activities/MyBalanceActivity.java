/*
 * Builds a signed money ledger for one party or for every party, filtered by a chosen match, the
 * vouchers or everything. The two spinner listeners set the bookieId, matchId and matchValue
 * fields and then call setRecyclerJVData or setRecyclerJVDataAll. Each of these opens
 * tableSession, has myCalc append MyVouchers rows from bets, sessions and vouchers, sums the
 * AMOUNT strings into tvCalculate, binds the rows to the list and closes the table. The refresh
 * icon resets those fields and clears the display. Back and the home arrow show a loaded
 * interstitial first, and the screen finishes when it closes.
 */
package com.melvavel.betbook.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.adapter.Adapter_jv;
import com.melvavel.betbook.app.MyApplication;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MyBet;
import com.melvavel.betbook.database.MyMatch;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.MyVouchers;
import com.melvavel.betbook.database.TableMessageGCM;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a running balance per party and per match, built from bets, sessions and vouchers in the
 * local tables. The two spinners set bookieId, matchId and matchValue, which myCalc then reads.
 */
public class MyBalanceActivity extends BaseActivity {
    private static final String TAG = MyBalanceActivity.class.getSimpleName();
    Spinner spJV;
    Spinner spJVMatch;
    TextView tvCalculate;
    RecyclerView rvMyJV;
    TableMessageGCM tableSession;
    ImageView ivRefresh;
    /**
     * Empty until a specific match is picked. The "All" match entry and the refresh icon set it
     * back to "". myCalc passes it to the bet and session queries.
     */
    String matchId = "";
    /**
     * Holds either "ALL" or a bookie _ID. The match listener checks it to choose between the
     * single-party list and the one-row-per-party summary.
     */
    String bookieId = "ALL";
    /**
     * Decides which sources myCalc reads. "LK" reads bets, "Ses" reads sessions, "both" reads bets
     * and sessions, "VOU" reads vouchers only, and "ALL" reads all three. The first three values
     * come straight from the chosen match's MATCH_TYPE.
     */
    String matchValue = "ALL";
    ArrayList<Bookie> bookieArrayList = new ArrayList<>();
    ArrayList<MyMatch> matchArrayList = new ArrayList<>();
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        changeMenuIcon(toolbar);
        spJV = findViewById(R.id.spJV);
        spJVMatch = findViewById(R.id.spJVMatch);
        tvCalculate = findViewById(R.id.tvCalculate);
        rvMyJV = findViewById(R.id.rvMyJV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyJV.setLayoutManager(linearLayoutManager);
        // One shared helper instance. Every reader in this class wraps its queries in open() and
        // close().
        tableSession = TableMessageGCM.getInstance(getApplicationContext());
        ivRefresh = findViewById(R.id.ivRefresh);
        setUpSpinners();

        overridePendingTransitionEnter();
        // Initialize the Admob Interstitial
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_interstitial));
        ((MyApplication) getApplication()).requestNewInterstitial(mInterstitialAd);
        // Back waits for this callback when an ad is shown, so the screen is finished here rather
        // than in onBackPressed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                overridePendingTransitionExit();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout linearLayoutBottom = (LinearLayout) findViewById(R.id.llBottom);
        ((MyApplication) getApplication()).loadAd(linearLayoutBottom);
    }

    /**
     * Reads bookies and matches in one open/close span. The listeners attached here reopen the
     * table themselves whenever they fire later.
     */
    private void setUpSpinners() {
        tableSession.open();
        bookieArrayList = tableSession.getAllBookie();
        String[] bookies = new String[bookieArrayList.size()];
        for (int i = 0; i < bookies.length; i++) {
            bookies[i] = bookieArrayList.get(i).getNAME();
        }
        final List<String> partyList = new ArrayList<>(
                Arrays.asList(bookies));
        // Putting the hint at index 0 shifts every bookie down one place, so a spinner position p
        // maps to bookieArrayList.get(p - 1). With 3 bookies the list has 5 entries: 0 is the
        // hint, 1 to 3 are bookies and 4 is "All".
        partyList.add(0, "Select Party");
        partyList.add("All");
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, R.layout.spinner_item, partyList) {
            @Override
            public boolean isEnabled(int position) {
                // Returning false makes the hint row unselectable in the dropdown.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Both the hint and the trailing "All" entry are drawn in the gray title color.
                if (position == 0 || position == partyList.size() - 1) {
                    // Set the hint text color gray
                    tv.setTextColor(getResources().getColor(R.color.match_title));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                return view;
            }
        };
        spinnerArrayAdapter
                .setDropDownViewResource(R.layout.spinner_item);
        spJV.setAdapter(spinnerArrayAdapter);
        spJV.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0, the hint, matches neither branch, so the initial selection loads
                // nothing.
                if (position > 0 && position < partyList.size() - 1) {
                    // The ledger is rebuilt at once with whatever match filter is already set.
                    bookieId = bookieArrayList.get(position - 1).get_ID();
                    setRecyclerJVData();
                } else if (position == partyList.size() - 1) {
                    bookieId = "ALL";
                    setRecyclerJVDataAll();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The match list has the hint at 0, the matches at 1..n, "Vouchers" at size-2 and "All" at
        // size-1. With 2 matches the size is 5: positions 1 and 2 are matches, 3 is Vouchers and 4
        // is All.
        matchArrayList = tableSession.getAllMatch();
        String[] match = new String[matchArrayList.size()];
        for (int i = 0; i < match.length; i++) {
            MyMatch myMatch = matchArrayList.get(i);
            match[i] = myMatch.getTEAMA() + " vs " + myMatch.getTEAMB() + " (" + myMatch.getMATCH_TYPE() + ")";
        }
        final List<String> matchList = new ArrayList<>(
                Arrays.asList(match));
        matchList.add(0, "Select Match");
        matchList.add("Vouchers");
        matchList.add("All");
        final ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(
                this, R.layout.spinner_item, matchList) {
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
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0 || position == matchList.size() - 1) {
                    // Set the hint text color gray
                    tv.setTextColor(getResources().getColor(R.color.match_title));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                return view;
            }
        };
        spinnerArrayAdapter1
                .setDropDownViewResource(R.layout.spinner_item);
        spJVMatch.setAdapter(spinnerArrayAdapter1);
        spJVMatch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The size-2 bound already implies the size-1 bound, so only real match rows enter
                // this branch.
                if (position > 0 && position < matchList.size() - 1 && position < matchList.size() - 2) {
                    matchId = matchArrayList.get(position - 1).get_ID();
                    // myCalc compares this MATCH_TYPE against "LK", "Ses" and "both".
                    matchValue = matchArrayList.get(position - 1).getMATCH_TYPE();
                    if (!bookieId.equals("ALL")) {
                        setRecyclerJVData();
                    } else {
                        setRecyclerJVDataAll();
                    }
                } else if (position == matchList.size() - 1) {
                    // All
                    matchValue = "ALL";
                    matchId = "";
                    if (!bookieId.equals("ALL")) {
                        setRecyclerJVData();
                    } else {
                        setRecyclerJVDataAll();
                    }
                } else if (position == matchList.size() - 2) {
                    // Voucher
                    matchValue = "VOU";
                    if (!bookieId.equals("ALL")) {
                        setRecyclerJVData();
                    } else {
                        setRecyclerJVDataAll();
                    }
                }
                Log.v(TAG, matchValue);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tableSession.close();
        // reset selections and total
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving both spinners back to the hint triggers no reload, because the listeners
                // ignore position 0. The fields and the total are reset by hand below.
                spJV.setSelection(0);
                spJVMatch.setSelection(0);
                matchId = "";
                bookieId = "ALL";
                matchValue = "ALL";
                rvMyJV.setAdapter(null);
                tvCalculate.setText("0");
                tvCalculate.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
            }
        });
    }

    /**
     * Builds the ledger for the single party in bookieId. The total is signed for display: 150
     * shows "+150", -40 shows "-40" and 0 shows "0". Integer.parseInt throws on any AMOUNT that is
     * not a whole number.
     */
    private void setRecyclerJVData() {
        tableSession.open();
        // Clears the old rows before the table is queried again.
        rvMyJV.setAdapter(null);
        ArrayList<MyVouchers> myVouchers = new ArrayList<>();
        myCalc(myVouchers, bookieId);
        int calculate = 0;
        for (MyVouchers voucher : myVouchers) {
            calculate += Integer.parseInt(voucher.getAMOUNT());
        }
        if (calculate > 0)
            tvCalculate.setText("+" + calculate);
        else if (calculate < 0)
            tvCalculate.setText("" + calculate);
        else
            tvCalculate.setText("0");
        Adapter_jv adapter_jv = new Adapter_jv(this, myVouchers);
        rvMyJV.setAdapter(adapter_jv);
        tableSession.close();
    }

    /**
     * Produces one summary row per bookie: the NOTE is the indented name, the AMOUNT is that
     * party's total and the DATE is empty. The header then sums those totals. For example, totals
     * of 100 and -30 give two rows and a header of "+70".
     */
    private void setRecyclerJVDataAll() {
        tableSession.open();
        rvMyJV.setAdapter(null);
        ArrayList<MyVouchers> myVouchers = new ArrayList<>();
        // This local list shadows the field and is re-read fresh on every call.
        ArrayList<Bookie> bookieArrayList = tableSession.getAllBookie();
        if (bookieArrayList.size() > 0) {
            for (Bookie bookie : bookieArrayList) {
                // The local id shadows the field and is passed to myCalc as an argument, so the
                // bookieId field stays "ALL".
                String bookieId = bookie.get_ID();
                ArrayList<MyVouchers> myVouchers1 = new ArrayList<>();
                myCalc(myVouchers1, bookieId);
                int calculate = 0;
                for (MyVouchers voucher : myVouchers1) {
                    calculate += Integer.parseInt(voucher.getAMOUNT());
                }
                MyVouchers myVouchers2 = new MyVouchers();
                myVouchers2.setNOTE("  " + bookie.getNAME());
                myVouchers2.setAMOUNT(calculate + "");
                myVouchers2.setDATE("");
                myVouchers.add(myVouchers2);
            }
        }
        int calculate = 0;
        for (MyVouchers voucher : myVouchers) {
            calculate += Integer.parseInt(voucher.getAMOUNT());
        }
        if (calculate > 0)
            tvCalculate.setText("+" + calculate);
        else if (calculate < 0)
            tvCalculate.setText("" + calculate);
        else
            tvCalculate.setText("0");
        Adapter_jv adapter_jv = new Adapter_jv(this, myVouchers);
        rvMyJV.setAdapter(adapter_jv);
        tableSession.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Appends to the caller's list and never clears it. tableSession must already be open. The
     * three blocks run independently, gated by matchValue.
     */
    public void myCalc(ArrayList<MyVouchers> myVouchers, String bookieId) {
        if (matchValue.equals("LK") || matchValue.equals("both") || matchValue.equals("ALL")) {
            // bets on settled matches
            ArrayList<MyBet> myBets = tableSession.getAllMyBetBookie(bookieId, matchId);
            if (myBets.size() > 0) {
                for (MyBet myBet : myBets) {
                    // This local shadows the matchId field and holds each bet's own match for the
                    // lookup below.
                    String matchId = myBet.getMATCHID();
                    ArrayList<MyMatch> myMatches = tableSession.getMatch(matchId);
                    if (myMatches.size() > 0) {
                        for (MyMatch myMatch : myMatches) {
                            String pwin = myMatch.getWIN();
                            // An empty WIN marks an unsettled match, and its bets add no row.
                            if (!pwin.equals("")) {
                                MyVouchers myVouchers1 = new MyVouchers();
                                // Uses the bet's date unless it is null or empty, in which case
                                // the match date is used.
                                if (myBet.getDATE() != null) {
                                    if (myBet.getDATE().equals(""))
                                        myVouchers1.setDATE(myMatch.getDATE());
                                    else
                                        myVouchers1.setDATE(myBet.getDATE());
                                } else {
                                    myVouchers1.setDATE(myMatch.getDATE());
                                }
                                String note = myMatch.getTEAMA() + " vs " + myMatch.getTEAMB() + "\n";
                                note += myBet.getACTION() + " - " + myBet.getAMOUNT() + "@" + myBet.getRS() + "." + myBet.getPAISE();
                                myVouchers1.setNOTE(note);
                                // Picks the bet's stake column for the winning outcome. WIN "A"
                                // uses TEAMA and "B" uses TEAMB; any other non-empty value uses
                                // TEAMC. For example, WIN "B" with a bet TEAMB of "-500" adds
                                // -500.
                                if (pwin.equals("A"))
                                    myVouchers1.setAMOUNT(myBet.getTEAMA());
                                else if (pwin.equals("B"))
                                    myVouchers1.setAMOUNT(myBet.getTEAMB());
                                else
                                    myVouchers1.setAMOUNT(myBet.getTEAMC());
                                myVouchers.add(myVouchers1);
                            }
                        }
                    }
                }
            }
        }
        if (matchValue.equals("Ses") || matchValue.equals("both") || matchValue.equals("ALL")) {
            //here for session
            ArrayList<MySession> mySessions = tableSession.getAllMySessionBookie(bookieId, matchId);
            if (mySessions.size() > 0) {
                for (MySession mySession : mySessions) {
                    ArrayList<MyMatch> myMatches = tableSession.getMatch(mySession.getMATCHID());
                    if (myMatches.size() > 0) {
                        for (MyMatch myMatch : myMatches) {
                            // Sessions with status "Other" add nothing.
                            if (!mySession.getSTATUS().equals("Other")) {
                                MyVouchers myVouchers1 = new MyVouchers();
                                myVouchers1.setDATE(myMatch.getDATE());
                                String prise = mySession.getAMOUNT();
                                // Only a "No" status flips the sign: an AMOUNT of "200" becomes
                                // "-200", while "Yes" keeps 200. The note shows "True" only for
                                // "Yes".
                                if (mySession.getSTATUS().equals("No")) {
                                    prise = (Integer.parseInt(prise) * -1) + "";
                                }
                                String pwin = mySession.getSTATUS().equals("Yes") ? "True" : "False";
                                String note = myMatch.getTEAMA() + " vs " + myMatch.getTEAMB() + "\n"
                                        + mySession.getTEAM() + "-" + mySession.getRUNS() + " in " + mySession.getOVERS() + " " + mySession.getPREDICT() + " , " + pwin;
                                myVouchers1.setNOTE(note);
                                myVouchers1.setAMOUNT(prise);
                                myVouchers.add(myVouchers1);
                            }
                        }
                    }
                }
            }
        }
        if (matchValue.equals("VOU") || matchValue.equals("ALL")) {
            //here for Vouchers
            ArrayList<MyVouchers> allVouchers = tableSession.getAllVouchers(bookieId);
            if (allVouchers.size() > 0) {
                for (MyVouchers vouchers : allVouchers) {
                    // The prefix marks voucher rows apart from bet and session rows in the shared
                    // list.
                    vouchers.setNOTE("VOUCHER \n" + vouchers.getNOTE());
                    myVouchers.add(vouchers);
                }
            }
        }
    }


    /**
     * The home arrow is routed through onBackPressed, so it gets the same ad handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When an ad is loaded the screen finishes only after it closes, through onAdClosed.
        // Otherwise it leaves at once with the exit transition.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
            overridePendingTransitionExit();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates nothing, so the toolbar shows no menu items.
        return true;
    }
}
