/*
 * Animation listener that, once its animation ends, runs the parent class's default end handling
 * and then calls access$13500 on the FmpColorfulActivity it was built with.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FmpColorfulActivity$13
        extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;

    FmpColorfulActivity$13(FmpColorfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FmpColorfulActivity.access$13500(activity);
    }
}
