/*
 * Ad load hooks with empty defaults, so implementers override only the ones they need.
 */
package com.alroren.core.bads

interface BAdLoadCallback<T, V> {
    fun onAdmobAdLoaded(target: T, adObject: V) {}

    fun onAdFailedToLoad() {}

    fun onUnityAdLoaded(target: T, placementId: String) {}
}
