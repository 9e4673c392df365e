/*
 * Holds one process-wide Otto event bus that accepts posts and registrations from any thread. Its
 * post wrapper logs an exception thrown while delivering an event instead of passing it to the
 * caller.
 */
package com.quadatec.videochatsdk.util;

import com.letv.logutil.LogUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);
    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk",
            BusProvider.class.getSimpleName());

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    // 捕获 post 过程中抛出的异常，只记录日志
    public static void post(Object post) {
        try {
            getInstance().post(post);
        } catch (Exception e) {
            logUtils.e(e);
        }
    }
}
