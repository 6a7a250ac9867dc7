/* Settings and shared plumbing of the Google Mobile Ads stand-ins (the SDK is not served by the
 * registry here); not part of the real API. Nothing real is loaded, shown or paid.
 *   -Dstubs.ads.fail=true   every load fails with LoadAdError 3 "No fill" (default: loads succeed)
 *   -Dstubs.ads.delayMs=N   load results arrive N ms later on the main looper (default: 0)
 * Both are read at each load, so a test can change them between loads. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    /** Domain of every error the stand-ins report. */
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static final ResponseInfo RESPONSE_INFO = new ResponseInfo(new AdapterResponseInfo("AdMob stand-in"));

    private StandInAds() {
    }

    /** True when the next load should fail (system property stubs.ads.fail). */
    public static boolean loadsFail() {
        return Boolean.getBoolean("stubs.ads.fail");
    }

    /** The error every failing load reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill", ERROR_DOMAIN);
    }

    /** Runs a load result on the main looper after stubs.ads.delayMs. */
    public static void postLoadResult(Runnable result) {
        new Handler(Looper.getMainLooper()).postDelayed(result, Math.max(0L, Long.getLong("stubs.ads.delayMs", 0L)));
    }

    /** Runs an event on the main looper at once (after what is already queued). */
    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** Reports a load of a full-screen ad to its callback: the ad, or "No fill". */
    public static <T> void load(AdLoadCallback<T> callback, T ad) {
        boolean fail = loadsFail();
        postLoadResult(() -> {
            if (fail) {
                callback.onAdFailedToLoad(noFill());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** The response info of every loaded stand-in ad. */
    public static ResponseInfo responseInfo() {
        return RESPONSE_INFO;
    }

    /** The value each paid event reports: 1000 micros (0.001) USD, precision unknown (0). */
    public static AdValue paidValue() {
        return new AdValue(1000L, "USD", 0);
    }
}
