/*
 * Exposes a uni-app method that launches FaceActivity for a face liveness check and reports the
 * outcome back to JavaScript. startMgFace stores the JS callback and starts the activity with the
 * token under request code 101. onActivityResult later matches that code and turns the returned
 * extras into a JSON object holding status plus either deltaDataStr or errorMsg. It then invokes
 * the stored callback, which is only set in startMgFace, so that call has to come first.
 */
package com.em.androidfacelib;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.em.facelibrary.FaceActivity;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

public class FaceLiveView extends UniModule {
    private int REQUEST_CODE = 101;

    private JSCallback callBack;

    @UniJSMethod(uiThread = true)
    public void startMgFace(JSONObject data, JSCallback callBack){

        if(mUniSDKInstance != null){
            this.callBack = callBack;
            String token = data.getString("tokenStr");
            Intent intent = new Intent(mUniSDKInstance.getContext(), FaceActivity.class);
            intent.putExtra("token",token);
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent,REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE){
            // no result intent when the face activity is closed without a result
            int errorCode = data != null ? data.getIntExtra("errorCode",500) : 500;
            JSONObject result = new JSONObject();

            // Only code 1000 counts as success, and only the success branch reads the data extra.
            // A missing result intent defaults to 500, so data is never null in this branch.
            if(errorCode == 1000){  //成功
                result.put("status","TRUE");
                String deltaDataStr = data.getStringExtra("data");
                result.put("deltaDataStr",deltaDataStr);
            }else{
                result.put("status","FALSE");
                String errorMsg = data != null ? data.getStringExtra("errorMessage") : null;
                result.put("errorMsg",errorMsg);
            }
            callBack.invoke(result);

        }
    }


}
