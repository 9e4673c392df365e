/*
 * Carries one fetch's raw result, as text or as a bean, tagged with whether it came from the
 * network or the cache; the enums name the states that callbacks and delivery report.
 */
package com.letv.loginsdk.network.volley;

import com.letv.loginsdk.bean.LetvBaseBean;

/**
 * What a network or cache fetch gave: the response text, or a bean kept by a db cache.
 */
public class VolleyResponse {

    public enum ResponseSupplier {
        NETWORK, CACHE
    }

    public enum NetworkResponseState {
        SUCCESS, NETWORK_ERROR, NETWORK_NOT_AVAILABLE, NETWORK_SERVER_ERROR, RESULT_ERROR, RESULT_NOT_UPDATE, DATA_ERROR, PRE_FAIL, IGNORE, UNKONW
    }

    public enum CacheResponseState {
        SUCCESS, ERROR, IGNORE
    }

    public final String data;
    public final LetvBaseBean entry;
    public final boolean success;
    public final ResponseSupplier supplier;

    public VolleyResponse(ResponseSupplier supplier) {
        this(null, null, supplier);
    }

    public VolleyResponse(String data, ResponseSupplier supplier) {
        this(data, null, supplier);
    }

    public VolleyResponse(LetvBaseBean entry, ResponseSupplier supplier) {
        this(null, entry, supplier);
    }

    private VolleyResponse(String data, LetvBaseBean entry, ResponseSupplier supplier) {
        this.data = data;
        this.entry = entry;
        this.supplier = supplier;
        // Success needs non-empty text or a bean: new VolleyResponse("", NETWORK) is not a
        // success, and neither is the supplier-only constructor.
        success = (data != null && data.length() > 0) || entry != null;
    }
}
