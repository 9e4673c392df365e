/*
 * Runs on the loader thread and, for each message, takes the next queued task from the loader and
 * submits it to the loader's pool.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.util.ImageLoader;

class LoaderHandler extends Handler {

    final ImageLoaderThread thread;

    LoaderHandler(ImageLoaderThread thread) {
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageLoader.getThreadPool(this.thread.loader).execute(ImageLoader.takeTaskOf(this.thread.loader));
        try {
            // This call blocks the looper thread whenever no permit is free, until an
            // ImageLoadTask releases one.
            ImageLoader.getThreadCountSemaphore(this.thread.loader).acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
