/*
 * A WorkManager worker that only logs a line and returns success, so a job enqueued with it
 * finishes at once and is never retried.
 */
package com.alroren.core.fcm

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    companion object {
        private const val TAG = "MyWorker"
    }

    override fun doWork(): Result {
        Log.d(TAG, "Performing long running task in scheduled job")
        return Result.success()
    }
}
