/*
 * Checks FaceActivity's contract with its caller. On creation it reads the token extra, copies
 * faceidmodel.bin from its assets into megvii/model under the external files directory, and asks
 * MegLiveManager.preDetect for a licence. However it ends, it finishes with result code 101 and an
 * intent holding errorCode and errorMessage, plus token and data on success. Since the stub always
 * refuses, the tests call the activity's onPreFinish and onDetectFinish themselves to play a
 * granted licence or a failed detection.
 */
package com.em.facelibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.megvii.meglive_sdk.detect.color.FmpColorfulActivity;
import com.megvii.meglive_sdk.i.d;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceActivityTest {
    /**
     * setup() runs onCreate to the end, so the model copy and licence call have already happened
     * when this returns.
     */
    private static FaceActivity open(String token) {
        return Robolectric.buildActivity(FaceActivity.class, new Intent().putExtra("token", token)).setup().get();
    }

    /** The finished activity's result, which always comes with result code 101. */
    private static Intent result(FaceActivity face) {
        // isFinishing is true only once finish() has been called, so this also proves the activity
        // ended.
        assertTrue(face.isFinishing());
        assertEquals(101, shadowOf(face).getResultCode());
        return shadowOf(face).getResultIntent();
    }

    @Test
    public void faceCheckCopiesTheModelAndReportsTheLicenceRefusal() throws Exception {
        FaceActivity face = open("t0k");
        File model = new File(face.getExternalFilesDir("megvii"), "model/faceidmodel.bin");
        // The copy must match the asset byte for byte, not just exist.
        assertArrayEquals(face.getAssets().open("faceidmodel.bin").readAllBytes(), Files.readAllBytes(model.toPath()));
        Intent result = result(face);
        // The stub's refusal code 3000 and its message reach the result unchanged.
        assertEquals(MegLiveManager.LICENCE_REFUSED, result.getIntExtra("errorCode", 0));
        assertEquals(MegLiveManager.LICENCE_REFUSED_MESSAGE, result.getStringExtra("errorMessage"));
    }

    @Test
    public void grantedLicenceRunsTheColourFlashAndReturnsItsData() {
        FaceActivity face = open("t0k");
        // setup already got the refusal; a second onPreFinish with 1000 plays a granted licence,
        // and detection starts on the Context passed to preDetect, this activity.
        face.onPreFinish("t0k", 1000, "");
        // Building the flash screen from that intent runs its onCreate, which starts the chained
        // 300 ms animators.
        Robolectric.buildActivity(FmpColorfulActivity.class, shadowOf(face).getNextStartedActivity()).setup();
        // Five seconds of main-looper time lets every animator run, up to the stub's
        // onDetectFinish call with code 1000; the later result replaces the refused one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent result = result(face);
        assertEquals(1000, result.getIntExtra("errorCode", 0));
        assertEquals("t0k", result.getStringExtra("token"));
        // The stub records flashes in the order shown, here step 2 then step 1, which its table
        // makes GREEN then RED.
        assertEquals(List.of(d.a(2), d.a(1)), JSON.parseObject(result.getStringExtra("data")).getJSONArray("colours"));
    }

    @Test
    public void errorPaths() throws Exception {
        // A null token and an empty one both end in error 501.
        assertEquals(501, result(open(null)).getIntExtra("errorCode", 0));
        assertEquals(501, result(open("")).getIntExtra("errorCode", 0));
        // A file where the model folder belongs makes the copy fail: setup error 502, and no licence call.
        File model = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("megvii"), "model");
        assertTrue(model.createNewFile());
        assertEquals(502, result(open("t0k")).getIntExtra("errorCode", 0));
        // Deleting the file frees the path, so the next open can copy the model again.
        assertTrue(model.delete());
        FaceActivity face = open("t0k");
        // A failing code: the result keeps the code and message but drops the data argument.
        face.onDetectFinish("t0k", 2001, "face lost", "data");
        Intent result = result(face);
        assertEquals(2001, result.getIntExtra("errorCode", 0));
        assertEquals("face lost", result.getStringExtra("errorMessage"));
        assertFalse(result.hasExtra("data"));
    }
}
