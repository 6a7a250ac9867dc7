/*
 * Gives typed access to the views of the layout_native_ad_language layout, which hold a native ad:
 * headline, body, advertiser, icon, media, star rating, call-to-action button, two LinearLayout
 * containers and a shimmer placeholder under a FrameLayout root. Callers either call inflate,
 * which creates the layout and hands it to bind, or call bind on a view that already exists. bind
 * looks up every required descendant by id in a fixed order. It builds the binding only if all of
 * them are present, and otherwise throws an exception naming the first missing id.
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

public final class LayoutNativeAdIntroBinding implements ViewBinding {

    /**
     * Top-level view returned by getRoot; bind casts the view it receives to FrameLayout, so
     * binding a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Public view fields are final and set only by the private constructor, which bind calls only
     * after every lookup returned non-null, so no field of a built binding is null.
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

    private LayoutNativeAdIntroBinding(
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
     * Inflates with no parent and no attachment; with no parent to generate them, the root's
     * layout_ attributes are not turned into LayoutParams until some container adds the view.
     */
    @NonNull
    public static LayoutNativeAdIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNativeAdIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so LayoutParams are built for the parent's type, but always with
        // attachToRoot false; attaching is done by hand below, so the inflated layout, not the
        // parent, is what reaches bind.
        View root = inflater.inflate(R.layout.layout_native_ad_intro, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNativeAdIntroBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of
        // that first missing view, which the error message reports.
        int id;
        id = R.id.ad_advertiser;
        // Lookups run from advertiser to shimmer layout; each nested check reaches the next lookup
        // only when the previous view was found.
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
                                                    // Reached only when all eleven children were found;
                                                    // the root is cast here, so a root that is not a
                                                    // FrameLayout fails only after every child check has
                                                    // passed.
                                                    return new LayoutNativeAdIntroBinding(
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
        // Turns the numeric id into its full resource name, such as
        // com.alroren.livewallpaper:id/ad_stars when the star rating is absent, so the message
        // names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time, never as a null field
        // found later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
