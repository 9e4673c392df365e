/*
 * A cache that stores nothing: add discards the value and get returns null, so every lookup is a
 * miss.
 */
package com.letv.loginsdk.network.volley.toolbox;

import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.listener.VolleyCache;

public class VolleyNoCache implements VolleyCache<String> {
    public synchronized void add(VolleyRequest<?> request, String t) {
    }

    public synchronized String get(VolleyRequest<?> request) {
        return null;
    }

}
