/*
 * Hands the finished rating task, successful or not, to InAppRating.Companion.logRatingComplete.
 */
package com.alroren.core.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RatingCompleteListener implements OnCompleteListener {
   @Override
   public final void onComplete(Task task) {
      InAppRating.Companion.logRatingComplete(task);
   }
}
