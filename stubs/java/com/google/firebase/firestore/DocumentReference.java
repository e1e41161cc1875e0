/*
 * Stand-in for the Cloud Firestore client's document reference: the JSON object at its path on the
 * local database server.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class DocumentReference {

    /** "collection/id", or deeper for a document of a sub-collection. */
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return this.path.substring(this.path.lastIndexOf('/') + 1);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.run(() -> new DocumentSnapshot(getId(), FirebaseFirestore.request("GET", this.path, null)));
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this.path + "/" + name);
    }
}
