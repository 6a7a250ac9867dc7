/*
 * Binds the views of the layout_native_ad_language layout to typed fields, using the same native
 * ad view set and lookup order as the intro ad binding. inflate creates the layout and passes it
 * to bind, and bind can also be called on a view that is already inflated. bind finds each
 * required descendant by id, one after another. It returns a binding only when every view exists,
 * and otherwise throws naming the first id it could not find.
 */
package com.alroren.livewallpaper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.alroren.livewallpaper.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutNativeAdLanguageBinding implements ViewBinding {

    /**
     * Root returned by getRoot; because bind casts its argument to FrameLayout, binding a view of
     * another type throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * All view fields are final and assigned once in the private constructor, which runs only
     * after bind has confirmed that each view is non-null.
     */
    @NonNull
    public final TextView adAdvertiser;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final AppCompatButton adCallToAction;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final ImageFilterView adIcon;
    @NonNull
    public final MediaView adMedia;
    @NonNull
    public final RatingBar adStars;
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final LinearLayout layoutAdRate;
    @NonNull
    public final LinearLayout layoutBot;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Private, so bind is the only way to obtain an instance; this keeps the non-null checks from
     * being bypassed.
     */
    private LayoutNativeAdLanguageBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView adAdvertiser,
            @NonNull TextView adBody,
            @NonNull AppCompatButton adCallToAction,
            @NonNull TextView adHeadline,
            @NonNull ImageFilterView adIcon,
            @NonNull MediaView adMedia,
            @NonNull RatingBar adStars,
            @NonNull NativeAdView adView,
            @NonNull LinearLayout layoutAdRate,
            @NonNull LinearLayout layoutBot,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.adStars = adStars;
        this.adView = adView;
        this.layoutAdRate = layoutAdRate;
        this.layoutBot = layoutBot;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent; the inflated root then carries no parent-generated
     * LayoutParams until it is added somewhere.
     */
    @NonNull
    public static LayoutNativeAdLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout root itself; parent is
        // still passed so its LayoutParams type is used for the root.
        View root = inflater.inflate(R.layout.layout_native_ad_language, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is invoked on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdLanguageBinding bind(@NonNull View rootView) {
        // Holds the id under test at each step; if the chain stops early, its value is the id of
        // the first view not found.
        int id;
        id = R.id.ad_advertiser;
        // Each nested test lets the chain continue only when the previous view was found; the
        // first null skips the rest and falls through to the error below.
        TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
        if (adAdvertiser != null) {
            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody != null) {
                id = R.id.ad_call_to_action;
                AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
                if (adCallToAction != null) {
                    id = R.id.ad_headline;
                    TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                    if (adHeadline != null) {
                        id = R.id.ad_icon;
                        ImageFilterView adIcon = ViewBindings.findChildViewById(rootView, id);
                        if (adIcon != null) {
                            id = R.id.ad_media;
                            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
                            if (adMedia != null) {
                                id = R.id.ad_stars;
                                RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
                                if (adStars != null) {
                                    id = R.id.ad_view;
                                    NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
                                    if (adView != null) {
                                        id = R.id.layout_ad_rate;
                                        LinearLayout layoutAdRate = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutAdRate != null) {
                                            id = R.id.layout_bot;
                                            LinearLayout layoutBot = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutBot != null) {
                                                id = R.id.shimmer_layout;
                                                ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (shimmerLayout != null) {
                                                    // Only reached with all eleven views present; the
                                                    // root is cast to FrameLayout at this point, after
                                                    // the child lookups.
                                                    return new LayoutNativeAdLanguageBinding(
                                                            (FrameLayout) rootView,
                                                            adAdvertiser,
                                                            adBody,
                                                            adCallToAction,
                                                            adHeadline,
                                                            adIcon,
                                                            adMedia,
                                                            adStars,
                                                            adView,
                                                            layoutAdRate,
                                                            layoutBot,
                                                            shimmerLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Maps the failing integer id to its resource name, for example
        // com.alroren.livewallpaper:id/ad_media if the media view is missing, to make the
        // exception readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast with NullPointerException so that no binding with a missing view is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
