// Stand-in for the Firebase Realtime Database's DatabaseReference (firebase-database is not
// served): reads and writes one location of the in-memory FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A location of the database that can be written to.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /** The location below this one, e.g. child("messages") or child("a/b"). */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.join(path, pathString));
    }

    /** A new child with a unique key; keys of later pushes sort after earlier ones. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    /**
     * Stores value (a Map, POJO, String, number or boolean) here, replacing what was there; null
     * removes the location. Listeners hear of it before this returns; the task is already done.
     */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
