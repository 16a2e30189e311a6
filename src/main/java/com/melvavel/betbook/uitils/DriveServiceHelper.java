package com.melvavel.betbook.uitils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the backup's Google Drive calls one after another on a background thread. Each method
 * returns a Task whose listeners (added without an executor) run on the main thread.
 */
public class DriveServiceHelper {
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final Drive mDriveService;

    public DriveServiceHelper(Drive driveService) {
        mDriveService = driveService;
    }

    /**
     * Uploads the file at localPath as a new Drive file called name. The result is its Drive id.
     */
    public Task<String> createNewFile(String name, String localPath, String mimeType) {
        return Tasks.call(mExecutor, () -> {
            File metadata = new File().setName(name).setMimeType(mimeType);
            FileContent content = new FileContent(mimeType, new java.io.File(localPath));
            return mDriveService.files().create(metadata, content).execute().getId();
        });
    }

    /**
     * Replaces the content of the Drive file fileId with the file at localPath and renames it to
     * name. The result is the file's id.
     */
    public Task<String> updateFile(String fileId, String name, String localPath, String mimeType) {
        return Tasks.call(mExecutor, () -> {
            File metadata = new File().setName(name);
            FileContent content = new FileContent(mimeType, new java.io.File(localPath));
            return mDriveService.files().update(fileId, metadata, content).execute().getId();
        });
    }

    /** The metadata (id, name, mimeType) of the Drive file fileId. */
    public Task<File> getFile(String fileId) {
        return Tasks.call(mExecutor, () -> mDriveService.files().get(fileId).execute());
    }

    /** Writes the content of the Drive file fileId to target, replacing what was there. */
    public Task<Void> downloadFile(String fileId, java.io.File target) {
        return Tasks.call(mExecutor, () -> {
            try (OutputStream out = new FileOutputStream(target)) {
                mDriveService.files().get(fileId).executeMediaAndDownloadTo(out);
            }
            return null;
        });
    }
}
