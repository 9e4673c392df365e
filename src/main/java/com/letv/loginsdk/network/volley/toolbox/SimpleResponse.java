/*
 * Receives a request's outcome in up to three calls: the network result and the cache result, each
 * with its hull and state, and an error report text.
 */
package com.letv.loginsdk.network.volley.toolbox;

import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.CacheResponseState;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;

/**
 * A request's callback, called on the main thread; override what you need.
 */
public class SimpleResponse<T extends LetvBaseBean> {

    public void onNetworkResponse(VolleyRequest<T> request, T result, DataHull dataHull, NetworkResponseState state) {
    }

    public void onCacheResponse(VolleyRequest<T> request, T result, DataHull dataHull, CacheResponseState state) {
    }

    /**
     * Empty by default, so error reports are dropped unless a subclass overrides this.
     */
    public void onErrorReport(VolleyRequest<T> request, String errorInfo) {
    }
}
