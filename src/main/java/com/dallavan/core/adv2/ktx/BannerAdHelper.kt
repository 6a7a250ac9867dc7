/*
 * Wraps an AdMob AdView in a caller-supplied FrameLayout and keeps that container hidden until a
 * banner actually loads. The constructor creates and attaches the AdView unless the user is
 * premium. loadBanner then waits for the container's first global layout before it sizes the
 * banner, builds the request and loads it. An internal AdListener shows or hides the container
 * based on the load result and forwards every event to the caller's optional listener. For premium
 * users the adView is never assigned, so loadBanner must return before touching it.
 */
package com.dallavan.core.adv2.ktx

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdHelper(
    private val activity: Activity,
    internal val adContainerView: FrameLayout?,
    private val adUnitId: String,
    internal val adListener: AdListener?,
    private val isPremium: Boolean = false
) {
    /**
     * Assigned only when not premium; any access while premium would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adView: AdView
    /**
     * The global layout listener stays registered and fires on every layout pass, so this flag
     * makes sure the banner is configured and requested only once.
     */
    private var initialLayoutComplete = false

    init {
        if (!isPremium) {
            adView = AdView(activity.applicationContext)
            val layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            adView.layoutParams = layoutParams
            adContainerView?.addView(adView)
        }
        // Hidden in both modes; only onAdLoaded makes it visible, so premium users and failed
        // loads never show an empty slot.
        adContainerView?.visibility = View.GONE
    }

    /**
     * Converts the available pixel width to dp for the adaptive size. It uses the container's
     * width, or the full window width when the container is null or not yet measured (width 0).
     * Example: 1080 px at density 2.75 gives 392.7, which truncates to 392 dp.
     */
    private fun getAdSize(): AdSize {
        val display: Display
        val bounds: Rect

        // Only the width of these bounds is used. API 30+ reads the current window metrics, while
        // older versions fall back to the display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            bounds = windowMetrics.bounds
        } else {
            val displayMetrics = DisplayMetrics()
            display = activity.windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
            bounds = Rect(
                0, 0, displayMetrics.widthPixels,
                displayMetrics.heightPixels
            )
        }

        val density = activity.applicationContext.resources.displayMetrics.density
        var adWidthPixels = adContainerView?.width?.toFloat() ?: 0f

        if (adWidthPixels == 0f) {
            adWidthPixels = bounds.width().toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.applicationContext, adWidth)
    }

    enum class Type {
        Anchored, Inline
    }

    fun loadBanner(type: Type = Type.Anchored) {
        if (isPremium) return
        val viewTreeObserver = adContainerView?.viewTreeObserver
        // The listener is never removed, so later layout passes reach this block but do nothing.
        viewTreeObserver?.addOnGlobalLayoutListener {
            if (initialLayoutComplete.not()) {
                initialLayoutComplete = true
                adView.adUnitId = adUnitId
                // Since we're loading the banner based on the adContainerView size, we need to wait until this
                // view is laid out before we can get the width.
                when (type) {
                    Type.Anchored -> {
                        adView.adSize = getAdSize()
                    }
                    else -> {
                        // The inline banner uses a fixed 320 dp width regardless of how wide the
                        // container is.
                        adView.adSize =
                            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                                activity.applicationContext,
                                320
                            )
                    }
                }

                val adRequest = AdRequest.Builder().build()
                // A wrapper is used instead of passing adListener directly, so the container's
                // visibility is updated before each event is forwarded.
                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        adContainerView?.visibility = View.VISIBLE
                        adListener?.onAdLoaded()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        adContainerView?.visibility = View.GONE
                        adListener?.onAdFailedToLoad(error)
                    }

                    override fun onAdImpression() {
                        adListener?.onAdImpression()
                    }

                    override fun onAdClicked() {
                        adListener?.onAdClicked()
                    }

                    override fun onAdClosed() {
                        adListener?.onAdClosed()
                    }

                    override fun onAdOpened() {
                        adListener?.onAdOpened()
                    }
                }
                adView.loadAd(adRequest)
            }
        }
    }
}
