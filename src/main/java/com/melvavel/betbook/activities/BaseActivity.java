package com.melvavel.betbook.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Common base of every screen: the toolbar's menu icon, the screen transitions and one progress
 * dialog for long work.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    /**
     * Tints the toolbar's overflow (menu) icon white, to match the white back arrow.
     */
    public void changeMenuIcon(Toolbar toolbar) {
        Drawable icon = toolbar.getOverflowIcon();
        if (icon != null) {
            icon.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void overridePendingTransitionEnter() {
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public void overridePendingTransitionExit() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    /**
     * Shows a modal progress dialog with the message until endProgress is called.
     */
    public void startProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void endProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
