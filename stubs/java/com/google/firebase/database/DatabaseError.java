/*
 * Stand-in for the Firebase Realtime Database client's error: here only "the server could not be
 * read", with its message.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
