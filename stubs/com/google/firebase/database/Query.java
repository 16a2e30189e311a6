// Stand-in for the Firebase Realtime Database's Query (firebase-database is not served): a
// location of the in-memory FirebaseDatabase that listeners can be added to and removed from.
package com.google.firebase.database;

/**
 * A location that can be listened to. Listeners are kept by the database per location.
 */
public class Query {
    final FirebaseDatabase database;
    /** Slash-separated path without leading or trailing slash; "" is the root. */
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Sends onChildAdded for every child there now, then hears later changes. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(path, listener);
        return listener;
    }

    /** Sends onDataChange for the current value, then after every change of it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(path, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
