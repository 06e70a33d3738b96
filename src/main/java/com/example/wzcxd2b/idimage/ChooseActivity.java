/*
 * Lets the user take or pick a photo for the ID spec held in AppConfig.current, shrinks it and
 * starts an upload. openCamera starts the camera path. When the camera permission is missing,
 * openCamera asks for it and onRequestPermissionsResult calls openCamera again once it is granted.
 * onActivityResult resolves the image address, decodes it with decodeSampledBitmap, stores it as a
 * JPEG data URL in imageDataUrl and starts an ImageUploadTask thread. capturedImageUri and the
 * spec survive process death through onSaveInstanceState and the restore in onCreate.
 */
package com.example.wzcxd2b.idimage;

import util.InsetsListener;
import util.ExitClickListener;

import app.ad.AdBanner;

import photo.AppConfig;
import photo.ChooseClickListener;
import photo.ChooseHandler;
import photo.ImageConfig;
import photo.ImageUploadTask;

import app.callback.DispatchCallback;

import app.splash.BaseActivity;
import app.splash.LoadingDialog;
import app.splash.PhotoPickDialog;

import holder.DialogHolder;

import app.task.HttpClientHolder;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.manage.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChooseActivity extends BaseActivity {
    /**
     * Bound to the main looper, so the messages it gets run on the UI thread. onActivityResult
     * sends what 1 just before an upload starts, and onDestroy clears whatever is still queued.
     */
    public final ChooseHandler handler = new ChooseHandler(this, Looper.getMainLooper());
    public TextView nameView;
    public TextView firstInfoView;
    public TextView secondInfoView;
    public TextView dpiView;
    public TextView photoButton;
    public TextView cameraButton;
    public ImageConfig config;
    /**
     * Static, so the camera's target address outlives the activity instance. openCamera sets it
     * before launching, and onActivityResult reads it for request 1001 and replaces it with the
     * copied file for 1002. The saved state carries it across process death.
     */
    public static Uri capturedImageUri;
    public LoadingDialog loadingDialog;
    public PhotoPickDialog pickerLauncher;
    /**
     * Static, and read by SaveActivity.onCreate as the address of the image it loads; nothing in
     * this class assigns it.
     */
    public static String imageUrl = "";
    /**
     * Static JPEG data URL of the latest decoded photo, rebuilt in onActivityResult right before
     * each ImageUploadTask thread starts.
     */
    public static String imageDataUrl = "";

    /**
     * Decodes in two passes and reopens the stream for the second, because the first decode
     * consumed it. The bounds-only pass reads just the size, and the second pass decodes pixels at
     * a sample size that brings the longer side near 1024. Example: 4000 x 3000 gives ceil(3.91)=4
     * and ceil(2.93)=3, so 4 is used and the bitmap comes out 1000 x 750. The decoder rounds a
     * sample size that is not a power of two down, so 3 acts as 2 and a side may stay above 1024.
     * Returns null when the data can't be decoded.
     */
    public final Bitmap decodeSampledBitmap(Uri uri) throws IOException {
        int sampleSize;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream inputStream = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        // Images no larger than 1024 on both sides keep sample size 1, that is full resolution.
        if (options.outHeight > 1024 || options.outWidth > 1024) {
            sampleSize = Math.max(
                    (int) Math.ceil(options.outHeight / 1024f),
                    (int) Math.ceil(options.outWidth / 1024f)
            );
        } else {
            sampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        inputStream = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        return bitmap;
    }

    /**
     * Launches the system camera with a new file in the public DCIM/Camera folder as its output,
     * exposed through this app's FileProvider authority. Without the camera permission it asks for
     * the permission and shows a top banner dialog until onRequestPermissionsResult answers.
     */
    public final void openCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // When no camera app handles the intent, the method does nothing.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String imageFileName = "JPEG_" + timeStamp + ".jpg";
                File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");

                if (!storageDir.exists()) {
                    storageDir.mkdirs();
                }

                File imageFile = new File(storageDir, imageFileName);
                Uri imageUri = null;

                try {
                    // The name only resolves to the second, so createNewFile returns false when
                    // that file already exists. The URI then stays null and no camera is launched.
                    if (imageFile.createNewFile()) {
                        String authority = getPackageName() + ".fileprovider";
                        imageUri = FileProvider.getUriForFile(this, authority, imageFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Stored before launch so onActivityResult and onSaveInstanceState can find it
                // after the camera returns.
                capturedImageUri = imageUri;
                if (capturedImageUri != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
                    startActivityForResult(takePictureIntent, 1001); // 1001 为拍照请求码
                    // Raised only when a camera activity is actually started; onActivityResult
                    // lowers it again.
                    MyApplication.startedActivityCount++; // 增加计数
                }
            }
        } else {
            // 10088 is the request code that onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10088);
            DispatchCallback callback = new DispatchCallback(14, false);
            Dialog dialog = new Dialog(this);
            callback.param = dialog;
            dialog.setContentView(R.layout.custom_top_dialog);
            // Published through DialogHolder so onRequestPermissionsResult can dismiss this dialog
            // once the user answers the permission prompt.
            DialogHolder.current = callback;
            Dialog currentDialog = (Dialog) callback.param;
            if (currentDialog != null && currentDialog.isShowing()) {
                ((Dialog) callback.param).dismiss();
                callback.param = null;
            }
            ((Dialog) callback.param).setCancelable(false);
            Window window = ((Dialog) callback.param).getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            ((Dialog) callback.param).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lowered for every result, pairing with the increment made after startActivityForResult.
        MyApplication.startedActivityCount--; // 扣除计数

        Uri imageUri = null;
        // Cancelled or failed results end here and show no message.
        if (resultCode == RESULT_OK) {
            // The camera wrote to the address passed as EXTRA_OUTPUT, so the stored address is
            // used instead of the returned data.
            if (requestCode == 1001) {
                // 拍照完成
                imageUri = capturedImageUri;
            } else if (requestCode == 1002) {
                // 选择图片后复制文件
                if (data != null) {
                    // The picked content is copied into the app's own external pictures folder,
                    // and the copy's file URI is used from here on. A failed copy leaves imageUri
                    // null, which leads to the moved-or-deleted toast below.
                    Uri sourceUri = data.getData();
                    try {
                        // 创建唯一文件名（时间戳+“COPY_”前缀）
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        String imageFileName = "COPY_" + timeStamp + ".jpg";
                        File outputDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        File outputFile = new File(outputDir, imageFileName);

                        // Both streams are closed whether the copy ends or fails.
                        try (InputStream inputStream = getContentResolver().openInputStream(sourceUri);
                             OutputStream outputStream = new FileOutputStream(outputFile)) {
                            // 1 KB buffer; read returns -1 at the end of the stream, which ends
                            // the loop.
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        }

                        // 使用复制后的文件URI
                        imageUri = Uri.fromFile(outputFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Assigned even when the copy failed, so the address becomes null in that
                    // case.
                    capturedImageUri = imageUri;
                }
            }

            // 加载图片
            if (imageUri != null) {
                try {
                    // Any exception from decoding or encoding goes to the catch below and shows
                    // the image-error toast.
                    Bitmap bitmap = decodeSampledBitmap(imageUri);
                    if (bitmap != null) {
                        // Without an HTTP client nothing is uploaded, and a toast asks the user to
                        // restart the app.
                        if(!HttpClientHolder.instance.isClientMissing()){
                            handler.obtainMessage(1).sendToTarget();
                            Bitmap.CompressFormat fastest = Bitmap.CompressFormat.JPEG;
                            int quality = 90;
                            // 将bitmap转换为Base64
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // JPEG at quality 90. The Base64 DEFAULT flag wraps the output into
                            // lines, so the data URL contains line breaks.
                            bitmap.compress(fastest, quality, byteArrayOutputStream);
                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            imageDataUrl = "data:image/" + "jpeg" +";base64," +
                                    Base64.encodeToString(byteArray, Base64.DEFAULT);
                            // The upload runs off the UI thread, with the task given this
                            // activity.
                            Thread uploadThread = new Thread(new ImageUploadTask(this));
                            uploadThread.start();
                        } else {
                            AdBanner.showToast("系统功能配置异常，请关闭重新打开APP后再试");
                        }
                        // Recycled after encoding in both branches; from here only the bytes held
                        // in imageDataUrl are used.
                        bitmap.recycle();
                    } else {
                        AdBanner.showToast("图片信息异常，请重新拍照或选择");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AdBanner.showToast("图片信息异常，请重新拍照或选择");
                }
            } else {
                // Reached when the copy failed, when the camera address was null, or when a
                // successful result came with any request code other than 1001 or 1002.
                AdBanner.showToast("图片信息异常，请检查是否被移动或删除");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_choose);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(11));

        // The process may have been ended while the camera was in front: the photo's address and
        // the chosen spec come back from the saved state.
        if (savedInstanceState != null) {
            capturedImageUri = savedInstanceState.getParcelable("captured_image_uri");
            AppConfig.current = (ImageConfig) savedInstanceState.getSerializable("config");
        }
        loadingDialog = LoadingDialog.getInstance(this);
        nameView = findViewById(R.id.tv_name); // 证件名称
        firstInfoView = findViewById(R.id.tv_cs1);
        secondInfoView = findViewById(R.id.tv_cs2);
        dpiView = findViewById(R.id.tv_cs3); // dpi
        photoButton = findViewById(R.id.tv_photo); // 相册上传
        cameraButton = findViewById(R.id.tv_camera); // 相机拍照
        pickerLauncher = new PhotoPickDialog(this,0);
        pickerLauncher.owner = new DispatchCallback(7, this);
        // Modes 0 and 1 of ChooseClickListener tell the gallery button from the camera button.
        photoButton.setOnClickListener(new ChooseClickListener(this, 0));
        cameraButton.setOnClickListener(new ChooseClickListener(this, 1));
        // AppConfig.current must be set before this activity starts, or by the restore above,
        // because config.title is read right after.
        this.config = AppConfig.current;
        nameView.setText(config.title.concat("标准"));
        firstInfoView.setText(config.firstInfo);
        secondInfoView.setText(config.secondInfo);
        // The resolution shown is fixed text and is not taken from the spec.
        dpiView.setText("300"+"dpi");
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(11,this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; what is saved is the config field, which onCreate
        // writes back to AppConfig.current.
        outState.putParcelable("captured_image_uri", capturedImageUri);
        outState.putSerializable("config", config);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages so none reach this activity after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Releases the LoadingDialog instance obtained through getInstance in onCreate.
        LoadingDialog.release(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10088) {
            // An empty grantResults, as when the request is interrupted, counts as a denial. On a
            // grant, openCamera runs again and now passes its permission check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera(); // 有权限则打开相机
            } else {
                Toast.makeText(this, "需要相机权限才能使用拍照功能", Toast.LENGTH_SHORT).show();
            }
            // In both outcomes this dismisses the banner shown by openCamera's permission branch,
            // and clears param afterward.
            DispatchCallback callback = DialogHolder.current;
            Dialog dialog = (Dialog) callback.param;
            if (dialog != null && dialog.isShowing()) {
                ((Dialog) callback.param).dismiss();
                callback.param = null;
            }
        }
    }
}
