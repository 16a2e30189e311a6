/*
 * Starts the app from the manifest's single launcher activity, as the host would, prints the home
 * screen's title and entries, and checks what each entry opens. The resolved class name builds the
 * activity, so the run follows the manifest rather than a fixed class. Each entry click is read
 * back through getNextStartedActivity, which consumes the intent, so every check sees only its own
 * click.
 */
package com.melvavel.betbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import com.melvavel.betbook.activities.ChatActivity;
import com.melvavel.betbook.activities.MainActivity;
import com.melvavel.betbook.activities.MyBalanceActivity;
import com.melvavel.betbook.activities.MyBetMatchesActivity;
import com.melvavel.betbook.activities.MyBookieActivity;
import com.melvavel.betbook.activities.MySessionMatchesActivity;
import com.melvavel.betbook.activities.SettingBackupActivity;
import com.melvavel.betbook.app.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: starts the app as the host does, from the manifest's launcher entry, and prints the home
 * screen (the README's start command runs this test).
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsEveryEntry() throws Exception {
        // The manifest's application class is in use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity in this package answers MAIN with LAUNCHER.
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), name);
        launch.setClassName(RuntimeEnvironment.getApplication(), name);
        Activity home = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();

        ListView entries = home.findViewById(R.id.lvMain);
        // Title on the first line, then one indented line per adapter item.
        StringBuilder shown = new StringBuilder(home.getTitle() + "\n");
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            shown.append("  ").append(entries.getAdapter().getItem(i)).append('\n');
        }
        // Printed so that running this test shows the home screen.
        System.out.print(shown);
        assertEquals("Betbook\n  Parties\n  LK Matches\n  Session Matches\n  Balance\n  Add Voucher\n  Backup\n  Chat\n",
                shown.toString());
        // One class per entry position; null for Add Voucher at 4, which opens a dialog instead of
        // an activity.
        Class<?>[] opened = {MyBookieActivity.class, MyBetMatchesActivity.class, MySessionMatchesActivity.class,
                MyBalanceActivity.class, null, SettingBackupActivity.class, ChatActivity.class};
        for (int i = 0; i < opened.length; i++) {
            shadowOf(entries).performItemClick(i);
            Intent next = shadowOf(home).getNextStartedActivity();
            // Compares names, with null standing for no started activity.
            assertEquals(opened[i] == null ? null : opened[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // Add Voucher's dialog
    }
}
