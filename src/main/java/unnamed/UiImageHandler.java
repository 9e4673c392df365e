package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.imageutil.ImageLoader;

/**
 * Sets a loaded bitmap on its view, unless the view has since asked for another path.
 */
public class UiImageHandler extends Handler {
    final ImageLoader loader;

    public UiImageHandler(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        BitmapHolder holder = (BitmapHolder) msg.obj;
        if (holder.path.equals(holder.imageView.getTag())) {
            holder.imageView.setImageBitmap(holder.bitmap);
        }
    }
}
