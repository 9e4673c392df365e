/*
 * Runs on a pool thread. It gets a bitmap either by downloading path or through ImageLoader's
 * decode for the view, caches it under path, and passes it to ImageLoader for display. The
 * loader's semaphore is released in finally, so the permit comes back on success, on a null bitmap
 * and on any exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.imageutil.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads one image, from the network or a file, into the cache and hands it to the UI handler.
 * Releases a pool permit when done.
 */
public class LoadImageTask implements Runnable {
    private static LogUtils logger = LogUtils.getInstance("letvvoipphone", LoadImageTask.class.getSimpleName());
    final ImageLoader loader;
    final boolean isFromNet;
    final ImageView imageView;
    final String path;

    public LoadImageTask(ImageLoader loader, boolean isFromNet, ImageView imageView, String path) {
        this.loader = loader;
        this.isFromNet = isFromNet;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            Bitmap bmp = isFromNet ? download() : ImageLoader.decodeForViewOf(loader, path, imageView);
            // A null bitmap skips both caching and display.
            if (bmp != null) {
                loader.addBitmapToCache(path, bmp);
                ImageLoader.displayBitmapOf(loader, path, imageView, bmp);
            }
        } catch (Exception e) {
            logger.e("load " + path + " failed: " + e);
        } finally {
            ImageLoader.getThreadSemaphore(loader).release();
        }
    }

    /**
     * Reads the whole body into memory, then decodes twice: first bounds only to learn the image
     * size, then with a sample size fitted to the view.
     */
    private Bitmap download() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        // Both timeouts are 10 seconds. A timeout throws, and the exception is logged by run's
        // catch.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            byte[] data = out.toByteArray();
            ImageSize size = ImageSizeUtil.getImageViewSize(imageView);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // For example, a 1600x1200 image for a 400x300 view gives max(4, 4) = 4. A 1000x500
            // image for a 400x600 view gives 1, since the height is not larger.
            options.inSampleSize = ImageSizeUtil.calculateInSampleSize(options, size.width, size.height);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } finally {
            // Try-with-resources closes the stream before this finally block disconnects.
            conn.disconnect();
        }
    }
}
