/*
 * Stand-in for the Cloud Firestore client's collection reference: the JSON object at its path on
 * the local database server, one document per child.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CollectionReference {

    /** Writes java.util.Date values as epoch milliseconds. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .create();

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    /** All documents of the collection, ordered by id. */
    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.run(() -> {
            JsonElement collection = FirebaseFirestore.request("GET", this.path, null);
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            if (collection.isJsonObject()) {
                List<String> ids = new ArrayList<>(collection.getAsJsonObject().keySet());
                Collections.sort(ids);
                for (String id : ids) {
                    JsonElement fields = collection.getAsJsonObject().get(id);
                    if (fields.isJsonObject()) {
                        documents.add(new QueryDocumentSnapshot(id, fields));
                    }
                }
            }
            return new QuerySnapshot(documents);
        });
    }

    public DocumentReference document(String id) {
        return new DocumentReference(this.path + "/" + id);
    }

    /** Adds a document under a new time-ordered id (a POST to the server). */
    public Task<DocumentReference> add(Map<String, Object> data) {
        return FirebaseFirestore.run(() -> {
            JsonElement answer = FirebaseFirestore.request("POST", this.path, GSON.toJson(data));
            return document(answer.getAsJsonObject().get("name").getAsString());
        });
    }
}
