/*
 * Shows the bets of one match: onCreate reads the match id and sets up the tap handler, and
 * onResume reloads the bets and rebuilds the adapter. A tapped row opens MyBetUpdateActivity with
 * that bet's id. Because the list comes back from the database on each resume, edits made there
 * show on return.
 */
package com.melvavel.betbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.adapter.Adapter_History;
import com.melvavel.betbook.app.MyApplication;
import com.melvavel.betbook.database.MyBet;
import com.melvavel.betbook.database.TableMessageGCM;

import java.util.ArrayList;

/**
 * Lists the bets of the match given as "MatchId"; a tapped bet opens MyBetUpdateActivity with its
 * "Id". The list is read again on every resume, so an updated bet shows at once.
 */
public class MyBetHistoryActivity extends BaseActivity {

    ListView lvHistory;
    TableMessageGCM tableSession;
    ArrayList<MyBet> myBetArrayList = new ArrayList<>();
    /**
     * Stays "" when the intent has no "MatchId" extra. That empty id is then passed to
     * getAllMyBet.
     */
    String matchId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        changeMenuIcon(toolbar);

        // The extra is read twice, and the second read is trimmed, so an id like " 7 " becomes
        // "7".
        if (getIntent().getStringExtra("MatchId") != null) {
            matchId = getIntent().getStringExtra("MatchId").trim();
        }
        tableSession = TableMessageGCM.getInstance(getApplicationContext());
        lvHistory = findViewById(R.id.lvHistory);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyBetHistoryActivity.this, MyBetUpdateActivity.class);
                // Reads from myBetArrayList, which onResume replaces together with the adapter.
                // The tapped position therefore indexes the same list the row was drawn from.
                intent.putExtra("Id", myBetArrayList.get(i).get_ID());
                startActivity(intent);
            }
        });
        overridePendingTransitionEnter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is opened only around the read and closed straight after, so no connection
        // stays open while the screen is shown.
        tableSession.open();
        myBetArrayList = tableSession.getAllMyBet(matchId);
        tableSession.close();
        // A new adapter on every resume replaces whatever rows were shown before.
        lvHistory.setAdapter(new Adapter_History(this, myBetArrayList));
        LinearLayout llBottom = findViewById(R.id.llBottom);
        ((MyApplication) getApplication()).loadAd(llBottom);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransitionExit();
    }
}
