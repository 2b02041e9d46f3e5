/*
 * Runs a face liveness check as an activity and hands the outcome back through its result intent.
 * onCreate reads the token and copies the bundled model asset to external storage, then
 * startFaceDetect asks MegLiveManager to prepare, with this activity as the callback. onPreFinish
 * either starts detection or fails, and onDetectFinish packs the detection outcome. Each of these
 * exits, onError included, sets result code 101 with an errorCode extra and finishes the activity.
 */
package com.em.facelibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class FaceActivity extends AppCompatActivity implements DetectCallback,PreCallback {
    private MegLiveManager megLiveManager;
    private String token;
    private String modelPath = "";
    private static final String URL_PATH = "/faceid/v3/sdk/internal/get_license_and_config";
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    private static final int EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE = 101;
    private ProgressBar progressBar;
    /**
     * Every exit passes this to setResult. The caller checks only its request code and reads
     * errorCode from the extras.
     */
    private int RESULT_CODE = 101;
    private JSCallback callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        progressBar = findViewById(R.id.mProgressBar);
        token = getIntent().getStringExtra("token");
        // A missing or empty token ends the activity at once with code 501, before any model copy
        // or SDK call.
        if(token == null || token.isEmpty()){
            this.onError(501,"token为空");
        }else{
            try{
                // preDetect takes this path, so the model must be on disk first. A null path means
                // the copy failed and is reported as 502 through the catch.
                modelPath = saveAssets("faceidmodel.bin", "model");
                if(modelPath == null){
                    throw new IOException("模型文件复制失败");
                }
                megLiveManager = MegLiveManager.getInstance();
            }catch (Exception e){
                this.onError(502,e.getMessage());
                // This return keeps detection from starting after onError has already finished the
                // activity.
                return;
            }
            startFaceDetect();
        }
    }

    private void startFaceDetect(){
        try{


            HashMap<String,Object> params = new HashMap<>();
            params.put("url_path",URL_PATH);
            // Preparation reports back through onPreFinish, because this activity is passed as the
            // PreCallback. An exception thrown here becomes code 503.
            megLiveManager.preDetect(this,token,"zh","https://api.megvii.com",modelPath,params,this);
        }catch (Exception e){
            this.onError(503,e.getMessage());
        }

    }


    @Override
    public void onDetectFinish(String token, int errorCode, String errorMessage, String data) {
        Intent intent = new Intent();
        intent.putExtra("errorCode",errorCode);
        // On 1000 the caller reads data and token; otherwise only errorMessage is sent alongside
        // the code.
        if(errorCode == 1000){  //成功
            intent.putExtra("data",data);
            intent.putExtra("token",token);
        }else{
            intent.putExtra("errorMessage",errorMessage);
        }
        setResult(RESULT_CODE, intent);
        finish();

    }

    /**
     * Shared failure exit for the local codes 501 to 503 and for SDK preparation errors. It
     * finishes the activity, so callers must not continue afterwards.
     */
    private void onError(int errorCode,String errorMessage){
        Intent intent = new Intent();
        intent.putExtra("errorCode",errorCode);
        intent.putExtra("errorMessage",errorMessage);
        setResult(RESULT_CODE, intent);
        finish();
    }


    @Override
    public void onPreStart() {
    }

    @Override
    public void onPreFinish(String token, int errorCode, String errorMessage) {
        // The spinner is hidden on both outcomes, since preparation is over either way.
        progressBar.setVisibility(View.GONE);
        if (errorCode == 1000) {
            megLiveManager.setVerticalDetectionType(0);
            // Detection starts only after a successful preparation, and its outcome arrives in
            // onDetectFinish.
            megLiveManager.startDetect(this);
        } else {
            this.onError(errorCode,errorMessage);
        }
    }

    // Copies an asset file into the app's external files directory and returns its path, or null on failure
    private  String saveAssets(String filename, String dirName) {
        // Target is <external files>/megvii/<dirName>, created when absent; null is returned if it
        // cannot be created.
        File dir = new File(getExternalFilesDir("megvii"), dirName);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        File outFile = new File(dir, filename);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // Copies in 1024-byte chunks until read returns -1, overwriting any file already at
            // that path.
            byte[] buffer = new byte[1024];
            int read;
            fos = new FileOutputStream(outFile);
            is = getAssets().open(filename);
            while ((read = is.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Both streams are closed on success and on failure. A close error is only logged, so
            // a path already returned from the try still stands.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }

        }
        // Reached only when the copy threw, after its stack trace was logged.
        return null;
    }

    
   
}
