/*
 * Shows the betting sessions for one match, filtered by the team picked in a two-tab segment
 * control, and keeps running totals. The match id and both team names come from intent extras, and
 * team starts as teamA. populateListView reads parties and the sessions for matchId and team,
 * fills in party names, and builds a folding-cell adapter that reports row actions back through
 * SessionResponse. After every change calculateScoreMatch stores the all-team total for the match
 * and then calculateScore shows the current team's total from the list just loaded, so the list
 * must be refreshed first. Adding a session can detour into creating a party and then return to
 * the session dialog through DialogResponse callbacks.
 */
package com.melvavel.betbook.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.melvavel.betbook.R;
import com.melvavel.betbook.adapter.FoldingCellListAdapter;
import com.melvavel.betbook.app.MyApplication;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.MyVouchers;
import com.melvavel.betbook.database.TableMessageGCM;
import com.melvavel.betbook.interfaces.DialogResponse;
import com.melvavel.betbook.interfaces.SessionResponse;
import com.melvavel.betbook.uitils.DialogUtil;
import com.melvavel.betbook.uitils.Toolbox;
import com.melvavel.betbook.views.SegmentView;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;

public class MySessionActivity extends BaseActivity implements SessionResponse {
    private static final String TAG = "MySessionActivity";
    ListView lvMySession;
    ImageView addSession;
    /**
     * Both stay empty strings when the activity is started without extras.
     */
    String matchId = "", team = "";
    TableMessageGCM tableSession;
    ArrayList<MySession> mySessionArrayList = new ArrayList<>();
    ArrayList<Bookie> bookieArrayList = new ArrayList<>();
    TextView tvCalculate;
    TextView tvMatchName;
    ImageView ivBack;
    String teamA, teamB;

    /**
     * Tab labels for the segment control; empty without extras, otherwise index 0 is teamA and
     * index 1 is teamB, matching setTeams.
     */
    String[] teamarray = new String[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysession);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("BETTING");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        changeMenuIcon(toolbar);

        lvMySession = (ListView) findViewById(R.id.lvMySession);
        addSession = (ImageView) findViewById(R.id.addSession);
        tvCalculate = (TextView) findViewById(R.id.tvCalculate);
        tvMatchName = (TextView) findViewById(R.id.tvMatchName);

        if(getIntent() != null && getIntent().getExtras() != null) {
            matchId = getIntent().getStringExtra("MatchId").trim();
            tvMatchName.setText("BETTING");
            teamA =  getIntent().getStringExtra("TEAMA");
            teamB =  getIntent().getStringExtra("TEAMB");
            // This order fixes which tab id stands for which team in setTeams.
            teamarray = new String[] {teamA,teamB};
        }

        overridePendingTransitionEnter();
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // team and tableSession are assigned before setTeamSegmented and populateListView, because
        // selecting a team reloads the list through the table.
        team = teamA;
        tableSession = TableMessageGCM.getInstance(getApplicationContext());
        setTeamSegmented();
        populateListView();
        addClicklistner();
        calculateScore();
    }
    public void setTeamSegmented() {

        SegmentView rg = (SegmentView) findViewById(R.id.rg);
        rg.setOrientation(LinearLayout.HORIZONTAL);
        rg.setTabs(teamarray);
        rg.setOnItemCheckedListener(new SegmentView.OnItemCheckedListener() {
            @Override
            public void onCheck(RadioButton button, int id, String value) {
                setTeams(id);
            }
        });
        // Checks the first tab so the highlighted segment agrees with the initial team = teamA.
        RadioButton firstTab = (RadioButton) rg.getChildAt(0);
        firstTab.setChecked(true);
    }

    public void setTeams(int position) {
        // Any position other than 0 selects teamB, so only the two tabs built from teamarray are
        // expected.
        if(position == 0) {
            this.team = teamA;
        } else {
            this.team = teamB;
        }

        populateListView();
        // Cleared first so the label never shows the previous team's total while the new one is
        // computed.
        tvCalculate.setText("");
        calculateScore();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO){
            Toast.makeText(MySessionActivity.this, "keyboard visible", Toast.LENGTH_SHORT).show();
        }
        else if(newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES){
            Toast.makeText(MySessionActivity.this, "keyboard hidden", Toast.LENGTH_SHORT).show();
        }
    }

    private void addClicklistner() {
        addSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMySession();
            }
        });
    }

    /**
     * Sums the in-memory mySessionArrayList, which holds only the current team's sessions from the
     * last populateListView. Example: Yes 100, No 40 and Other 25 give 60, shown as "+60"; Yes 10
     * and No 30 give -20, shown as "-20". Zero shows "+0". Every counted AMOUNT must parse as an
     * int, or Integer.parseInt throws.
     */
    private void calculateScore(){
        tableSession.open();
        int amount = 0;
        for (int i=0;i<mySessionArrayList.size();i++){
            MySession mySession = mySessionArrayList.get(i);
            // Sets the match id on the in-memory objects only; nothing is written back here.
            mySession.setMATCHID(matchId);
            if (mySession.getSTATUS().equals("Other")) {
                // "Other" entries don't count towards the total
            } else if (mySession.getSTATUS().equals("Yes")) {
                amount = amount + Integer.parseInt(mySession.getAMOUNT());
            } else {
                amount = amount - Integer.parseInt(mySession.getAMOUNT());
            }
        }
        if(amount >= 0) {
            tvCalculate.setText("+" + amount);
        }else{
            tvCalculate.setText(String.valueOf(amount));
        }
        tableSession.close();
    }

   /**
    * On success the list and both totals are refreshed; addBookieMySession hands over the session
    * being drafted so a new party can be created without losing it.
    */
   public void dialogMySession() {

        DialogUtil.mySessionDialog(matchId,team,this, tableSession, "", new DialogResponse() {
            @Override
            public void succesful(String msg) {
                populateListView();
                calculateScoreMatch();
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void addBookieMySession(MySession mySession,Boolean update) {
                addBookie(mySession,update);
            }

            @Override
            public void addBookieVoucher(MyVouchers myVouchers) {

            }

        });
    }

    /**
     * Opens the party dialog while holding the pending session. Success reopens the session dialog
     * with the original update flag so the new party can be chosen; an error of exactly "CANCEL"
     * reopens it with update false, and any other error reopens nothing.
     */
    public void addBookie(final MySession mySession,final Boolean update) {
        Toolbox.printErrorLog(TAG, "UpdateVouchers");
        DialogUtil.dialogbookie(MySessionActivity.this, tableSession, "",  new DialogResponse() {
            @Override
            public void succesful(String msg) {
                dialogMySessionUpdates(mySession,update);
            }

            @Override
            public void error(String msg) {
               if(msg.equals("CANCEL")) {
                   dialogMySessionUpdates(mySession,false);
               }
            }

            @Override
            public void addBookieMySession(MySession mySession,Boolean update) {
                addBookie(mySession,update);
            }

            @Override
            public void addBookieVoucher(MyVouchers myVouchers) {

            }

        });
    }

   /**
    * Shared by edit, the return from addBookie and onEdit; the callbacks refresh the list and
    * totals on success and route party creation back into addBookie.
    */
   public void dialogMySessionUpdates(final MySession mySession, boolean update) {

        DialogUtil.mySessionUpdateDialog(mySession,update,matchId,team,  this, tableSession, "", new DialogResponse() {
            @Override
            public void succesful(String msg) {
                populateListView();
                calculateScoreMatch();
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void addBookieMySession(MySession mySession,Boolean update) {
                addBookie(mySession,update);
            }

            @Override
            public void addBookieVoucher(MyVouchers myVouchers) {

            }

        });
    }

    /**
     * Edit reopens the session in update mode; delete asks for confirmation and only the "yes"
     * button removes the row and recomputes the totals.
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
                        dialogMySessionUpdates(mySessionArrayList.get(position),true);
                        return true;
                    case R.id.menu_delete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(MySessionActivity.this);
                        builder.setMessage("Are you sure ?");
                        builder.setPositiveButton("yes",   new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                tableSession.open();
                                tableSession.deleteMySession(mySessionArrayList.get(position).get_ID());
                                tableSession.close();
                                populateListView();
                                calculateScoreMatch();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        builder.create().show();
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.show();
    }

    /**
     * Kept as a field so the row click listener can reach the adapter currently attached to the
     * list.
     */
    private FoldingCellListAdapter adapterFold;

    private void populateListView() {
        tableSession.open();
        bookieArrayList = tableSession.getAllBookie();
        // Only sessions matching both the match id and the selected team are loaded into the field
        // that calculateScore later sums.
        mySessionArrayList = tableSession.getAllMySession(matchId,this.team);
        tableSession.close();
        // Each row shows the name of the party whose _id the session stores.
        for (MySession mySession : mySessionArrayList) {
            for (Bookie bookie : bookieArrayList) {
                // The loop does not stop at the first match, so if several parties share an id the
                // last one's name wins; a session with no matching party keeps its existing NAME.
                if (bookie.get_ID().equals(mySession.getBOOKIE())) mySession.setNAME(bookie.getNAME());
            }
        }
        adapterFold = new FoldingCellListAdapter(this, mySessionArrayList,MySessionActivity.this);
        lvMySession.setAdapter(adapterFold);
        // Lets focusable widgets inside the rows take focus so their fields can be edited.
        lvMySession.setItemsCanFocus(true);
        lvMySession.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Log.v("TAG", ":"+pos);
                ((FoldingCell) view).toggle(false);
                adapterFold.registerToggle(pos);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        final LinearLayout layout = (LinearLayout) findViewById(R.id.llBottom);
        ((MyApplication)getApplication()).loadAd(layout);
    }


    /**
     * Totals every entry of the match across both teams, with no team filter. As in
     * calculateScore, "Yes" adds, "Other" is skipped and any other status subtracts. Example: team
     * A Yes 100 and team B No 30 stores "70". The stored value comes before the per-team display
     * refresh.
     */
    private void calculateScoreMatch(){
        tableSession.open();
        // This local list shadows the field on purpose: it spans every team of the match and must
        // not replace the per-team list that calculateScore sums.
        ArrayList<MySession> mySessionArrayList = tableSession.getAllMySession(matchId);
        int amount = 0;
        for (int i=0;i<mySessionArrayList.size();i++){
            MySession mySession = mySessionArrayList.get(i);
            mySession.setMATCHID(matchId);
            if(mySession.getSTATUS().equals("Yes")) {
                amount = amount + Integer.parseInt(mySession.getAMOUNT());
            } else if (!mySession.getSTATUS().equals("Other")) {
                amount = amount - Integer.parseInt(mySession.getAMOUNT());
            }
        }
        // Saved as a string, for example "-20", before calculateScore refreshes the per-team
        // label.
        tableSession.updateMatchSessionAmt(matchId,String.valueOf(amount));
        tableSession.close();
        calculateScore();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransitionExit();
        finish();
    }
        /**
         * Called by the adapter with the edited session; it is saved, then the list is reloaded
         * before the totals so they use the stored values.
         */
        @Override
        public void onUpdate(final MySession mySession) {
            // The keyboard is hidden only when a view has focus; the update is saved either way.
            Log.v("Update",mySession.getACTUAL());
 
        //Hide Keyboard
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        tableSession.open();
        tableSession.updateMySession(mySession);
        tableSession.close();
        populateListView();
        calculateScoreMatch();
    }

    /**
     * Nothing is deleted until "yes" is pressed; "No" just closes the dialog and leaves the list
     * and totals unchanged.
     */
    @Override
    public void onDelete(final MySession mySession) {

        AlertDialog.Builder builder = new AlertDialog.Builder(MySessionActivity.this);
        builder.setMessage("Are you sure ?");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tableSession.open();
                tableSession.deleteMySession(mySession.get_ID());
                tableSession.close();
                populateListView();
                calculateScoreMatch();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create().show();
    }

    /**
     * Opens the update dialog in edit mode for the session the adapter passed in.
     */
    @Override
    public void onEdit(final MySession mySession) {
        dialogMySessionUpdates(mySession,true);           
    }
}
