/*
 * Forwards a task's success result to one of three static handlers and passes along the stored
 * target, cast to the type that handler expects; handlerId is fixed at construction.
 */
package com.alroren.core.utils;

import callbacks.BooleanCallback;
import com.alroren.livewallpaper.utils.FBStorageHelper;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.vungle.ads.internal.platform.AndroidPlatform;

// Shared success listener; handlerId selects which target receives the result.
public final class DispatchSuccessListener implements OnSuccessListener {
   public final int handlerId;
   public final Object target;

   public DispatchSuccessListener(Object target, int handlerId) {
      this.handlerId = handlerId;
      this.target = target;
   }

   @Override
   public final void onSuccess(Object result) {
      switch (this.handlerId) {
         case 0:
            InAppUpdate.invokeCallback((BooleanCallback)this.target, result);
            return;
         case 1:
            FBStorageHelper.invokeCallback((BooleanCallback)this.target, result);
            break;
         default:
            // Any handlerId other than 0 or 1 lands here, so a target that is not an
            // AndroidPlatform, or a result that is not an AppSetIdInfo, fails with
            // ClassCastException.
            AndroidPlatform.b((AndroidPlatform)this.target, (AppSetIdInfo)result);
      }

   }
}
