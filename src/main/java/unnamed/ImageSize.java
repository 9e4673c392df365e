/*
 * Mutable width and height pair for a target view's size; the public constructor ignores its
 * thread argument.
 */
package unnamed;

import com.quadatec.android.videochat.util.ImageLoader;

public class ImageSize {
    public int width;
    public int height;

    final ImageLoader loader;

    private ImageSize(ImageLoader loader) {
        this.loader = loader;
    }

    public ImageSize(ImageLoader loader, ImageLoaderThread thread) {
        this(loader);
    }
}
