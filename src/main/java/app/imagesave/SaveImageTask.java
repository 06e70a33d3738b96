/*
 * The image pipeline as one Runnable per step, chosen by action. Case 6 downloads imageUrl and
 * decodes it into originalBitmap, then posts action 9 (the default branch). That branch starts
 * case 7 on a new thread, and case 7 paints the image over selectedColor into overlayBitmap and
 * posts 0 to preview it or 1 to report failure. Case 8 saves overlayBitmap and posts the result.
 * All steps share their state only through the SaveActivity fields.
 */
package app.imagesave;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import com.example.wzcxd2b.idimage.SaveActivity;

import exam.db.UiActionRunnable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One Runnable for each step of loading, composing and saving, chosen by action. Cases 6, 7 and 8
 * run on worker threads; the others are posted to the UI thread. Cases 0, 2 and 4 show the
 * composed bitmap; 1, 3 and 5 report a failed composition.
 */
public final class SaveImageTask implements Runnable {

    public final int action;
    public final SaveActivity activity;

    public SaveImageTask(SaveActivity saveActivity, int action) {
        this.action = action;
        this.activity = saveActivity;
    }

    @Override
    public final void run() {
        SaveActivity saveActivity = this.activity;
        switch (action) {
            case 0:
                // Cases 0, 2 and 4 all show the composed overlayBitmap in the preview.
                saveActivity.previewView.setImageBitmap(saveActivity.overlayBitmap);
                return;
            case 1:
                // Cases 1, 3 and 5 all report a failed composition with a short toast.
                Toast.makeText(saveActivity, "图片合成失败", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                saveActivity.previewView.setImageBitmap(saveActivity.overlayBitmap);
                return;
            case 3:
                Toast.makeText(saveActivity, "图片合成失败", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                saveActivity.previewView.setImageBitmap(saveActivity.overlayBitmap);
                return;
            case 5:
                Toast.makeText(saveActivity, "图片合成失败", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                HttpURLConnection httpURLConnection = null;
                try {
                    // The URL is passed through SaveActivity.encodeUrl before it is opened.
                    // Connect and read each time out after 30000 ms.
                    httpURLConnection = (HttpURLConnection) new URL(SaveActivity.encodeUrl(saveActivity.imageUrl)).openConnection();
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(30000);
                    httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36");
                    httpURLConnection.setRequestProperty("Accept", "image/webp,image/apng,image/*,*/*;q=0.8");
                    httpURLConnection.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.9,en;q=0.8");
                    int responseCode = httpURLConnection.getResponseCode();
                    // Any status other than 200, such as 404 or 204, becomes an IOException. The
                    // catch below turns it into the long toast and the retry dialog
                    // (ErrorToastTask action 1).
                    if (responseCode != 200) {
                        throw new IOException("HTTP response code: " + responseCode);
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] bArr = new byte[4096];
                    // Reads in 4096-byte chunks until read returns -1. For example, a 10000-byte
                    // body takes three reads of 4096, 4096 and 1808 bytes.
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            break;
                        } else {
                            byteArrayOutputStream.write(bArr, 0, read);
                        }
                    }
                    inputStream.close();
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    // decodeByteArray returns null for bytes it cannot decode. The default branch
                    // checks for that and shows the decode-failure toast.
                    saveActivity.originalBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    saveActivity.runOnUiThread(new SaveImageTask(saveActivity, 9));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    saveActivity.runOnUiThread(new ErrorToastTask(saveActivity, e, 1));
                    return;
                } finally {
                    // Releases the connection and its stream on every outcome.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            case 7:
                try {
                    // The overlay has the same size as the original. It is filled with
                    // selectedColor first, so any transparent pixels of the original show that
                    // colour after the bitmap is drawn at the origin.
                    saveActivity.overlayBitmap = Bitmap.createBitmap(saveActivity.originalBitmap.getWidth(), saveActivity.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(saveActivity.overlayBitmap);
                    canvas.drawColor(saveActivity.selectedColor);
                    canvas.drawBitmap(saveActivity.originalBitmap, 0.0f, 0.0f, new Paint());
                    saveActivity.runOnUiThread(new SaveImageTask(saveActivity, 0));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Any exception here, including a null originalBitmap, is reported as a
                    // composition failure instead of crashing the worker thread.
                    saveActivity.runOnUiThread(new SaveImageTask(saveActivity, 1));
                    return;
                }
            case 8:
                try {
                    // The string returned by saveBitmapToGallery goes to UiActionRunnable action 6
                    // on the UI thread. A failure gives the short save-failed toast
                    // (ErrorToastTask action 0).
                    String strSaveBitmapToGallery = saveActivity.saveBitmapToGallery(saveActivity.overlayBitmap);
                    saveActivity.runOnUiThread(new UiActionRunnable(6, saveActivity, strSaveBitmapToGallery));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    saveActivity.runOnUiThread(new ErrorToastTask(saveActivity, e3, 0));
                    return;
                }
            default:
                // Reached from case 6 (action 9) on the UI thread. Composition starts on a new
                // thread only when decoding produced a bitmap.
                if (saveActivity.originalBitmap != null) {
                    Toast.makeText(saveActivity, "图片加载成功", Toast.LENGTH_SHORT).show();
                    if (saveActivity.originalBitmap != null) {
                        new Thread(new SaveImageTask(saveActivity, 7)).start();
                        return;
                    }
                    return;
                }
                Toast.makeText(saveActivity, "图片解码失败", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
