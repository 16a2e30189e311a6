/*
 * Lists the parties (Bookie records) stored through TableMessageGCM and lets the user add, edit or
 * delete them. Every database access is bracketed by open() and close() on the shared
 * tableSession, and populateListView rebuilds the adapter from a fresh getAllBookie() read after
 * each change. Add and edit go through DialogUtil dialogs whose succesful callback triggers that
 * reload, while delete runs inline from a row popup menu. Leaving the screen shows a loaded
 * interstitial ad first, and the ad's close listener then finishes the activity.
 */
package com.melvavel.betbook.activities;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvavel.betbook.R;
import com.melvavel.betbook.adapter.Adapter_MyBookies;
import com.melvavel.betbook.app.MyApplication;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.MyVouchers;
import com.melvavel.betbook.database.TableMessageGCM;
import com.melvavel.betbook.interfaces.DialogResponse;
import com.melvavel.betbook.uitils.DialogUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MyBookieActivity extends BaseActivity {

    private static final String TAG = MyBookieActivity.class.getSimpleName();
    ListView lvMyParties;
    Adapter_MyBookies adapter_myParties;
    ImageView addParties;
    TextView tvUserType;
    /**
     * Database helper shared by every method here; each use opens it before and closes it after
     * the read or write.
     */
    TableMessageGCM tableSession;
    /**
     * Holds rows in the same order as the adapter, so a clicked row's position indexes straight
     * into this list.
     */
    ArrayList<Bookie> bookieArrayList = new ArrayList<>();
    /**
     * Requested in onCreate and checked in onBackPressed to decide whether leaving shows an ad
     * first.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.parties));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        changeMenuIcon(toolbar);

        lvMyParties = (ListView) findViewById(R.id.lvParties);
        addParties = (ImageView) findViewById(R.id.addParties);

        tableSession = TableMessageGCM.getInstance(getApplicationContext());

        addParties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only succesful reacts; the error and add callbacks are empty, so a cancelled or
                // failed add leaves the list as it was.
                DialogUtil.dialogbookie(MyBookieActivity.this, tableSession, "", new DialogResponse() {
                    @Override
                    public void succesful(String msg) {
                        tableSession.open();
                        bookieArrayList = tableSession.getAllBookie();
                        tableSession.close();
                        populateListView();
                    }

                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void addBookieMySession(MySession mySession, Boolean update) {

                    }

                    @Override
                    public void addBookieVoucher(MyVouchers myVouchers) {

                    }

                });
            }
        });

        // Fills the list once at startup, before the ad is set up, so rows appear even if the ad
        // request is slow.
        populateListView();

        overridePendingTransitionEnter();

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        // The ad unit id comes from resources, and the listener is attached right after the
        // request so a later close is caught.
        mInterstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.admob_interstitial));
        ((MyApplication)getApplication()).requestNewInterstitial(mInterstitialAd);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {//leave the screen once the interstitial ad is closed
                overridePendingTransitionExit();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom banner is reloaded into llBottom on every resume, not just the first time.
        final LinearLayout layout = (LinearLayout) findViewById(R.id.llBottom);
        ((MyApplication)getApplication()).loadAd(layout);
    }

    /**
     * Replaces the adapter and item listener on each call rather than updating in place, so
     * bookieArrayList and the shown rows always come from the same read.
     */
    private void populateListView() {
        tableSession.open();
        bookieArrayList = tableSession.getAllBookie();
        adapter_myParties = new Adapter_MyBookies(this, bookieArrayList);
        lvMyParties.setAdapter(adapter_myParties);
        lvMyParties.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position is passed on so the popup actions can find the matching Bookie
                // in bookieArrayList.
                showFilterPopup(view,i);
            }
        });
        tableSession.close();
    }

    /**
     * position is captured as final and read only when a menu item is chosen, so it indexes the
     * list as it stands at that moment.
     */
    private void showFilterPopup(View v,final int position) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_filters, popup.getMenu());
        popup.setGravity(Gravity.CENTER);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        Bookie bookie = bookieArrayList.get(position);
                        DialogUtil.dialogbookieUpdate(bookie, MyBookieActivity.this, tableSession, "", new DialogResponse() {
                            @Override
                            public void succesful(String msg) {
                                tableSession.open();
                                bookieArrayList = tableSession.getAllBookie();
                                tableSession.close();
                                populateListView();
                            }

                            @Override
                            public void error(String msg) {

                            }

                            @Override
                            public void addBookieMySession(MySession mySession, Boolean update) {

                            }

                            @Override
                            public void addBookieVoucher(MyVouchers myVouchers) {

                            }
                        });

                        return true;
                    // A party is deleted only if no session, bet or voucher references its id,
                    // checked in that order and stopping at the first hit. Example: a party with
                    // no sessions but one bet fails containsBookieBet, shows the toast and never
                    // reaches the voucher check.
                    case R.id.menu_delete:
                        tableSession.open();
                        String bookieID = bookieArrayList.get(position).get_ID();
                        boolean hasSessions = tableSession.containsBookie(bookieID);
                        if(!hasSessions) {
                            boolean hasBets = tableSession.containsBookieBet(bookieID);
                            if(!hasBets) {
                                boolean hasVouchers = tableSession.containsBookieVouchers(bookieID);
                                if(!hasVouchers) {
                                    tableSession.deleteBookie(bookieID);
                                }else{
                                    Toast.makeText(MyBookieActivity.this,"Party in use",Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(MyBookieActivity.this,"Party in use",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(MyBookieActivity.this,"Party in use",Toast.LENGTH_SHORT).show();
                        }
                        // The table is closed before populateListView, which opens it again
                        // itself; the list is reloaded whether or not a row was deleted.
                        tableSession.close();
                        populateListView();
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates nothing, so this screen adds no option items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up arrow takes the same path as the back key, so the interstitial
            // check applies to both.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        // A loaded interstitial is shown first and onAdClosed leaves the screen. Otherwise
        // super.onBackPressed() finishes the activity, and the exit transition set right after it
        // applies to this close.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
            overridePendingTransitionExit();
            finish();
        }
    }

}
