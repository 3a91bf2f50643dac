// Part of the small working in-memory replacement for Cloud Firestore: its error type.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) { super(message); }
}
