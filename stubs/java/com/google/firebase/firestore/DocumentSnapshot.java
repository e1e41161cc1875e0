/*
 * Stand-in for the Cloud Firestore client's document snapshot: the JSON object of one document read
 * from the local database server; its children are the fields.
 */
package com.google.firebase.firestore;

import com.google.gson.JsonElement;

import java.util.Date;

public class DocumentSnapshot {

    private final String id;
    /** The document's JSON: an object when it exists. */
    private final JsonElement data;

    DocumentSnapshot(String id, JsonElement data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return this.id;
    }

    public boolean exists() {
        return this.data != null && this.data.isJsonObject();
    }

    /** The field as text, or null when it is missing. */
    public String getString(String field) {
        JsonElement value = field(field);
        return value == null ? null : value.getAsString();
    }

    /** A field holding epoch milliseconds as a Date, or null when it is missing. */
    public Date getDate(String field) {
        JsonElement value = field(field);
        return value == null ? null : new Date(value.getAsLong());
    }

    private JsonElement field(String field) {
        if (!exists()) {
            return null;
        }
        JsonElement value = this.data.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? null : value;
    }
}
