/*
 * Checks Google Play for an update and, when one allowing the flexible type is available, starts
 * the flexible update flow from the given Activity; when the download finishes, the shared install
 * listener completes the update. Each checkForUpdate call replaces the stored manager and moves
 * the single listener from the old manager to the new one, and release() unregisters it from the
 * current manager. The stored appUpdateInfo blocks a second flow for an equal result, and
 * updateAvailable lets completeUpdate run only once after a flow is requested.
 */
package com.alroren.core.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.atomic.AtomicBoolean

object InAppUpdate {
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateInfo: AppUpdateInfo? = null
    /**
     * Passed to startUpdateFlowForResult, so the Activity receives the flow's result under this
     * request code.
     */
    private var REQUEST_CODE = 32415

    private val updateAvailable = AtomicBoolean(false)

    private val listener = InstallStateUpdatedListener { state ->
        // Install is downloaded, complete update now
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // compareAndSet clears the flag as it reads it, so repeated DOWNLOADED callbacks call
            // completeUpdate once, until a new flow sets the flag again.
            if (updateAvailable.compareAndSet(true, false)) {
                appUpdateManager?.completeUpdate()
            }
        }
    }

    @JvmStatic
    fun checkForUpdate(context: Activity) {
        // Any exception from creating the manager or registering the listener is swallowed and the
        // check does nothing.
        try {
            FirebaseHelper.logEvent("start_in_app_update")
            val appUpdateManager = AppUpdateManagerFactory.create(context)
            // The listener leaves the earlier manager, so release() has only this one to undo.
            this.appUpdateManager?.unregisterListener(listener)
            appUpdateManager.registerListener(listener)
            this.appUpdateManager = appUpdateManager;

            // Task that delivers the current update info.
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Start a flexible update when one is available.
            appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
                if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.FLEXIBLE
                    )
                ) {
                    // Request the update.
                    if (appUpdateInfo != this.appUpdateInfo) {
                        // Stored before the flow starts, so a later check returning an equal info
                        // takes the else branch and starts no second flow.
                        this.appUpdateInfo = appUpdateInfo
                        startUpdateNow(appUpdateInfo, context)

                        // Raised only after a flow was requested; before this, a DOWNLOADED state
                        // does not trigger completeUpdate.
                        updateAvailable.set(true)
                        FirebaseHelper.logEvent("start_in_app_update_now")
                    } else {
                        // Already check this update, so ignore
                        updateAvailable.set(false)
                    }
                } else {
                    // With no flexible update available, any pending completion is cancelled.
                    updateAvailable.set(false)
                }

            }
        } catch (_: Exception) {

        }
    }

    @JvmStatic
    fun release() {
        // Only the listener is removed; the manager and stored info stay, so a later check with
        // equal info still skips the flow.
        appUpdateManager?.unregisterListener(listener)
    }

    private fun startUpdateNow(appUpdateInfo: AppUpdateInfo?, context: Activity) {
        // A null info or manager does nothing, and exceptions from starting the flow are
        // swallowed.
        try {
            appUpdateInfo?.let {
                appUpdateManager?.startUpdateFlowForResult(
                    it,
                    context,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
                    REQUEST_CODE
                )
            }
        } catch (_: Exception) {

        }
    }
}
