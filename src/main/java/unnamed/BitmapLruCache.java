package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The image loaders' memory cache: bitmaps by key, sized by their bytes, so that maxSize is a byte
 * budget.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {

    /**
     * The loader that owns the cache is not needed by it; it is taken so that both image loaders
     * construct it the same way.
     */
    public BitmapLruCache(Object loader, int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}
