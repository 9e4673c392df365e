/*
 * Background job that loads one URL's bitmap at the size of its target view, caches it, and passes
 * the cached bitmap, the view and the URL to the loader's result handler as an ImageResult
 * message.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

import com.quadatec.android.videochat.util.ImageLoader;

public class ImageLoadTask implements Runnable {

    final ImageLoader loader;
    final ImageView view;
    final String url;

    public ImageLoadTask(ImageLoader loader, ImageView view, String url) {
        this.loader = loader;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        ImageSize size = ImageLoader.getImageSizeOf(this.loader, this.view);
        int width = size.width;
        int height = size.height;
        Bitmap result = ImageLoader.loadBitmap(this.loader, this.url, width, height);
        ImageLoader.addBitmapToCacheOf(this.loader, this.url, result);
        ImageResult imgResult = new ImageResult(this.loader, null);
        // The bitmap is read back from the cache rather than taken from result, so the view gets
        // whatever the cache holds for this URL.
        imgResult.bitmap = ImageLoader.getCachedBitmap(this.loader, this.url);
        imgResult.view = this.view;
        imgResult.url = this.url;
        Message msg = Message.obtain();
        msg.obj = imgResult;
        ImageLoader.getResultHandler(this.loader).sendMessage(msg);
        // The permit is released after the message is posted, which lets a LoaderHandler blocked
        // in acquire go on to dispatch the next task.
        ImageLoader.getThreadCountSemaphore(this.loader).release();
    }
}
