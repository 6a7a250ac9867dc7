/*
 * Relays each install state update, cast to InstallState, to the static InAppUpdate.onInstallState
 * handler.
 */
package com.alroren.core.utils;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateForwarder implements InstallStateUpdatedListener {
   @Override
   public final void onStateUpdate(Object state) {
      InAppUpdate.onInstallState((InstallState)state);
   }
}
