/* Stand-in for Google UMP's ConsentForm (not served by the registry here): showing it shows nothing,
 * records consent as obtained and reports the dismissal with no error. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
