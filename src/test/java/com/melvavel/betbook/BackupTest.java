/*
 * Backs up the app's database to a DriveServer that keeps its files in a temporary folder, then
 * restores from it, working the real screens throughout. Before each test the server is started,
 * its root URL is written to shared preferences under drive_root_url, the device id is set and the
 * storage and phone permissions are granted. Each test opens the backup screen from the home list,
 * answers its sign-in, clicks Backup or Restore, and then polls with await until the stored file
 * id and the progress dialog reach the expected state. An upload is checked by opening the zip
 * with the device id as password and counting the party rows in the extracted database.
 */
package com.melvavel.betbook;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.drive.stub.DriveServer;
import com.melvavel.betbook.activities.*;
import com.melvavel.betbook.database.*;
import com.melvavel.betbook.uitils.*;

import net.lingala.zip4j.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.*;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J12: backup of the database to the Drive replacement and restore from it. */
public class BackupTest extends AppTestBase {
    /**
     * TemporaryFolder gives each test a new folder, so files on the drive and extracted copies
     * never carry over into the next test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private DriveServer server;
    private File drive;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startDrive() throws Exception {
        drive = tmp.newFolder("drive");
        // The server writes uploads under drive, and the tests read new File(drive, fileId()), so
        // on disk a file is named by its Drive file id.
        server = new DriveServer(0, drive);
        server.start();
        SharedPreferencesManager.writeString(app, "drive_root_url", server.getRootUrl());
        // This id is the password partiesIn gives the zip ("dev42"); change one and you must
        // change the other.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        // With the grants in place the screen goes straight to sign-in;
        // withoutPermissionsSignInWaitsForTheGrant denies them again to reach the other path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopDrive() {
        // Stopping the server after each test lets the next test start a server of its own.
        server.stop();
    }

    /** Opens Backup from the home list and answers its sign-in. */
    private SettingBackupActivity open() {
        // Home entry 5 is the one that starts SettingBackupActivity, and the intent it started is
        // used to build the screen, as on a real tap.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(R.id.lvMain);
        shadowOf(list).performItemClick(5);
        Intent started = shadowOf(home).getNextStartedActivity();
        SettingBackupActivity a = Robolectric.buildActivity(SettingBackupActivity.class, started).setup().get();
        // Setup starts a sign-in for result; it is answered with RESULT_OK and an empty intent,
        // and idle then runs whatever the answer posts to the main thread.
        ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        idle();
        return a;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks every 20 ms for up to 10 seconds, running the main looper on each round so that
        // posted callbacks can finish; once the deadline passes it fails with "timed out".
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private void addParty(String name) {
        Bookie b = new Bookie();
        b.setNAME(name);
        db.open();
        db.insertbookie(b);
        db.close();
    }

    private List<String> parties() {
        db.open();
        List<String> names = new ArrayList<>();
        for (Bookie b : db.getAllBookie()) names.add(b.getNAME());
        db.close();
        return names;
    }

    private String fileId() {
        // The Drive file id is kept under "fileID"; "" means no backup file is known.
        return SharedPreferencesManager.getString(app, "fileID", "");
    }

    /** Opens the uploaded zip with the device id as password and counts the parties in it. */
    private long partiesIn(File zipped) throws Exception {
        File out = tmp.newFolder();
        try (ZipFile zip = new ZipFile(zipped, "dev42".toCharArray())) {
            assertTrue(zip.isEncrypted());
            zip.extractAll(out.getPath());
        }
        try (SQLiteDatabase copy = SQLiteDatabase.openDatabase(new File(out, "Betbook.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            // The extracted Betbook.db is opened read-only, and its TableBookie row count is the
            // number of parties it holds.
            return DatabaseUtils.queryNumEntries(copy, "TableBookie");
        }
    }

    private static boolean busy() {
        // ShadowDialog gives null if no dialog was ever shown; the tests treat a dialog that has
        // closed as the end of the progress.
        Dialog d = latestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void backupUploadsEncryptedZipAndRestoreBringsDataBack() throws Exception {
        addParty("alpha");
        SettingBackupActivity a = open();
        View root = a.getWindow().getDecorView();
        // With no fileID stored there is nothing to restore, so the Restore entry stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.tvRestore).getVisibility());
        click(root, R.id.tvBackup);
        // A backup is done once a file id has been stored and the progress dialog has closed.
        await(() -> !fileId().isEmpty() && !busy());
        File uploaded = new File(drive, fileId());
        assertTrue(uploaded.isFile());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvRestore).getVisibility());
        // Only alpha existed when the backup ran, so the zip holds 1 party.
        assertEquals(1, partiesIn(uploaded));

        // beta is added after the backup; the restore must bring back the backed-up table, so beta
        // is gone and only "ALPHA" is read back.
        addParty("beta");
        assertEquals(2, parties().size());
        // After the reset, the wait can only succeed on the restore's own toast.
        ShadowToast.reset();
        click(root, R.id.tvRestore);
        await(() -> "Restore data successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(busy());
        assertEquals(List.of("ALPHA"), parties());
    }

    @Test
    public void secondBackupUpdatesTheSameDriveFile() throws Exception {
        addParty("alpha");
        SettingBackupActivity a = open();
        View root = a.getWindow().getDecorView();
        click(root, R.id.tvBackup);
        await(() -> !fileId().isEmpty() && !busy());
        String first = fileId();
        addParty("gamma");
        ShadowToast.reset();
        click(root, R.id.tvBackup);
        // A second backup keeps the same fileID, so the wait looks for any toast instead of a new
        // id.
        await(() -> ShadowToast.getTextOfLatestToast() != null && !busy());
        assertEquals(first, fileId());
        // Each Drive file takes two entries in the folder, so 2 shows that no second file was
        // made.
        assertEquals(2, drive.list().length); // content and metadata of one file
        // The update carries gamma too: 2 parties.
        assertEquals(2, partiesIn(new File(drive, first)));
    }

    @Test
    public void backupAfterTheDriveFileWasDeletedMakesANewOne() throws Exception {
        addParty("alpha");
        SettingBackupActivity a = open();
        View root = a.getWindow().getDecorView();
        click(root, R.id.tvBackup);
        await(() -> !fileId().isEmpty() && !busy());
        for (File f : drive.listFiles()) assertTrue(f.delete());   // the user deleted it on Drive
        click(root, R.id.tvBackup);
        // A backup against the deleted id clears fileID instead of uploading; only the next click
        // makes a new file.
        await(() -> fileId().isEmpty() && !busy());
        click(root, R.id.tvBackup);
        await(() -> !fileId().isEmpty() && !busy());
        // The new file is a full backup with the 1 stored party.
        assertEquals(1, partiesIn(new File(drive, fileId())));
    }

    @Test
    public void withoutPermissionsSignInWaitsForTheGrant() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        shadowOf(app).denyPermissions(perms);
        // The screen is built without the home list, with all three permissions denied.
        SettingBackupActivity a = Robolectric.buildActivity(SettingBackupActivity.class).setup().get();
        assertArrayEquals(perms, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // The only activity started for result is the permission request (code 23); the second
        // call gives null, so no sign-in started.
        assertEquals(23, shadowOf(a).getNextStartedActivityForResult().requestCode); // the request, no sign-in
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        click(a.getWindow().getDecorView(), R.id.tvBackup);
        assertNull(latestDialog()); // no Drive client yet: nothing starts

        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // All three denied: a toast, and still no sign-in. Once all three are granted, the sign-in
        // intent is started.
        a.onRequestPermissionsResult(23, perms, new int[]{denied, denied, denied});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        a.onRequestPermissionsResult(23, perms, new int[]{granted, granted, granted});
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void restoreOfUnknownFileLeavesDataAndEndsProgress() throws Exception {
        // "missing" names no file on the server.
        SharedPreferencesManager.writeString(app, "fileID", "missing");
        addParty("alpha");
        SettingBackupActivity a = open();
        View root = a.getWindow().getDecorView();
        click(root, R.id.tvRestore);
        // The progress dialog appears at once; after it closes the local data must be unchanged.
        assertTrue(latestDialog() instanceof android.app.ProgressDialog);
        await(() -> !busy());
        assertEquals(List.of("ALPHA"), parties());
    }
}
