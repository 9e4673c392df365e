/*
 * Collects, through chained setters, what one fetch needs: URL, manner, cache, parser, callback,
 * post parameters and retry policy, and it holds what the fetch leaves behind. Network and cache
 * results are kept apart in their own DataHull and entry fields, and parse is told by the supplier
 * which side an answer came from. getErrCode and getMessage read the parser, so they reflect the
 * last answer it checked. Subclasses supply parse, add and syncFetch.
 */
package com.letv.loginsdk.network.volley;

import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.network.volley.exception.DataIsErrException;
import com.letv.loginsdk.network.volley.exception.DataIsNullException;
import com.letv.loginsdk.network.volley.exception.DataNoUpdateException;
import com.letv.loginsdk.network.volley.exception.JsonCanNotParseException;
import com.letv.loginsdk.network.volley.exception.ParseException;
import com.letv.loginsdk.network.volley.exception.TokenLoseException;
import com.letv.loginsdk.network.volley.listener.VolleyCache;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.network.volley.toolbox.VolleyDiskCache;
import com.letv.loginsdk.parser.LetvBaseParser;

import java.util.HashMap;
import java.util.Map;

/**
 * One request of the account SDK: where it goes, how it is answered (network, cache or both), the
 * parser of its answer and the callback that gets it. GET unless post parameters were added.
 */
public abstract class VolleyRequest<T extends LetvBaseBean> {

    /**
     * Chosen per request through setRequestType; a request that never sets one stays NETWORK_ONLY.
     */
    public enum RequestManner {
        NETWORK_ONLY, CACHE_THEN_NETROWK, NETWORK_THEN_CACHE
    }

    protected LetvBaseParser<T, ?> mParser;
    protected T mNetworkEntry;
    protected T mCacheEntry;
    /**
     * Final, so each side's hull is created once with the request and can only be filled in place,
     * never replaced.
     */
    public final DataHull mNetWorkDataHull = new DataHull();
    public final DataHull mCacheDataHull = new DataHull();

    private String mUrl;
    private RequestManner mRequestManner = RequestManner.NETWORK_ONLY;
    private VolleyCache<?> mCache;
    private SimpleResponse<T> mCallback;
    /**
     * A later value for the same key replaces the earlier one; getPostParams hands out this map
     * itself, so a caller's changes reach the request.
     */
    private final Map<String, String> mPostParams = new HashMap<String, String>();
    private final RetryPolicy mRetryPolicy = new RetryPolicy();
    /**
     * Volatile, so a cancel or finish set on one thread is seen by the thread running the request
     * without locking.
     */
    private volatile boolean mCanceled;
    private volatile boolean mFinished;
    private boolean mCacheSuccess;
    private boolean mNeedPostErrorReport;

    public VolleyRequest<T> setUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public VolleyRequest<T> setRequestType(RequestManner manner) {
        mRequestManner = manner;
        return this;
    }

    public RequestManner getRequestType() {
        return mRequestManner;
    }

    public VolleyRequest<T> setCache(VolleyCache<?> cache) {
        mCache = cache;
        return this;
    }

    /** Without a cache set, answers are kept on disk under their URL. */
    public VolleyCache<?> getVolleyCache() {
        // Created on first use and kept, so later calls return the same cache instance.
        if (mCache == null) {
            mCache = new VolleyDiskCache();
        }
        return mCache;
    }

    public VolleyRequest<T> setParser(LetvBaseParser<T, ?> parser) {
        mParser = parser;
        return this;
    }

    public VolleyRequest<T> setCallback(SimpleResponse<T> callback) {
        mCallback = callback;
        return this;
    }

    public SimpleResponse<T> getCallback() {
        return mCallback;
    }

    public VolleyRequest<T> addPostParams(Map<String, String> params) {
        // A null map adds nothing and leaves earlier parameters as they were.
        if (params != null) {
            mPostParams.putAll(params);
        }
        return this;
    }

    public VolleyRequest<T> addPostParam(String key, String value) {
        mPostParams.put(key, value);
        return this;
    }

    public Map<String, String> getPostParams() {
        return mPostParams;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void finish() {
        mFinished = true;
    }

    public boolean isFinished() {
        return mFinished;
    }

    /** A check before the request runs; a request may be sent before its URL is set (see getCountryAreaTask). */
    public boolean isValidateSuccess() {
        // The base accepts every request; a subclass can override this to return false.
        return true;
    }

    public T getNetworkEntry() {
        return mNetworkEntry;
    }

    public T getCacheEntry() {
        return mCacheEntry;
    }

    public void setCacheEntry(T entry) {
        mCacheEntry = entry;
    }

    public void setCacheSuccess() {
        mCacheSuccess = true;
    }

    public boolean isCacheSuccess() {
        return mCacheSuccess;
    }

    public boolean isAlwaysCallbackNetworkResponse() {
        // Like isValidateSuccess and getMarkId, this is a fixed default that a subclass can
        // override.
        return false;
    }

    public void setNeedPostErrorReport() {
        mNeedPostErrorReport = true;
    }

    public boolean shouldPostErrorReport() {
        return mNeedPostErrorReport;
    }

    /** The request path, the HTTP status and the time taken, as the network step recorded them. */
    public String getErrorInfo() {
        String[] info = mNetWorkDataHull.getErrorInfo();
        // Example: a hull holding {"/login", "200", "35"} gives "url=/login status=200 time=35".
        return "url=" + info[0] + " status=" + info[1] + " time=" + info[2];
    }

    /** The errorCode of the server's answer, as the parser read it. */
    public int getErrCode() {
        // With no parser set this gives 0, and getMessage gives "", the same values a parser holds
        // before it checks any answer.
        return mParser == null ? 0 : mParser.getErrorCode();
    }

    public String getMessage() {
        return mParser == null ? "" : mParser.getMessage();
    }

    public String getMarkId() {
        return "";
    }

    /**
     * The supplier says whether the response came from the network or the cache, so an
     * implementation can fill the matching entry and hull.
     */
    protected abstract void parse(VolleyResponse response, VolleyResponse.ResponseSupplier supplier)
            throws DataIsErrException, DataIsNullException, DataNoUpdateException, JsonCanNotParseException, ParseException, TokenLoseException;

    public abstract VolleyRequest<T> add();

    /**
     * Blocks the caller and returns both sides' outcomes in one VolleyResult.
     */
    public abstract VolleyResult<T> syncFetch();
}
