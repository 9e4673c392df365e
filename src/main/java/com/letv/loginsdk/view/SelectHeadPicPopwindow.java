package com.letv.loginsdk.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.letv.loginsdk.R;
import com.letv.loginsdk.utils.LetvUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where a new avatar comes from: the gallery (request 3) or the camera (request 4); crop asks for
 * a square cut of it (request 5), and savePic keeps the result for the upload.
 */
public class SelectHeadPicPopwindow extends PopupWindow implements View.OnClickListener {

    /** Where the camera writes its photo; null when it hands the photo back in the result. */
    public static Uri imageUri;

    private final Activity mActivity;

    public SelectHeadPicPopwindow(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.select_head_pic_popwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().findViewById(R.id.select_from_image_tv).setOnClickListener(this);
        getContentView().findViewById(R.id.select_from_camera_tv).setOnClickListener(this);
        getContentView().findViewById(R.id.cancle_tv).setOnClickListener(this);
    }

    public void showPopupWindow(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_from_image_tv) {
            mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
        } else if (v.getId() == R.id.select_from_camera_tv) {
            takePhotoClick();
        }
        dismiss();
    }

    /** Opens the camera, once the screen has the camera permission (it asks for it first). */
    public void takePhotoClick() {
        if (!LetvUtils.hasPermission(mActivity, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 6);
            return;
        }
        imageUri = null;
        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 4);
    }

    public void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        mActivity.startActivityForResult(intent, 5);
    }

    /** Writes the picture as a PNG in the cache folder and returns its path. */
    public String savePic(Bitmap bitmap) {
        File file = new File(mActivity.getCacheDir(), "loginsdk_head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
