/*
 * Keeps one Volley, owning a DiskLruCache in the app's cache folder, and one RequestQueue built on
 * BasicNetwork and HurlStack, each made on first access. add runs a request on a pooled worker
 * thread through CacheRequestData and NetworkRequestData, in the order its RequestManner picks.
 * syncFetch runs the cache step, unless the manner is NETWORK_ONLY, and then the network step on
 * the caller's thread. Each step reports through a MainThreadDelivery, which posts the request's
 * callback to the main looper and, for the first step of a two-step manner, blocks the worker
 * until that callback returns.
 */
package com.letv.loginsdk.network.volley;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jakewharton.disklrucache.DiskLruCache;
import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.network.volley.listener.Network;
import com.letv.loginsdk.network.volley.listener.ResponseDelivery;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.LogInfo;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's request queue and its disk cache. Requests run on worker threads through the cache and
 * network steps that their manner names; callbacks come on the main thread.
 */
public class Volley {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the cache holds before DiskLruCache drops the
     * least recently used entries.
     */
    private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;

    private static Volley sInstance;
    private static RequestQueue sQueue;

    private DiskLruCache mDiskLruCache;

    private Volley(Context context) {
        try {
            // Opens with app version 1 and one value per key. If opening fails, the trace is
            // printed and mDiskLruCache stays null, and getDiskLurCache then keeps returning null
            // because its reopen needs a non-null cache.
            mDiskLruCache = DiskLruCache.open(new File(context.getCacheDir(), "loginsdk_volley"), 1, 1, DISK_CACHE_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that two threads cannot build two instances. The SDK manager is the Context
     * the cache folder is taken from.
     */
    public static synchronized Volley getInstance() {
        if (sInstance == null) {
            sInstance = new Volley(LetvLoginSdkManager.getInstance());
        }
        return sInstance;
    }

    public synchronized DiskLruCache getDiskLurCache() {
        // A cache that VolleyDiskCache.clear deleted is opened afresh in the same folder
        if (mDiskLruCache != null && mDiskLruCache.isClosed()) {
            try {
                // The reopen uses the closed cache's own directory with the same version, value
                // count and size. If it fails, the closed cache is returned.
                mDiskLruCache = DiskLruCache.open(mDiskLruCache.getDirectory(), 1, 1, DISK_CACHE_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mDiskLruCache;
    }

    /**
     * Lazily makes one queue, and so one thread pool, for the whole process, apart from the cache
     * instance.
     */
    public static synchronized RequestQueue getQueue() {
        if (sQueue == null) {
            sQueue = new RequestQueue(new BasicNetwork(new HurlStack()));
        }
        return sQueue;
    }

    public static class RequestQueue {
        /**
         * The cached pool makes threads as needed and reuses idle ones, so requests added together
         * run at once rather than in turn, with no cap on thread count.
         */
        private final ExecutorService mExecutor = Executors.newCachedThreadPool();
        private final Network mNetwork;
        /**
         * Posts and returns at once, for a step that nothing runs after.
         */
        private final ResponseDelivery mDelivery = new MainThreadDelivery(false);
        // The cache's answer is delivered before the network step starts: its callback may change
        // the request (getCountryAreaTask sets the URL there).
        private final ResponseDelivery mWaitingDelivery = new MainThreadDelivery(true);

        RequestQueue(Network network) {
            mNetwork = network;
        }

        /**
         * Returns at once. Both steps of a two-step manner run one after the other on the same
         * worker.
         */
        public <T extends LetvBaseBean> void add(final VolleyRequest<T> request) {
            LogInfo.log("volley", "add " + request.getRequestType() + " " + request.getUrl());
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    switch (request.getRequestType()) {
                        case CACHE_THEN_NETROWK:
                            // The worker waits for the cache callback to finish, so the network
                            // step sees the request as that callback left it.
                            new CacheRequestData<T>(mWaitingDelivery, false).start(request);
                            new NetworkRequestData<T>(mDelivery, mNetwork, false).start(request);
                            break;
                        case NETWORK_THEN_CACHE:
                            // The network answer is delivered and waited for first, and only then
                            // is the cache read.
                            new NetworkRequestData<T>(mWaitingDelivery, mNetwork, false).start(request);
                            new CacheRequestData<T>(mDelivery, false).start(request);
                            break;
                        // NETWORK_ONLY and any manner not named above read only the network, never
                        // the cache.
                        default:
                            new NetworkRequestData<T>(mDelivery, mNetwork, false).start(request);
                            break;
                    }
                }
            });
        }

        /**
         * Runs both steps on the calling thread and returns their results together. Callbacks are
         * still posted through mDelivery, without waiting for them.
         */
        public <T extends LetvBaseBean> VolleyResult<T> syncFetch(VolleyRequest<T> request) {
            VolleyResult<T> result = new VolleyResult<T>();
            // Any manner other than NETWORK_ONLY reads the cache first, NETWORK_THEN_CACHE
            // included. Otherwise cacheResult is left as VolleyResult sets it.
            if (request.getRequestType() != VolleyRequest.RequestManner.NETWORK_ONLY) {
                result.cacheResult = new CacheRequestData<T>(mDelivery, true).start(request);
            }
            result.networkResult = new NetworkRequestData<T>(mDelivery, mNetwork, true).start(request);
            return result;
        }
    }

    /**
     * Calls the request's callback on the main thread, and waits for it when asked to.
     */
    static class MainThreadDelivery implements ResponseDelivery {
        /**
         * Bound to the main looper, so callbacks run on the UI thread whichever thread posts them.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final boolean mWait;

        MainThreadDelivery(boolean waitForCallback) {
            mWait = waitForCallback;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void postResponse(final VolleyRequest<?> request, final VolleyResponse.ResponseSupplier supplier) {
            final VolleyRequest r = request;
            post(request, new Runnable() {
                @Override
                public void run() {
                    // The supplier picks the callback. NETWORK goes to onNetworkResponse and any
                    // other supplier to onCacheResponse, both with state SUCCESS, since failures
                    // arrive through postError.
                    if (supplier == VolleyResponse.ResponseSupplier.NETWORK) {
                        r.getCallback().onNetworkResponse(r, r.getNetworkEntry(), r.mNetWorkDataHull, VolleyResponse.NetworkResponseState.SUCCESS);
                    } else {
                        r.getCallback().onCacheResponse(r, r.getCacheEntry(), r.mCacheDataHull, VolleyResponse.CacheResponseState.SUCCESS);
                    }
                }
            });
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void postError(final VolleyRequest<?> request, final VolleyResponse.NetworkResponseState state) {
            final VolleyRequest r = request;
            post(request, new Runnable() {
                @Override
                public void run() {
                    // A network failure passes a null entry, the data hull and the given state.
                    // The error report follows only when the request asks for it.
                    r.getCallback().onNetworkResponse(r, null, r.mNetWorkDataHull, state);
                    if (r.shouldPostErrorReport()) {
                        r.getCallback().onErrorReport(r, r.getErrorInfo());
                    }
                }
            });
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void postError(final VolleyRequest<?> request, final VolleyResponse.CacheResponseState state) {
            final VolleyRequest r = request;
            post(request, new Runnable() {
                @Override
                public void run() {
                    // A cache failure passes a null entry and never sends an error report.
                    r.getCallback().onCacheResponse(r, null, r.mCacheDataHull, state);
                }
            });
        }

        private void post(VolleyRequest<?> request, final Runnable call) {
            SimpleResponse<?> callback = request.getCallback();
            // With no callback nothing is posted and nothing is awaited, so the worker goes
            // straight on.
            if (callback == null) {
                return;
            }
            // The latch is released in finally, so a callback that throws still frees a waiting
            // worker.
            final CountDownLatch done = new CountDownLatch(1);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        call.run();
                    } finally {
                        done.countDown();
                    }
                }
            });
            // Waits only in the waiting delivery and only off the main thread. On the main thread
            // it would wait for a runnable queued behind itself and never wake.
            if (mWait && Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    done.await();
                } catch (InterruptedException e) {
                    // An interrupted wait restores the interrupt flag and returns, so the next
                    // step may start before the callback has run.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
