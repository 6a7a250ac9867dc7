/*
 * Shows the Google Play in-app review flow at most once while the stored BPrefs flag stays set,
 * and logs each stage to Firebase. show checks and sets the flag, and doShow requests the review
 * info and launches the flow.
 */
package com.alroren.core.utils

import android.app.Activity
import android.os.Bundle
import com.google.android.play.core.review.ReviewManagerFactory

class InAppRating {
    companion object {
        @JvmStatic
        fun show(activity: Activity?) {
            activity?.let { act ->
                BPrefs.init(act.applicationContext)
                if (BPrefs.didInAppRating().not()) {
                    // The flag is stored before the request, so a failed or declined review still
                    // counts and show never tries again.
                    BPrefs.setInAppRating()
                    doShow(activity = act)
                }
            }
        }

        @JvmStatic
        private fun doShow(activity: Activity?) {
            activity?.let { act ->
                ReviewManagerFactory.create(act).let { manager ->
                    manager.requestReviewFlow().addOnCompleteListener { request ->
                        if (request.isSuccessful) {
                            // inapp_rating_show is logged right after the launch is requested,
                            // before the flow's task completes. The completion listener then
                            // records the task's three status flags as strings.
                            manager.launchReviewFlow(act, request.result).run {
                                FirebaseHelper.logEvent("inapp_rating_show")
                                addOnCompleteListener { ret ->
                                    FirebaseHelper.logEvent("inapp_rating_complete", Bundle().apply {
                                        putString("isComplete", ret.isComplete.toString())
                                        putString("isSuccessful", ret.isSuccessful.toString())
                                        putString("isCanceled", ret.isCanceled.toString())
                                    })
                                }
                            }
                        }
                        else {
                            // Logged when the review info request fails; in that case no flow is
                            // launched.
                            FirebaseHelper.logEvent("inapp_rating_failed")
                        }
                    }
                }
            }
        }
    }
}
