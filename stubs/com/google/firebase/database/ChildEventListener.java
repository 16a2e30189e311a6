// Stand-in for the Firebase Realtime Database's ChildEventListener (firebase-database is not
// served). Same methods as the calls made by the app and by firebase-ui-database 1.2.0.
package com.google.firebase.database;

/**
 * Hears the children of a location being added, changed, removed or moved.
 */
public interface ChildEventListener {

    /** A child appeared; previousChildName is the key before it, or null if it is first. */
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    /** A child's value changed. */
    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    /** A child went away; the snapshot holds its last value. */
    void onChildRemoved(DataSnapshot snapshot);

    /** A child moved in the order (never sent by the in-memory database, which orders by key). */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    /** The listener was cancelled (never sent by the in-memory database). */
    void onCancelled(DatabaseError error);
}
