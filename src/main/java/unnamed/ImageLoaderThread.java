/*
 * Thread that runs its own Looper and installs a LoaderHandler on it as the loader's task-dispatch
 * handler.
 */
package unnamed;

import android.os.Looper;

import com.quadatec.android.videochat.util.ImageLoader;

public class ImageLoaderThread extends Thread {

    final ImageLoader loader;

    public ImageLoaderThread(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Looper.prepare();
        ImageLoader.setUiHandler(this.loader, new LoaderHandler(this));
        // The release follows setUiHandler, so a thread waiting on this semaphore finds the
        // handler already set; loop() then blocks for the thread's life.
        ImageLoader.getHandlerReadySemaphore(this.loader).release();
        Looper.loop();
    }
}
