/*
 * Reads a request's stored data from its VolleyCache and reports the outcome. In sync mode the
 * outcome is a returned VolleyCacheResult; in async mode it goes through the ResponseDelivery.
 * start runs the inherited cancel and validation checks, then fetches a VolleyResponse according
 * to the cache type, then parses it. A disk cache entry is parsed by the request itself, while a
 * db cache entry has to already be a LetvBaseBean. On success the request's cache is marked
 * successful.
 */
package com.letv.loginsdk.network.volley;

import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.network.volley.listener.ResponseDelivery;
import com.letv.loginsdk.network.volley.listener.VolleyCache;
import com.letv.loginsdk.network.volley.toolbox.VolleyDbCache;
import com.letv.loginsdk.network.volley.toolbox.VolleyDiskCache;
import com.letv.loginsdk.network.volley.toolbox.VolleyNoCache;

/**
 * Disk Cache Dispatcher,Distribute data to Main Thread to refresh UI
 *
 */
public class CacheRequestData<T extends LetvBaseBean> extends BaseRequestData<T> {

    /**
     * two branch :Sync or Async
     */
    private final boolean mIsSync;

    /**
     * Constructor
     */
    public CacheRequestData(ResponseDelivery delivery, boolean isSync) {
        super(VolleyResponse.ResponseSupplier.CACHE, delivery);

        // In sync mode start returns a result for every outcome; in async mode start always
        // returns null and outcomes reach the caller only through posts.
        mIsSync = isSync;
    }

    /**
     * Load the request's data from cache; returns a result only in sync mode
     */
    public VolleyResult.VolleyCacheResult<T> start(VolleyRequest<T> request) {
        VolleyResult.VolleyCacheResult<T> result = null;
        // A canceled request gives an IGNORE result in sync mode; in async mode nothing is posted.
        if (isCanceled(request)) {
            if (mIsSync) {
                result = new VolleyResult.VolleyCacheResult<T>(null, request.mCacheDataHull, VolleyResponse.CacheResponseState.IGNORE);
            }
            return result;
        }

        // The validation check has already posted PRE_FAIL and finished the request; sync callers
        // also get an ERROR result.
        if (!isValidateSuccess(request)) {
            if (mIsSync) {
                result = new VolleyResult.VolleyCacheResult<T>(null, request.mCacheDataHull, VolleyResponse.CacheResponseState.ERROR);
            }
            return result;
        }
        final VolleyResponse response = fetchResponseFromCache(request);

        // Unlike the two earlier checks, this failure is posted to the delivery in async mode.
        if (!isResponseAvailabe(request, response)) {
            if (mIsSync) {
                result = new VolleyResult.VolleyCacheResult<T>(null, request.mCacheDataHull, VolleyResponse.CacheResponseState.ERROR);
            } else {
                postError(request, VolleyResponse.CacheResponseState.ERROR);
            }
            return result;
        }

        result = parseResponse(request, response);
        return result;
    }

    /**
     * Get response from cache
     */
    private VolleyResponse fetchResponseFromCache(VolleyRequest<?> request) {
        VolleyResponse mResponse = null;
        // A missing request or a missing cache gives a response that carries only the CACHE
        // supplier.
        if (request == null || request.getVolleyCache() == null) {
            mResponse = new VolleyResponse(VolleyResponse.ResponseSupplier.CACHE);
        } else {
            VolleyCache<?> cache = request.getVolleyCache();
            if (cache instanceof VolleyNoCache) {
                mResponse = new VolleyResponse(VolleyResponse.ResponseSupplier.CACHE);
            } else if (cache instanceof VolleyDiskCache) {
                // A disk cache returns raw data that parseResponse later hands to request.parse; a
                // db cache returns a bean that is already built.
                mResponse = new VolleyResponse(((VolleyDiskCache) cache).get(request),
                        VolleyResponse.ResponseSupplier.CACHE);
            } else if (cache instanceof VolleyDbCache) {
                Object object = cache.get(request);
                // Any object that is not a bean, including null, is dropped and a supplier-only
                // response is used instead.
                if (object instanceof LetvBaseBean) {
                    mResponse = new VolleyResponse((LetvBaseBean) object, VolleyResponse.ResponseSupplier.CACHE);
                } else {
                    mResponse = new VolleyResponse(VolleyResponse.ResponseSupplier.CACHE);
                }
            } else {
                mResponse = new VolleyResponse(VolleyResponse.ResponseSupplier.CACHE);
            }
        }
        return mResponse;
    }

    /**
     * Parse the cache data
     */
    private VolleyResult.VolleyCacheResult<T> parseResponse(VolleyRequest<T> request, VolleyResponse response) {
        VolleyResult.VolleyCacheResult<T> result = null;
        // Uses the same cache type tests as fetchResponseFromCache; any other cache type reaches
        // the error branch.
        if (request.getVolleyCache() instanceof VolleyDbCache) {
            return checkDbCache(request, response);
        } else if (request.getVolleyCache() instanceof VolleyDiskCache) {
            return checkDiskCache(request, response);
        } else {
            if (mIsSync) {
                result = new VolleyResult.VolleyCacheResult<T>(null, request.mCacheDataHull, VolleyResponse.CacheResponseState.ERROR);
            } else {
                postError(request, VolleyResponse.CacheResponseState.ERROR);
            }
        }
        return result;
    }

    private VolleyResult.VolleyCacheResult<T> checkDiskCache(VolleyRequest<T> request, VolleyResponse response) {
        try {
            // Parse errors are only printed; success is decided afterwards by whether the request
            // now holds a LetvBaseBean cache entry.
            request.parse(response, VolleyResponse.ResponseSupplier.CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (request.getCacheEntry() instanceof LetvBaseBean) {
            request.setCacheSuccess();
            // Keeps the raw cached data and the request's mark id in mCacheDataHull alongside the
            // parsed entry.
            request.mCacheDataHull.sourceData = response.data;
            request.mCacheDataHull.markId = request.getMarkId();
            if (mIsSync) {
                return new VolleyResult.VolleyCacheResult<T>(request.getCacheEntry(), request.mCacheDataHull, VolleyResponse.CacheResponseState.SUCCESS);
            } else {
                postResponse(request);
            }
            return null;
        } else {
            if (mIsSync) {
                return new VolleyResult.VolleyCacheResult<T>(null, request.mCacheDataHull, VolleyResponse.CacheResponseState.ERROR);
            } else {
                postError(request, VolleyResponse.CacheResponseState.ERROR);

            }
        }
        return null;
    }

    private VolleyResult.VolleyCacheResult<T> checkDbCache(VolleyRequest<T> request, VolleyResponse response) {
        if (response.entry instanceof LetvBaseBean) {
            // Db entries skip parsing: the stored bean becomes the cache entry directly, and
            // unlike the disk path, sourceData and markId are not set.
            request.setCacheEntry((T) response.entry);
            request.setCacheSuccess();
            if (mIsSync) {
                return new VolleyResult.VolleyCacheResult<T>(request.getCacheEntry(), request.mCacheDataHull, VolleyResponse.CacheResponseState.SUCCESS);
            } else {
                postResponse(request);
            }
            return null;
        } else {
            if (mIsSync) {
                return new VolleyResult.VolleyCacheResult<T>(null, request.mCacheDataHull, VolleyResponse.CacheResponseState.ERROR);
            } else {
                postError(request, VolleyResponse.CacheResponseState.ERROR);
            }
        }
        return null;
    }


}
