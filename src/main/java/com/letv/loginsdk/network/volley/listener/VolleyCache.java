/*
 * Stores and looks up a value of type T, keyed by the request itself.
 */
package com.letv.loginsdk.network.volley.listener;

import com.letv.loginsdk.network.volley.VolleyRequest;

public interface VolleyCache<T> {

    void add(VolleyRequest<?> request, T t);

    T get(VolleyRequest<?> request);
}
