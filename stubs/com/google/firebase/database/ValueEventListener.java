// Stand-in for the Firebase Realtime Database's ValueEventListener (firebase-database is not
// served). Same methods as the calls made by the app and by firebase-ui-database 1.2.0.
package com.google.firebase.database;

/**
 * Hears the whole value of a location.
 */
public interface ValueEventListener {

    /** The value now held at the location (the snapshot's value is null if nothing is there). */
    void onDataChange(DataSnapshot snapshot);

    /** The listener was cancelled (never sent by the in-memory database). */
    void onCancelled(DatabaseError error);
}
