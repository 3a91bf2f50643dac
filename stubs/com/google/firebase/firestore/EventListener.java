// Part of the small working in-memory replacement for Cloud Firestore: a snapshot listener.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
