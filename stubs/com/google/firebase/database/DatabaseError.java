// Stand-in for the Firebase Realtime Database's DatabaseError (firebase-database is not served).
// Only toException() is called (by firebase-ui-database 1.2.0); the in-memory database never
// cancels a listener, so no error is ever made by it.
package com.google.firebase.database;

/**
 * Why a listener was cancelled.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /** The same failure as an exception that can be thrown or logged. */
    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
