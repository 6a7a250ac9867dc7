/*
 * Binds the generic load callback to BInterstitialAd targets and Ad Manager interstitials.
 */
package com.alroren.core.bads

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

interface BInterstitialAdLoadCallback: BAdLoadCallback<BInterstitialAd, AdManagerInterstitialAd>
