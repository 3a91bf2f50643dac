// Part of the small working in-memory replacement for Cloud Firestore: stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
