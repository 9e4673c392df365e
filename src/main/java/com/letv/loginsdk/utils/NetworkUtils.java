/*
 * Static helpers that report the device's connectivity: whether a usable network exists, whether
 * it is Wi‑Fi or mobile, a coarse generation code, the carrier, the local IP address and whether a
 * proxy is configured. Many methods get their system services from
 * LetvLoginSdkManager.getInstance(), so that singleton must be ready before they run;
 * checkIsProxyNet and isNetworkConnected use the Context passed in instead.
 * getAvailableNetworkInfo is the shared gate: isNetworkAvailable, isWifi, isMobileNetwork and
 * getIp build on it, and getIp then picks getWifiIp or getMobileIp. getNetworkType and type2String
 * share one code: 0 none, 1 Wi‑Fi, 2 for 2G, 3 for 3G or better.
 */
package com.letv.loginsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.letv.loginsdk.LetvLoginSdkManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class NetworkUtils {
    /** 运营商类型 */
    public static final int OPERATOR_UNKNOWN = 0;
    /**
     * Carrier codes returned by getOperator; OPERATOR_UNKNOWN (0) covers no usable network, no SIM
     * data and an unmatched prefix.
     */
    public static final int OPERATOR_CHINA_MOBILE = 1;
    public static final int OPERATOR_CHINA_UNICOM = 2;
    public static final int OPERATOR_CHINA_TELECOM = 3;

    /**
     * A proxy counts as present when its host is non-empty; the port is never examined. From API
     * 14 the host comes from the http.proxyHost system property, and on older releases from the
     * per-context Proxy.getHost.
     */
    public static boolean checkIsProxyNet(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.getConnectionInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final String host = System.getProperty("http.proxyHost");
            return !TextUtils.isEmpty(host);
        } else {
            final String host1 = android.net.Proxy.getHost(context);
            return !TextUtils.isEmpty(host1);
        }
    }

    /**
     * 获取可用的网络信息
     *
     * @return NetworkInfo 可用的网络信息
     */
    public static NetworkInfo getAvailableNetworkInfo() {
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager mgr = (ConnectivityManager) LetvLoginSdkManager.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = mgr.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned both when the lookup throws and when there is no active or available
        // network, so callers only need a null test.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return null;
        }
        return networkInfo;
    }

    /**
     * 获取IP地址
     *
     * @return String 所获取的ip
     */
    public static String getIp() {
        // An empty string means no usable network, or that the chosen lookup failed.
        String ip = "";
        if (!isNetworkAvailable()) {
            return ip;
        }
        // Any available network that is not Wi‑Fi, such as mobile data or Ethernet, goes to the
        // interface scan.
        if (isWifi()) {
            ip = getWifiIp();
        } else {
            ip = getMobileIp();
        }
        return ip;
    }

    /**
     * 获取手机的IP地址
     *
     * @return IP Address String
     */
    public static String getMobileIp() {
        String ip = "";
        try {
            // Walks the interfaces in the order the platform enumerates them and returns the first
            // non-loopback address; that address may be IPv6 and may belong to any interface, not
            // only the cellular one.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress().toString();
                        Log.e("ipdebug", "获取 GPRS ip地址: " + ip);
                        return ip;
                    }
                }
            }

        } catch (SocketException ex) {
            Log.e("ipdebug", "Exception in getMobileIp Address: " + ex.toString());
        }
        // Still empty when no interface has a non-loopback address or the enumeration threw
        // SocketException.
        return ip;
    }

    /**
     * 获取当前网络类型信息
     *
     * @return <p>
     *         0表示无网络，1表示wifi网络，2表示2g网络，3表示3g及以上网络
     */
    public static int getNetworkType() {
        int networkType = 0;
        NetworkInfo networkInfo = null;
        ConnectivityManager cm = (ConnectivityManager) LetvLoginSdkManager.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = cm.getActiveNetworkInfo();
        // A missing or unavailable active network yields 0.
        if (networkInfo != null && networkInfo.isAvailable()) {
           if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                networkType = 1;
            } else {
                TelephonyManager mTelephonyManager = (TelephonyManager) LetvLoginSdkManager.getInstance().getSystemService(
                        Context.TELEPHONY_SERVICE);
                // The radio type is read only for networks that are not Wi‑Fi; for example EDGE
                // gives 2 and HSPA gives 3.
                int currentType = mTelephonyManager.getNetworkType();
                switch (currentType) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = 3;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkType = 3;
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkType = 2;
                    break;
                // Any type not listed, including unknown and newer ones, is counted as 3.
                default:
                    networkType = 3;
                    break;
                }
            }
        } else {
            networkType = 0;
        }
        return networkType;
    }

    /**
     * 手机移动运营商信息
     *
     * @return int 1表示移动，2表示联通，3表示电信
     */
    public static int getOperator() {
        int operator = 0;
        String NetworkOperator = "";
        Context context = LetvLoginSdkManager.getInstance().getApplicationContext();
        NetworkInfo networkInfo;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = cm.getActiveNetworkInfo();
        // The SIM is queried only while a network is available, so with no network the result is 0
        // even when a SIM is present.
        if (networkInfo != null && networkInfo.isAvailable()) {
            TelephonyManager telmanager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            NetworkOperator = telmanager.getSimOperator();
            // When the SIM operator code is empty the subscriber ID is used; it begins with the
            // same country and network digits, so the same prefix match applies.
            if (TextUtils.isEmpty(NetworkOperator)) {
                NetworkOperator = telmanager.getSubscriberId();
            }
        }
        if (!TextUtils.isEmpty(NetworkOperator)) {
            return getOperatorByNetworkNumber(NetworkOperator);
        }
        return operator;
    }

    /**
     * 获取运营商信息
     * 
     * @param netnumber
     * @return operator 
     * 1 移动;2 联通; 3电信
     */
    private static int getOperatorByNetworkNumber(String netnumber) {
        int operator = OPERATOR_UNKNOWN;
        if(TextUtils.isEmpty(netnumber)){
            return operator;
        }
        // Only the first five characters are compared, the country code 460 plus a two-digit
        // network code; for example "46001" or an ID beginning "46001" gives
        // OPERATOR_CHINA_UNICOM, and any other prefix leaves OPERATOR_UNKNOWN.
        if(netnumber.startsWith("46000") || netnumber.startsWith("46002")|| netnumber.startsWith("46007")){
            operator = OPERATOR_CHINA_MOBILE;
        }else if(netnumber.startsWith("46001") || netnumber.startsWith("46010")){
            operator = OPERATOR_CHINA_UNICOM;
        }else if(netnumber.startsWith("46003")){
            operator = OPERATOR_CHINA_TELECOM;
        }
        return operator;
    }

    /**
     * 获取Wi-Fi下的IP地址
     * 
     * @return
     */
    public static String getWifiIp() {
        String ip = "";
        try {
            WifiManager wifiManager = (WifiManager) LetvLoginSdkManager.getInstance()
                    .getSystemService(Context.WIFI_SERVICE);
            // getIpAddress packs the first octet into the low byte, so the format below prints
            // bytes from lowest to highest; for example 0x0101A8C0 becomes 192.168.1.1. Shifts
            // bind tighter than &, so each term is (ipAddress >> n) & 0xff, and the mask also
            // drops the sign bits that >> copies in for a negative value.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // 获取32位整型IP地址
            int ipAddress = wifiInfo.getIpAddress();

            // 返回整型地址转换成“*.*.*.*”地址
            ip = String.format(Locale.getDefault(), "%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8
                    & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
            Log.e("ipdebug", "获取 WIFI ip地址: " + ip);
        } catch (Exception e) {
            Log.e("ipdebug", e.getMessage());
            ip = "";
        }

        return ip;
    }

    /**
     * 检查当前网络环境是否为3g（非2g）
     *
     * @return boolean 当前网络是否为3g
     */
    public static boolean is3GNetwork() {
        TelephonyManager mTeleManager = (TelephonyManager) LetvLoginSdkManager.getInstance().getSystemService(
                Context.TELEPHONY_SERVICE);
        // The radio type is read without checking which network is active, so the result is true
        // on Wi‑Fi or with no connection unless the radio reports GPRS, EDGE or CDMA.
        int net_type = mTeleManager.getNetworkType();
        boolean is3g = true;
        switch (net_type) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
            is3g = false;
            break;
        default:
            is3g = true;
            break;
        }
        return is3g;
    }

    /**
     * True only when a usable network exists and it is not Wi‑Fi; each helper queries
     * getAvailableNetworkInfo again.
     */
    public static boolean isMobileNetwork() {
        if (isNetworkAvailable()) {
            return !isWifi();
        } else {
            return false;
        }

    }

    /**
     * 判断当前是否有网络连接
     *
     * @return boolean 当前网络是否可用
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo networkInfo = null;
        networkInfo = getAvailableNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断网络是否已连接或正在连接
     * 
     * @param context 上下文
     * @return 返回 true 表示网络已连接或正在连接, 返回 false 表示网络连接有问题
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network getActiveNetworkInfo returns null, and the resulting
            // exception is caught so false is returned. Unlike isNetworkAvailable, a network that
            // is still connecting counts as true.
            result = manager.getActiveNetworkInfo()
                    .isConnectedOrConnecting();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isProxy() {
        boolean is = false;
        // Reads the global default proxy host rather than a Context or system property, so the
        // answer can differ from checkIsProxyNet.
        String proxyHost = android.net.Proxy.getDefaultHost();
        if (!TextUtils.isEmpty(proxyHost)) {
            is = true;
        }
        return is;
    }

    /**
     * 判断当前网络环境是否为Wi-Fi
     *
     * @return boolean 当前网络是否为wifi
     */
    public static boolean isWifi() {
        // Both null (no usable network) and any type other than Wi‑Fi give false.
        NetworkInfo networkinfo = getAvailableNetworkInfo();
        if (networkinfo != null && networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 将网络类型转为String类型
     * 
     * @param type
     * @return String
     */
    public static String type2String(int type) {
        // Turns a getNetworkType code into a label; 4 also gives "3G", and any value outside 0–4
        // gives "unknown".
        String result = "unknown";
        switch (type) {
            case 0:
                result = "none";
                break;
            case 1:
                result = "wifi";
                break;
            case 2:
                result = "2G";
                break;
            case 3:
                result = "3G";
                break;
            case 4:
                result = "3G";
                break;
        }
        return result;
    }
}
