/*
 * Resolves where log files go: initExtDir must run first to fix a root, preferring the app's
 * external files directory and falling back to internal storage when that is unavailable.
 * getLogDir and getCrashDir then return "log/" and "crash/" under that root, creating them when
 * missing. Before initExtDir, both return null.
 */
package com.letv.logutil;

import android.content.Context;

import java.io.File;

/**
 * 日志存储路径
 *
 * 目前文件路径结构如下：
 * <app dir>
 *	|------- crash (崩溃日志)
 *	|
 *	|------- log (运行日志)
 */
public final class StorageUtils {
    /** 总路径 **/
    private static String sAppDir = null;

    private StorageUtils() {
    }

    /**
     * 初始化总路径：外部存储可用时用外部存储，否则用内部存储
     */
    public static void initExtDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The trailing slash lets subDir append a name directly, giving for example root + "log/".
        sAppDir = dir.getAbsolutePath() + "/";
    }

    public static String getLogDir() {
        return subDir("log/");
    }

    public static String getCrashDir() {
        return subDir("crash/");
    }

    private static String subDir(String name) {
        if (sAppDir == null) {
            return null;
        }
        File dir = new File(sAppDir + name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}
