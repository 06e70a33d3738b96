/*
 * Drives SaveActivity under Robolectric against StubServer. A photo is produced through the same
 * make endpoint an upload uses and handed to the activity through the static
 * ChooseActivity.imageUrl. The tests then idle the main looper until the activity's background
 * load and colour composition appear in previewView, originalBitmap and overlayBitmap. The tests
 * cover the retry dialog after a failed load, every colour choice, saving into MediaStore, and the
 * escaping done by encodeUrl. Native graphics mode makes getPixel return real colour values, which
 * the composition checks depend on.
 */
package com.example.wzcxd2b.idimage;

import static com.example.wzcxd2b.idimage.ChooseActivityTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once for the whole class. servedPhoto and the missing-file address both use
        // MyApplication.serverBase, so the server must be listening before the first test runs.
        server.StubServer.start();
    }

    /** Has the ID-photo service make a photo, as an upload does, and returns its address. */
    private static String servedPhoto() throws Exception {
        // The source JPEG is 300x400. The request below asks for 295x413, which is why later
        // assertions expect a width of 295 and a saved height of 413.
        byte[] jpeg = Files.readAllBytes(new File(ChooseActivityTest.photo(300, 400).getPath()).toPath());
        String body = "{\"image\":\"data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg)
                + "\",\"width\":295,\"height\":413}";
        // Writing to the output stream turns the HttpURLConnection request into a POST with this
        // JSON body.
        HttpURLConnection c = (HttpURLConnection) new URL(MyApplication.serverBase + "/idphoto/make").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException on an error status, so a server failure stops the test
        // here rather than in a later assertion.
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Only data.image of the reply is used; a reply of any other shape throws JSONException.
        return new JSONObject(answer).getJSONObject("data").getString("image");
    }

    /**
     * ChooseActivityTest.spec() runs first. The address goes into the static field before setup(),
     * which creates and resumes the activity in one call.
     */
    private static SaveActivity open(String imageUrl) {
        ChooseActivityTest.spec();
        ChooseActivity.imageUrl = imageUrl;
        return Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    /** The transparent corner shows the colour; the red middle of the photo stays on top. */
    private static void assertComposed(SaveActivity a, int color) {
        // assertSame requires the shown bitmap to be the very overlayBitmap object, not just an
        // equal image.
        Bitmap shown = ((BitmapDrawable) a.previewView.getDrawable()).getBitmap();
        assertSame(a.overlayBitmap, shown);
        // The corner pixel must equal the colour exactly, because the photo is transparent there.
        assertEquals(color, shown.getPixel(0, 0));
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The middle is checked with loose bounds (red above 200, green below 80) instead of
        // equality, which leaves room for JPEG error in the red photo.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 80);
    }

    /** Job 3: a failed load offers a retry (saving meanwhile asks to wait); then it shows and saves. */
    @Test
    public void loadsComposesAndSaves() throws Exception {
        // The file does not exist, so the first load fails and the retry dialog appears.
        SaveActivity a = open(MyApplication.serverBase + "/idphoto/files/missing.png");
        assertEquals("一寸", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Pressing save before any bitmap has loaded only shows the wait toast checked on the next
        // line.
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("请等待图片加载完成", ShadowToast.getTextOfLatestToast());
        // The address is replaced before retry is pressed, so the retry loads a real photo.
        a.imageUrl = servedPhoto();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both conditions are needed: the overlay is composed on one step and shown in the preview
        // on a later one.
        waitFor(() -> a.overlayBitmap != null && a.previewView.getDrawable() != null);
        assertEquals(295, a.originalBitmap.getWidth());
        // save1 is the colour shown before the user picks any.
        assertComposed(a, ContextCompat.getColor(a, R.color.save1));

        // The first MediaStore row; Robolectric's media provider cannot open it for writing.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Row "1" is registered so that the bytes the activity writes end up in saved.
        shadowOf(a.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        a.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Decoding the written bytes and getting height 413 shows that the full composed image was
        // saved at the size requested from the server.
        assertEquals(413, BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()).getHeight());
    }

    /** The colour branches: all eleven colours (plain, and ColorApplyTask's two ways) go behind. */
    @Test
    public void everyColourIsLaidBehindThePhoto() throws Exception {
        SaveActivity a = open(servedPhoto());
        waitFor(() -> a.overlayBitmap != null);
        // Loops over every colour frame in order, so each index i matches colorOptions.get(i) and
        // colorSelectIcons.get(i).
        for (int i = 0; i < a.colorFrames.size(); i++) {
            // Clearing the field first makes the wait below pass only after this click's new
            // composition. Without it, the previous colour's bitmap would satisfy the wait.
            a.overlayBitmap = null;
            a.colorFrames.get(i).performClick();
            waitFor(() -> a.overlayBitmap != null && a.previewView.getDrawable() != null
                    && ((BitmapDrawable) a.previewView.getDrawable()).getBitmap() == a.overlayBitmap);
            assertComposed(a, ContextCompat.getColor(a, a.colorOptions.get(i).colorRes));
            // After each click exactly one select icon, the i-th, is VISIBLE and all the others
            // are GONE.
            for (int j = 0; j < a.colorSelectIcons.size(); j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, a.colorSelectIcons.get(j).getVisibility());
            }
        }
    }

    @Test
    public void encodeUrlEscapesWhatTheParsersRefuse() {
        // null passes through as null. Plain ASCII addresses come back unchanged. A non-ASCII
        // character becomes its UTF-8 bytes percent-encoded, and a relative path has its space,
        // braces and brackets escaped.
        assertNull(SaveActivity.encodeUrl(null));
        assertEquals("http://h/files/a.png", SaveActivity.encodeUrl("http://h/files/a.png"));
        assertEquals("http://h/%E7%85%A7.png", SaveActivity.encodeUrl("http://h/照.png"));
        assertEquals("files/a%20b%7B1%7D%5B2%5D.png", SaveActivity.encodeUrl("files/a b{1}[2].png"));
    }
}
