/*
 * Reports consent, ad revenue and purchase events to Adjust, and mirrors ad revenue to Firebase
 * Analytics. Each handle*Revenue method takes a Google Mobile Ads object plus its paid AdValue,
 * converts micros to currency units, and sends the amount and the serving network's name through
 * trackAdRevenue to Adjust under the AdMob source. It then logs a Firebase event with the same
 * numbers. Those handlers return quietly when either argument is null and log a *_Failed event if
 * any step throws. The IAP methods send an Adjust event built from a token the caller supplies.
 */
package com.alroren.core.utils

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustThirdPartySharing
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

object AdjustHelper {

    /**
     * Both branches build a record with sharing enabled. Only the three google_dma granular flags
     * differ: all are 1 when consented and all are 0 otherwise, and then the record is sent to
     * Adjust.
     */
    @JvmStatic
    fun consent(consented: Boolean = true) {
        val adjustThirdPartySharing = AdjustThirdPartySharing(true)
        if (consented) {
            adjustThirdPartySharing.addGranularOption("google_dma", "eea", "1")
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", "1")
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "1")
        } else {
            adjustThirdPartySharing.addGranularOption("google_dma", "eea", "0")
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", "0")
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "0")
        }
        Adjust.trackThirdPartySharing(adjustThirdPartySharing)

    }

    @JvmStatic
    fun handleAppOpenAdRevenue(ad: AppOpenAd?, adValue: AdValue?) {
        try {
            // A null ad or value returns before anything is tracked or logged, so neither a _Done
            // nor a _Failed event is emitted.
            if (ad == null || adValue == null) return

            val valueMicros = adValue.valueMicros.toDouble()
            val currencyCode = adValue.currencyCode
            val precisionType = adValue.precisionType
            val adUnitID = ad.adUnitId
            // AdValue reports micros, so dividing by one million gives currency units; for
            // example, 2500 micros becomes 0.0025.
            val revenue = valueMicros / ONE_MILLIONS
            // This is the name of the mediated source that filled the ad. It stays null when the
            // response info or the loaded adapter info is missing, and then neither Adjust nor the
            // Bundle receives a network name.
            val adSrc = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            // Adjust gets the AdMob SDK as the source and the AdValue's own currency code, which
            // replaces the USD default.
            trackAdRevenue(
                adSrc = AD_REVENUE_ADMOB,
                amount = revenue,
                currency = currencyCode,
                adSourceNetwork = adSrc,
                adFormat = "app-open-ad"
            )

            val bundle = Bundle()
            adSrc?.let { bundle.putString("ad_source", it) }
            bundle.putString("currency", currencyCode)
            bundle.putDouble("btb_ad_revenue", revenue)

            // The Firebase event reuses the computed revenue and currency, so both backends record
            // the same amount for one paid event.
            FirebaseHelper.logEvent("HandleAppOpenAdRevenue_Done", bundle)
        }catch (ignored: Exception){FirebaseHelper.logEvent("HandleAppOpenAdRevenue_Failed")}
    }

    /**
     * Same flow as the app-open handler, applied to a banner AdView and tagged with the banner
     * format.
     */
    @JvmStatic
    fun handleBannerAdRevenue(
        adView: AdView?, adValue: AdValue?
    ) {
        try {
            if (adView == null || adValue == null) return

            val valueMicros = adValue.valueMicros.toDouble()
            val currencyCode = adValue.currencyCode
            val precisionType = adValue.precisionType
            val adUnitID = adView.adUnitId
            val revenue = valueMicros / ONE_MILLIONS
            val adSrc = adView.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            trackAdRevenue(
                adSrc = AD_REVENUE_ADMOB,
                amount = revenue,
                currency = currencyCode,
                adSourceNetwork = adSrc,
                adFormat = "banner"
            )

            val bundle = Bundle()
            adSrc?.let { bundle.putString("ad_source", it) }
            bundle.putString("currency", currencyCode)
            bundle.putDouble("btb_ad_revenue", revenue)

            FirebaseHelper.logEvent("HandleBannerAdRevenue_Done", bundle)
        }catch (ignored: Exception){FirebaseHelper.logEvent("HandleBannerAdRevenue_Failed")}
    }

    /**
     * Same flow as the app-open handler, applied to a loaded interstitial.
     */
    @JvmStatic
    fun handleInterstitialAdRevenue(
        interstitialAd: InterstitialAd?, adValue: AdValue?
    ) {
        try {
            if (interstitialAd == null || adValue == null) return

            val valueMicros = adValue.valueMicros.toDouble()
            val currencyCode = adValue.currencyCode
            val precisionType = adValue.precisionType
            val adUnitID = interstitialAd.adUnitId
            val revenue = valueMicros / ONE_MILLIONS
            val adSrc = interstitialAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            trackAdRevenue(
                adSrc = AD_REVENUE_ADMOB,
                amount = revenue,
                currency = currencyCode,
                adSourceNetwork = adSrc,
                adFormat = "interstitial"
            )

            val bundle = Bundle()
            adSrc?.let { bundle.putString("ad_source", it) }
            bundle.putString("currency", currencyCode)
            bundle.putDouble("btb_ad_revenue", revenue)

            FirebaseHelper.logEvent("HandleInterstitialAdRevenue_Done", bundle)
        }catch (ignored: Exception){FirebaseHelper.logEvent("HandleInterstitialAdRevenue_Failed")}
    }

    /**
     * Same flow as the app-open handler, applied to a native ad.
     */
    @JvmStatic
    fun handleNativeAdRevenue(
        nativeAd: NativeAd?, adValue: AdValue?
    ) {
        try {
            if (nativeAd == null || adValue == null) return

            val valueMicros = adValue.valueMicros.toDouble()
            val currencyCode = adValue.currencyCode
            val precisionType = adValue.precisionType
            val revenue = valueMicros / ONE_MILLIONS
            val adSrc = nativeAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            trackAdRevenue(
                adSrc = AD_REVENUE_ADMOB,
                amount = revenue,
                currency = currencyCode,
                adSourceNetwork = adSrc,
                adFormat = "native"
            )

            val bundle = Bundle()
            adSrc?.let { bundle.putString("ad_source", it) }
            bundle.putString("currency", currencyCode)
            bundle.putDouble("btb_ad_revenue", revenue)

            FirebaseHelper.logEvent("HandleNativeAdRevenue_Done", bundle)
        }catch (ignored: Exception){FirebaseHelper.logEvent("HandleNativeAdRevenue_Failed")}
    }

    /**
     * Same flow as the app-open handler, applied to a rewarded ad.
     */
    @JvmStatic
    fun handleRewardedAdRevenue(
        rewardedAd: RewardedAd?, adValue: AdValue?
    ) {
        try {
            if (rewardedAd == null || adValue == null) return

            val valueMicros = adValue.valueMicros.toDouble()
            val currencyCode = adValue.currencyCode
            val precisionType = adValue.precisionType
            val adUnitID = rewardedAd.adUnitId
            val revenue = valueMicros / ONE_MILLIONS
            val adSrc = rewardedAd.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            // Send ad revenue info to Adjust.
            trackAdRevenue(
                adSrc = AD_REVENUE_ADMOB,
                amount = revenue,
                currency = currencyCode,
                adSourceNetwork = adSrc,
                adFormat = "rewarded"
            )

            val bundle = Bundle()
            adSrc?.let { bundle.putString("ad_source", it) }
            bundle.putString("currency", currencyCode)
            bundle.putDouble("btb_ad_revenue", revenue)

            FirebaseHelper.logEvent("HandleRewardedAdRevenue_Done", bundle)
        }catch (ignored: Exception){FirebaseHelper.logEvent("HandleRewardedAdRevenue_Failed")}
    }

    /**
     * Creates an Adjust revenue record for the given source, amount and currency, which defaults
     * to USD when omitted. The network name is attached only when it is non-null, and then the
     * record is sent.
     */
    @JvmStatic
    fun trackAdRevenue(
        adSrc: String,
        amount: Double,
        currency: String = "USD",
        index: Int = 0,
        adSourceNetwork: String? = null,
        adFormat: String? = null
    ) {

        val adRevenue = AdjustAdRevenue(adSrc)
        adRevenue.setRevenue(amount, currency)
        adSourceNetwork?.let {
            adRevenue.setAdRevenueNetwork(it)
        }
        Adjust.trackAdRevenue(adRevenue)
    }

    /**
     * Sends a plain Adjust event for the token, with no revenue attached.
     */
    @JvmStatic
    fun trackEvent(iapEventToken: String) {
        val event = AdjustEvent(iapEventToken)
        Adjust.trackEvent(event)
    }

    /**
     * Works like trackEvent but attaches revenue; with the defaults, the event carries 0.0 USD.
     */
    @JvmStatic
    fun trackIAPRevenue(iapEventToken: String, amount: Double = 0.0, currency: String = "USD") {
        val event = AdjustEvent(iapEventToken)

        event.setRevenue(amount, currency)

        Adjust.trackEvent(event)
    }

    /**
     * Micros per currency unit in AdValue amounts.
     */
    private const val ONE_MILLIONS = 1e6
    /**
     * Source name sent to Adjust for every AdMob-served ad.
     */
    private const val AD_REVENUE_ADMOB = "admob_sdk"

}
