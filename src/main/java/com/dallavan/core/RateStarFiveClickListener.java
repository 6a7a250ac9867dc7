/*
 * Handles a click on the fifth star by passing all five star views, the icon, the dialog, context,
 * listener and clicked view to DialogRateManager.fillAllStarsWithIcon, which does the work.
 */
package com.dallavan.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

// icon is ic_rate_app, swapped by fillAllStarsWithIcon.
record RateStarFiveClickListener(ImageView star1, ImageView star2, ImageView star3, ImageView star4,
                                 ImageView star5, ImageView icon, Dialog dialog, Context context,
                                 OnRateListener onRate) implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogRateManager.fillAllStarsWithIcon(star1, star2, star3, star4, star5, icon, dialog, context, onRate, v);
    }
}
