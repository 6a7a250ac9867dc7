/*
 * Loads a fixed-size Unity banner into a caller-supplied FrameLayout and reacts to the SDK's
 * callbacks by toggling the container's visibility and reporting events to FirebaseHelper. loadAd
 * creates the view, registers this helper as its listener, starts loading, then puts the view in
 * the container; the listener methods run later as the SDK reports results. bannerView is replaced
 * on each loadAd and again on a successful load.
 */
package com.alroren.core.bads.unity

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alroren.core.logger.BLog
import com.alroren.core.utils.FirebaseHelper
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class BannerUnityAdHelper(private val adContainerView: FrameLayout) : BannerView.IListener {
    private var bannerView: BannerView? = null

    /**
     * Returns without doing anything when activity is null; each call builds a new BannerView, so
     * calling again drops the previous banner from the container.
     */
    fun loadAd(activity: Activity?) {
        if (activity== null) {
            return
        }

        bannerView = BannerView(activity, "Banner_Android", UnityBannerSize(320, 50))
        // The listener is set before load() so that callbacks caused by this load reach this
        // object.
        bannerView?.listener = this

        // Load a banner ad.
        bannerView?.load()

        // add the created banner view to your viewgroup's layout
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        bannerView?.layoutParams = layoutParams
        // The container is cleared first so it holds only the newest banner.
        adContainerView.removeAllViews()
        adContainerView.addView(bannerView)
    }

    override fun onBannerLoaded(bannerAdView: BannerView?) {
        BLog.i("Unity onBannerLoaded")
        bannerView = bannerAdView
        if (bannerAdView != null) {
            bannerAdView.setEnabled(true)
            // The container is shown only after a successful load; a failed load sets it to GONE
            // instead, so an empty slot takes no layout space.
            adContainerView.visibility = View.VISIBLE
            FirebaseHelper.onBannerUnityLoaded()
        }
    }

    override fun onBannerClick(bannerAdView: BannerView?) {
        // Callback for banner click
        FirebaseHelper.onBannerUnityClicked()
    }

    override fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?) {
        BLog.i("Unity onBannerFailedToLoad")
        adContainerView.visibility = View.GONE
        FirebaseHelper.onBannerUnityLoadFailed()
    }

    override fun onBannerLeftApplication(bannerAdView: BannerView?) {
        // Callback for when banner leaves application
    }

    override fun onBannerShown(bannerAdView: BannerView?) {
        // Callback for when banner is shown
    }

}
