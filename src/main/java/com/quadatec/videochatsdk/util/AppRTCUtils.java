package com.quadatec.videochatsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.letv.logutil.LogUtils;
import com.letv.logutil.SystemUtils;

/**
 * Small helpers of the SDK: the kind of device, the kind of call an offer asks for, the network.
 */
public final class AppRTCUtils {
    static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "AppRTCUtils");

    private AppRTCUtils() {
    }

    /**
     * A device that does not describe itself as a TV is taken for a phone.
     */
    public static boolean isPhone() {
        String characteristics = SystemUtils.getSystemProperty("ro.build.characteristics");
        return characteristics == null || !characteristics.contains("tv");
    }

    /**
     * An offer with a video media line asks for a video call.
     */
    public static boolean isVideoCall(String sdpOffer) {
        return sdpOffer != null && sdpOffer.contains("m=video");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void assertIsTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    public static String getThreadInfo() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    public static void logDeviceInfo(String tag) {
        logUtils.d(tag + " Android SDK: " + Build.VERSION.SDK_INT + ", Release: " + Build.VERSION.RELEASE
                + ", Brand: " + Build.BRAND + ", Device: " + Build.DEVICE + ", Id: " + Build.ID
                + ", Hardware: " + Build.HARDWARE + ", Manufacturer: " + Build.MANUFACTURER
                + ", Model: " + Build.MODEL + ", Product: " + Build.PRODUCT);
    }
}
