// Part of the small working in-memory replacement for Cloud Firestore: a collection, which is also
// the query over all its documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class CollectionReference extends Query {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    CollectionReference(FirebaseFirestore db, String path) { super(db, path, null); }

    /** The document holding this subcollection, or null for a top-level collection. */
    public DocumentReference getParent() {
        int i = path.lastIndexOf('/');
        return i < 0 ? null : new DocumentReference(db, path.substring(0, i));
    }

    public DocumentReference document(String id) { return new DocumentReference(db, path + "/" + id); }

    /** Stores {@code data} (a map or a bean) under a new random 20-character id. */
    public Task<DocumentReference> add(Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        DocumentReference ref = document(id.toString());
        ref.set(data);
        return Tasks.forResult(ref);
    }
}
