/*
 * Backs up the app's SQLite database to Google Drive as a zip and restores it from there. onCreate
 * checks permissions, then creates the local Betbook folder and starts Google sign-in; a
 * successful sign-in builds the Drive helper and shows the restore button only if the saved Drive
 * file id still resolves. A backup exports the database into the folder, zips it and creates or
 * updates the Drive file, then stores the returned id in shared preferences under "fileID". A
 * restore downloads the zip, unzips it and imports it. Both flows end in the same ExporterListener
 * callbacks, which use the shared isExport flag to tell which flow is running.
 */
package com.melvavel.betbook.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dbexporterlibrary.ExportDbUtil;
import com.android.dbexporterlibrary.ExporterListener;
import com.melvavel.betbook.R;
import com.melvavel.betbook.app.MyApplication;
import com.melvavel.betbook.uitils.DriveServiceHelper;
import com.melvavel.betbook.uitils.SharedPreferencesManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class SettingBackupActivity extends BaseActivity implements ExporterListener {
    InterstitialAd mInterstitialAd;
    /**
     * Local working folder for the exported database and its zip; createParentDirectory rebuilds
     * it on the same path.
     */
    File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Betbook");
    private static final String TAG = SettingBackupActivity.class.getSimpleName();
    /**
     * Both paths stay null until createParentDirectory runs after permissions are granted. Backup
     * and restore also need mDriveServiceHelper, which only exists after the sign-in that follows,
     * so the paths are set by then.
     */
    String targetPath, destinationPath;
    String dbFileName = "Betbook.db";
    String dbZipFileName = "Betbook.zip";
    String android_id = "";
    /**
     * Set before each export or import so that success and fail know whether to upload or to clean
     * up after a restore.
     */
    boolean isExport = true;
    /**
     * Path handed to both exportDb and importDBFile.
     */
    String db_path = "/data/com.melvavel.betbook/databases/";
    TextView tvBackup,tvRestore;
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * Drive id of the uploaded zip, or empty when there is none. It is loaded from preferences,
     * saved by setFileID and cleared when Drive answers 404.
     */
    private String fileID = "";
    private static final int REQUEST_CODE_SIGN_IN = 1;
    private static final int REQUEST_CODE_OPEN_DOCUMENT = 2;
    /**
     * Stays null until sign-in succeeds, and backup and restore do nothing while it is null.
     */
    private DriveServiceHelper mDriveServiceHelper;
    private String mOpenFileId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingbackup);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        changeMenuIcon(toolbar);
        android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        fileID = SharedPreferencesManager.getString(this, "fileID", "");
        Log.v(TAG, android_id);
        overridePendingTransitionEnter();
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

        // When permissions are missing, setup continues in onRequestPermissionsResult once they
        // are granted.
        if (!isReadStorageAllowed()) {
            //Asking for the permissions when they are missing
            requestStoragePermission();
        } else {

            createParentDirectory();
            requestSignIn();
        }

        tvBackup = findViewById(R.id.tvBackup);
        tvRestore = findViewById(R.id.tvRestore);
        tvBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backupdata();
            }
        });
        tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreFromDrive();
            }
        });

    }
    /**
     * Makes the folder if needed and derives both paths from it, e.g. <external
     * storage>/Betbook/Betbook.db for the export and <external storage>/Betbook/Betbook.zip for
     * the archive.
     */
    public void createParentDirectory() {
        mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Betbook");

        if (!mediaStorageDir.exists()) {
            Log.v(TAG, "Dir Not Exists");
            mediaStorageDir.mkdirs();
        } else {
            Log.v(TAG, "Dir Exists");
        }
        targetPath = mediaStorageDir.getAbsolutePath() + File.separator + dbFileName;
        destinationPath = mediaStorageDir.getAbsolutePath() + File.separator + dbZipFileName;
    }

    /**
     * Deletes any earlier export so the existence check in backupToDrive sees only this run's
     * file. The export runs through ExportDbUtil, and its result arrives at success or fail, both
     * of which call backupToDrive while isExport is true.
     */
    public void backupdata() {
        if(mDriveServiceHelper != null) {
            startProgress("Data syncing to Goggle Drive");

            File file = new File(targetPath);
            if (file.exists()) {
                file.delete();
            }
            isExport = true;
            ExportDbUtil dbExporterUtil = new ExportDbUtil(this, dbFileName, mediaStorageDir.getName(), this);
            dbExporterUtil.exportDb(db_path);
        }
    }

    /**
     * Runs only if the export produced a file; otherwise it logs and ends the progress. It
     * replaces any old zip, packs the export and uploads it.
     */
    private void backupToDrive() {
        File file = new File(targetPath);
        if (file.exists()) {
            File destinationFile = new File(destinationPath);
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            ZipArchive zipArchive = new ZipArchive();
            // The android_id is the third argument here and is passed the same way to unzip during
            // restore.
            zipArchive.zip(targetPath, destinationPath, android_id);
            // With no stored id, a new Drive file is created; otherwise the stored file is
            // overwritten by id.
            if (fileID.equals("")) {
                mDriveServiceHelper.createNewFile(dbZipFileName, destinationPath, "application/zip")
                        .addOnSuccessListener(fileId -> setFileID(fileId))
                        .addOnFailureListener(exception -> {
                            Log.e(TAG, "Couldn't create file.", exception);
                            endProgress();
                        });
            } else {
                mDriveServiceHelper.updateFile(fileID, dbZipFileName, destinationPath, "application/zip")
                        .addOnSuccessListener(fileId -> setFileID(fileId))
                        .addOnFailureListener(exception -> {
                                    endProgress();
                                    Log.e(TAG, "Couldn't create file.", exception);
                                    // A file gone from Drive is forgotten, so the next backup
                                    // creates a new one.
                                    if (exception instanceof HttpResponseException
                                            && ((HttpResponseException) exception).getStatusCode() == 404) {
                                        fileID = "";
                                        SharedPreferencesManager.writeString(this, "fileID", fileID);
                                    }
                                }
                        );
            }
            // Deletes the plain export right after the upload task is started. The zip stays until
            // setFileID removes it on success.
            file.delete();
        } else {
            Log.e(TAG, "Couldn't find file.");
            endProgress();
        }

    }

    /**
     * Runs when an upload succeeds. It keeps the returned id in the field and in preferences for
     * later updates and restores, deletes the local zip, ends the progress and reveals the restore
     * button.
     */
    private void setFileID(String fileId){
        fileID = fileId;
        SharedPreferencesManager.writeString(this, "fileID", fileID);
        File file = new File(destinationPath);
        if (file.exists()) {
            file.delete();
        }
        endProgress();
        tvRestore.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Backup successfully done to Goggle Drive ", Toast.LENGTH_SHORT).show();
    }
    /**
     * Unpacks the downloaded zip into the working folder and starts the import with isExport
     * false. If the zip or the unpacked database is missing, it only ends the progress.
     */
    private void unzipAndImport() {
        File file = new File(destinationPath);
        if (file.exists()) {
            ZipArchive zipArchive = new ZipArchive();
            zipArchive.unzip(destinationPath, mediaStorageDir.getPath(), android_id);
            File db = new File(targetPath);
            File dbw = new File(mediaStorageDir.getPath() + File.separator + dbFileName + "-wal");
            File dbs = new File(mediaStorageDir.getPath() + File.separator + dbFileName + "-shm");

            if (db.exists()) {
                try {
                    // Writes copies of the unpacked database under the -wal and -shm names next to
                    // it. A copy failure is only printed, and the import still goes ahead.
                    copy(db, dbw);
                    copy(db, dbs);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                isExport = false;
                ExportDbUtil dbExporterUtil = new ExportDbUtil(this, dbFileName, mediaStorageDir.getName(), this);
                // Imports only when ExportDbUtil reports a backup in the folder; otherwise it
                // stops with a "no Backup" toast.
                if (dbExporterUtil.isBackupExist(mediaStorageDir.getName())) {
                    dbExporterUtil.importDBFile(db_path);
                } else {
                    endProgress();
                    Toast.makeText(this, "no Backup", Toast.LENGTH_SHORT).show();
                }
            } else {
                endProgress();
            }} else {
            endProgress();
        }

    }
    /**
     * Streams src into dst in 1024-byte chunks, replacing dst's contents, until read returns no
     * more bytes. Try-with-resources closes both streams even when a read or write throws, and the
     * exception goes to the caller.
     */
    public void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }
    /**
     * With an id and a signed-in helper, Drive is asked for the file, and a result shows the
     * restore button. Without an id the button is hidden. A lookup failure is only logged, so the
     * button keeps its current visibility.
     */
    public void getFileDetails(){

        if(!fileID.equals("") && mDriveServiceHelper!=null){

            mDriveServiceHelper.getFile(fileID)
                    .addOnSuccessListener(filesData -> showRestoreIfFound(filesData))
                    .addOnFailureListener(exception ->Log.e(TAG, "Couldn't create file.", exception));
        }else {
            showRestoreIfFound(null);
        }
    }
    public void showRestoreIfFound(com.google.api.services.drive.model.File file){
        // A null result means no backup is known, so the restore button is hidden.
        if(file == null){
            tvRestore.setVisibility(View.GONE);
        }else {
            tvRestore.setVisibility(View.VISIBLE);
        }
    }
    private void restoreFromDrive() {

        if(mDriveServiceHelper != null) {
            // Downloads the stored backup into the zip path; unpacking and import continue in
            // unzipAndImport.
            startProgress("Please wait ,Restoring Data");

            // The download goes to destinationPath, the same path unzipAndImport reads.
            File file = new File(destinationPath);
        mDriveServiceHelper.downloadFile(fileID,file)
                .addOnSuccessListener(unused -> unzipAndImport())
                .addOnFailureListener(exception -> {
                            Log.e(TAG, "Couldn't create file.", exception);
                            endProgress();
                        }
                );

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LinearLayout llBottom = findViewById(R.id.llBottom);
        ((MyApplication) getApplication()).loadAd(llBottom);
    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return (true);

            default:

        }

        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onBackPressed() {
        // Same handling as the other screens: show the loaded ad and let onAdClosed finish, or
        // else go back and finish at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
            overridePendingTransitionExit();
            finish();
        }
    }
    private void requestSignIn() {
        // Asks for the email and the DRIVE_FILE scope, which limits Drive access to files this app
        // creates or opens.
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                        .build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(client.getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    /**
     * Handles the {@code result} of a completed sign-in activity initiated from {@link
     * #requestSignIn()}.
     */
    private void handleSignInResult(Intent result) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(googleAccount -> {
                    // Use the authenticated account to sign in to the Drive service.
                    GoogleAccountCredential credential =
                            GoogleAccountCredential.usingOAuth2(
                                    this, Collections.singleton(DriveScopes.DRIVE_FILE));
                    credential.setSelectedAccount(googleAccount.getAccount());
                    // The root URL comes from the "drive_root_url" preference and falls back to
                    // Drive.DEFAULT_ROOT_URL when it is not set.
                    Drive googleDriveService =
                            new Drive.Builder(
                                    AndroidHttp.newCompatibleTransport(),
                                    new GsonFactory(),
                                    credential)
                                    .setApplicationName("Drive API Migration")
                                    .setRootUrl(SharedPreferencesManager.getString(this, "drive_root_url", Drive.DEFAULT_ROOT_URL))
                                    .build();

                    mDriveServiceHelper = new DriveServiceHelper(googleDriveService);
                    // Once the helper exists, it checks whether the saved backup is still on Drive
                    // so the restore button can be shown or hidden.
                    getFileDetails();
                })
                .addOnFailureListener(exception -> Log.e(TAG, "Unable to sign in.", exception));
    }

    /**
     * Returns true only when all three permissions are granted, READ_PHONE_STATE included; any
     * single denial gives false.
     */
    private boolean isReadStorageAllowed() { //Getting the permission status
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        //If permission is granted returning true
        return result1 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() { //Method to request the runtime permissions
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, STORAGE_PERMISSION_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Only the first result, for READ_EXTERNAL_STORAGE, is checked before the folder is
            // created and sign-in starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createParentDirectory();
                requestSignIn();
            } else {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public void onActivityResult(
            final int requestCode, final int resultCode, final Intent resultData) {
        switch (requestCode) {
            case REQUEST_CODE_OPEN_DOCUMENT:
                if (resultCode == Activity.RESULT_OK && resultData != null) {
                    resultData.getData();
                }
                break;
            case REQUEST_CODE_SIGN_IN:
                // A cancelled or failed sign-in leaves mDriveServiceHelper null, so the backup and
                // restore buttons do nothing.
                if (resultCode == Activity.RESULT_OK && resultData != null) {
                    handleSignInResult(resultData);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    /**
     * Called by ExportDbUtil on failure. During a backup, the upload is still tried, and
     * backupToDrive goes ahead only if an export file exists. During a restore, the progress ends
     * without a toast.
     */
    @Override
    public void fail(String tableName, String error) {
        Log.d(TAG, "Saving " + tableName + " ,:" + error);
        if (isExport) {
            backupToDrive();
        } else {
            File destinationFile = new File(destinationPath);
            File targetFile = new File(targetPath);
            File sourceFileWal = new File(mediaStorageDir.getAbsolutePath() + File.separator + dbFileName + "-wal");
            File sourceFileShm = new File(mediaStorageDir.getAbsolutePath() + File.separator + dbFileName + "-shm");
            // The temporary files are deleted only when all four exist; if any is missing, none
            // are removed.
            if (targetFile.exists() && sourceFileWal.exists() && sourceFileShm.exists() && destinationFile.exists()) {
                targetFile.delete();
                sourceFileWal.delete();
                sourceFileShm.delete();
                destinationFile.delete();
            }
            endProgress();
        }
    }

    /**
     * Called by ExportDbUtil on success. During a backup it moves on to zipping and uploading.
     * During a restore it removes the temporary files when all four exist, ends the progress and
     * confirms with a toast.
     */
    @Override
    public void success(String tablename) {
        Log.d(TAG, "Saving " + tablename);
        if (isExport) {
            backupToDrive();

        } else {
            File destinationFile = new File(destinationPath);
            File targetFile = new File(targetPath);
            File sourceFileWal = new File(mediaStorageDir.getAbsolutePath() + File.separator + dbFileName + "-wal");
            File sourceFileShm = new File(mediaStorageDir.getAbsolutePath() + File.separator + dbFileName + "-shm");
            if (targetFile.exists() && sourceFileWal.exists() && sourceFileShm.exists() && destinationFile.exists()) {
                targetFile.delete();
                sourceFileWal.delete();
                sourceFileShm.delete();
                destinationFile.delete();
            }
            endProgress();
            Toast.makeText(this, "Restore data successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
