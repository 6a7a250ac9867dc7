/* Stand-in for Google Mobile Ads' AdView (not served by the registry here): a banner that, when a
 * load succeeds, shows a plain "Test Ad" box of its ad size; nothing is fetched. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    /** Null until a load has succeeded. */
    public ResponseInfo getResponseInfo() {
        return loaded ? StandInAds.responseInfo() : null;
    }

    /** Like the SDK, needs the ad size and ad unit id first. */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        boolean fail = StandInAds.loadsFail();
        StandInAds.postLoadResult(() -> {
            if (fail) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(StandInAds.noFill());
                }
                return;
            }
            Bundle extras = adRequest.getNetworkExtrasBundle(AdMobAdapter.class);
            showTestAd(extras == null ? null : extras.getString("collapsible"));
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
                // The impression and paid event follow the load at once here; the SDK reports them
                // only once the banner is seen.
                adListener.onAdImpression();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(StandInAds.paidValue());
            }
        });
    }

    private void showTestAd(String collapsible) {
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText(collapsible == null ? "Test Ad" : "Test Ad (collapsible, " + collapsible + ")");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(label, new LayoutParams(Math.round(adSize.getWidth() * density),
                Math.round(adSize.getHeight() * density), Gravity.CENTER));
    }
}
