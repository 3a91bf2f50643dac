// Part of the small working in-memory replacement for Cloud Firestore: a copy of one document's
// fields as read.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Map;

public class DocumentSnapshot {

    private static final Object MISSING = new Object();

    private final DocumentReference ref;
    /** Null when the document does not exist. */
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        this.ref = ref;
        this.data = data;
    }

    public boolean exists() { return data != null; }

    public String getId() { return ref.getId(); }

    public DocumentReference getReference() { return ref; }

    /** A dotted path ("delivery.agent_name") reads inside nested maps. */
    public boolean contains(String field) { return value(field) != MISSING; }

    public Object get(String field) {
        Object v = value(field);
        return v == MISSING ? null : v;
    }

    public String getString(String field) { return (String) get(field); }

    /** Reads any stored number. */
    public Double getDouble(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.doubleValue();
    }

    public Boolean getBoolean(String field) { return (Boolean) get(field); }

    public Timestamp getTimestamp(String field) { return (Timestamp) get(field); }

    public <T> T toObject(Class<T> type) { return data == null ? null : FirebaseFirestore.toBean(data, type); }

    @SuppressWarnings("unchecked")
    private Object value(String field) {
        Object v = data;
        for (String key : field.split("\\.")) {
            if (!(v instanceof Map) || !((Map<String, Object>) v).containsKey(key)) return MISSING;
            v = ((Map<String, Object>) v).get(key);
        }
        return v;
    }
}
