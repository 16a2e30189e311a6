/*
 * Lists the matches stored under the "ses" key in TableMessageGCM, last row first, and lets the
 * user add one through a dialog. onCreate sets up the toolbar, the add button and the recycler's
 * layout manager, and starts loading an interstitial ad. onResume and each successful dialog
 * rebuild the adapter from the table through setRecyclerData. Back and the home arrow show the
 * interstitial if it has loaded, and its close listener then finishes the activity; otherwise the
 * activity finishes at once.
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
import com.melvavel.betbook.adapter.Adapter_MySession_Matches;
import com.melvavel.betbook.app.MyApplication;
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

public class MySessionMatchesActivity extends BaseActivity{

    private static final String TAG = "MyJVMatches";
    ImageView addMacth;
    TextView matches;
    InterstitialAd mInterstitialAd;
    TableMessageGCM tableSession;
    RecyclerView rvMyMatches;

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

        addMacth=findViewById(R.id.addMacth);
        addMacth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewMatch();
            }
        });

        rvMyMatches = findViewById(R.id.rvMyMatches);

        matches=(TextView)findViewById(R.id.matches);
        matches.setText("SESSION MATCHES");


        tableSession = TableMessageGCM.getInstance(getApplicationContext());
        LinearLayoutManager llm=new LinearLayoutManager(MySessionMatchesActivity.this);
        rvMyMatches.setLayoutManager(llm);

        overridePendingTransitionEnter();

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_interstitial));

        ((MyApplication)getApplication()).requestNewInterstitial(mInterstitialAd);

        // onBackPressed only shows the ad when one is loaded, so this close listener is what ends
        // the activity in that case.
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

        // Rebuilding here refreshes the list every time the screen comes back to the front, not
        // only on first creation.
        setRecyclerData();
        LinearLayout llBottom = findViewById(R.id.llBottom);
        ((MyApplication)getApplication()).loadAd(llBottom);
        super.onResume();
    }

    /**
     * Opens the table, reads the rows, reverses them and installs a new adapter, then closes the
     * table. The table is open only during this read, and every call replaces the adapter rather
     * than updating it.
     */
    private void setRecyclerData() {
        tableSession.open();
        // The "ses" key is the same one passed to matchDialog below, so matches created there
        // appear in this list.
        ArrayList arrMySessionMatches = tableSession.getAllMatch("ses");
        Toolbox.printErrorLog(TAG, "Size:" + arrMySessionMatches.size());
        // Reverses the order getAllMatch returns, so its last row is drawn at the top.
        Collections.reverse(arrMySessionMatches);
        Adapter_MySession_Matches mAdapter = new Adapter_MySession_Matches(MySessionMatchesActivity.this, arrMySessionMatches);
        rvMyMatches.setAdapter(mAdapter);
        tableSession.close();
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
        // Returns true without inflating anything, so this screen adds no menu items.
        return true;
    }

    public void addNewMatch() {

        // The dialog writes through the same table with the "ses" key. Only succesful and error
        // act here: success shows a toast and reloads the list, and error shows the message as a
        // toast.
        DialogUtil.matchDialog(MySessionMatchesActivity.this, tableSession, "ses", new DialogResponse() {
            @Override
            public void succesful(String msg) {
                Toolbox.showShortToast(MySessionMatchesActivity.this, "Match Created");
                setRecyclerData();

            }

            @Override
            public void error(String msg) {
                Toolbox.showShortToast(MySessionMatchesActivity.this, msg);
            }

            @Override
            public void addBookieMySession(MySession mySession, Boolean update) {

            }

            @Override
            public void addBookieVoucher(MyVouchers obMyVoucher) {                }
        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The home arrow goes through onBackPressed so it gets the same ad-then-finish
                // handling as the back key.
                onBackPressed();
                return (true);

            default:

        }

        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onBackPressed() {
        // When the ad is loaded, showing it is the whole action, and finishing waits for
        // onAdClosed. Otherwise the normal back runs with the exit transition.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
            overridePendingTransitionExit();
            finish();
        }
    }

}
