package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quadatec.android.videochat.imageutil.ImageLoader;

/**
 * The loader's poll thread: each message takes the next queued task into the pool, waiting for
 * a free pool permit first.
 */
public class TaskPollThread extends Thread {
    final ImageLoader loader;

    public TaskPollThread(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Looper.prepare();
        ImageLoader.setPollHandler(loader, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    ImageLoader.getThreadSemaphore(loader).acquire();
                } catch (InterruptedException e) {
                    return;
                }
                ImageLoader.getThreadPool(loader).execute(ImageLoader.takeNextTask(loader));
            }
        });
        ImageLoader.getHandlerSemaphore(loader).release();
        Looper.loop();
    }
}
