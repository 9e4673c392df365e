/*
 * Turns a request into a VolleyResponse and reports failures as VolleyException, so callers catch
 * one base type.
 */
package com.letv.loginsdk.network.volley.listener;

import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse;
import com.letv.loginsdk.network.volley.exception.VolleyException;

public interface Network {

    VolleyResponse performRequest(VolleyRequest<?> request) throws VolleyException;
}
