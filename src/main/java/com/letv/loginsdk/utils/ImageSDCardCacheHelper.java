/*
 * Every loadImage overload wraps its listener in an ImageDownloadCallBack and ends up in the last
 * overload. That overload runs load on a shared pool of three threads and posts the result to the
 * main looper. load looks for a cache file named from the URL's MD5 and downloads the image only
 * when that file is missing. It then decodes the file's bytes into the bitmap, and all failures
 * become null.
 */
package com.letv.loginsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.letv.loginsdk.LetvLoginSdkManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images (flags, avatars) by URL, keeping each in a file of the cache folder; the listener
 * gets the bitmap, or null, on the main thread.
 */
public class ImageSDCardCacheHelper {

    public interface ImageLoadingListener {
        void onLoadingComplete(String imageUri, Bitmap loadedImage);
    }

    public interface ImageSDCardCacheLoader {
        void loader(Bitmap decodeFile);
    }

    public interface ImageCacheListener {
        void getBitmap(Bitmap bitmap);
    }

    public interface ImageDownloadCallBack {
        void onImageDownload(Bitmap bitmap);
    }

    /**
     * One shared instance, so all callers share the same three-thread pool and the same
     * main-thread handler.
     */
    private static final ImageSDCardCacheHelper INSTANCE = new ImageSDCardCacheHelper();
    /**
     * At most three loads run at once, and further requests wait in the pool's queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread called
     * loadImage.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static ImageSDCardCacheHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Passes the requested url back with the bitmap. The two overloads below adapt their listeners
     * the same way but drop the url.
     */
    public void loadImage(final String url, final ImageLoadingListener listener) {
        loadImage(url, new ImageDownloadCallBack() {
            @Override
            public void onImageDownload(Bitmap bitmap) {
                listener.onLoadingComplete(url, bitmap);
            }
        });
    }

    public void loadImage(String url, final ImageSDCardCacheLoader listener) {
        loadImage(url, new ImageDownloadCallBack() {
            @Override
            public void onImageDownload(Bitmap bitmap) {
                listener.loader(bitmap);
            }
        });
    }

    public void loadImage(String url, final ImageCacheListener listener) {
        loadImage(url, new ImageDownloadCallBack() {
            @Override
            public void onImageDownload(Bitmap bitmap) {
                listener.getBitmap(bitmap);
            }
        });
    }

    public void loadImage(final String url, final ImageDownloadCallBack callBack) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // TextUtils.isEmpty is true for both null and "", so such a url skips load and the
                // callback still gets null.
                final Bitmap bitmap = TextUtils.isEmpty(url) ? null : load(url);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onImageDownload(bitmap);
                    }
                });
            }
        });
    }

    private Bitmap load(String url) {
        try {
            // The name is "loginsdk_img_" plus 32 hex characters, so a repeated url maps to the
            // same file and skips the network.
            File file = new File(LetvLoginSdkManager.getInstance().getCacheDir(), "loginsdk_img_" + MD5.toMd5(url));
            // Once the file exists it is read as it is; nothing here ever downloads that url
            // again.
            if (!file.exists()) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    // A status other than 200 returns null without creating a file, so a later
                    // call tries again; the finally block still disconnects.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return null;
                    }
                    // The whole body is read into memory before the file is opened, so a failed
                    // read creates no file.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, n);
                        }
                    }
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(bytes.toByteArray());
                    }
                } finally {
                    connection.disconnect();
                }
            }
            // Reads the file back even right after writing it, so both paths decode the same way;
            // decodeByteArray gives null for bytes that are not an image.
            byte[] data = Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            LogInfo.log("image", "load " + url + " failed: " + e);
            return null;
        }
    }
}
