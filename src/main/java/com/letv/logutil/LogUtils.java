/*
 * Wraps android.util.Log so that each message is prefixed with "[module][tag]:" and sent under one
 * shared Android tag, sTag. Callers get an instance from getInstance, which rejects an empty
 * module or tag. Every switch is static, so setLogable, setSaveable and setTag change the
 * behaviour of all instances at once. Each level method first checks its level flag and then calls
 * Log. When saving is on, it also passes the prefixed text to log2File, with the throwable's
 * message appended after a newline when one is given.
 */
package com.letv.logutil;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志记录工具类
 *
 */
public final class LogUtils {
    /**
     * Module used by the one-argument getInstance, so its prefixes read "[default][tag]:".
     */
    private static final String MODULE_DEFAULT = "default";
    /**
     * Android tag shared by all instances and read on every call, so a change through setTag
     * affects instances already created as well.
     */
    public static String sTag = "LightHttp";
    private static boolean sLogable = true;
    /**
     * Static initializers run in textual order, so sLogable is already set when these six level
     * flags copy it. After that, only setLogable changes them, and it sets all six together.
     */
    private static boolean LOGV_ON = sLogable;
    private static boolean LOGD_ON = sLogable;
    private static boolean LOGI_ON = sLogable;
    private static boolean LOGW_ON = sLogable;
    private static boolean LOGWTF_ON = sLogable;
    private static boolean LOGE_ON = sLogable;
    /**
     * Off by default. When true, each message that reaches Log is also handed to log2File.
     */
    private static boolean sSaveable = false;
    private static String sLogLock = "";
    /**
     * Built once per instance. For example, module "net" and tag "Req" give "[net][Req]:", so
     * d("ok") logs "[net][Req]:ok".
     */
    private String mModuleTag;

    private LogUtils() {
    }

    private LogUtils(String module, String tag) {
        mModuleTag = "[" + module + "][" + tag + "]:";
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one throws
     * IllegalArgumentException. Each call returns a new instance.
     */
    public static LogUtils getInstance(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException();
        }
        return new LogUtils(MODULE_DEFAULT, tag);
    }

    /**
     * Both arguments must be non-empty, and a null or "" in either one throws.
     */
    public static LogUtils getInstance(String module, String tag) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException();
        }
        return new LogUtils(module, tag);
    }

    public static boolean isLogable() {
        return sLogable;
    }

    public static boolean isSaveable() {
        return sSaveable;
    }

    /**
     * The master flag and all six level flags always end up equal, so levels cannot be switched
     * one at a time.
     */
    public static void setLogable(boolean sLogable) {
        LogUtils.sLogable = sLogable;
        LOGV_ON = LOGD_ON = LOGI_ON = LOGW_ON = LOGWTF_ON = LOGE_ON = sLogable;
    }

    public static void setSaveable(boolean sSaveable) {
        LogUtils.sSaveable = sSaveable;
    }

    public static void setTag(String sTag) {
        LogUtils.sTag = sTag;
    }

    public void d(String msg) {
        if (LOGD_ON) {
            String fullMsg = mModuleTag + msg;
            Log.d(sTag, fullMsg);
            if (sSaveable) {
                log2File(fullMsg);
            }
        }
    }

    /**
     * The Log call gets e whether or not it is null. For the saved text, a null e gives only the
     * prefixed message. Otherwise e.getMessage() follows a newline, and it shows as "null" if the
     * throwable has no message.
     */
    public void d(String msg, Throwable e) {
        if (LOGD_ON) {
            String fullMsg = mModuleTag + msg;
            Log.d(sTag, fullMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(fullMsg + "\n" + e.getMessage());
                } else {
                    log2File(fullMsg);
                }
            }
        }
    }

    public void e(String msg) {
        if (LOGE_ON) {
            String fullMsg = mModuleTag + msg;
            Log.e(sTag, fullMsg);
            if (sSaveable) {
                log2File(fullMsg);
            }
        }
    }

    public void e(String msg, Throwable e) {
        if (LOGE_ON) {
            String fullMsg = mModuleTag + msg;
            Log.e(sTag, fullMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(fullMsg + "\n" + e.getMessage());
                } else {
                    log2File(fullMsg);
                }
            }
        }
    }

    /**
     * The prefix alone is the log message, and the stack trace comes from e. Unlike the
     * two-argument form, nothing is saved when e is null.
     */
    public void e(Throwable e) {
        if (LOGE_ON) {
            Log.e(sTag, mModuleTag, e);
            if (e != null && sSaveable) {
                log2File(mModuleTag + "\n" + e.getMessage());
            }
        }
    }

    public void i(String msg) {
        if (LOGI_ON) {
            String fullMsg = mModuleTag + msg;
            Log.i(sTag, fullMsg);
            if (sSaveable) {
                log2File(fullMsg);
            }
        }
    }

    /**
     * Same null handling for e as in d(String, Throwable): only the saved text changes.
     */
    public void i(String msg, Throwable e) {
        if (LOGI_ON) {
            String fullMsg = mModuleTag + msg;
            Log.i(sTag, fullMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(fullMsg + "\n" + e.getMessage());
                } else {
                    log2File(fullMsg);
                }
            }
        }
    }

    public void log2File(String msgContent) {

    }

    public void v(String msg) {
        if (LOGV_ON) {
            String fullMsg = mModuleTag + msg;
            Log.v(sTag, fullMsg);
            if (sSaveable) {
                log2File(fullMsg);
            }
        }
    }

    /**
     * Verbose messages are gated only by LOGV_ON, which setLogable sets together with every other
     * level.
     */
    public void v(String msg, Throwable e) {
        if (LOGV_ON) {
            String fullMsg = mModuleTag + msg;
            Log.v(sTag, fullMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(fullMsg + "\n" + e.getMessage());
                } else {
                    log2File(fullMsg);
                }
            }
        }
    }

    public void w(String msg) {
        if (LOGW_ON) {
            String fullMsg = mModuleTag + msg;
            Log.w(sTag, fullMsg);
            if (sSaveable) {
                log2File(fullMsg);
            }
        }
    }

    public void w(String msg, Throwable e) {
        if (LOGW_ON) {
            String fullMsg = mModuleTag + msg;
            Log.w(sTag, fullMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(fullMsg + "\n" + e.getMessage());
                } else {
                    log2File(fullMsg);
                }
            }
        }
    }

    /**
     * The prefix alone is the message, as in e(Throwable), and a null throwable skips saving.
     */
    public void w(Throwable e) {
        if (LOGW_ON) {
            Log.w(sTag, mModuleTag, e);
            if (e != null && sSaveable) {
                log2File(mModuleTag + "\n" + e.getMessage());
            }
        }
    }

    public void wtf(String msg) {
        if (LOGWTF_ON) {
            String fullMsg = mModuleTag + msg;
            Log.wtf(sTag, fullMsg);
            if (sSaveable) {
                log2File(fullMsg);
            }
        }
    }

    /**
     * Same null handling for e as in the other two-argument forms.
     */
    public void wtf(String msg, Throwable e) {
        if (LOGWTF_ON) {
            String fullMsg = mModuleTag + msg;
            Log.wtf(sTag, fullMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(fullMsg + "\n" + e.getMessage());
                } else {
                    log2File(fullMsg);
                }
            }
        }
    }

    /**
     * Logs the prefix with e's stack trace at wtf level and saves only when e is non-null and
     * saving is on.
     */
    public void wtf(Throwable e) {
        if (LOGWTF_ON) {
            Log.wtf(sTag, mModuleTag, e);
            if (e != null && sSaveable) {
                log2File(mModuleTag + "\n" + e.getMessage());
            }
        }
    }
}
