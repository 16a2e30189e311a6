// Stand-in for the Firebase Realtime Database's DataSnapshot (firebase-database is not served):
// an unchanging copy of the value at one location, kept as a Gson JSON tree.
package com.google.firebase.database;

import com.google.gson.JsonElement;

/**
 * The value of a location at one moment.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    /** A private copy of the stored tree; null when nothing is stored there. */
    private final JsonElement value;

    DataSnapshot(DatabaseReference ref, JsonElement value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** The value built as valueType, fields matched by name; null when nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(value, valueType);
    }
}
