/*
 * Plays the uni-app host's part around FaceLiveView under Robolectric. It gives the module a live
 * page, lets startMgFace launch its activity for result, builds FaceActivity from that exact
 * intent so its whole check runs, and passes the activity's result code and intent back to the
 * module. FaceLiveViewTest reuses host to check what the module then sends to its callback.
 */
package com.em.androidfacelib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.em.facelibrary.FaceActivity;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The start: does the uni-app host's part for FaceLiveView under Robolectric and prints what the module hands the JS
 * callback. Run it with {@code mvn -q test -Dtest=StartMgFace -Dtoken=...}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMgFace {
    @Test
    public void start() {
        // Without -Dtoken the token is empty, and FaceActivity answers with its 501 error.
        host(new FaceLiveView(), System.getProperty("token", ""), System.out::println);
    }

    /** From a page, calls startMgFace, opens the activity it started and hands that activity's result back. */
    static IntentForResult host(FaceLiveView module, String token, JSCallback callback) {
        // setup() takes the page through create, start and resume, so it can start activities and
        // its shadow records them.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Must be set before startMgFace, since that is where the module takes the page from.
        module.mUniSDKInstance = new UniSDKInstance(page);
        module.startMgFace(new JSONObject().fluentPut("tokenStr", token), callback);
        // Robolectric gives null here if the module started nothing, and the next line then fails
        // with a NullPointerException.
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // setup() runs FaceActivity's check to the end: the stub refuses the licence at once, so
        // the activity has already set its result and finished when this returns.
        ShadowActivity face = shadowOf(Robolectric.buildActivity(FaceActivity.class, started.intent).setup().get());
        // Passes back the request code the module itself chose, which is 101.
        module.onActivityResult(started.requestCode, face.getResultCode(), face.getResultIntent());
        return started;
    }
}
