/*
 * Handles a click on the first star by passing its one view, the dialog, context, listener and
 * clicked view to DialogRateManager.fillOneStar.
 */
package com.dallavan.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

record RateStarOneClickListener(ImageView star1, Dialog dialog, Context context, OnRateListener onRate) implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogRateManager.fillOneStar(star1, dialog, context, onRate, v);
    }
}
