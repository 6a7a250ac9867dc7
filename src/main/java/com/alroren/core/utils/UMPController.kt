/*
 * Runs the User Messaging Platform consent flow for one Activity. requestConsentInfo refreshes
 * consent information, then loads the form only if a form is available and consent is not yet
 * obtained. The form is shown only while the status is REQUIRED. After the form is dismissed, the
 * outcome is stored in BPrefs and passed to AdjustHelper and UMP.setConsentForAll. Only
 * requestConsentInfo is public; the other steps follow from its callbacks.
 */
package com.alroren.core.utils

import android.app.Activity
import com.alroren.core.ump.UMP
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class UMPController(private val activity: Activity?) {
    private var consentInformation: ConsentInformation? = null
    private var consentForm: ConsentForm? = null

    private fun loadForm() {
        FirebaseHelper.logEvent("load_ump_form")
        activity?.let {
            UserMessagingPlatform.loadConsentForm(
                activity,
                { form ->
                    consentForm = form
                    // Shown as soon as it loads; if the status is not REQUIRED, the form is kept
                    // but never shown.
                    showConsentForm()
                },
                { FirebaseHelper.logEvent("load_ump_form_error") })
        }
    }

    private fun showConsentForm() {
        if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            activity?.let {
                // formError is not inspected; the outcome is read from consentStatus after
                // dismissal, and any status other than OBTAINED is recorded as false.
                consentForm?.show(activity) { formError ->
                    if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                        FirebaseHelper.logEvent("ump_consent_OBTAINED")
                        BPrefs.setUMPObtained(true)
                        AdjustHelper.consent()
                    } else {
                        AdjustHelper.consent(false)
                        BPrefs.setUMPObtained(false)
                        consentInformation?.consentStatus?.let { FirebaseHelper.logEvent("ump_consent_$it") }
                        // Consent has not been obtained.
                    }
                    // The partner networks take the answer now; initLibs told them the stored
                    // value before the form was shown.
                    UMP.setConsentForAll(it)
                }
            }
        }
    }

    fun requestConsentInfo() {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // A null activity leaves consentInformation null, so the request below is skipped
        // entirely.
        consentInformation = activity?.applicationContext?.let {
            UserMessagingPlatform.getConsentInformation(it)
        }
        consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Users with OBTAINED status skip the form; any other status proceeds when a form
                // exists.
                if (consentInformation?.isConsentFormAvailable == true && consentInformation?.consentStatus != ConsentInformation.ConsentStatus.OBTAINED) {
                    loadForm()
                }
            },
            {
                // Consent info update errors are ignored
            })
    }
}
