// Stand-in for the MegLive SDK's colour-flash liveness screen. It runs the intro and flash animations through the
// listeners FmpColorfulActivity$13 and $19 and shows each flash colour; the camera is not rebuilt, so the data it
// reports are what the screen showed: the colours in order and the frames counted.
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import java.util.ArrayList;
import java.util.List;

public class FmpColorfulActivity extends Activity {
    private static final long STEP_MILLIS = 300;
    int aT;
    private int frames;
    private final List<Integer> colours = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animate(new FmpColorfulActivity$13(this));
    }

    private void animate(Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(STEP_MILLIS);
        animator.addListener(listener);
        animator.start();
    }

    static void access$13500(FmpColorfulActivity activity) {
        activity.animate(new FmpColorfulActivity$19(activity));
    }

    static void access$9800(FmpColorfulActivity activity, int colour) {
        activity.getWindow().getDecorView().setBackgroundColor(colour);
        activity.colours.add(colour);
        access$13500(activity);
    }

    static void access$13600(FmpColorfulActivity activity) {
        activity.frames++;
    }

    static void access$4900(FmpColorfulActivity activity) {
        MegLiveManager manager = MegLiveManager.getInstance();
        String data = new JSONObject().fluentPut("colours", activity.colours).fluentPut("frames", activity.frames)
                .toJSONString();
        manager.getDetectCallback().onDetectFinish(manager.getToken(), 1000, "", data);
        activity.finish();
    }
}
