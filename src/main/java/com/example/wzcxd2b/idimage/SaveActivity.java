/*
 * Shows the photo named by ChooseActivity.imageUrl, lets the user pick one of eleven color options
 * and saves a bitmap to the gallery. onCreate builds three parallel lists indexed 0 to 10 (color
 * options, their frames and their check icons) and wires each frame to ColorClickListener. It then
 * selects index 0 and starts loading the image on a SaveImageTask thread. selectColor moves the
 * check mark and, once originalBitmap is set, starts a task chosen by index range.
 * saveBitmapToGallery writes a JPEG through MediaStore on Android 10 and later, or to a public
 * file before that; onDestroy recycles both bitmaps.
 */
package com.example.wzcxd2b.idimage;

import util.InsetsListener;

import app.ad.AdBanner;

import photo.AppConfig;
import photo.ColorApplyTask;
import photo.ColorOption;
import photo.ImageConfig;

import listener.ColorClickListener;

import app.imagesave.SaveClickListener;
import app.imagesave.SaveImageTask;

import app.splash.BaseActivity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

public class SaveActivity extends BaseActivity {
    /**
     * -1 until selectColor stores the resolved color value of the chosen option.
     */
    public int selectedColor = -1;
    public ImageView previewView;
    public TextView saveButton;
    public TextView exitButton;
    public static final int defaultIndex = 0; // 默认选中第一个
    public String imageUrl;
    /**
     * Nothing here assigns these two bitmaps; selectColor starts tasks only while originalBitmap
     * is not null, and onDestroy recycles both.
     */
    public Bitmap originalBitmap;
    public Bitmap overlayBitmap;
    /**
     * Parallel with colorFrames and colorSelectIcons: position i in each list refers to the same
     * color.
     */
    public ArrayList<ColorOption> colorOptions;
    public ArrayList<FrameLayout> colorFrames;
    public ArrayList<ImageView> colorSelectIcons;

    // 加载图片
    public final void loadImage() {
        // 检查URL是否有效
        if (imageUrl == null || imageUrl.isEmpty()) {
            // A null or empty address stops here with a toast, and no task starts.
            Toast.makeText(this, "图片URL为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示加载提示
        Toast.makeText(this, "正在加载图片...", Toast.LENGTH_SHORT).show();

        // 在新线程中加载图片
        Thread thread = new Thread(new SaveImageTask(this, 6));
        // Loading runs off the UI thread as SaveImageTask mode 6.
        thread.start();
    }

    // URL编码
    public static String encodeUrl(String url) {
        // Null in, null out; otherwise there are three tiers. A string that already parses as a
        // URI only has its non-ASCII characters escaped by toASCIIString. A string that URI
        // rejects but URL accepts is rebuilt part by part, and anything else gets five characters
        // replaced by hand.
        if (url == null) {
            return null;
        }

        try {
            return new URI(url).toASCIIString();
        } catch (Exception e1) {
            try {
                // URL accepts what URI refuses; URI's part-wise constructor escapes those characters.
                URL u = new URL(url);
                return new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef()).toASCIIString();
            } catch (Exception e2) {
                // Last resort when even URL rejects the string, for instance one with no known
                // protocol; only space, square brackets and braces are escaped.
                return url
                        .replace(" ", "%20")
                        .replace("[", "%5B")
                        .replace("]", "%5D")
                        .replace("{", "%7B")
                        .replace("}", "%7D");
            }
        }
    }

    // 保存图片到相册
    public final String saveBitmapToGallery(Bitmap bitmap) {
        // Named by millisecond timestamp. Both branches write JPEG at quality 100 and return null
        // on failure.
        String fileName = "composite_" + System.currentTimeMillis() + ".jpg";
        String result = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10+
            // On Android 10 and later, the image is inserted through MediaStore under
            // Pictures/MyApp and the result is the content URI string. It stays null when insert
            // returns null, the stream is null or writing throws.
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");

                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream fos = getContentResolver().openOutputStream(uri)) {
                        if (fos != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            result = uri.toString();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else { // Android 9-
            // Before Android 10, the file goes straight into the public Pictures/MyApp folder and
            // the result is its absolute path. If the folder can't be made, null is returned at
            // once.
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File appDir = new File(storageDir, "MyApp");
            if (!appDir.exists()) {
                if (!appDir.mkdirs()) {
                    return null;
                }
            }

            File imageFile = new File(appDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();

                // The broadcast asks the media scanner to index the new file so the gallery can
                // list it.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(imageFile));
                sendBroadcast(scanIntent);

                result = imageFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    // 选择颜色
    public final void selectColor(int index) {
        // With adMode 0, a banner is shown on every color choice, including the default one made
        // in onCreate.
        if(MyApplication.adMode == 0){
            AdBanner.showBanner(this);
        }
        // 更新UI选中状态
        for (int i = 0; i < colorOptions.size(); i++) {
            ImageView selectIcon = colorSelectIcons.get(i);
            selectIcon.setVisibility(i == index ? View.VISIBLE : View.GONE);
        }

        // 获取选中的颜色
        ColorOption selectedOption = colorOptions.get(index);
        selectedColor = ContextCompat.getColor(this, selectedOption.colorRes);

        // 应用颜色
        if (originalBitmap != null) {
            // Index 0 to 5 starts SaveImageTask mode 7, 6 and 7 start ColorApplyTask mode 1, and 8
            // to 10 start ColorApplyTask mode 0, both color tasks getting selectedColor. Example:
            // index 7 fails 7 < 6 and passes 7 < 8, so ColorApplyTask mode 1 runs.
            if(index < 6){
                if (originalBitmap != null) {
                    Thread thread = new Thread(new SaveImageTask(this, 7));
                    thread.start();
                }
            } else if (index < 8) {
                if (originalBitmap != null) {
                    Thread thread = new Thread(new ColorApplyTask(this, selectedColor, 1));
                    thread.start();
                }
            } else {
                if (originalBitmap != null) {
                    Thread thread = new Thread(new ColorApplyTask(this, selectedColor, 0));
                    thread.start();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_save);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(12));

        previewView = findViewById(R.id.iv_preview);
        saveButton = findViewById(R.id.tv_save);
        exitButton = findViewById(R.id.exit);
        // Read once here, so later changes to ChooseActivity.imageUrl don't reach this instance.
        imageUrl = ChooseActivity.imageUrl;

        // 初始化颜色选项
        colorOptions = new ArrayList<>();
        // The order of these eleven options must match colorIds and iconIds below, since
        // selectColor uses one index across all three lists.
        colorOptions.add(new ColorOption(R.color.save1));
        colorOptions.add(new ColorOption(R.color.save2));
        colorOptions.add(new ColorOption(R.color.white));
        colorOptions.add(new ColorOption(R.color.red));
        colorOptions.add(new ColorOption(R.color.save5));
        colorOptions.add(new ColorOption(R.color.save6));
        colorOptions.add(new ColorOption(R.color.save7));
        colorOptions.add(new ColorOption(R.color.save8));
        colorOptions.add(new ColorOption(R.color.save9));
        colorOptions.add(new ColorOption(R.color.save10));
        colorOptions.add(new ColorOption(R.color.save11));

        // 初始化颜色容器和选中图标列表
        colorFrames = new ArrayList<>();
        colorSelectIcons = new ArrayList<>();

        // 添加颜色容器引用
        int[] colorIds = {
                R.id.color_brown, R.id.color_dodger, R.id.color_white,
                R.id.color_red, R.id.color_blue, R.id.color_gray,
                R.id.color_ivory, R.id.color_accent1, R.id.color_accent2,
                R.id.color_accent3, R.id.color_accent
        };

        int[] iconIds = {
                R.id.iv_select_brown, R.id.iv_select_dodger, R.id.iv_select_white,
                R.id.iv_select_red, R.id.iv_select_blue, R.id.iv_select_gray,
                R.id.iv_select_ivory, R.id.iv_select_accent1, R.id.iv_select_accent2,
                R.id.iv_select_accent3, R.id.iv_select_accent
        };

        // 初始化颜色容器和图标引用
        for (int i = 0; i < colorIds.length; i++) {
            // Each frame's ColorClickListener carries its own index i.
            FrameLayout frame = findViewById(colorIds[i]);
            ImageView icon = findViewById(iconIds[i]);
            colorFrames.add(frame);
            colorSelectIcons.add(icon);

            // 设置点击监听器
            frame.setOnClickListener(new ColorClickListener(this, i, 1));
        }

        // 设置默认选中颜色
        selectColor(defaultIndex);

        // 设置按钮监听器
        saveButton.setOnClickListener(new SaveClickListener(this, 0));
        // Save and exit share SaveClickListener, told apart by modes 0 and 1.
        exitButton.setOnClickListener(new SaveClickListener(this, 1));

        // 加载初始图片
        loadImage();

        // AppConfig.current must be non-null here; its title is shown without the suffix that
        // ChooseActivity appends.
        TextView nameView = findViewById(R.id.tv_name);
        ImageConfig config = AppConfig.current;
        nameView.setText(config.title);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The isRecycled checks keep a bitmap that was already recycled from being recycled twice.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
        }
    }
}
