/* Stand-in for Firebase Storage's OnProgressListener (Firebase is not served by the registry
 * here): receives a snapshot each time more bytes have been copied. */
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
