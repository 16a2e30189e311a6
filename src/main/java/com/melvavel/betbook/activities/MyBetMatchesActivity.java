/*
 * Lists the matches stored under the "bet" kind and lets the user add new ones. setRecyclerData
 * reads them through TableMessageGCM, reverses the order the table returns, and binds them to the
 * list. It runs on every resume and after a successful add dialog, so the list reflects changes
 * made on other screens. Back and the home arrow show a loaded interstitial first, and the screen
 * finishes when it closes.
 */
package com.melvavel.betbook.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.adapter.Adapter_MyBet_Matches;
import com.melvavel.betbook.app.MyApplication;
import com.melvavel.betbook.database.MyMatch;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.MyVouchers;
import com.melvavel.betbook.database.TableMessageGCM;
import com.melvavel.betbook.interfaces.DialogResponse;
import com.melvavel.betbook.uitils.DialogUtil;
import com.melvavel.betbook.uitils.Toolbox;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class MyBetMatchesActivity extends BaseActivity {

    private static final String TAG = "MyJVMatches";
    RecyclerView rvMyMatches;
    ImageView addMacth;
    TableMessageGCM tableSession;
    TextView matches;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymatches);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        changeMenuIcon(toolbar);
        addMacth = (ImageView) findViewById(R.id.addMacth);
        addMacth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewMatch();
            }
        });
        rvMyMatches = findViewById(R.id.rvMyMatches);
        tableSession = TableMessageGCM.getInstance(getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyMatches.setLayoutManager(linearLayoutManager);
        matches= (TextView) findViewById(R.id.matches);
        // The header text is fixed and does not depend on the data.
        matches.setText("LK MATCHES");
        overridePendingTransitionEnter();

        // Initialize the Admob Interstitial
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_interstitial));
        ((MyApplication) getApplication()).requestNewInterstitial(mInterstitialAd);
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
        // Reloading on every resume picks up matches changed while this screen was in the
        // background.
        setRecyclerData();
        LinearLayout linearLayoutBottom = (LinearLayout) findViewById(R.id.llBottom);
        ((MyApplication) getApplication()).loadAd(linearLayoutBottom);
        super.onResume();
    }

    /**
     * Opens the table, reads the matches, reverses them and binds them before closing, so the
     * table is open only while it is being read.
     */
    private void setRecyclerData() {
        tableSession.open();
        ArrayList<MyMatch> listdata = tableSession.getAllMatch("bet");
        Toolbox.printErrorLog(TAG, "Size:" + listdata.size());
        Collections.reverse(listdata);
        Adapter_MyBet_Matches adapter = new Adapter_MyBet_Matches(this, listdata);
        rvMyMatches.setAdapter(adapter);
        tableSession.close();
    }

    public void addNewMatch() {
        // Passes the same "bet" string that setRecyclerData queries with. Of the callbacks, only
        // succesful and error do anything here.
        DialogUtil.matchDialog(this, tableSession, "bet", new DialogResponse() {
            @Override
            public void addBookieMySession(MySession mySession, Boolean update) {
            }

            @Override
            public void addBookieVoucher(MyVouchers myVouchers) {
            }

            @Override
            public void succesful(String msg) {
                Toolbox.showShortToast(MyBetMatchesActivity.this, "Match Created");
                setRecyclerData();
            }

            @Override
            public void error(String msg) {
                // Shows the message text supplied by the dialog.
                Toolbox.showShortToast(MyBetMatchesActivity.this, msg);
            }
        });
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
        // Inflates nothing, so the toolbar carries only the back arrow.
        return true;
    }
}
