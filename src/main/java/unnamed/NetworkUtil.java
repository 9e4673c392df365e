/*
 * Classifies the active connection as 'none', 'wifi', '2g', '3g' or '4g'. Wi-Fi and Bluetooth both
 * count as 'wifi'. Any other connected type is graded by the telephony network type, and every
 * telephony type other than GPRS, EDGE or LTE is reported as '3g'.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络工具类
 * Network Utility Class
 */
public class NetworkUtil {
    //单例
    private static NetworkUtil instance = null;

    /**
     * 获取当前上网的类型（xxg/wifi/无网）
     * Get the type of current network（xxg / wifi / none））
     */
    public static final String getNetworkType(Context context) {
        // Default result, returned when there is no connectivity service, no active network, an
        // unavailable network, or an exception.
        String netType = "none";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // 获取网络状态信息类
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // 如果不为空,则判断当前网络类型
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    return netType;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                    netType = "wifi";
                    // 如果是移动类型
                } else {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // 2G
                    if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE) {
                        netType = "2g";
                        // 4G
                    } else if (tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                        netType = "4g";
                    } else {// 3G
                        netType = "3g";
                    }
                }
            } else {
                netType = "none";
            }

        } catch (Exception e) {
            // Each non-'none' assignment is the last step of its branch, so any exception leaves
            // netType at 'none' and that is returned.
            e.printStackTrace();
        }
        return netType;
    }
}
