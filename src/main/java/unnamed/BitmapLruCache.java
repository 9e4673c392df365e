package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A loader's memory cache, sized in bytes. Both image loaders (util and imageutil) own one.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {
    final Object loader;

    public BitmapLruCache(Object loader, int maxBytes) {
        super(maxBytes);
        this.loader = loader;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}
