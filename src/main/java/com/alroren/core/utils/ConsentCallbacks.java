/*
 * Passes two consent SDK success callbacks on to static UMPController methods, giving the stored
 * controller as the first argument. One instance can serve as both the info-update and the
 * form-load success listener.
 */
package com.alroren.core.utils;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener {
   public final UMPController controller;

   public ConsentCallbacks(UMPController controller) {
      this.controller = controller;
   }

   @Override
   public final void onConsentFormLoadSuccess(final ConsentForm form) {
      UMPController.onFormLoaded(this.controller, form);
   }

   @Override
   public final void onConsentInfoUpdateSuccess() {
      UMPController.onConsentInfoUpdated(this.controller);
   }
}
