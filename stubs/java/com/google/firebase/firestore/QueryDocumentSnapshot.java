/*
 * Stand-in for the Cloud Firestore client's document in a query result (it always exists).
 */
package com.google.firebase.firestore;

import com.google.gson.JsonElement;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String id, JsonElement data) {
        super(id, data);
    }
}
