// Part of the small working in-memory replacement for Cloud Firestore: one document's address, with
// its reads and writes.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    final FirebaseFirestore db;
    final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }

    public CollectionReference getParent() { return new CollectionReference(db, path.substring(0, path.lastIndexOf('/'))); }

    public CollectionReference collection(String name) { return new CollectionReference(db, path + "/" + name); }

    @SuppressWarnings("unchecked")
    public Task<DocumentSnapshot> get() {
        synchronized (db) {
            return Tasks.forResult(new DocumentSnapshot(this, (Map<String, Object>) FirebaseFirestore.copy(db.docs.get(path))));
        }
    }

    /** Replaces the whole document. */
    public Task<Void> set(Object data) { return set(data, null); }

    /** With SetOptions.merge() the given fields are merged into the stored ones. */
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = FirebaseFirestore.toMap(data);
        synchronized (db) {
            Map<String, Object> old = db.docs.get(path);
            if (options != null && old != null) FirebaseFirestore.merge(old, fields);
            else db.docs.put(path, fields);
        }
        db.changed(path);
        return Tasks.forResult(null);
    }

    /** Fails on a missing document; a dotted key ("delivery.pickup_time") writes into nested maps. */
    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> updates) {
        synchronized (db) {
            Map<String, Object> doc = db.docs.get(path);
            if (doc == null) return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            for (Map.Entry<String, Object> e : updates.entrySet()) {
                String[] keys = e.getKey().split("\\.");
                Map<String, Object> m = doc;
                for (int i = 0; i < keys.length - 1; i++) {
                    Object next = m.get(keys[i]);
                    if (!(next instanceof Map)) m.put(keys[i], next = new LinkedHashMap<String, Object>());
                    m = (Map<String, Object>) next;
                }
                m.put(keys[keys.length - 1], FirebaseFirestore.copy(e.getValue()));
            }
        }
        db.changed(path);
        return Tasks.forResult(null);
    }

    /** Removes the document (its subcollections stay, as in Firestore). */
    public Task<Void> delete() {
        synchronized (db) {
            db.docs.remove(path);
        }
        db.changed(path);
        return Tasks.forResult(null);
    }
}
