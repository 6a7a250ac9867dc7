/*
 * Forwards an activity's pause and resume to the IronSource SDK, visible only within this module.
 */
package com.alroren.core.utils

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

object AdNetworkUtils {

    internal fun onPauseIR(activity:Activity){
        IronSource.onPause(activity)
    }

    internal fun onResumeIR(activity:Activity){
        IronSource.onResume(activity)
    }

}
