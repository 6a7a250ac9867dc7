/*
 * Handles a click on the second star by passing the first two star views, the dialog, context,
 * listener and clicked view to DialogRateManager.fillTwoStars.
 */
package com.dallavan.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

record RateStarTwoClickListener(ImageView star1, ImageView star2, Dialog dialog, Context context,
                                OnRateListener onRate) implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogRateManager.fillTwoStars(star1, star2, dialog, context, onRate, v);
    }
}
