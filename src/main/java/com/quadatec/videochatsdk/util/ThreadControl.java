/*
 * Lazily creates a single process-wide holder of a fixed-size thread pool, using double-checked
 * locking on the volatile instance field. Tasks reach the pool through execute. The size passed to
 * getInstance(int) only applies when that call creates the instance; a later call with another
 * size returns the existing pool unchanged, and getInstance() uses one thread. After
 * shutDownExecutorService, the next getInstance builds a new pool.
 */
package com.quadatec.videochatsdk.util;

import com.letv.logutil.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 定长线程池管理
 */
public class ThreadControl {
    private static final String TAG = ThreadControl.class.getSimpleName();
    private static LogUtils logUtils = LogUtils.getInstance(ThreadControl.class.getSimpleName());
    private static volatile ThreadControl mThreadControl = null;
    private static int DEFAULE_THREAD_NUMBER = 1;
    private ExecutorService mExecutorService;

    /**
     * 创建定长线程池
     *
     * @param threadNumber 定长线程池的线程数目
     */
    private ThreadControl(int threadNumber) {
        logUtils.d("-----ThreadControl--------");
        if (mExecutorService == null || mExecutorService.isShutdown()) {
            mExecutorService = Executors.newFixedThreadPool(threadNumber);
        }
    }

    /**
     * 单例模式，保持该类是全局唯一的
     *
     * @return 全局唯一的实例
     */
    public static ThreadControl getInstance() {
        if (mThreadControl == null) {
            synchronized (ThreadControl.class) {
                if (mThreadControl == null) {
                    mThreadControl = new ThreadControl(DEFAULE_THREAD_NUMBER);
                }
            }
        }
        return mThreadControl;
    }

    /**
     * 单例模式，保持该类是全局唯一的
     *
     * @param threadNumber 定长线程池，线程最大数目
     * @return 全局唯一的实例
     */
    public static ThreadControl getInstance(int threadNumber) {
        if (mThreadControl == null) {
            synchronized (ThreadControl.class) {
                if (mThreadControl == null) {
                    mThreadControl = new ThreadControl(threadNumber);
                }
            }
        }
        return mThreadControl;
    }

    /**
     * 执行线程
     *
     * @param runnable 要执行的任务
     */
    public void execute(Runnable runnable) {
        // After shutdown this field is null, so a task given to a discarded instance is dropped
        // without an error.
        if (mExecutorService != null) {
            mExecutorService.execute(runnable);
        }
    }


    /**
     * 关闭线程池
     */
    public void shutDownExecutorService() {
        logUtils.d("-----shutDownExecutorService--------");
        if (mExecutorService != null && !mExecutorService.isShutdown()) {
            // shutdown lets already submitted tasks finish but accepts no new ones.
            mExecutorService.shutdown();
        }
        // Clearing the singleton lets the next getInstance create a fresh instance, while holders
        // of the old reference keep an instance whose execute does nothing.
        mThreadControl = null;
        mExecutorService = null;
    }
}
