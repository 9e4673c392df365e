/*
 * Mutable holder that carries a loaded bitmap, its target view and its URL from ImageLoadTask to
 * ImageHandler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quadatec.android.videochat.util.ImageLoader;

/**
 * 图片读取的结果
 */
public class ImageResult {
    public Bitmap bitmap;
    public ImageView view;
    public String url;

    final ImageLoader loader;

    private ImageResult(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * The thread argument is ignored; only the loader is kept.
     */
    public ImageResult(ImageLoader loader, ImageLoaderThread thread) {
        this(loader);
    }
}
