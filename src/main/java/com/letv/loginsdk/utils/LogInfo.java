package com.letv.loginsdk.utils;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.logutil.LogUtils;

/**
 * The account SDK's debug log, written while initSDK's logControl is on.
 */
public class LogInfo {

    public static void log(String msg) {
        log("LogInfo", msg);
    }

    public static void log(String tag, String msg) {
        if (LetvLoginSdkManager.logInfControl) {
            LogUtils.getInstance("loginsdk", tag).d(msg);
        }
    }
}
