package com.letv.loginsdk.network.volley.toolbox;

import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.network.volley.listener.VolleyCache;

/**
 * A cache that keeps parsed beans rather than response text; the database behind it is the
 * subclass's.
 */
public abstract class VolleyDbCache<T extends LetvBaseBean> implements VolleyCache<T> {
}
