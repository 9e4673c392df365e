package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * Takes AvatarLoader's result (what 1, the URL in obj) on the thread that made the loader and
 * loads the picture into its view; an empty URL leaves the view as it is.
 */
@SuppressLint("HandlerLeak")
public class AvatarHandler extends Handler {
    final AvatarLoader loader;

    public AvatarHandler(AvatarLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && !TextUtils.isEmpty((String) msg.obj)) {
            loader.imageLoader.loadImage((String) msg.obj, loader.avatarView, true);
        }
    }
}
