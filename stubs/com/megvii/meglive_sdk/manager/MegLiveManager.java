// Stand-in for the MegLive SDK's entry point. preDetect stands for the call to the vendor's licence-and-config
// server, which can't be had: it always refuses, and nothing is sent anywhere.
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.content.Intent;

import com.megvii.meglive_sdk.detect.color.FmpColorfulActivity;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

import java.util.HashMap;

public class MegLiveManager {
    public static final int LICENCE_REFUSED = 3000;
    public static final String LICENCE_REFUSED_MESSAGE = "licence refused: no licence server stands behind this SDK";
    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private Context context;
    private String token;
    private DetectCallback detectCallback;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String token, String language, String host, String modelPath,
                          HashMap<String, Object> params, PreCallback callback) {
        this.context = context;
        this.token = token;
        callback.onPreStart();
        callback.onPreFinish(token, LICENCE_REFUSED, LICENCE_REFUSED_MESSAGE);
    }

    /** Sets the camera's detection orientation; with no camera here it changes nothing. */
    public void setVerticalDetectionType(int type) {
    }

    /** Opens the colour-flash screen from preDetect's Context; it reports to {@code callback}. */
    public void startDetect(DetectCallback callback) {
        detectCallback = callback;
        context.startActivity(new Intent(context, FmpColorfulActivity.class));
    }

    public String getToken() {
        return token;
    }

    public DetectCallback getDetectCallback() {
        return detectCallback;
    }
}
