/*
 * Animator update listener that shows or hides two text views together, based on one digit taken
 * from the animator's current value.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class CountdownVisibilityListener implements ValueAnimator.AnimatorUpdateListener {
  final TextView firstView;
  final TextView secondView;

  CountdownVisibilityListener(HosGuideActivity activity, TextView firstView, TextView secondView) {
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    String text = animation.getAnimatedValue().toString();
    if (!TextUtils.isEmpty(text)) {
      // the third character of the animated value is read as a digit
      Integer numericValue = Integer.parseInt(text.substring(2, 3));
      // Digits 2 through 9 show both views, and 0 or 1 hides them. For example, a value whose text
      // is "0.53" gives 5 and shows both views, while "0.12" gives 1 and hides them. A non-digit
      // in that position makes parseInt throw.
      if (numericValue >= 2 && numericValue <= 9) {
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
      } else {
        firstView.setVisibility(View.INVISIBLE);
        secondView.setVisibility(View.INVISIBLE);
      }
    }
  }
}
