/* The consent state behind the UMP stand-ins (UMP is not served by the registry here); not part of
 * the real API. Setting, read at each consent info update:
 *   -Dstubs.ump.required=true   consent is REQUIRED and a form is available until the form is shown,
 *                               which makes it OBTAINED (default: NOT_REQUIRED, no form). */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class StandInConsent implements ConsentInformation {
    static final StandInConsent INSTANCE = new StandInConsent();

    private volatile int consentStatus = ConsentStatus.UNKNOWN;

    private StandInConsent() {
    }

    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    private static boolean required() {
        return Boolean.getBoolean("stubs.ump.required");
    }

    @Override
    public int getConsentStatus() {
        return consentStatus;
    }

    @Override
    public boolean isConsentFormAvailable() {
        return required();
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                         OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
        // Params are ignored and the failure listener is never called, unlike real UMP.
        if (consentStatus != ConsentStatus.OBTAINED) {
            consentStatus = required() ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
        }
        post(onConsentInfoUpdateSuccessListener::onConsentInfoUpdateSuccess);
    }

    ConsentForm form() {
        return (activity, onConsentFormDismissedListener) -> post(() -> {
            consentStatus = ConsentStatus.OBTAINED;
            onConsentFormDismissedListener.onConsentFormDismissed(null);
        });
    }
}
