/*
 * Checks how FaceLiveView turns a JS call into a FaceActivity run and turns that activity's result
 * into the JSON the JS callback gets. The first test drives the whole round trip through
 * StartMgFace.host, where the stubbed licence refusal comes back as a FALSE payload. The second
 * feeds onActivityResult by hand to pin how request code, result code and extras map to that
 * payload. Each payload the callback receives is appended to results in call order.
 */
package com.em.androidfacelib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.em.facelibrary.FaceActivity;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceLiveViewTest {
    private final FaceLiveView module = new FaceLiveView();
    private final List<Object> results = new ArrayList<>();

    /**
     * Builds an expected payload; fastjson's JSONObject compares by map contents, so the order of
     * puts does not matter.
     */
    private static JSONObject result(String status, String key, Object value) {
        return new JSONObject().fluentPut("status", status).fluentPut(key, value);
    }

    @Test
    public void startMgFaceRunsTheFaceCheckAndCallsBack() {
        IntentForResult started = StartMgFace.host(module, "t0k", results::add);
        assertEquals(101, started.requestCode);
        assertEquals(FaceActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("t0k", started.intent.getStringExtra("token"));
        // Exactly one payload: the stub refuses every licence, so FaceActivity returns code 3000
        // and the module reports its message as errorMsg.
        assertEquals(List.of(result("FALSE", "errorMsg", MegLiveManager.LICENCE_REFUSED_MESSAGE)), results);
    }

    @Test
    public void resultRules() {
        // The empty token makes FaceActivity answer 501; this run only hands the module its page
        // and callback, and clear() drops that first payload.
        StartMgFace.host(module, "", results::add);
        results.clear();
        // Code 1000 under result code 101 is the success case: status TRUE, with the data extra
        // passed on as deltaDataStr.
        module.onActivityResult(101, 101, new Intent().putExtra("errorCode", 1000).putExtra("data", "delta"));
        // A cancelled run with no intent still calls back, as FALSE with a null errorMsg.
        module.onActivityResult(101, Activity.RESULT_CANCELED, null);
        // Request code 100 is not the module's 101, so it calls nothing back and the list keeps
        // two entries.
        module.onActivityResult(100, 101, new Intent().putExtra("errorCode", 1000));
        assertEquals(List.of(result("TRUE", "deltaDataStr", "delta"), result("FALSE", "errorMsg", null)),
                results);
    }
}
