/*
 * Robolectric tests of PlayerActivity and CameraActivity, each built from its intent. The player
 * must start the URL it is given and keep it when the screen turns; the test reads the result
 * through ShadowVideoView. The camera screen asks an image-capture app to write to a provider Uri.
 * takePhoto acts as that app by writing the backing file directly and delivering the result. The
 * test then checks the Uri handed back, including after the screen is recreated, and the cancel
 * and no-storage cases.
 */
package com.branetro.trgl.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.VideoView;

import com.branetro.trgl.R;
import com.branetro.trgl.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28 and 29: the video player and the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Test
    public void playerPlaysTheUrlAndKeepsItWhenTurned() {
        // Two URLs, so that a passing check cannot come from a fixed path.
        for (String url : new String[]{"http://video.example/a.mp4", "http://video.example/b.mp4"}) {
            ActivityController<PlayerActivity> c = Robolectric.buildActivity(PlayerActivity.class,
                    new Intent(TestApp.app(), PlayerActivity.class).putExtra(PlayerActivity.EXTRA_URL, url)).setup();
            assertPlaying(c.get(), url);
            // The current configuration is copied with only its orientation changed, to simulate
            // turning the device.
            Configuration landscape = new Configuration(c.get().getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            c.configurationChange(landscape);
            // The activity after the change must still play the same URL.
            assertPlaying(c.get(), url);
            c.get().findViewById(R.id.ivBack).performClick();
            // The back icon closes the player.
            assertTrue(c.get().isFinishing());
        }
    }

    private static void assertPlaying(PlayerActivity player, String url) {
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.vvMain));
        assertEquals(url, video.getVideoPath());
        // START is the state ShadowVideoView records once playback has been started.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void cameraReturnsTheUriOfThePhotoTaken() throws Exception {
        // no place for the photo (storage unusable): the screen closes with nothing
        File storage = new File(Environment.getExternalStorageDirectory(), "files");
        // This creates a plain file where the photo directory would go, so the directory cannot be
        // made. createNewFile returning true shows the path was free.
        assertTrue(storage.createNewFile());
        CameraActivity none = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
        // The file is removed so that the following photos can be stored.
        assertTrue(storage.delete());

        Uri first = takePhoto(Activity.RESULT_OK);
        Uri second = takePhoto(Activity.RESULT_OK);
        // Each capture gets its own Uri.
        assertNotEquals(first, second);
        // takePhoto writes exactly four bytes.
        assertEquals(4, file(second).length());
        // the user backs out of the camera: nothing is returned
        takePhoto(Activity.RESULT_CANCELED);
        // recreated while the camera app is open: the photo's Uri is kept and returned
        ActivityController<CameraActivity> c = Robolectric.buildActivity(CameraActivity.class).setup();
        // The Uri given to the camera app before the activity is recreated.
        Uri out = shadowOf(c.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        CameraActivity again = c.recreate().get();
        assertTrue(again.isFinishing());
        // The recreated screen returns the Uri that was handed out before recreation.
        assertEquals(out, shadowOf(again).getResultIntent().getData());
    }

    /** Opens the camera screen and plays the camera app: it writes the photo where asked and answers. */
    private static Uri takePhoto(int answer) throws Exception {
        // setup() runs the screen's start-up, which issues the capture request.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri comes from the app's provider authority.
        assertEquals("com.branetro.trgl.provider", out.getAuthority());
        // the file behind the provider's "ori_picture" path (Robolectric cannot close a provider's descriptor)
        try (OutputStream photo = new FileOutputStream(file(out))) {
            // These are the four bytes that the length check in the test expects.
            photo.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Delivers the given result code with no data intent, as a camera app does when it writes
        // to EXTRA_OUTPUT.
        shadowOf(camera).receiveResult(request.intent, answer, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());
        // The screen passes the camera app's result code on as its own.
        assertEquals(answer, shadowOf(camera).getResultCode());
        if (answer == Activity.RESULT_OK) {
            // Only an OK answer carries the Uri back.
            assertEquals(out, shadowOf(camera).getResultIntent().getData());
        }
        return out;
    }

    private static File file(Uri photo) {
        // Maps the Uri to its file by its last path segment alone; for example, a Uri ending in
        // "x.jpg" becomes external storage plus "files/Pictures/OriPicture/x.jpg".
        return new File(Environment.getExternalStorageDirectory(), "files/Pictures/OriPicture/" + photo.getLastPathSegment());
    }
}
