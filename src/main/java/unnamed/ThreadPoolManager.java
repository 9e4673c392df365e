/*
 * Lazily created singleton that holds one fixed pool of five threads and runs submitted tasks,
 * such as the P2U config fetch.
 */
package unnamed;

import com.letv.logutil.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

	private static final String TAG = ThreadPoolManager.class.getSimpleName();
	private static LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
	private static ThreadPoolManager instance = null;
	/**
	 * Read only when the singleton is first built; changing it later does not resize the pool.
	 */
	private static int poolSize = 5;
	private ExecutorService executor;

	private ThreadPoolManager(int _poolSize) {
		logger.d("-----ThreadControlManager--------");
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newFixedThreadPool(_poolSize);
		}
	}

	public static ThreadPoolManager getInstance() {
		synchronized (ThreadPoolManager.class) {
			if (instance == null) {
				instance = new ThreadPoolManager(poolSize);
			}
		}
		return instance;
	}

	/**
	 * When all five threads are busy, tasks wait in the pool's queue; nothing is returned, so
	 * callers get no handle to the result.
	 */
	public void execute(Runnable run) {
		if (executor != null)
			executor.execute(run);
	}
}
