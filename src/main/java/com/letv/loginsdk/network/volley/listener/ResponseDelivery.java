/*
 * Hands on a finished request's outcome: a result from the network or the cache, or a failure
 * state, with one overload for each kind of state.
 */
package com.letv.loginsdk.network.volley.listener;

import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse;

public interface ResponseDelivery {

    void postResponse(VolleyRequest<?> request, VolleyResponse.ResponseSupplier supplier);

    void postError(VolleyRequest<?> request, VolleyResponse.NetworkResponseState state);

    void postError(VolleyRequest<?> request, VolleyResponse.CacheResponseState state);
}
