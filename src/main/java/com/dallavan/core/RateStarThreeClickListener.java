/*
 * Handles a click on the third star by passing the first three star views, the dialog, context,
 * listener and clicked view to DialogRateManager.fillThreeStars, which fills and closes.
 */
package com.dallavan.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

record RateStarThreeClickListener(ImageView star1, ImageView star2, ImageView star3, Dialog dialog,
                                  Context context, OnRateListener onRate) implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogRateManager.fillThreeStars(star1, star2, star3, dialog, context, onRate, v);
    }
}
