/*
 * Home screen: a plain list whose row i opens SCREENS[i], or, where that slot is null, the voucher
 * dialog. Voucher and party dialogs share one TableMessageGCM and report through DialogResponse
 * callbacks. Choosing Add Party from a voucher dialog goes through addBookie, which shows the
 * party dialog and then reopens the voucher dialog with the same draft.
 */
package com.melvavel.betbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.app.MyApplication;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.MyVouchers;
import com.melvavel.betbook.database.TableMessageGCM;
import com.melvavel.betbook.interfaces.DialogResponse;
import com.melvavel.betbook.uitils.DialogUtil;

/**
 * The home screen: one entry for each screen that nothing else opens, and Add Voucher.
 */
public class MainActivity extends BaseActivity {

    /**
     * Row labels. Each index must match the same index in SCREENS, so both arrays keep seven
     * entries in the same order.
     */
    static final String[] ENTRIES = {"Parties", "LK Matches", "Session Matches", "Balance",
            "Add Voucher", "Backup", "Chat"};
    /**
     * The null at index 4 marks "Add Voucher", which opens a dialog instead of a screen. For
     * example, tapping index 2, "Session Matches", starts MySessionMatchesActivity.
     */
    static final Class<?>[] SCREENS = {MyBookieActivity.class, MyBetMatchesActivity.class,
            MySessionMatchesActivity.class, MyBalanceActivity.class, null,
            SettingBackupActivity.class, ChatActivity.class};
    TableMessageGCM tableSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        changeMenuIcon(toolbar);
        // Fetched once and handed to every dialog, so they all share the same database helper.
        tableSession = TableMessageGCM.getInstance(getApplicationContext());

        ListView lvMain = findViewById(R.id.lvMain);
        lvMain.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ENTRIES));
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row's position, which indexes ENTRIES and SCREENS alike.
                if (SCREENS[i] == null) {
                    DialogUtil.dialogVouchers(MainActivity.this, tableSession, "", voucherResponse);
                } else {
                    startActivity(new Intent(MainActivity.this, SCREENS[i]));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout llBottom = findViewById(R.id.llBottom);
        ((MyApplication) getApplication()).loadAd(llBottom);
    }

    /**
     * The voucher dialogs report here; Add Party in their spinner hands the draft to addBookie.
     */
    final DialogResponse voucherResponse = new DialogResponse() {
        @Override
        public void error(String error) {
        }

        @Override
        public void succesful(String message) {
        }

        @Override
        public void addBookieMySession(MySession session, Boolean update) {
        }

        @Override
        public void addBookieVoucher(MyVouchers vouchers) {
            // The only callback that acts. The voucher draft goes on to the party dialog.
            addBookie(vouchers);
        }
    };

    /**
     * Opens the party dialog; once a party is added, or the dialog is cancelled, the voucher
     * dialog reopens with the draft (an empty _ID, so saving adds it).
     */
    public void addBookie(final MyVouchers vouchers) {
        DialogUtil.dialogbookie(this, tableSession, "", new DialogResponse() {
            @Override
            public void error(String error) {
                // Only a "CANCEL" error brings the voucher dialog back. Any other error leaves it
                // closed and the draft is dropped.
                if (error.equals("CANCEL")) {
                    DialogUtil.dialogUpdateVouchers(vouchers, MainActivity.this, tableSession, "", voucherResponse);
                }
            }

            @Override
            public void succesful(String message) {
                // After a party is saved, the draft reopens so the new party can be picked for it.
                DialogUtil.dialogUpdateVouchers(vouchers, MainActivity.this, tableSession, "", voucherResponse);
            }

            @Override
            public void addBookieMySession(MySession session, Boolean update) {
            }

            @Override
            public void addBookieVoucher(MyVouchers vouchers) {
            }
        });
    }
}
