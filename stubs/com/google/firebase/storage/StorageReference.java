/* Stand-in for Firebase's StorageReference (Firebase is not served by the registry here): a path
 * inside the local folder named by the system property firebase.storage.dir; getFile copies the
 * file at that path (see FileDownloadTask). */
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** The child path is joined with a single '/', leading and trailing slashes dropped. */
    public StorageReference child(String pathString) {
        // An empty pathString is accepted here; Firebase throws IllegalArgumentException for it.
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public FileDownloadTask getFile(File destination) {
        FileDownloadTask task = new FileDownloadTask(path, destination);
        task.start();
        return task;
    }
}
