package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quadatec.android.videochat.imageutil.ImageLoader;

/**
 * A loaded bitmap with the path it came from and the view that asked for it.
 */
public class BitmapHolder {
    public Bitmap bitmap;
    public ImageView imageView;
    public String path;

    final ImageLoader loader;

    public BitmapHolder(ImageLoader loader, Object unused) {
        this.loader = loader;
    }
}
