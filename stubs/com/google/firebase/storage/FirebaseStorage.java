/* Stand-in for Firebase's FirebaseStorage (Firebase is not served by the registry here): hands
 * out the root reference of a local folder store; see StorageReference and FileDownloadTask. */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        // Unlike Firebase, this needs no initialized default FirebaseApp before getInstance.
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
