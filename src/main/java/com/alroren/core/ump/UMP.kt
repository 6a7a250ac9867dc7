/*
 * Pushes the user's privacy choices to several ad network SDKs: Mintegral, IronSource, AppLovin
 * and Unity. setConsentForAll reads one stored flag through BPrefs.isUMPObtained and forwards that
 * same value to each network's consent setter, so they all agree after each call. The public
 * do-not-sell, age-restriction and do-not-track helpers are separate and must be called on their
 * own.
 */
package com.alroren.core.ump

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.alroren.core.utils.BPrefs
import com.ironsource.mediationsdk.IronSource
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData

object UMP {

    private fun setAppLovinConsent(context: Context?, hasUserConsent: Boolean = true) {
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, context)
    }

    private fun setConsentStatusMintegralNetwork(context: Context?, agree: Boolean = true) {
        // Mintegral takes consent as an int: 1 when agree is true, 0 otherwise.
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context,
            if (agree) 1 else 0)
    }

    fun setAppLovinMetaData(context: Context, doNotSell: Boolean = true) {
    AppLovinPrivacySettings.setDoNotSell(doNotSell, context)
}

    fun setIsAgeRestrictedUser(context: Context) {
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, context)
    }

    private fun setIronSourceConsent(consent: Boolean = true) = IronSource.setConsent(consent)

    fun setIronSourceMetaData(doNotSell: Boolean = true) = if (doNotSell) {
        // IronSource receives the flag as the string "true" or "false" under the key
        // "do_not_sell".
        IronSource.setMetaData("do_not_sell", "true")
    } else {
        IronSource.setMetaData("do_not_sell", "false")
    }

    private fun setUnityConsent(context: Context?, gdprBehaviour: Boolean = true) {
        // The flag is sent either way, so a withdrawn consent replaces an earlier one.
        MetaData(context).apply {
            set("gdpr.consent", gdprBehaviour)
            commit()
        }
    }

    private fun setVungleConsent(consent: Boolean = true) {
    }

    fun setConsentForAll(context: Context) {
        // If the stored flag is false, every network listed below receives a refusal rather than
        // keeping its previous state.
        val consent = BPrefs.isUMPObtained()
        setConsentStatusMintegralNetwork(context, consent)
        setIronSourceConsent(consent)
        setAppLovinConsent(context, consent)
        setUnityConsent(context, consent)
    }

    fun setDoNotTrackStatusMintegralNetwork(context: Context, doNotTrackStatus: Boolean = false) {
        MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(doNotTrackStatus)
    }
}
