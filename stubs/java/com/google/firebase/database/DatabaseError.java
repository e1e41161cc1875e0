/*
 * Stand-in for the Firebase Realtime Database client's error: here only "the server could not be
 * read".
 */
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }
}
