/*
 * Hands out one shared ThreadManager, created lazily under a class lock, whose execute() passes
 * Runnables to a small ThreadPoolExecutor. The pool is built in the constructor and rebuilt inside
 * execute() whenever it is null or shut down, so callers never hold the executor directly. With
 * one core thread and an unbounded queue, the pool has no reason to start a second thread, so in
 * practice tasks run one at a time in submission order.
 */
package com.quadatec.cloudsyncsdk.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述: ThreadManager相当于一个线程池管理类
 */
public class ThreadManager {

    // 单例
    private static ThreadManager sInstance = null;

    // 线程池
    private ThreadPoolExecutor mExecutor = null;

    // 构造方法
    private ThreadManager() {

        if (mExecutor == null || mExecutor.isShutdown()) {
            /*
             * 线程池的构造，参数分别为：1、corePoolSize 2、maximumPoolSize 3、keepAliveTime 4、timeUnit
             * 5、workQueue(这里选用无大小限制的阻塞队列)，当没有任务处理时阻塞
             */
            mExecutor = new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            // 该方法表示在keepAliveTime无任务出现时，是否允许核心线程超时，默认是false，即核心线程会一直运行
            mExecutor.allowCoreThreadTimeOut(true);
        }
    }

    /**
     * 获取ThreadManager的实例
     */
    public static ThreadManager getInstance() {

        // The second check under the lock stops two threads that both saw null from each building
        // an instance.
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }

        return sInstance;
    }

    // 每次执行任务前都会检测线程池是否销毁，若销毁，则重新创建
    public void execute(Runnable r) {

        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = new ThreadPoolExecutor(1, 2, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            mExecutor.allowCoreThreadTimeOut(true);
        }
        mExecutor.execute(r);
    }
}
