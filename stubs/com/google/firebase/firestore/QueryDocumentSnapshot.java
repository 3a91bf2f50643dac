// Part of the small working in-memory replacement for Cloud Firestore: a document in a query
// result (it always exists).
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference ref, Map<String, Object> data) { super(ref, data); }
}
