/*
 * Builds an in-app rating dialog and holds the static actions its star and button listeners call.
 * create inflates the given layout into an AlertDialog and attaches one listener object per star
 * and button, passing each the dialog, context and OnRateListener. The star-fill methods repaint
 * the tapped star and every lower star, then post a RateDismissDelayRunnable with an int code
 * after a short delay. The close methods cancel the dialog, store a preference through
 * PreferenceHelper, optionally open the store via BUtils.openApp, and then call onRateClicked if a
 * listener was given.
 */
package com.dallavan.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

final class DialogRateManager {

    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private DialogRateManager() {
    }

    /**
     * Stores the opt-out before cancelling the dialog, while the other close methods cancel first;
     * either way the preference ends up false and the listener is told afterwards.
     */
    public static void declineRate(final Dialog dialog, final Context context, final OnRateListener onRate, View v) {
        PreferenceHelper.setAgreeShowDialog(context, false);
        dialog.cancel();
        if (onRate != null) {
            onRate.onRateClicked();
        }
    }

    /**
     * Fills the first three stars and, 300 ms later, runs RateDismissDelayRunnable with code 0.
     */
    public static void fillThreeStars(ImageView star1, ImageView star2, ImageView star3, final Dialog dialog, final Context context, final OnRateListener onRate, View v) {
        star1.setImageResource(R.drawable.lib_rate_star_fill);
        star2.setImageResource(R.drawable.lib_rate_star_fill);
        star3.setImageResource(R.drawable.lib_rate_star_fill);
        // A no-argument Handler binds to the calling thread's Looper, so these fill methods must
        // run on a thread that has one, such as the main thread inside a click listener.
        Handler handler = new Handler();
        handler.postDelayed(new RateDismissDelayRunnable(0, dialog, context, onRate), 300);
    }

    /**
     * Cancels the dialog, disables future showing, then notifies the listener; a null listener is
     * skipped.
     */
    public static void dismissRateDialogQuietly(final Dialog dialog, final Context context, final OnRateListener onRate) {
        dialog.cancel();
        PreferenceHelper.setAgreeShowDialog(context, false);
        if (onRate != null) {
            onRate.onRateClicked();
        }
    }

    @SuppressLint("SetTextI18n")
    public static Dialog create(final Context context, int layout, final OnRateListener onRate) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        // The layout is inflated with no parent because the AlertDialog supplies its own container
        // through setView.
        View view = View.inflate(context, layout, null);
        alert.setView(view);

        TextView dialog_rating_message = view.findViewById(R.id.dialog_rating_message);
        // The message is set from a string resource at run time, which overrides any text the
        // layout defines.
        dialog_rating_message.setText(context.getString(R.string.lib_rate_dialog_message));

        // The dialog is created before the listeners are built so that each one can hold the same
        // Dialog instance to cancel later.
        final Dialog dialog = alert.create();

        final ImageView ic_rate_app = view.findViewById(R.id.ic_rate_app);
        final ImageView star1 = view.findViewById(R.id.star_1);
        final ImageView star2 = view.findViewById(R.id.star_2);
        final ImageView star3 = view.findViewById(R.id.star_3);
        final ImageView star4 = view.findViewById(R.id.star_4);
        final ImageView star5 = view.findViewById(R.id.star_5);

        // Each star listener receives that star and all lower stars so it can fill them together;
        // the fourth and fifth listeners also get the icon view to swap its image.
        star1.setOnClickListener(new RateStarOneClickListener(star1, dialog, context, onRate));
        star2.setOnClickListener(new RateStarTwoClickListener(star1, star2, dialog, context, onRate));
        star3.setOnClickListener(new RateStarThreeClickListener(star1, star2, star3, dialog, context, onRate));
        star4.setOnClickListener(new RateStarFourClickListener(star1, star2, star3, star4, ic_rate_app, dialog, context, onRate));
        star5.setOnClickListener(new RateStarFiveClickListener(star1, star2, star3, star4, star5, ic_rate_app, dialog, context, onRate));
        // The rate button uses the constructor without an int, while the no and remind-later
        // buttons pass 1 and 2; RateDialogButtonListener uses that value to pick which action
        // runs.
        view.findViewById(R.id.btn_rate).setOnClickListener(new RateDialogButtonListener(dialog, context, onRate));
        view.findViewById(R.id.btn_no).setOnClickListener(new RateDialogButtonListener(1, dialog, context, onRate));
        view.findViewById(R.id.btn_remind_later).setOnClickListener(new RateDialogButtonListener(2, dialog, context, onRate));
        return dialog;
    }

    /**
     * Fills only the tapped star, then after 300 ms runs the delayed runnable with code 2.
     */
    public static void fillOneStar(ImageView star, final Dialog dialog, final Context context, final OnRateListener onRate, View v) {
        star.setImageResource(R.drawable.lib_rate_star_fill);
        Handler handler = new Handler();
        handler.postDelayed(new RateDismissDelayRunnable(2, dialog, context, onRate), 300);
    }

    /**
     * Fills the first two stars, then after 300 ms runs the delayed runnable with code 4.
     */
    public static void fillTwoStars(ImageView star1, ImageView star2, final Dialog dialog, final Context context, final OnRateListener onRate, View v) {
        star1.setImageResource(R.drawable.lib_rate_star_fill);
        star2.setImageResource(R.drawable.lib_rate_star_fill);
        Handler handler = new Handler();
        handler.postDelayed(new RateDismissDelayRunnable(4, dialog, context, onRate), 300);
    }

    /**
     * Cancels the dialog, turns off future showing, opens the app through BUtils.openApp, and
     * finally calls onRateClicked if a listener exists.
     */
    public static void closeAndOpenStoreAndNotify(final Dialog dialog, final Context context, final OnRateListener onRate, View v) {
        dialog.cancel();
        PreferenceHelper.setAgreeShowDialog(context, false);
        BUtils.openApp(context);
        if (onRate != null) {
            onRate.onRateClicked();
        }
    }

    /**
     * Same steps and order as closeAndOpenStoreAndNotify, without the View argument.
     */
    public static void closeAndOpenStoreSilently(final Dialog dialog, final Context context, final OnRateListener onRate) {
        dialog.cancel();
        PreferenceHelper.setAgreeShowDialog(context, false);
        BUtils.openApp(context);
        if (onRate != null) {
            onRate.onRateClicked();
        }
    }

    /**
     * Unlike the other close paths, this leaves the show preference unchanged and only records a
     * remind interval, so the dialog can come back later.
     */
    public static void remindLater(final Dialog dialog, final Context context, final OnRateListener onRate, View v) {
        PreferenceHelper.setRemindInterval(context);
        dialog.cancel();
        if (onRate != null) {
            onRate.onRateClicked();
        }
    }

    /**
     * Cancels, disables future prompts, opens the app via BUtils, then notifies a non-null
     * listener.
     */
    public static void closeAndOpenStore(final Dialog dialog, final Context context, final OnRateListener onRate) {
        dialog.cancel();
        PreferenceHelper.setAgreeShowDialog(context, false);
        BUtils.openApp(context);
        if (onRate != null) {
            onRate.onRateClicked();
        }
    }

    /**
     * The longer 500 ms delay leaves the thanks toast and icon visible before the dialog closes.
     */
    public static void fillAllStarsWithIcon(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, ImageView icon, final Dialog dialog, final Context context, final OnRateListener onRate, View v) {
        star1.setImageResource(R.drawable.lib_rate_star_fill);
        star2.setImageResource(R.drawable.lib_rate_star_fill);
        star3.setImageResource(R.drawable.lib_rate_star_fill);
        star4.setImageResource(R.drawable.lib_rate_star_fill);
        star5.setImageResource(R.drawable.lib_rate_star_fill);
        icon.setImageResource(R.drawable.lib_rate_icon_3);
        Handler handler = new Handler();
        // The toast is shown at once, while the dialog stays open until the runnable with code 3
        // fires 500 ms later.
        handler.postDelayed(new RateDismissDelayRunnable(3, dialog, context, onRate), 500);
        Toast.makeText(context, context.getString(R.string.lib_rate_thanks_for_your_rating), Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancels the dialog, sets the show preference to false, and calls onRateClicked when a
     * listener was supplied.
     */
    public static void dismissRateDialogSilently(final Dialog dialog, final Context context, final OnRateListener onRate) {
        dialog.cancel();
        PreferenceHelper.setAgreeShowDialog(context, false);
        if (onRate != null) {
            onRate.onRateClicked();
        }
    }

    /**
     * Same sequence as dismissRateDialogSilently: cancel, disable future showing, notify a
     * non-null listener.
     */
    public static void dismissRateDialogForever(final Dialog dialog, final Context context, final OnRateListener onRate) {
        dialog.cancel();
        PreferenceHelper.setAgreeShowDialog(context, false);
        if (onRate != null) {
            onRate.onRateClicked();
        }
    }

    /**
     * The icon view gets lib_rate_icon_2.
     */
    public static void fillFourStarsWithIcon(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView icon, final Dialog dialog, final Context context, final OnRateListener onRate, View v) {
        star1.setImageResource(R.drawable.lib_rate_star_fill);
        star2.setImageResource(R.drawable.lib_rate_star_fill);
        star3.setImageResource(R.drawable.lib_rate_star_fill);
        star4.setImageResource(R.drawable.lib_rate_star_fill);
        icon.setImageResource(R.drawable.lib_rate_icon_2);
        Handler handler = new Handler();
        // Code 1 goes to the delayed runnable, which fires 500 ms after the tap, alongside the
        // thanks toast.
        handler.postDelayed(new RateDismissDelayRunnable(1, dialog, context, onRate), 500);
        Toast.makeText(context, context.getString(R.string.lib_rate_thanks_for_your_rating), Toast.LENGTH_SHORT).show();
    }
}
