/*
 * Bundles the two sides of a blocking fetch, where each side pairs the parsed bean with its
 * DataHull and a state from VolleyResponse.
 */
package com.letv.loginsdk.network.volley;

import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.LetvBaseBean;

/**
 * The outcome of a synchronous fetch: the network's and the cache's results, as the request's
 * manner asked for them.
 */
public class VolleyResult<T extends LetvBaseBean> {

    /**
     * This class never sets these; a side left unset stays null.
     */
    public VolleyNetworkResult<T> networkResult;
    public VolleyCacheResult<T> cacheResult;

    public static class VolleyNetworkResult<T extends LetvBaseBean> {
        public final T result;
        public final DataHull dataHull;
        public final VolleyResponse.NetworkResponseState networkState;
        public final String errorInfo;

        public VolleyNetworkResult(T result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
            // Without error info the string is empty, not null, so callers can append it without a
            // check.
            this(result, dataHull, state, "");
        }

        public VolleyNetworkResult(T result, DataHull dataHull, VolleyResponse.NetworkResponseState state, String errorInfo) {
            this.result = result;
            this.dataHull = dataHull;
            this.networkState = state;
            this.errorInfo = errorInfo;
        }
    }

    public static class VolleyCacheResult<T extends LetvBaseBean> {
        public final T result;
        public final DataHull dataHull;
        public final VolleyResponse.CacheResponseState cacheState;

        public VolleyCacheResult(T result, DataHull dataHull, VolleyResponse.CacheResponseState state) {
            this.result = result;
            this.dataHull = dataHull;
            this.cacheState = state;
        }
    }
}
