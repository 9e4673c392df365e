package com.quadatec.videochatsdk.apprtc;

import com.letv.logutil.LogUtils;

/**
 * The media path's logger: each line goes to the SDK's log under the given tag.
 */
public class Log {
    private final LogUtils logUtils;

    public Log(String tag) {
        logUtils = LogUtils.getInstance("videochatsdk", tag);
    }

    public void d(String tag, String msg) {
        logUtils.d(msg);
    }

    public void i(String tag, String msg) {
        logUtils.i(msg);
    }

    public void w(String tag, String msg) {
        logUtils.w(msg);
    }

    public void e(String tag, String msg) {
        logUtils.e(msg);
    }

    public void e(String tag, String msg, Throwable e) {
        logUtils.e(msg, e);
    }
}
