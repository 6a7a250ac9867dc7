/*
 * Handles a click on the fourth star by passing four star views, the icon, the dialog, context,
 * listener and clicked view to DialogRateManager.fillFourStarsWithIcon, which does the work.
 */
package com.dallavan.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

// icon is ic_rate_app, swapped by fillFourStarsWithIcon.
record RateStarFourClickListener(ImageView star1, ImageView star2, ImageView star3, ImageView star4,
                                 ImageView icon, Dialog dialog, Context context,
                                 OnRateListener onRate) implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogRateManager.fillFourStarsWithIcon(star1, star2, star3, star4, icon, dialog, context, onRate, v);
    }
}
