/*
 * Shows a non-cancelable dialog with camera, album and cancel choices, starts the matching system
 * activity for a result, and turns what comes back into one image Uri. The host activity must pass
 * its own onActivityResult arguments to this object's onActivityResult, which reacts only to its
 * two private request codes. For a camera result it tries, in order, the result's data Uri, a
 * bitmap in the data extra saved to the media store, and finally the fixed temporary file the
 * capture was told to write. cropImage stands apart: it starts a crop request whose result the
 * caller handles under its own request code.
 */
package com.mirodex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.mirodex.R;

import java.io.File;

/**
 * 用户选取图片时的弹窗
 */
public class PhotoPickDialog implements View.OnClickListener {

    /**
     * Private request codes; onActivityResult ignores any other code, so results from other
     * launches are left alone.
     */
    private final int REQUEST_ALBUM = 0x1001;
    private final int REQUEST_CAMERA = 0x1002;

    private Activity activity;
    private Dialog dialog;

    public PhotoPickDialog(Activity act) {
        activity = act;
        // Not cancelable, so back does not close it; every button closes it through onClick.
        dialog = new Dialog(act, R.style.DialogStyle);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(act);
        View layout = inflater.inflate(R.layout.select_img, null);
        layout.findViewById(R.id.take_photo).setOnClickListener(this);
        layout.findViewById(R.id.album_photo).setOnClickListener(this);
        layout.findViewById(R.id.cancel).setOnClickListener(this);
        dialog.setContentView(layout);
    }

    public void setCancelCallback(PhotoPickCancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /**
     * Optional; when null, cancel only closes the dialog.
     */
    private PhotoPickCancelCallback cancelCallback;

    public interface PhotoPickCancelCallback {
        void onCancel();
    }

    /**
     * 显示弹窗
     */
    public void showChooser() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                if (null != cancelCallback) {
                    cancelCallback.onCancel();
                }
                break;
            case R.id.take_photo:
                takePhoto();
                break;
            case R.id.album_photo:
                pickFromAlbum();
                break;
        }
        // Runs for every button, after the chosen action has been started.
        dialog.dismiss();
    }

    /**
     * Built once when the class loads, from the external storage root. The camera output and the
     * fallback read both use TMP_IMAGE_PATH, so each capture overwrites the same file.
     */
    private static final String CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator + "cloud";
    public static String TMP_IMAGE_PATH = PhotoPickDialog.CACHE_DIR + File.separator + "tmp.jpg";

    // region 拍照
    private void takePhoto() {
        // Goes ahead only when external storage is mounted; otherwise it shows a toast and
        // launches nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File destDir = new File(CACHE_DIR);
            destDir.mkdirs();
            File tmpFile = new File(TMP_IMAGE_PATH);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its output to the temp file, which callbackWithTmpFile reads when
            // the result carries no Uri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile));
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(activity, "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
        }
    }
    // endregion

    // region 从相册中选择
    private void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }
    // endregion

    /**
     * 回调函数,当在Activity中被重写的回调函数（onActivityResult）调用时触发
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     * @param callback    回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, final PhotoPickCallback callback) {
        // A cancelled or failed launch produces no callback at all.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            Uri uri = data.getData();
            if (uri != null) {
                callback.onPicked(uri);
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    callback.onPicked(uri);
                } else if (data.hasExtra("data")) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    try {
                        uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null));
                        callback.onPicked(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackWithTmpFile(callback);
                    }
                } else {
                    callbackWithTmpFile(callback);
                }
            } else {
                callbackWithTmpFile(callback);
            }
        }
    }

    private void callbackWithTmpFile(PhotoPickCallback callback) {
        File file = new File(TMP_IMAGE_PATH);
        // Calls back only when the temp file exists, so a capture that wrote nothing gives no
        // callback.
        if (file != null && file.exists()) {
            callback.onPicked(Uri.fromFile(file));
        }
    }

    public interface PhotoPickCallback {
        void onPicked(Uri uri);
    }

    // region 剪切图片

    /**
     * 剪切图片
     *
     * @param uri        文件路径
     * @param outputX    x输出
     * @param outputY    y输出
     * @param requestCode
     */
    public void cropImage(Activity activity, Uri uri, int outputX, int outputY, int requestCode) {
        // Uses the activity passed in, not the one from the constructor. The aspect ratio equals
        // the output size, so 300 by 200 gives a 3:2 frame, and return-data asks for the cropped
        // bitmap in the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }

    // endregion
}
