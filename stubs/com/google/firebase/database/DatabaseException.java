// Stand-in for the Firebase Realtime Database's DatabaseException (firebase-database is not
// served); firebase-ui-database 1.2.0 gets it from DatabaseError.toException().
package com.google.firebase.database;

/**
 * An unchecked database failure.
 */
public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
