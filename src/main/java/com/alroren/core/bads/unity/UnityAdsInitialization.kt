/*
 * A process-wide singleton that starts the Unity Ads SDK and logs the outcome. Holder creates the
 * instance on first use through getInstance, and start hands that same instance to the SDK as its
 * listener, so the two callbacks below receive the result.
 */
package com.alroren.core.bads.unity

import android.content.Context
import com.alroren.core.logger.BLog
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityAdsInitialization private constructor() : IUnityAdsInitializationListener {

    companion object {
        @JvmStatic
        fun getInstance(): UnityAdsInitialization = Holder.INSTANCE
    }

    object Holder { val INSTANCE = UnityAdsInitialization() }

    override fun onInitializationComplete() {
        BLog.i("Unity onInitializationComplete")
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        BLog.i("Unity onInitializationFailed ${message ?: "null"}")
    }

    /**
     * A null context returns without initializing the SDK.
     */
    internal fun start(context: Context?, unityGameID: String, testMode: Boolean) {
        context?.let {
            UnityAds.initialize(it, unityGameID, testMode, this)
        } ?: return
    }
}
