/*
 * Keeps a process-wide cache of AdMob native ads, each wrapped in a BNativeAd with the time it was
 * fetched. loadAds requests a batch, and each ad that arrives is appended and reported to the
 * caller's listener. get and getRandomAd hand out a cached ad; when that ad is older than
 * adTimeoutMs, it is removed and a single replacement load starts. Additions, lookups and destroy
 * all synchronize on one private lock.
 */
package com.dallavan.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dallavan.core.adv2.AdmobManager;
import com.dallavan.core.adv2.BNativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PreloadNativeAdsList {
    /**
     * The default age limit is 600000 ms, which is ten minutes.
     */
    public static final long AD_TIME_OUT = 600000;
    /**
     * volatile makes a fully built instance visible to other threads once the double-checked
     * getInstance assigns it.
     */
    private static volatile PreloadNativeAdsList sInstance;
    private long adTimeoutMs = AD_TIME_OUT;
    /**
     * Guards nativeAdList for the add, get, getRandomAd and destroy paths.
     */
    private final Object lock = new Object();
    private final List<BNativeAd> nativeAdList = new ArrayList<>();

    private PreloadNativeAdsList() {
    }

    /**
     * Add native ad at the end of list
     */
    public static void addAd(PreloadNativeAdsList preloadNativeAdsList, NativeAd nativeAd) {
        synchronized (preloadNativeAdsList.lock) {
            preloadNativeAdsList.nativeAdList.add(new BNativeAd(nativeAd, System.currentTimeMillis()));
        }
    }

    /**
     * Add native ad at the end of list
     */
    public static void addAdWithListener(PreloadNativeAdsList preloadNativeAdsList, BNativeAd.OnAdListener listener, NativeAd nativeAd) {
        // The static helpers take the instance as a parameter and lock on its private lock, the
        // same as the instance add method.
        synchronized (preloadNativeAdsList.lock) {
            preloadNativeAdsList.nativeAdList.add(new BNativeAd(nativeAd, System.currentTimeMillis()));
        }
        // The listener is called after the lock is released, once for each ad that arrives.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public static PreloadNativeAdsList getInstance() {
        // The first check skips locking once the instance exists; the second check inside the
        // class lock stops two threads from each creating one.
        if (sInstance == null) {
            synchronized (PreloadNativeAdsList.class) {
                if (sInstance == null) {
                    sInstance = new PreloadNativeAdsList();
                }
            }
        }
        return sInstance;
    }

    /**
     * Requests exactly one ad to replace an expired one; with a null context it does nothing.
     */
    private void loadAd(Context context) {
        if (context == null) return;
        AdLoader adLoader = new AdLoader.Builder(context, AdmobManager.getInstance().getNativeAdId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        addAd(PreloadNativeAdsList.this, nativeAd);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Like addAd, this add takes the lock.
     */
    public void add(NativeAd ad) {
        synchronized (lock) {
            nativeAdList.add(new BNativeAd(ad, System.currentTimeMillis()));
        }
    }

    // destroy all native ads
    public void destroy() {
        synchronized (lock) {
            // Each ad's NativeAd.destroy runs before the list is cleared, so no destroyed ad stays
            // cached.
            for (BNativeAd bNativeAd : nativeAdList) {
                NativeAd nativeAd = bNativeAd.getNativeAd();
                nativeAd.destroy();
            }
            nativeAdList.clear();
        }
    }

    public NativeAd get(Context context, int index) {
        synchronized (lock) {
            if (nativeAdList.isEmpty()) return null;
            // An out-of-range index returns null rather than throwing.
            if (index < 0 || index >= nativeAdList.size()) return null;
            BNativeAd bNativeAd = nativeAdList.get(index);
            long timeDiff = System.currentTimeMillis() - bNativeAd.getFetchedTimeMs();
            // For example, an ad fetched 660000 ms ago with the default limit is removed, and a
            // reload is started, but the stale ad is still returned for this call.
            if (timeDiff > adTimeoutMs) {
                nativeAdList.remove(index);
                loadAd(context);
            }
            return bNativeAd.getNativeAd();
        }
    }

    public List<BNativeAd> getAll() {
        // Returns the backing list itself, so the caller sees later additions and removals.
        return nativeAdList;
    }

    // get random native ad from list
    public NativeAd getRandomAd(Context context) {
        synchronized (lock) {
            if (nativeAdList.isEmpty()) return null;
            Random random = new Random();
            // nextInt(size) yields 0 to size - 1, and the empty check above keeps size from being
            // zero, which nextInt would reject.
            int randomIndex = random.nextInt(nativeAdList.size());
            BNativeAd bNativeAd = nativeAdList.get(randomIndex);
            long timeDiff = System.currentTimeMillis() - bNativeAd.getFetchedTimeMs();
            if (timeDiff > adTimeoutMs) {
                nativeAdList.remove(randomIndex);
                loadAd(context);
            }
            return bNativeAd.getNativeAd();
        }
    }

    public boolean isEmpty() {
        return nativeAdList.isEmpty();
    }

    // load and add native ad into list
    public void loadAds(Context context, final int adsNumber, final BNativeAd.OnAdListener listener) {
        // Every ad is loaded under the native ad id that AdmobManager supplies.
        AdLoader.Builder builder = new AdLoader.Builder(context, AdmobManager.getInstance().getNativeAdId());
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                addAdWithListener(PreloadNativeAdsList.this, listener, nativeAd);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
            }
        });
        // Asks for up to adsNumber ads in one request; each ad that loads is added and reported
        // separately through the listener.
        builder.build().loadAds(new AdRequest.Builder().build(), adsNumber);
    }

    public void setAdTimeoutMs(long adTimeoutMs) {
        // Changes the age limit that later get and getRandomAd calls compare against.
        this.adTimeoutMs = adTimeoutMs;
    }

    public int size() {
        return nativeAdList.size();
    }
}
