/*
 * Lets the user replace an avatar image. A dialog offers the album, the camera or cancel; the
 * picked image comes back through onActivityResult, is decoded, downsampled, compressed, rotated
 * by its EXIF orientation and shown in the clip layout. Confirming clips it, shrinks it to about
 * 100 KB, writes it as a PNG on external storage and hands that path and the account token to an
 * upload task on the shared thread pool. The static accessors let the handler and dialog-listener
 * classes read and set this activity's private paths, flag and handler. Request codes 1 and 2 pair
 * the album and camera launches with their results, and 4 and 5 are the permission codes answered
 * in onRequestPermissionsResult.
 */
package com.quadatec.android.videochat.personal;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.util.DialogTypeEnum;
import com.quadatec.android.videochat.util.ToastTypeEnum;
import com.quadatec.android.videochat.view.ClipImageLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.NetworkChecker;
import unnamed.ThreadPoolManager;
import unnamed.InfoActivityHandler;
import unnamed.StoragePermissionListener;
import unnamed.CameraPermissionListener;
import unnamed.FinishActivityListener;
import unnamed.InfoPostTask;
import unnamed.AccountUtil;
import unnamed.DialogBuilder;
import unnamed.PermissionUtils;
import unnamed.AnalyticsReporter;
import unnamed.ToastHelper;
import unnamed.FeedbackLogCollector;

public class InfoActivity extends BaseSlideActivity implements View.OnClickListener {
    private final String TAG = InfoActivity.class.getSimpleName();
    private LogUtils logger8 = LogUtils.getInstance("letvvoipphone", TAG);

    /**
     * Written through the static setters below by collaborating classes; only pickedPath and
     * picturePath also have getters.
     */
    private String picturePath = null;
    private String pickedPath = null;
    private String compressedPath = null;
    /**
     * Receives the return value of saveBitmapToFile, which is an empty string when the file could
     * not be written.
     */
    private String resultPath = null;

    private RelativeLayout cropLayout = null;
    private RelativeLayout loadingLayout = null;
    private ImageView avatarView = null;
    private TextView cancelButton = null;
    private TextView confirmButton = null;
    private TextView chooseButton = null;
    private ClipImageLayout clipImageLayout = null;
    /**
     * File Uri the camera app writes into. It is saved in onSaveInstanceState and restored in
     * onCreate, so a camera result that arrives after the activity was recreated can still be
     * read.
     */
    private Uri cameraUri = null;
    /**
     * Last decoded camera image, recycled before the next decode replaces it.
     */
    private Bitmap photoBitmap = null;

    public TextView titleView = null;
    /**
     * Set when openCamera first had to ask for storage permission, so a grant for code 5 reopens
     * the camera instead of the album.
     */
    private boolean pendingCamera = false;
    private ImageLoader imageLoader = null;
    private String picUrl = null;
    /**
     * Created in onCreate; saveBitmapToFile adds to it, so it must exist before a clip is
     * confirmed.
     */
    private ArrayList<String> tempFiles = null;

    /**
     * Built at field initialisation with this activity, so it already exists when collaborators
     * fetch it through getHandler.
     */
    private Handler handler = new InfoActivityHandler(this);

    // Static accessors for the activity's private state
    public static String getPickedPath(InfoActivity activity) {
        return activity.pickedPath;
    }

    /**
     * Each setter returns the value it stored, the same result an assignment expression yields.
     */
    public static String setPicturePath(InfoActivity activity, String value) {
        activity.picturePath = value;
        return value;
    }

    public static boolean setPendingCamera(InfoActivity activity, boolean value) {
        activity.pendingCamera = value;
        return value;
    }

    public static String setPickedPath(InfoActivity activity, String value) {
        activity.pickedPath = value;
        return value;
    }

    public static void clearTempFiles(InfoActivity activity) {
        activity.clearTempFiles();
    }

    public static String setCompressedPath(InfoActivity activity, String value) {
        activity.compressedPath = value;
        return value;
    }

    public static void openAlbum(InfoActivity activity) {
        activity.openAlbum();
    }

    public static LogUtils getLogger(InfoActivity activity) {
        return activity.logger8;
    }

    public static String setPicUrl(InfoActivity activity, String value) {
        activity.picUrl = value;
        return value;
    }

    public static void openCamera(InfoActivity activity) {
        activity.openCamera();
    }

    public static String getPicturePath(InfoActivity activity) {
        return activity.picturePath;
    }

    public static Handler getHandler(InfoActivity activity) {
        return activity.handler;
    }

    /**
     * Scales to exactly the requested width and height, so the aspect ratio changes unless both
     * factors match; 1000x800 asked for 500x400 gives factors 0.5 and 0.5. The JPEG encode that
     * follows only measures the size for the log, and the scaled bitmap, not those bytes, is
     * returned.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, double skewedWidth, double skewdHeight) {
        int originWidht = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float widScale = (float) skewedWidth / originWidht;
        float heiScale = (float) skewdHeight / originHeight;
        matrix.postScale(widScale, heiScale);
        Bitmap resizedBitMap = Bitmap.createBitmap(bitmap, 0, 0, originWidht, originHeight, matrix, true);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        resizedBitMap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // Integer division floors before widening, so 1535 bytes logs as 1.0.
        double bitmap2KBs = os.toByteArray().length / 1024;
        logger8.d("Compressed image size：" + bitmap2KBs);
        return resizedBitMap;
    }

    /**
     * Two-pass decode: the first pass reads only the dimensions, the second decodes with a sample
     * factor and in RGB_565, two bytes per pixel, before compressBitmap re-encodes the result.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        float inSampleSize = 0;
        float widForSample = 480.0F;
        float heightForSample = 800.0F;

        int wid = options.outWidth;
        int hei = options.outHeight;

        // Landscape images wider than 480 are sampled by width/480, portrait ones taller than 800
        // by height/800, and square or small ones at 1. The int cast truncates, so 1920x1080 gives
        // 4.0 and 4, while 1000x600 gives 2.08 and 2.
        if(wid > hei && wid > widForSample) {
            inSampleSize = options.outWidth / widForSample;
        } else if (wid < hei && hei > heightForSample) {
            inSampleSize = options.outHeight / heightForSample;
        } else {
            inSampleSize = 1;
        }

        // Keeps the factor at least 1 before it is cast.
        if(inSampleSize <= 0) inSampleSize = 1;

        options.inSampleSize = (int)inSampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp = BitmapFactory.decodeFile(path, options);
        bmp = compressBitmap(bmp);

        return bmp;
    }

    /**
     * A Uri with no scheme or with the file scheme yields its path part. A content Uri is queried
     * for the DATA column of its first row. Any other scheme, a null cursor, an empty result or a
     * missing column gives null.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String path = null;
        if (contentUri != null) {
            String scheme = contentUri.getScheme();
            if (scheme == null) {
                path = contentUri.getPath();
            } else if ("file".equals(scheme)) {
                path = contentUri.getPath();
            } else if ("content".equals(scheme)) {
                String[] filePathColumn = {MediaStore.Images.ImageColumns.DATA};
                Cursor cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    // The cursor is closed whether or not a row was read.
                    cursor.close();
                }
            }
        }
        return path;
    }

    /**
     * Resolves the Uri to a file path so ExifInterface can read the orientation, then decodes a
     * sampled bitmap and rotates it upright before showing it for cropping. A null Uri returns
     * before the layout changes.
     */
    private void cropPicture(Uri picUri) {
        logger8.d("Crop picture");
        if (picUri == null) {
            return;
        }
        String realPathFromUri = getRealPathFromUri(InfoActivity.this, picUri);
        ExifInterface exifInterface = null;

        if (realPathFromUri != null) {
            try {
                exifInterface = new ExifInterface(realPathFromUri);
            } catch (IOException e) {
                logger8.d("cannot read exif" + e);
            }
        }
        int pictureDegree = 0;
        if (exifInterface != null) {
            int orietation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orietation != -1) {
                // Only the three plain rotations are mapped; any other orientation value, or none,
                // leaves the degree at 0 and the image unrotated.
                switch (orietation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    pictureDegree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    pictureDegree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    pictureDegree = 270;
                    break;
                }
            }
        }
        Bitmap bmp = null;
        bmp = decodeSampledBitmap(realPathFromUri);

        if (pictureDegree != 0 && bmp != null) {
            Matrix matrix = new Matrix();
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // With filtering on, createBitmap swaps the sides for 90 and 270, so 480x640 rotated
            // 90 becomes 640x480.
            matrix.setRotate(pictureDegree);
            bmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
        }

        // The crop layout stays hidden here when decoding fails.
        if (bmp != null) {
            cropLayout.setVisibility(View.VISIBLE);
            clipImageLayout.setImage(bmp);
        }

    }

    /**
     * Keeps the pixel size but lowers JPEG quality in steps of 10 until the encoding is at most
     * 100 KB or quality reaches 0, then decodes those bytes. For example, 250 KB at 100 and 180 KB
     * at 90 followed by 95 KB at 80 stops at 80. There are at most ten re-encodes, and the KB
     * count floors, so 100.9 KB already passes.
     */
    private Bitmap compressBitmap(Bitmap image) {
        Bitmap bm = image;
        if (image == null) {
            logger8.e("compressImage image is null ");
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;

        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bm = BitmapFactory.decodeStream(isBm, null, null);
        return bm;
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    /**
     * Deletes every recorded path; the list itself is not emptied, so a later call retries the
     * same paths.
     */
    private void clearTempFiles() {
        if (tempFiles != null) {
            for (int i = 0; i < tempFiles.size(); i++) {
                new FeedbackLogCollector().deleteRecursively(tempFiles.get(i));
            }
        }
    }

    /**
     * Needs setContentView to have run so the views exist. A pic_url extra loads the current
     * avatar; otherwise the default drawable is shown.
     */
    private void initViews() {
        cropLayout = (RelativeLayout) findViewById(R.id.relativelayout_head_crop);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativelayout_head_loading);
        avatarView = (ImageView) findViewById(R.id.imageview_photo);
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clipimagelayout);
        cancelButton = (TextView) findViewById(R.id.textview_cancel_head_crop);
        confirmButton = (TextView) findViewById(R.id.textview_confirm_head_crop);
        chooseButton = (TextView) findViewById(R.id.bord_head_choose);

        Intent mIntent = getIntent();
        picUrl = mIntent.getStringExtra("pic_url");
        imageLoader = ImageLoader.getInstance();
        if (picUrl != null) {
            imageLoader.loadImage(picUrl, avatarView, true);
        } else {
            avatarView.setImageResource(R.drawable.personal_head);
        }
    }

    private void openAlbum() {
        logger8.d("From the album pick");
        Intent pickPicture = new Intent(android.content.Intent.ACTION_PICK, null);
        pickPicture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 is handled by case 1 of onActivityResult.
        startActivityForResult(pickPicture, 1);
    }

    /**
     * On Marshmallow or later without storage read permission, ensurePermission asks with code 5
     * and the flag makes that grant come back here. Nothing is launched unless external storage
     * reports mounted.
     */
    private void openCamera() {
        if (PermissionUtils.isMarshmallowOrLater() && !PermissionUtils.ensurePermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 5)) {
            pendingCamera = true;
            return;
        }
        if ("mounted".equals(Environment.getExternalStorageState())) {
            Intent getCameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = new File(Environment.getExternalStorageDirectory() + "/temp");
            logger8.d("------selectFromCamera-------" + dir);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The file is named by the current millisecond time under the temp folder; request
            // code 2 returns to case 2 of onActivityResult, which reads this Uri rather than the
            // result intent.
            File file = new File(dir + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            cameraUri = Uri.fromFile(file);
            getCameraImage.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            getCameraImage.putExtra("return-data", true);
            startActivityForResult(getCameraImage, 2);
        }
    }

    /**
     * @param bitmap
     *            The image that needs to be saved
     * @return return the image path
     * **/
    public String saveBitmapToFile(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory() + "/myImage/";
        String name = System.currentTimeMillis() + ".png";
        File fileDir = new File(path);
        if (!fileDir.isDirectory() || !fileDir.exists()) {
            fileDir.mkdirs();
        }
        String filePathDir = path + name;
        File pictureFile = new File(filePathDir);

        tempFiles.add(pictureFile.toString());

        if (pictureFile.exists()) {
            pictureFile.delete();
        }

        try {
            pictureFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        tempFiles.add(filePathDir);

        String userToken = AccountUtil.getInstance().getToken();

        if (NetworkChecker.getInstance().isNetworkAvailable(this)) {
            InfoPostTask postTask = new InfoPostTask(this, filePathDir, userToken);
            ThreadPoolManager.getInstance().execute(postTask);
        } else {
            ToastHelper.getInstance().show(this, getString(R.string.net_error),
                    ToastTypeEnum.UPDATE_TOAST.value());
            finish();
        }

        return filePathDir;
    }

    /**
     * A JPEG at quality 100 over 100 KB is shrunk by dividing both sides by the square root of
     * size over limit, so the area falls by that ratio. At 400 KB the ratio is 4 and the root 2,
     * turning 800x600 into 400x300.
     */
    public Bitmap compressToSize(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        double bitmap2KBs = os.toByteArray().length / 1024;
        logger8.d("bitmap2kb:" + bitmap2KBs);
        double limit = 100.0;
        if (bitmap2KBs > limit) {
            double scaleRate = bitmap2KBs / limit;
            double afterScaleWidht = bitmap.getWidth() / Math.sqrt(scaleRate);
            double afterScaleHeight = bitmap.getHeight() / Math.sqrt(scaleRate);
            bitmap = scaleBitmap(bitmap, afterScaleWidht, afterScaleHeight);
        }
        return bitmap;
    }

    /**
     * The album, camera and cancel listeners each get this activity and reach its state through
     * the static accessors.
     */
    protected void onFirstOption() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setDialogType(DialogTypeEnum.REPLACE_HEAD.value());
        builder.setPositiveButton(getString(R.string.open_album), new StoragePermissionListener(InfoActivity.this));
        builder.setNeutralButton(R.string.open_camera, new CameraPermissionListener(InfoActivity.this));
        builder.setNegativeButton(getString(R.string.common_cancel), new FinishActivityListener(InfoActivity.this));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loading layout is hidden for every result, including failures.
        loadingLayout.setVisibility(View.GONE);
        logger8.d(requestCode + "---" + resultCode);
        // A cancelled result finishes the activity and then also takes the not-OK branch below, so
        // no case runs.
        if (resultCode == RESULT_CANCELED)
            finish();
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
        case 0:
            logger8.d("selectPhoto cancel");
            finish();
            return;

        case 1:
            if (data == null) {
                avatarView.setImageResource(R.drawable.personal_head);
                finish();
                return;
            }
            // The crop layout is shown before cropPicture runs; cropPicture only fills it when
            // decoding succeeds.
            cropLayout.setVisibility(View.VISIBLE);
            cropPicture(data.getData());
            break;

        case 2:
            logger8.d("PHOTOHRAPH");
            ContentResolver resolver = this.getContentResolver();
            try {
                // The previous camera bitmap is recycled first so repeated captures do not hold
                // two full images.
                if (photoBitmap != null) {
                    photoBitmap.recycle();
                    photoBitmap = null;
                }

                // The image is read from cameraUri, the EXTRA_OUTPUT target set in openCamera. If
                // opening fails the trace is printed and photoBitmap stays null.
                InputStream in = resolver.openInputStream(cameraUri);
                try {
                    photoBitmap = BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            cropLayout.setVisibility(View.VISIBLE);
            clipImageLayout.setImage(photoBitmap);
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.textview_cancel_head_crop:
            finish();
            break;
        case R.id.textview_confirm_head_crop:
            // Confirm runs clip, then compressToSize, then saveBitmapToFile, which starts the
            // upload or finishes the activity.
            Bitmap bm = clipImageLayout.clip();
            logger8.d("photo dress--" + bm);
            resultPath = saveBitmapToFile(compressToSize(bm));
            break;
        case R.id.bord_head_choose:
            onFirstOption();
            break;
        // Tapping the avatar closes the screen, the same as cancel.
        case R.id.imageview_photo:
            finish();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.headcrop);

        if (savedInstanceState != null) {
            // cameraUri is restored before anything else so a camera result delivered to a
            // recreated activity can still be decoded.
            cameraUri = savedInstanceState.getParcelable("camera_uri");
        }

        // 初始化临时文件存储
        tempFiles = new ArrayList<String>();

        // 初始化UI
        initViews();

        // 添加事件监听
        bindClickListeners();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and reports the key as not consumed; other keys go to the superclass.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsReporter.getInstance().reportActivityEnd(InfoActivity.class.getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4:
                // Code 4 retries the camera when granted; otherwise a dialog explains the camera
                // permission and offers settings or cancel.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    logger8.d("PERMISSION_GRANTED");
                    openCamera();
                } else {
                    logger8.d("denail PERMISSION_CAMERA");
                    String permissionName = getResources().getString(R.string.permission_camera);
                    String msg = String.format(getResources().getString(R.string.permission_tip), permissionName);
                    logger8.d(msg);
                    PermissionUtils.showPermissionDialog(this, msg, getResources().getString(R.string.settings), getResources().getString(R.string.common_cancel), false);
                }
                break;
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Code 5 resumes whichever action asked for storage permission, based on
                    // pendingCamera.
                    if (pendingCamera)
                        openCamera();
                    else
                        openAlbum();
                } else {
                    String permissionName = getResources().getString(R.string.permission_storage);
                    String msg = String.format(getResources().getString(R.string.permission_tip), permissionName);
                    logger8.d(msg);
                    PermissionUtils.showPermissionDialog(this, msg, getResources().getString(R.string.settings), getResources().getString(R.string.common_cancel), false);
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putParcelable("camera_uri", cameraUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsReporter.getInstance().reportResume(InfoActivity.class.getSimpleName());
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }
}
