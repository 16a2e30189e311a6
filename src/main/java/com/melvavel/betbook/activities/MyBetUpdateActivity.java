/*
 * Lets the user edit one saved bet and rewrites both the bet and its match's running totals in the
 * local database. onCreate reads the bet id from the intent. setUpUI loads the bet and its match
 * into fields that order the three outcomes with the bet's own team first, and fills the party
 * spinner. The two button listeners compute the new stake from amount, Rs and paise, back the
 * bet's old shares out of the match totals and add the new ones. Choosing the spinner's last entry
 * opens an add-party dialog whose result rebuilds the spinner through setUpSpinner; tableSession
 * is opened before and closed after each batch of database calls.
 */
package com.melvavel.betbook.activities;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyBetUpdateActivity extends BaseActivity{


    private static final String TAG = "MyMatchCalcActivity";

    /**
     * Database helper shared by every method here; each use is wrapped in open() and close(), so
     * it is never left open between clicks.
     */
    TableMessageGCM tableSession;

    /**
     * Row 1 state: tm1 and tb1 are column-name constants for the match total and the bet share,
     * and vtm1 and vtb1 are their values as loaded. Row 1 always holds the outcome the bet was
     * placed on.
     */
    String tm1,tb1,vtm1,vtb1;
    /**
     * Row 2 state, same layout as row 1. It holds the first of the two outcomes that are not the
     * bet's own team.
     */
    String tm2,tb2,vtm2,vtb2;
    /**
     * Row 3 state, same layout as row 1. It holds the remaining outcome, which is "DRAW" unless
     * the bet itself is on the draw.
     */
    String tm3,tb3,vtm3,vtb3;
    /**
     * Display labels for rows 1 to 3, shown in tvTeam1 to tvTeam3.
     */
    String t1,t2,t3;

    TextView tvTeam1,tvTeam2,tvTeam3 ,tvTeam1Calc,tvTeam2Calc,tvTeam3Calc;
    EditText edAmount1, edRs1, edPaise1;
    Spinner spTeam1;
    Button btnKhayaTeam1,btnLagayaTeam1;
    LinearLayout linearDraw;


    /**
     * Bookies in the same order as the spinner entries after the placeholder, so spinner position
     * p maps to index p-1.
     */
    ArrayList<Bookie> bookieArrayList = new ArrayList<>();
    /**
     * Empty until a real party is selected; both buttons refuse to save while it is empty.
     */
    String bookieId = "";
    /**
     * The outcome the bet was placed on; setUpUI compares it against "DRAW" and the match's two
     * team names to pick the row order.
     */
    String team;
    String matchId = "";
    /**
     * Row id of the bet being edited, taken from the "Id" intent extra; it keys both the bet
     * lookup and the final updateBet call.
     */
    String Id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_update);

        //Creating Toolbar and setting it as the Toolbar for the activity
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        changeMenuIcon(toolbar);

        // Only the helper reference is taken here; setUpUI opens it before reading.
        tableSession = TableMessageGCM.getInstance(getApplicationContext());

        tvTeam1 = findViewById(R.id.tvTeam1);
        tvTeam2 = findViewById(R.id.tvTeam2);
        tvTeam3 = findViewById(R.id.tvTeam3);
        tvTeam1Calc = findViewById(R.id.tvTeam1Calc);
        tvTeam2Calc = findViewById(R.id.tvTeam2Calc);
        tvTeam3Calc = findViewById(R.id.tvTeam3Calc);
        edAmount1 = findViewById(R.id.edAmount1);
        edRs1 = findViewById(R.id.edRs1);
        edPaise1 = findViewById(R.id.edPaise1);
        spTeam1 = findViewById(R.id.spTeam1);
        btnKhayaTeam1 = findViewById(R.id.btnKhayaTeam1);
        btnLagayaTeam1 = findViewById(R.id.btnLagayaTeam1);
        linearDraw = findViewById(R.id.linearDraw);

        if (getIntent() != null){
            if (getIntent().getExtras() != null){
                // Trimmed because the value is used as a database key; if no extras are present Id
                // stays empty and getMyBet finds nothing to show.
                Id = getIntent().getStringExtra("Id").trim();
            }
        }

        // setUpUI must run before the listeners are used, because both click handlers read the vtm
        // and vtb fields it fills.
        setUpUI();
        registerButtonlistener();

        overridePendingTransitionEnter();
    }

    /**
     * Loads the bet by Id and then its match, copies the match totals and the bet's per-outcome
     * shares into the row fields, shows the three totals, prefills the amount, Rs and paise
     * inputs, and builds the party spinner with the bet's stored bookie preselected. If either
     * lookup returns no rows, nothing is filled and the database is simply closed again.
     */
    private void setUpUI() {
        tableSession.open();
        ArrayList<MyBet> bets = tableSession.getMyBet(Id);
        // Only the first matching row is used.
        if (bets.size()>0){
            MyBet myBet = bets.get(0);
            matchId = myBet.getMATCHID();

            ArrayList<MyMatch> arrayList = tableSession.getMatch(matchId);
            if (arrayList.size()>0) {
                MyMatch myMatch = arrayList.get(0);
                team = myBet.getTEAM();
                // The three branches reorder the same six values so that row 1 is always the bet's
                // team. The draw case uses the C columns for row 1, and the team A and team B
                // cases put the other team in row 2 and the draw in row 3.
                if (team.equals("DRAW")){
                    t1 = team;
                    t2 = myMatch.getTEAMA();
                    t3 = myMatch.getTEAMB();
                    tm1 = TableMessageGCM.TCAMOUNT;
                    tm2 = TableMessageGCM.TAAMOUNT;
                    tm3 = TableMessageGCM.TBAMOUNT;
                    tb1 = TableMessageGCM.TEAMC;
                    tb2 = TableMessageGCM.TEAMA;
                    tb3 = TableMessageGCM.TEAMB;
                    vtm1 = myMatch.getTCAMOUNT();
                    vtm2 = myMatch.getTAAMOUNT();
                    vtm3 = myMatch.getTBAMOUNT();
                    vtb1 = myBet.getTEAMC();
                    vtb2 = myBet.getTEAMA();
                    vtb3 = myBet.getTEAMB();
                }else if (team.equals(myMatch.getTEAMA())){
                    t1 = myMatch.getTEAMA();
                    t2 = myMatch.getTEAMB();
                    t3 = "DRAW";
                    tm1 = TableMessageGCM.TAAMOUNT;
                    tm2 = TableMessageGCM.TBAMOUNT;
                    tm3 = TableMessageGCM.TCAMOUNT;
                    tb1 = TableMessageGCM.TEAMA;
                    tb2 = TableMessageGCM.TEAMB;
                    tb3 = TableMessageGCM.TEAMC;
                    vtm1 = myMatch.getTAAMOUNT();
                    vtm2 = myMatch.getTBAMOUNT();
                    vtm3 = myMatch.getTCAMOUNT();
                    vtb1 = myBet.getTEAMA();
                    vtb2 = myBet.getTEAMB();
                    vtb3 = myBet.getTEAMC();
                }else if (team.equals(myMatch.getTEAMB())){
                    t1 = myMatch.getTEAMB();
                    t2 = myMatch.getTEAMA();
                    t3 = "DRAW";
                    tm1 = TableMessageGCM.TBAMOUNT;
                    tm2 = TableMessageGCM.TAAMOUNT;
                    tm3 = TableMessageGCM.TCAMOUNT;
                    tb1 = TableMessageGCM.TEAMB;
                    tb2 = TableMessageGCM.TEAMA;
                    tb3 = TableMessageGCM.TEAMC;
                    vtm1 = myMatch.getTBAMOUNT();
                    vtm2 = myMatch.getTAAMOUNT();
                    vtm3 = myMatch.getTCAMOUNT();
                    vtb1 = myBet.getTEAMB();
                    vtb2 = myBet.getTEAMA();
                    vtb3 = myBet.getTEAMC();
                }

                tvTeam1.setText(t1);
                tvTeam2.setText(t2);
                tvTeam3.setText(t3);

                // The stored totals are text and must hold whole numbers for Integer.parseInt.
                // Positive values get a leading "+", negative ones already carry "-", and zero
                // shows as "0"; for example "25" shows as "+25" and "-40" as "-40".
                int total1 = Integer.parseInt(vtm1);
                if (total1  > 0) {
                    tvTeam1Calc.setText("+"  +total1);
                } else if (total1  < 0) {
                    tvTeam1Calc.setText(""  +total1);
                } else {
                    tvTeam1Calc.setText("0");
                }

                int total2 = Integer.parseInt(vtm2);
                if (total2  > 0) {
                    tvTeam2Calc.setText("+" + total2);
                } else if (total2  < 0) {
                    tvTeam2Calc.setText("" + total2);
                } else {
                    tvTeam2Calc.setText("0");
                }

                int total3 = Integer.parseInt(vtm3);
                if (total3  > 0) {
                    tvTeam3Calc.setText("+" + total3);
                } else if (total3  < 0) {
                    tvTeam3Calc.setText("" + total3);
                } else {
                    tvTeam3Calc.setText("0");
                }

                edAmount1.setText(myBet.getAMOUNT());
                edPaise1.setText(myBet.getPAISE());
                edRs1.setText(myBet.getRS());

                // Builds the spinner list as "Select Party", then every bookie name, then "Add
                // Party". With 3 bookies that gives positions 0 to 4, where 1 to 3 are real
                // parties and 4 opens the dialog.
                bookieArrayList =   tableSession.getAllBookie();
                final String[] partyNames = new String[bookieArrayList.size()];
                for (int i = 0; i < partyNames.length; i++) {
                    partyNames[i] = bookieArrayList.get(i).getNAME();
                }
                final List<String> partyList = new ArrayList<>(Arrays.asList(partyNames));
                partyList.add(0, "Select Party");
                partyList.add("Add Party");
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, partyList) {
                    @Override
                    public boolean isEnabled(int position) {
                        // Position 0 is only a prompt, so it is disabled in the drop-down and
                        // cannot be picked.
                        if (position == 0) {
                            return false;
                        } else {
                            return true;
                        }
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView tv = (TextView) view;
                        // The prompt and the "Add Party" action are drawn in a different colour
                        // from real party names.
                        if(position == 0 || position == partyList.size()-1){
                            tv.setTextColor(getResources().getColor(R.color.match_title));
                        }
                        else {
                            tv.setTextColor(getResources().getColor(R.color.colorAccent));
                        }
                        return view;
                    }
                };
                String storedBookieId = myBet.getBOOKIE();
                int bookieIndex = 0;
                // There is no break, so if the bet's bookie ID appeared more than once, the last
                // match would win. If it is not found, bookieIndex stays 0 and the first party is
                // preselected.
                for (int i = 0; i < partyNames.length; i++) {
                    // get_ID is compared to the bet's stored BOOKIE value, which therefore holds a
                    // bookie id, not a name.
                    if (bookieArrayList.get(i).get_ID().equals(storedBookieId)){
                        bookieIndex = i;
                    }
                }

                spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_large);
                spTeam1.setAdapter(spinnerArrayAdapter);
                // The +1 skips the placeholder. The spinner reports this initial selection through
                // onItemSelected, which is what fills bookieId from the stored bet. Without it,
                // both buttons would ask for a party.
                spTeam1.setSelection(bookieIndex+1);
                spTeam1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Only real parties set bookieId. Choosing the placeholder leaves the
                        // previous party in place.
                        if (position > 0  && position < partyList.size()-1) {
                            // position-1 undoes the placeholder offset; for example position 2
                            // selects bookieArrayList index 1.
                            bookieId =  bookieArrayList.get(position-1).get_ID();
                        } else if (position == partyList.size()-1){
                            // The last entry is an action rather than a party: it opens the
                            // add-party dialog, whose callbacks replace this adapter.
                            bookieDialog();
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            }
        }
        // Closed only after the spinner and all fields are set; the click handlers reopen it
        // themselves.
        tableSession.close();
    }

    /**
     * Wires the two save buttons. Both check amount, Rs, paise and party in that order, toasting
     * the first missing one. They differ only in the sign given to the bet's own row versus the
     * other two rows, and in the type string stored with the bet.
     */
    private void registerButtonlistener() {

        btnKhayaTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!edAmount1.getText().toString().equals("")) {
                if (!edRs1.getText().toString().equals("")) {
                if (!edPaise1.getText().toString().equals("")) {
                if (!bookieId.equals("")) {
                    tableSession.open();
                    // Amount must be a whole number because it is parsed with both parseDouble and
                    // Integer.parseInt; Rs and paise only need to parse as doubles.
                    String amount = edAmount1.getText().toString();
                    String rs = edRs1.getText().toString();
                    String paise = edPaise1.getText().toString();

                    // Paise is scaled by its own digit count, so "50" means 0.50 and "5" means
                    // 0.5. With amount 100, Rs 1 and paise "50": 100*1 + 100*50/100 = 150.
                    int size = paise.length();
                    double value = Double.parseDouble(amount)*Double.parseDouble(rs) + Double.parseDouble(amount)*Double.parseDouble(paise)/Math.pow(10,size);
                    // For this button the bet's own row gets the negative value, so 150 becomes
                    // -150 and is rounded with Math.round to -150.
                    value = value * -1;

                    int amountInt = Integer.parseInt(amount);
                    int valInt = (int) Math.round(value);

                    // The bet's previous shares per row, as loaded in setUpUI; they are subtracted
                    // so the match total no longer counts the old version of this bet.
                    int team1 = Integer.parseInt(vtb1);
                    int team2 = Integer.parseInt(vtb2);
                    int team3 = Integer.parseInt(vtb3);

                    int team11 = Integer.parseInt(vtm1);
                    int team22 = Integer.parseInt(vtm2);
                    int team33 = Integer.parseInt(vtm3);

                    // remove the bet's old share from the match totals, then add the new one
                    int val1 = team11 + (team1 * -1) + valInt;
                    int val2 = team22 + (team2 * -1) + amountInt;
                    int val3 = team33 + (team3 * -1) + amountInt;

                    // The column-name fields make the write land on the correct A, B or C columns
                    // whichever row order setUpUI chose.
                    tableSession.updateMatch(matchId, tm1, tm2, tm3, "" + val1, "" + val2, "" + val3);

                    if (val1 > 0) {
                        tvTeam1Calc.setText("+" + val1);
                    } else if (val1 < 0) {
                        tvTeam1Calc.setText("" + val1);
                    } else {
                        tvTeam1Calc.setText("0");
                    }

                    if (val2 > 0) {
                        tvTeam2Calc.setText("+" + val2);
                    } else if (val2 < 0) {
                        tvTeam2Calc.setText("" + val2);
                    } else {
                        tvTeam2Calc.setText("0");
                    }
                    // Row 3 uses the ternary, which still shows zero as "0" because ""+0 is "0".
                    tvTeam3Calc.setText(val3 > 0 ? "+" + val3 : "" + val3);

                    // Stores the new shares (valInt, +amount, +amount) in the row order's columns,
                    // together with the party, the raw inputs and the type "KHAYA", so the next
                    // edit can back these shares out again.
                    tableSession.updateBet(Id,tb1,tb2,tb3,""+valInt,""+amountInt,""+amountInt,bookieId,amount,rs,paise,"KHAYA");

                    tableSession.close();

                    // Inputs are cleared after a save, so a second click needs the values entered
                    // again.
                    edAmount1.setText("");
                    edPaise1.setText("");
                    edRs1.setText("");

                    Toolbox.showShortToast(MyBetUpdateActivity.this, "Bet Updated");
                }else {
                    Toolbox.showShortToast(MyBetUpdateActivity.this, "Please Select Party");
                }
                }else {
                    Toolbox.showShortToast(MyBetUpdateActivity.this, "Please Enter Paise");
                }
                }else {
                    Toolbox.showShortToast(MyBetUpdateActivity.this, "Please Enter Rs");
                }
                }else {
                    Toolbox.showShortToast(MyBetUpdateActivity.this, "Please Enter Amount");
                }
            }
        });

        btnLagayaTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edAmount1.getText().toString().equals("")) {
                    if (!edRs1.getText().toString().equals("")) {
                        if (!edPaise1.getText().toString().equals("")) {
                            if (!bookieId.equals("")) {
                                tableSession.open();
                                String amount = edAmount1.getText().toString();
                                String rs = edRs1.getText().toString();
                                String paise = edPaise1.getText().toString();

                                // Same stake formula as the other button: amount 100, Rs 1, paise
                                // "50" gives 150.
                                int size = paise.length();
                                double value = Double.parseDouble(amount) * Double.parseDouble(rs) + Double.parseDouble(amount) * Double.parseDouble(paise) / Math.pow(10, size);

                                // Here the signs are mirrored: the other two rows get -amount, and
                                // valInt holds the negated stake so that valInt*-1 is the positive
                                // value for row 1.
                                int amountInt = Integer.parseInt(amount) * -1;
                                // Rounding is done on the negative value, as in the other button,
                                // so both buttons round a half the same way; for example 150.5
                                // gives Math.round(-150.5) = -150, and row 1 receives 150.
                                int valInt = (int) Math.round(value * -1);

                                int team1 = Integer.parseInt(vtb1);
                                int team2 = Integer.parseInt(vtb2);
                                int team3 = Integer.parseInt(vtb3);

                                int team11 = Integer.parseInt(vtm1);
                                int team22 = Integer.parseInt(vtm2);
                                int team33 = Integer.parseInt(vtm3);

                                // remove the bet's old share from the match totals, then add the new one
                                int val1 = team11 + (team1 * -1) + (valInt * -1);
                                int val2 = team22 + (team2 * -1) + amountInt;
                                int val3 = team33 + (team3 * -1) + amountInt;

                                tableSession.updateMatch(matchId, tm1, tm2, tm3, "" + val1, "" + val2, "" + val3);

                                if (val1 > 0) {
                                    tvTeam1Calc.setText("+" + val1);
                                } else if (val1 < 0) {
                                    tvTeam1Calc.setText("" + val1);
                                } else {
                                    tvTeam1Calc.setText("0");
                                }

                                if (val2 > 0) {
                                    tvTeam2Calc.setText("+" + val2);
                                } else if (val2 < 0) {
                                    tvTeam2Calc.setText("" + val2);
                                } else {
                                    tvTeam2Calc.setText("0");
                                }
                                tvTeam3Calc.setText(val3 > 0 ? "+" + val3 : "" + val3);

                                // The stored row 1 share is valInt*-1, the same +150 added to the
                                // total, so the saved shares match what was added and can be
                                // subtracted on a later edit; the type is "LAGAYA".
                                tableSession.updateBet(Id, tb1, tb2, tb3, "" + (valInt*-1), "" + amountInt, "" + amountInt, bookieId, amount, rs, paise, "LAGAYA");

                                tableSession.close();

                                edAmount1.setText("");
                                edPaise1.setText("");
                                edRs1.setText("");

                                Toolbox.showShortToast(MyBetUpdateActivity.this, "Bet Updated");
                            } else {
                                Toolbox.showShortToast(MyBetUpdateActivity.this, "Please Select Party");
                            }
                        } else {
                            Toolbox.showShortToast(MyBetUpdateActivity.this, "Please Enter Paise");
                        }
                    } else {
                        Toolbox.showShortToast(MyBetUpdateActivity.this, "Please Enter Rs");
                    }
                } else {
                    Toolbox.showShortToast(MyBetUpdateActivity.this, "Please Enter Amount");
                }
            }
        });

  }

    /**
     * This rebuilds the party list after the add-party dialog, so a newly added bookie shows up.
     * The new adapter starts at the placeholder, so bookieId is cleared with it.
     */
    private void setUpSpinner() {

        // Cleared because the new adapter starts on the placeholder and the placeholder never sets
        // a party, so a save must wait for a fresh choice.
        bookieId = "";
        tableSession.open();
        // Re-read from the database so a bookie just added by the dialog appears in the list.
        bookieArrayList =   tableSession.getAllBookie();
        final String[] partyNames = new String[bookieArrayList.size()];
        for (int i = 0; i < partyNames.length; i++) {
            partyNames[i] = bookieArrayList.get(i).getNAME();
        }
        final List<String> partyList = new ArrayList<>(Arrays.asList(partyNames));
        partyList.add(0, "Select Party");
        partyList.add("Add Party");
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, partyList) {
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
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0 || position == partyList.size()-1){
                    tv.setTextColor(getResources().getColor(R.color.match_title));
                }
                else {
                    tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                return view;
            }
        };
        // The drop-down here uses spinner_item, while setUpUI uses spinner_item_large.
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spTeam1.setAdapter(spinnerArrayAdapter);
        spTeam1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as in setUpUI: positions between the placeholder and "Add Party"
                // pick bookieArrayList[position-1], and the last position reopens the dialog.
                if (position > 0  && position < partyList.size()-1) {
                    bookieId =  bookieArrayList.get(position-1).get_ID();
                } else if (position == partyList.size()-1){
                    bookieDialog();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tableSession.close();
    }

    /**
     * Shows the add-party dialog with the shared database helper. Both success and error rebuild
     * the spinner, so the list is refreshed and bookieId is cleared either way; the session and
     * voucher callbacks are left empty because this screen does not use them.
     */
    private void bookieDialog() {
        DialogUtil.dialogbookie(MyBetUpdateActivity.this, tableSession, "", new DialogResponse() {
            @Override
            public void succesful(String message) {
                setUpSpinner();
            }

            @Override
            public void error(String message) {
                setUpSpinner();
            }

            @Override
            public void addBookieMySession(MySession mySession, Boolean update) {

            }

            @Override
            public void addBookieVoucher(MyVouchers myVouchers) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The ad is loaded into llBottom on every resume, not only when the screen is first
        // created.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.llBottom);
        ((MyApplication) getApplication()).loadAd(adContainer);
    }
///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////// life cycles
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
        // Returns true without inflating any items, so the toolbar shows only the up arrow.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super.onBackPressed, then finish() closes the screen.
        super.onBackPressed();
        overridePendingTransitionExit();
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so it plays the same exit
            // animation as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
