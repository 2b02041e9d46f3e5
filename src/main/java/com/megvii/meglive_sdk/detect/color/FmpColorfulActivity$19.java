/*
 * Animation listener bound to one FmpColorfulActivity: at the end of each animation it calls
 * access$13600, then increments the activity's aT field and branches on the new value.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.i.d;

final class FmpColorfulActivity$19
        extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;

    FmpColorfulActivity$19(FmpColorfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        FmpColorfulActivity.access$13600(activity);
        activity.aT++;
        // When aT reaches 1, d.a(2) goes to access$9800; at 2, d.a(1) goes there and access$4900
        // follows; any other value does nothing more.
        if (activity.aT == 1) {
            FmpColorfulActivity.access$9800(activity, d.a(2));
            return;
        }
        if (activity.aT == 2) {
            FmpColorfulActivity.access$9800(activity, d.a(1));
            FmpColorfulActivity.access$4900(activity);
        }
    }
}
