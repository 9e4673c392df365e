/*
 * A caller first calls init, which resolves the screenshot method by reflection and picks the
 * looper used for frame delivery. It then sets the callback, queues byte buffers with
 * addCallbackBuffer and calls startPreview with the capture size. A ScreenMakerThread takes one
 * queued buffer per frame, fills it through the native converter and posts it via
 * ScreenMakerEventHandler, so the callback runs on the looper chosen in init. The caller must
 * queue each buffer again to keep frames flowing. stopPreview ends the thread and frees the native
 * scratch memory.
 */
package com.quadatec.videochatsdk.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quadatec.videochatsdk.apprtc.Log;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.webrtc.ScreenMakerCallback;

import tech.velvabex.jni.YuvUtils;

/**
 * Captures the screen via the hidden screenshot API, converts the frames to NV21
 * and hands them to a {@link ScreenMakerCallback} using caller-supplied buffers.
 */
public class ScreenMaker {

    private final static String TAG = "ScreenMaker";
    static Log log = new Log(TAG);
    public static final int RAW_IMAGE_WIDTH = 0;
    public static final int RAW_IMAGE_HEIGHT = 1;
    private static final int CURRENT_SDK_VERSION = android.os.Build.VERSION.SDK_INT;
    /**
     * The what value the capture thread uses to post a filled buffer, and that
     * ScreenMakerEventHandler matches to deliver it.
     */
    static final int SCREEN_MSG_POSTVIEW_FRAME = 0x01;
    private static final int EGL14_SDK_VERSION = Build.VERSION_CODES.JELLY_BEAN_MR1;
    /**
     * Holds the last screenshot taken by the capture thread. getNV21Bylibyuv recycles it after
     * converting, so it is no longer usable once that call returns.
     */
    Bitmap bitmap;
    int mWidth;
    int mHeight;
    ScreenMakerThread screenMakerThread;
    ScreenMakerEventHandler mEventHandler;
    ScreenMakerCallback mScreenMakerCallback;
    private WindowManager mWindowManager;
    private Display mDisplay;
    private DisplayMetrics mDisplayMetrics;
    private Class<?> mThreadClazz;
    private Method method;
    /**
     * Byte size of the native buffers last allocated. A value of 0 means none are allocated, and
     * stopPreview resets it to 0 after releasing them.
     */
    private int srcYuvLength = 0;
    private int srcArgbLength = 0;
    private int dstYuvLength = 0;
    /**
     * Caller-supplied buffers not yet filled, guarded by this object's monitor and handed out
     * first in, first out.
     */
    private List<byte[]> bufferList = new ArrayList<>();
    /**
     * Checked once in the constructor. Without READ_FRAME_BUFFER, screenshot returns null and the
     * capture thread ends on its first frame.
     */
    private boolean hasPermission;

    /**
     * Only stores the window manager and checks the permission. init must still run before
     * startPreview, or no screenshot method or delivery handler exists.
     */
    public ScreenMaker(
            final Context context) {
        mWindowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        hasPermission = hasPermission(context, "android.permission.READ_FRAME_BUFFER");
        log.d(TAG, "hasPermission READ_FRAME_BUFFER: " + hasPermission);
    }

    private void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;
        for (int j = 0, index = 0; j < height; j++) {
            for (int i = 0; i < width; i++, index++) {
                final int a = (argb[index] & 0xff000000) >> 24; // a is not used
                // obtain the R, G, B components from the current pixel
                final int r = (argb[index] & 0xff0000) >> 16;
                final int g = (argb[index] & 0xff00) >> 8;
                final int b = (argb[index] & 0xff) >> 0;
                // well known RGB to YUV algorithm
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                int v = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                int u = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;

                // NV21 has a plane of Y and interleaved planes of VU each subsampled by a factor of 2
                // encode Y
                yuv420sp[yIndex++] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255 : y));
                // encode U and V
                // for 1 2x2 block of pixels there will be a single U,V pair only
                if (j % 2 == 0) { // go to next line for u,v
                    if (index % 2 == 0) { // go inside for one out of two
                        yuv420sp[uvIndex++] = (byte) ((u < 0) ? 0 : ((u > 255) ? 255 : u));
                        yuv420sp[uvIndex++] = (byte) ((v < 0) ? 0 : ((v > 255) ? 255 : v));
                    }
                }
            }
        }
    }

    /**
     * get available byte[] buffer which is not currently used
     *
     * @return the first queued buffer, or null if none is available
     */
    final byte[] getAvailable() {
        // Removes the head of the queue under the same lock that addCallbackBuffer uses, so each
        // queued buffer is handed out once.
        synchronized (this) {
            if (bufferList != null && bufferList.size() > 0) {
                byte[] availableCallbackBuffer = bufferList.remove(0);
                return availableCallbackBuffer;
            }
            return null;
        }
    }

    final synchronized boolean hasAvailable() {
        return bufferList != null && bufferList.size() > 0;
    }

    private byte[] getNV21(byte[] output, int inputWidth, int inputHeight, Bitmap scaled) {
        int[] argb = new int[inputWidth * inputHeight]; // 创建新数组
        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);// 将该图片的所有像素赋值给argb数组
        encodeYUV420SP(output, argb, inputWidth, inputHeight);
        scaled.recycle();
        return output;
    }

    /**
     * Converts the bitmap into output through the native library and then recycles the bitmap, so
     * the caller must not touch the bitmap afterwards.
     */
    final byte[] getNV21Bylibyuv(byte[] output, Bitmap scaled) {
        // Only the NV21 byte count is compared. For example, 640x480 and 480x640 both need 460800
        // bytes, so they share one allocation without reallocating.
        if (srcYuvLength != scaled.getWidth() * scaled.getHeight() * 3 / 2) {
            // Native buffers are sized from the bitmap and sized again when its size changes. For
            // example, 640x480 gives 460800 YUV bytes and 1228800 ARGB bytes.
            if (srcYuvLength != 0) {
                YuvUtils.releaseMemo();
            }
            srcYuvLength = scaled.getWidth() * scaled.getHeight() * 3 / 2;
            srcArgbLength = scaled.getWidth() * scaled.getHeight() * 4;
            dstYuvLength = scaled.getWidth() * scaled.getHeight() * 3 / 2;
            //预分配内存
            YuvUtils.allocateMemo(srcYuvLength, srcArgbLength, dstYuvLength);
        }
        YuvUtils.rgbToYuvBylibyuv(scaled, output);
        scaled.recycle();
        return output;
    }

    private boolean hasPermission(Context ctx, String permission) {
        return ctx.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls the reflected screenshot(int, int) with the requested size. It returns null when init
     * found no method, the permission is missing, the platform returns null or the call throws.
     */
    final Bitmap screenshot(int width, int height) {
        Bitmap bitmap = null;

        try {
            if (mThreadClazz != null && method != null && hasPermission) {
                // The receiver is null because the method looked up in init is static.
                bitmap = (Bitmap) method.invoke(null, width, height);
                if (bitmap == null) {
                    log.e(TAG, "screenshot invoke get bitmap is null");
                }
            }
        } catch (Exception e) {
            log.d(TAG, "screenshot error:" + e);
            return bitmap;
        }
        return bitmap;
    }


    /**
     * Queues the buffer first and only then wakes the capture thread, so the thread's next
     * getAvailable finds it. The notify goes through the thread's own monitor because that is the
     * object the thread waits on.
     */
    public void addCallbackBuffer(byte[] callbackBuffer) {
        synchronized (this) {
            if (bufferList != null) {
                bufferList.add(callbackBuffer);
            }
        }
        if (screenMakerThread != null) {
            synchronized (screenMakerThread) {
                // Notifies only when the thread has marked itself waiting. Clearing isWait stops
                // further buffers from notifying until the thread parks again.
                if (screenMakerThread.isWait) {
                    log.d(TAG, "addCallbackBuffer notify() has available buffer");
                    screenMakerThread.notify();
                    screenMakerThread.isWait = false;
                }
            }
        }
    }

    /**
     * Reads the real display metrics and binds frame delivery to the calling thread's looper, or
     * to the main looper if the caller has none. It then looks up screenshot(int, int) on Surface
     * for API 17 and below, or on SurfaceControl above that. A failed lookup is only logged and
     * leaves method null, which makes every later screenshot null. The return value is always 0.
     */
    @TargetApi(EGL14_SDK_VERSION)
    public int init() {
        log.d(TAG, "init");
        mDisplay = mWindowManager.getDefaultDisplay();
        mDisplayMetrics = new DisplayMetrics();
        mDisplay.getRealMetrics(mDisplayMetrics);

        Looper looper;
        //handler是screen指向的handler
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new ScreenMakerEventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new ScreenMakerEventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        try {

            if (CURRENT_SDK_VERSION <= 17) {
                mThreadClazz = Class.forName("android.view.Surface");
            } else {
                mThreadClazz = Class.forName("android.view.SurfaceControl");
            }

            method = mThreadClazz.getMethod("screenshot", int.class, int.class);

        } catch (ClassNotFoundException e) {
            log.d(TAG, "init: " + e.toString());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            log.d(TAG, "init: " + e.toString());
        }
        return 0;
    }

    public void unInit() {
    }

    /**
     * The handler reads this field as each frame arrives, so the callback may be replaced while
     * preview runs. With null, frames are dropped.
     */
    public void setPreviewCallbackWithBuffer(ScreenMakerCallback _cb) {
        mScreenMakerCallback = _cb;
    }

    /**
     * Stores the size the thread captures at, then replaces any running thread. It waits for the
     * old thread to end before starting the new one, so two threads never take from the queue at
     * once.
     */
    public void startPreview(int width, int height) {
        log.d(TAG, "startPreview:  width " + width + " height " + height);
        mWidth = width;
        mHeight = height;
        if (screenMakerThread != null) {
            log.d(TAG, "ScreenMakerThread is not null");
            screenMakerThread.joinThread();
            screenMakerThread = null;
        }
        screenMakerThread = new ScreenMakerThread(this, "AudioRecordJavaThread");
        screenMakerThread.start();
    }

    /**
     * Joins the thread before freeing native memory, so no conversion is running when the memory
     * is released. Resetting srcYuvLength makes the next frame allocate afresh.
     */
    public void stopPreview() {
        log.d(TAG, "stopPreview");
        if (screenMakerThread != null) {
            screenMakerThread.joinThread();
            screenMakerThread = null;
        }
        log.d(TAG, "releaseMemo");
        YuvUtils.releaseMemo();
        srcYuvLength = 0;
    }

    /**
     * Decodes <external storage>/hometime_image/<width>.jpg rather than capturing the screen.
     * BitmapFactory returns null if the file is missing or cannot be decoded.
     */
    public Bitmap takeScreenShot(int width) {
        String path = Environment.getExternalStorageDirectory() + File.separator
                + "hometime_image"
                + File.separator + width + ".jpg";
        log.d(TAG, "takeScreenShotL path: " + path);
        return BitmapFactory.decodeFile(path);
    }

}
