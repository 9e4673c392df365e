/*
 * Handler that receives ImageResult messages from loading tasks and puts each bitmap into its
 * view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.quadatec.android.videochat.util.ImageLoader;

public class ImageHandler extends Handler {

    final ImageLoader loader;

    public ImageHandler(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageResult result = (ImageResult) msg.obj;
        ImageView view = result.view;
        Bitmap bitmap = result.bitmap;
        String url = result.url;
        // The bitmap is applied only if the view's tag still equals this result's URL, so a result
        // for a URL the view no longer shows is dropped.
        if ((view.getTag().toString()).equals(url)) {
            view.setImageBitmap(bitmap);
        }
    }
}
