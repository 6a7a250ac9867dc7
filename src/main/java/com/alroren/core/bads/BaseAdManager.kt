/*
 * Holds the load state that ad managers share: atomic flags, retry counters and a main-thread
 * timeout that, together with reportAdFailedToLoad, lets the load callback hear at most one
 * failure.
 */
package com.alroren.core.bads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseAdManager(
    private val adType: BAdType,
    val hasLoadAdTimeoutHandler: Boolean
) {
    private val TAG = "BaseAdManager"
    val LOAD_AD_TIMEOUT_MS = 8000L
    val LOAD_ADMOB_DELAYED_MS = 300L
    val TOTAL_ADS_FAILED = 1

    val adLoaded = AtomicBoolean(false)
    val adFailedToLoad = AtomicInteger(0)
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * Subclasses post this on load. If nothing has settled yet, it claims adLoaded so a late
     * success is ignored, and it sets the failure count to 1, so a later reportAdFailedToLoad
     * counts to 2 and stays silent.
     */
    val loadAdTimeoutRunnable = Runnable {
        if (adFailedToLoad.get() == TOTAL_ADS_FAILED) {
            return@Runnable
        }
        if (adLoaded.compareAndSet(false, true)) {
            adFailedToLoad.set(TOTAL_ADS_FAILED)
            loadAdCallback?.onAdFailedToLoad()
        }
    }

    var loadAdCallback: BAdLoadCallback<*, *>? = null
    var isRewarded = false

    var retry = 0
    val MAX_RETRY = 5
    var startingLoad = System.currentTimeMillis()
    val AD_TIMEOUT = 8000L
    open fun destroy() {
        loadAdCallback = null
    }

    fun reportAdFailedToLoad() {
        if (adFailedToLoad.incrementAndGet() == TOTAL_ADS_FAILED) {
            if (hasLoadAdTimeoutHandler) {
                mHandler.removeCallbacks(loadAdTimeoutRunnable)
            }
            loadAdCallback?.onAdFailedToLoad()
        }
    }
}
