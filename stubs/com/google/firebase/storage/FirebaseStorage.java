// Small working replacement for Firebase Storage (Google's file storage server): files are kept in a
// temporary folder of this process, under their storage path.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() { return INSTANCE; }

    public StorageReference getReference() { return new StorageReference(""); }
}
