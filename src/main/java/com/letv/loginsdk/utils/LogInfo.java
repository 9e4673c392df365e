package com.letv.loginsdk.utils;

import com.letv.logutil.LogUtils;

/**
 * The account SDK's debug log.
 */
public class LogInfo {

    public static void log(String msg) {
        log("LogInfo", msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.getInstance("loginsdk", tag).d(msg);
    }
}
