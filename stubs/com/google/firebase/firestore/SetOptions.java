// Part of the small working in-memory replacement for Cloud Firestore: the merge option of set().
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() { }

    public static SetOptions merge() { return MERGE; }
}
