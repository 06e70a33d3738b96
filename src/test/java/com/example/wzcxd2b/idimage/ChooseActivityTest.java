/*
 * Tests the ID-photo chooser: gallery picking, upload of the image, error toasts, the camera flow
 * with its permission prompt, and bitmap downsampling. The stub server is started once for the
 * class, and each test gets a fresh HTTP client, a fixed photo spec and a new activity. Test
 * images are drawn and saved as JPEG files, then fed in as activity results. `waitFor` alternates
 * advancing the looper clock with real sleeps, so the background upload thread can finish and post
 * back to the main thread.
 */
package com.example.wzcxd2b.idimage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import app.task.HttpClientHolder;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import photo.AppConfig;
import photo.ImageConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseActivityTest {
    private ActivityController<ChooseActivity> controller;
    private ChooseActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        server.StubServer.start();
    }

    @Before
    public void setUp() {
        // The loading dialog spins forever: with frames only when the clock moves (idleFor), idling ends.
        ShadowChoreographer.setPaused(true);
        spec();
        // A new client holder per test keeps connection state from one test out of the next.
        HttpClientHolder.instance = new HttpClientHolder();
        HttpClientHolder.instance.initClient();
        controller = Robolectric.buildActivity(ChooseActivity.class).setup();
        activity = controller.get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves looper time by 50 ms and sleeps 20 ms for real; after 500 rounds, about
        // 25 s of looper time, the assertion fails the test.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Whether a has started c; the other started intents are dropped. */
    static boolean started(Activity a, Class<?> c) {
        // Intents are consumed as they are read, so an earlier non-matching intent is gone after
        // the call. A `null` component is skipped.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    static void spec() {
        // The spec is a one-inch photo at 295×413 pixels. The camera test clears it, which is why
        // every `setUp` sets it again.
        AppConfig.current = new ImageConfig("一寸", "像素尺寸：295×413px", "冲印尺寸：25×35mm", 295, 413);
    }

    /** A light-grey JPEG with a red disc in the middle. */
    static Uri photo(int w, int h) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(235, 235, 235));
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The disc has a radius of a quarter of the width, so a 1200-wide image gets a 300-pixel
        // disc.
        new Canvas(b).drawCircle(w / 2f, h / 2f, w / 4f, red);
        // The file name depends only on the size, so two calls with equal sizes write to the same
        // file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + w + "x" + h + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    /** Picks uri through the gallery button and its picker dialog. */
    private void pick(Uri uri) {
        activity.findViewById(R.id.tv_photo).performClick();
        // The gallery button shows the `pickerLauncher` dialog; its submit button starts the
        // picker for result with request code 1002.
        assertSame(activity.pickerLauncher, ShadowDialog.getLatestDialog());
        activity.pickerLauncher.findViewById(R.id.tv_submit).performClick();
        assertEquals(1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(activity).callOnActivityResult(1002, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Job 2: a picked image is uploaded to the ID-photo service and its answer opens SaveActivity. */
    @Test
    public void pickedImageIsUploadedAndOpensSaveActivity() throws Exception {
        pick(photo(1200, 1600));
        // The picked image is held as a base64 JPEG data URL before it is uploaded.
        assertTrue(ChooseActivity.imageDataUrl.startsWith("data:image/jpeg;base64,"));
        waitFor(() -> started(activity, SaveActivity.class));
        waitFor(() -> !activity.loadingDialog.isShowing());
        // The loading dialog must have been shown during the upload and must be gone afterwards.
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.loadingDialog));
        // The returned image URL must lie under the server's `/idphoto/files/` path.
        assertTrue(ChooseActivity.imageUrl.startsWith(MyApplication.serverBase + "/idphoto/files/"));
    }

    /** Job 2's error paths: an unreadable image and a failed upload each say so. */
    @Test
    public void unreadableImageAndFailedUploadSaySo() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.jpg");
        // Bytes that are not an image make decoding fail, which shows a toast instead of an
        // upload.
        Files.write(junk.toPath(), "not a picture".getBytes());
        pick(Uri.fromFile(junk));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("图片信息异常，请重新拍照或选择", ShadowToast.getTextOfLatestToast());

        String base = MyApplication.serverBase;
        // Port 1 on loopback refuses the connection, so the upload fails. The original base is
        // restored in `finally`, because it is static and shared with the other tests.
        MyApplication.serverBase = "http://127.0.0.1:1";
        try {
            pick(photo(400, 500));
            waitFor(() -> "证件照上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.loadingDialog.isShowing());
            assertFalse(started(activity, SaveActivity.class));
        } finally {
            MyApplication.serverBase = base;
        }
    }

    /** Job 2's camera: the top dialog explains the permission; a denial toasts; once allowed, it shoots. */
    @Test
    public void cameraAsksPermissionFirstThenShoots() throws Exception {
        activity.findViewById(R.id.tv_camera).performClick();
        Dialog top = ShadowDialog.getLatestDialog();
        assertTrue(top.isShowing());
        assertNotNull(top.findViewById(R.id.tv_msg));
        // Request code 10088 is the camera permission request. A denial shows a toast and closes
        // the explaining dialog.
        activity.onRequestPermissionsResult(10088, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要相机权限才能使用拍照功能", ShadowToast.getTextOfLatestToast());
        assertFalse(top.isShowing());

        // As on a device, DCIM lies in external storage (the file provider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // The capture intent is given a handler so that the camera button can start it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.findViewById(R.id.tv_camera).performClick();
        // The capture is started for result with request code 1001. The output URI in its
        // `EXTRA_OUTPUT` extra is where the test writes the picture.
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, shot.requestCode);
        Uri target = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(target)) {
            Files.copy(new File(photo(600, 800).getPath()).toPath(), out);
        }
        // The process ends while the camera is in front: the screen comes back from its saved state.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // Clearing the statics mimics a process death. The rebuilt screen must take the target URI
        // and the spec from the saved bundle, since the result carries no data.
        ChooseActivity.capturedImageUri = null;
        AppConfig.current = null;
        ChooseActivity again = Robolectric.buildActivity(ChooseActivity.class).setup(saved).get();
        shadowOf(again).callOnActivityResult(1001, Activity.RESULT_OK, null);
        waitFor(() -> started(again, SaveActivity.class));
    }

    /** The sample-size rule: sides over 1024 are divided by the larger ceil(side / 1024). */
    @Test
    public void decodeSampledBitmapKeepsSidesNearOrUnder1024() throws Exception {
        Bitmap tall = activity.decodeSampledBitmap(photo(3000, 4000));
        assertEquals("750x1000", tall.getWidth() + "x" + tall.getHeight());
        Bitmap wide = activity.decodeSampledBitmap(photo(3072, 900));
        assertEquals("1024x300", wide.getWidth() + "x" + wide.getHeight());
    }
}
