package com.letv.loginsdk.utils;

/**
 * Logs why a response could not be used.
 */
public class LetvLogApiTool {

    public static void createExceptionInfo(int dataType, String message, String url, String sourceData) {
        LogInfo.log("api_error", "type=" + dataType + " message=" + message + " url=" + url + " data=" + sourceData);
    }
}
