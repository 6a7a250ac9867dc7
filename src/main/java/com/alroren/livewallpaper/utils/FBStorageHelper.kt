/*
 * Downloads a file from Firebase Storage into the app cache and reports progress to a callback
 * that receives a progress code and a text. The cache file name comes from an MD5 hash of the
 * storage path, so a path that was downloaded before is served from the cache: a two-second
 * animator replays progress from 0 to 100 with the cached path. Otherwise the download goes to a
 * temp file, which is then copied to the cache name on a background thread. Download progress,
 * failure, cancellation and completion are posted to the main looper. Negative codes mean failure
 * or cancellation, and 100 means done with the absolute path as the text.
 */
package com.alroren.livewallpaper.utils

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

object FBStorageHelper {

    const val ON_DOWNLOADING_FAILED = -5
    const val ON_DOWNLOADING_CANCELLED = -1
    const val ON_DOWNLOADING_COMPLETED = 100

    @JvmStatic
    fun downloadStorageFile(context: Context?, path: String?, onDownloading: (Int, String) -> Unit) {
        if (context == null || path == null) {
            runInMainThread(ON_DOWNLOADING_FAILED, "context == null || path == null", onDownloading)
            return
        }
        val savedFile = getSavedVideoFile(context, path)
        // On a cache hit the callback gets every animated value from 0 to 100, each with the
        // cached file's absolute path, so the last call looks like a completed download.
        if (savedFile.exists()) {
            ValueAnimator.ofInt(0, 100).apply {
                duration = 2000
                addUpdateListener {
                    onDownloading.invoke(it.animatedValue as Int, savedFile.absolutePath)
                }
            }.start()
            return
        }
        val reference = Firebase.storage.reference.child(path)
        try {
            // An exception while creating the temp file or starting the download lands in the
            // catch below and is reported as a failure.
            val tmpCacheFile = File.createTempFile("livewp_tmp", "mp4")
            reference.getFile(tmpCacheFile)
                .addOnSuccessListener {
                    // Copy off the main thread, then report the result back on it
                    Thread {
                        try {
                            // If the copy fails, the partly written cache file is deleted so a
                            // later call does not pass the exists() check and serve a broken file.
                            tmpCacheFile.copy(savedFile)
                            runInMainThread(ON_DOWNLOADING_COMPLETED, savedFile.absolutePath, onDownloading)
                        } catch (e: Exception) {
                            runInMainThread(ON_DOWNLOADING_FAILED, "copy file failed", onDownloading)
                            savedFile.delete()
                        }
                        // The temp file is deleted after the copy, whether it succeeded or failed.
                        tmpCacheFile.delete()
                    }.start()
                }.addOnProgressListener { task ->
                    if (task.totalByteCount > 0) {
                        // Long arithmetic, e.g. 3,000,000 of 4,000,000 bytes gives 300,000,000 /
                        // 4,000,000 = 75; capping at 99 keeps 100 reserved for the finished copy.
                        var progressInt = (task.bytesTransferred * 100 / task.totalByteCount).toInt()
                        if (progressInt >= 100) progressInt = 99
                        val text = "downloading: $progressInt"
                        runInMainThread(progressInt, text, onDownloading)
                    }
                }.addOnCanceledListener {
                    runInMainThread(ON_DOWNLOADING_CANCELLED, "addOnCanceledListener", onDownloading)
                    tmpCacheFile.delete()
                }.addOnFailureListener {
                    it.printStackTrace()
                    val msg = "addOnFailureListener ${it.message}"
                    runInMainThread(ON_DOWNLOADING_FAILED, msg, onDownloading)
                    tmpCacheFile.delete()
                }
        } catch (e: Exception) {
            runInMainThread(ON_DOWNLOADING_FAILED, "context == null || path == null", onDownloading)
        }
    }

    /**
     * Each call posts to a new main-looper Handler, so the callback runs on the main thread and
     * always later, even when called from the main thread.
     */
    private fun runInMainThread(
        progress: Int,
        text: String,
        onDownloading: (Int, String) -> Unit
    ) {
        Handler(Looper.getMainLooper()).post {
            onDownloading.invoke(progress, text)
        }
    }

    @Suppress("NAME_SHADOWING")
    @Throws(IOException::class)
    @JvmStatic
    fun File.copy(newFile: File) {
        FileInputStream(this).use { input ->
            FileOutputStream(newFile).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val byteCount = input.read(buffer)
                    if (byteCount <= 0) break
                    output.write(buffer, 0, byteCount)
                }
            }
        }
    }

    @JvmStatic
    fun getSavedVideoFile(context: Context, path: String): File {
        return File(context.cacheDir, "${md5(path)}.mp4")
    }

    private fun md5(text: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            // Signum 1 keeps the number positive, and padStart restores leading zeros lost in hex,
            // e.g. a digest starting with 0x0a would print 31 digits without it.
            BigInteger(1, md.digest(text.toByteArray())).toString(16).padStart(32, '0')
        } catch (e: Exception) {
            e.printStackTrace()
            // If MD5 is unavailable, slashes are replaced so the path still forms one file name,
            // e.g. "videos/a" becomes "videos_a".
            text.replace('/', '_')
        }
    }
}
