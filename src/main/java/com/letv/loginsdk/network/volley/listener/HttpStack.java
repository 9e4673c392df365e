/*
 * Sends one request over HTTP and returns the raw Apache response, letting any failure escape.
 */
package com.letv.loginsdk.network.volley.listener;

import com.letv.loginsdk.network.volley.VolleyRequest;

import org.apache.http.HttpResponse;

public interface HttpStack {

    HttpResponse performRequest(VolleyRequest<?> request) throws Exception;
}
