// Working replacement for the dbexporterlibrary's ExportDbUtil (the library is not served): copies
// the app's SQLite database file to a folder on external storage and back, reporting to an
// ExporterListener on the calling thread.
package com.android.dbexporterlibrary;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Exports and imports one database file: the app's database dbName and its copy
 * external-storage/folderName/dbName.
 */
public class ExportDbUtil {
    private final Context context;
    private final String dbName;
    private final String folderName;
    private final ExporterListener listener;

    public ExportDbUtil(Context context, String dbName, String folderName, ExporterListener listener) {
        this.context = context;
        this.dbName = dbName;
        this.folderName = folderName;
        this.listener = listener;
    }

    /**
     * The database the app really opens. On a device the dbPath the callers pass, taken under
     * Environment.getDataDirectory(), names the same file; on a test host (Robolectric) only
     * getDatabasePath is right, so dbPath is not used.
     */
    private File appDatabase() {
        return context.getDatabasePath(dbName);
    }

    private File backupFile(String folder) {
        return new File(new File(Environment.getExternalStorageDirectory(), folder), dbName);
    }

    /** Copies the app's database to the backup folder. */
    public void exportDb(String dbPath) {
        copyAndReport(appDatabase(), backupFile(folderName));
    }

    /** Whether folderName holds a copy of the database. */
    public boolean isBackupExist(String folderName) {
        return backupFile(folderName).isFile();
    }

    /**
     * Copies the backup over the app's database. A -wal, -shm or -journal file left beside the
     * old database would be replayed by SQLite onto the restored one, so they are removed once the
     * backup is known to be there. The app closes the database after every operation, so none
     * of them belongs to an open connection.
     */
    public void importDBFile(String dbPath) {
        File source = backupFile(folderName);
        File target = appDatabase();
        if (source.isFile()) {
            for (String suffix : new String[] {"-wal", "-shm", "-journal"}) {
                new File(target.getPath() + suffix).delete();
            }
        }
        copyAndReport(source, target);
    }

    private void copyAndReport(File source, File target) {
        if (!source.isFile()) {
            listener.fail(dbName, "File not found: " + source);
            return;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source);
                OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.fail(dbName, e.getMessage());
            return;
        }
        listener.success(dbName);
    }
}
