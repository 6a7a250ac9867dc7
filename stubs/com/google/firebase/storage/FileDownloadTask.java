/* Stand-in for Firebase Storage's FileDownloadTask (Firebase is not served by the registry here),
 * a small working replacement on this machine: copies <firebase.storage.dir>/<path> into the
 * destination File on a background thread. Progress, then success, failure or cancellation, are
 * reported on the main looper. An unset firebase.storage.dir or a missing file is a failure.
 * A listener added after the end is still called once with the outcome. */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a Task here, so only these listeners exist; the real class is a Task.
 */
public class FileDownloadTask {

    /** System property naming the local folder that stands for the storage bucket. */
    public static final String DIR_PROPERTY = "firebase.storage.dir";

    /** Bytes copied so far out of the file's full size. */
    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    private final String path;
    private final File destination;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Guarded by this.
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();
    private final List<Runnable> endActions = new ArrayList<>();
    private boolean decided;
    private boolean ended;
    private boolean cancelRequested;
    private TaskSnapshot result;
    private Exception error;
    private boolean canceled;

    FileDownloadTask(String path, File destination) {
        this.path = path;
        this.destination = destination;
    }

    void start() {
        new Thread(this::copy, "firebase-storage-download").start();
    }

    /** Asks the copy to stop; false when the download has already ended. */
    public synchronized boolean cancel() {
        if (decided) {
            return false;
        }
        cancelRequested = true;
        return true;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        synchronized (this) {
            progressListeners.add(listener);
        }
        return this;
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return whenEnded(() -> {
            if (result != null) {
                listener.onSuccess(result);
            }
        });
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        return whenEnded(() -> {
            if (error != null) {
                listener.onFailure(error);
            }
        });
    }

    public FileDownloadTask addOnCanceledListener(OnCanceledListener listener) {
        return whenEnded(() -> {
            if (canceled) {
                listener.onCanceled();
            }
        });
    }

    private FileDownloadTask whenEnded(Runnable action) {
        synchronized (this) {
            if (!ended) {
                endActions.add(action);
                return this;
            }
        }
        mainHandler.post(action);
        return this;
    }

    private void copy() {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) {
            finish(null, new IllegalStateException("system property " + DIR_PROPERTY + " is not set"));
            return;
        }
        File source = new File(dir, path);
        if (!source.isFile()) {
            finish(null, new FileNotFoundException("no file " + source));
            return;
        }
        long total = source.length();
        long done = 0;
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[64 * 1024];
            int count;
            while ((count = in.read(buffer)) > 0) {
                synchronized (this) {
                    if (cancelRequested) {
                        break;
                    }
                }
                out.write(buffer, 0, count);
                done += count;
                TaskSnapshot snapshot = new TaskSnapshot(done, total);
                mainHandler.post(() -> reportProgress(snapshot));
            }
        } catch (Exception e) {
            finish(null, e);
            return;
        }
        finish(new TaskSnapshot(done, total), null);
    }

    private void reportProgress(TaskSnapshot snapshot) {
        List<OnProgressListener<? super TaskSnapshot>> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(progressListeners);
        }
        for (OnProgressListener<? super TaskSnapshot> listener : listeners) {
            listener.onProgress(snapshot);
        }
    }

    /** Fixes the outcome (a cancel request wins) and reports it on the main looper. */
    private synchronized void finish(TaskSnapshot snapshot, Exception failure) {
        decided = true;
        if (cancelRequested) {
            canceled = true;
        } else if (failure != null) {
            error = failure;
        } else {
            result = snapshot;
        }
        mainHandler.post(this::end);
    }

    private void end() {
        List<Runnable> actions;
        synchronized (this) {
            ended = true;
            actions = new ArrayList<>(endActions);
            endActions.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
