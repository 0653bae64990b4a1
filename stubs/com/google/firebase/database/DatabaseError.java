// Stand-in for Firebase Realtime Database's DatabaseError: a message; the in-memory store never
// cancels a listener, so nothing here creates one.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
