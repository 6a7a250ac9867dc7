/* Stand-in for Google UMP's UserMessagingPlatform (not served by the registry here): hands out the
 * stand-in consent information and consent form (see StandInConsent); results arrive on the main
 * looper. */
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return StandInConsent.INSTANCE;
    }

    /** Fails with FormError 3 when no form is available (stubs.ump.required is not "true"). */
    public static void loadConsentForm(Context context,
                                       OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener,
                                       OnConsentFormLoadFailureListener onConsentFormLoadFailureListener) {
        StandInConsent.post(() -> {
            if (StandInConsent.INSTANCE.isConsentFormAvailable()) {
                onConsentFormLoadSuccessListener.onConsentFormLoadSuccess(StandInConsent.INSTANCE.form());
            } else {
                onConsentFormLoadFailureListener.onConsentFormLoadFailure(
                        new FormError(3, "No consent form is available (stand-in)."));
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
