/*
 * Collects device and environment facts for the push client and picks the service component to
 * talk to. getPushComponent resolves the push service ComponentName once and caches it in a static
 * until refreshPushComponent clears it. getDeviceId builds a device id from several sources in
 * priority order and stores it through DataPref, so later calls return the stored value.
 * checkRunBefore guards work that must run off the main thread with a network present. The other
 * methods are independent queries of system services, manifest meta-data or sysfs.
 */
package com.quadatec.stvpush.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.letv.android.lcm.PushException;
import com.quadatec.stvpush.serialize.DataPref;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 系统相关工具
 *
 */
public class SystemUtils {
    /**
     * Fixed numbers handed out by getSdkVersion and getVersionCode; nothing at runtime changes
     * them.
     */
    private static final int SDK_VERSION = 1505;
    private static final int SERVICE_VERSION = 1403;
    /**
     * Cached result of getPushComponent; null makes the next call resolve it again.
     */
    private static ComponentName sComponentName = null;

    /**
     * 获取push包名以及执行push的
     * 
     * @param context
     * @return 返回service的ComponentName
     */
    public static ComponentName getPushComponent(Context context) {
        // Resolution order: the installed push package, then a running StvPushService hosted by
        // any package, then the same class under the caller's own package; whichever is found
        // first is cached.
        if (SystemUtils.sComponentName == null) {
            try {
                // Only an installed package matches. An absent package throws
                // NameNotFoundException, which falls through
                // to the service scan.
                if (context.getPackageManager().getApplicationInfo(
                        "com.quadatec.stvpush", 0) != null) {
                    LogUtils.i("exist the push app");
                    // The fixed package and class are cached without checking that the service is
                    // actually running.
                    ComponentName name = new ComponentName("com.quadatec.stvpush",
                            "com.quadatec.stvpush.service.StvPushService");
                    SystemUtils.sComponentName = name;

                    return sComponentName;
                }
            } catch (NameNotFoundException e) {
                ;
            }

            // Reached only when the push package is absent; the running services are matched by
            // class name, and the stored ComponentName comes from the running entry, so it carries
            // whichever package hosts that class.
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningServiceInfo> list = am
                    .getRunningServices(Integer.MAX_VALUE);

            // 为静态引用，防止重复扫描的可能
            String name;

            for (RunningServiceInfo info : list) {
                name = info.service.getClassName();

                // Push服务正在运行
                if (name != null && "com.quadatec.stvpush.service.StvPushService".equals(name)) {
                    LogUtils.i("has push service running");
                    SystemUtils.sComponentName = info.service;
                    return info.service;
                }
            }

            LogUtils.i("not exist the push app");
            // Last resort, cached like the others, so later calls skip both checks until
            // refreshPushComponent runs.
            ComponentName name2 = new ComponentName(context,
                    "com.quadatec.stvpush.service.StvPushService");
            SystemUtils.sComponentName = name2;
            return SystemUtils.sComponentName;
        } else {
            return SystemUtils.sComponentName;
        }

    }

    /**
     * 重置componentName
     */
    public static void refreshPushComponent() {
        // Makes the next getPushComponent call repeat the full lookup, for example after the push
        // package is installed or removed.
        sComponentName = null;
    }

    public static WakeLock getWakeLock(Context context) {
        if (context == null) {
            return null;
        }

        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Only creates a partial wake lock, which keeps the CPU running while the screen may turn
        // off; the caller must acquire it and release it.
        return manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "StvPush");
    }

    /**
     * 获取手机IMEI
     * 
     * @param context
     * @return 手机IMEI
     */
    public static String getIMEI(Context context) {
        String imei = null;
        if (context != null) {
            TelephonyManager tm;

            try {
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Any exception, such as a missing phone-state permission, is logged, and the
                // method returns null.
                imei = tm.getDeviceId();
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        return imei;
    }

    /**
     * 获取设备id
     * 
     * @param context
     * @return 设备ID字符串，优先使用LetvManager的ID，否则字符组成规则为：MODEL-ETHMAC- 或 --IMEI。返回空表示获取ID失败
     */
    public static final String getDeviceId(Context context) {
        // A stored id takes precedence; an id is built only when DataPref has none, and a built id
        // is saved at the end, so later calls stop here.
        String id = DataPref.getInstance(context).getDeviceId();
        if (TextUtils.isEmpty(id)) {
            // check the id of letv
            String letvid = getLetvId();
            // The id from getLetvId ranks first; ids from it or from the Ethernet MAC set devType
            // 0, and ids built from the IMEI set devType 1.
            if (letvid != null && letvid.length() > 0) {
                id = letvid;

                // set the device type to database
                DataPref.getInstance(context).setDevType(0);
            } else {
                StringBuffer sb = new StringBuffer();

                // get mac address of ethernet and device IMEI.
                String ethMac = getEthMac();
                String imei = SystemUtils.getIMEI(context);
                if (ethMac != null && ethMac.length() > 0) {
                    // device model
                    String model = Build.MODEL;
                    if (model != null && model.length() > 0) {
                        // Spaces and hyphens become underscores so that the hyphen remains the
                        // field separator: model "AB X-1" with MAC text M gives "AB_X_1-" +
                        // lowercase M + "-".
                        model = model.replace(" ", "_").replace("-", "_");
                        sb.append(model);
                    }

                    // concat id
                    sb.append("-");
                    // Locale.ENGLISH keeps the lowercasing the same whatever the device locale is.
                    sb.append(ethMac.toLowerCase(Locale.ENGLISH));
                    sb.append("-");
                    id = sb.toString();

                    // set the device type to database
                    DataPref.getInstance(context).setDevType(0);
                } else {
                    // Only a trimmed length of 15, 14 or 8 is accepted; for example, IMEI
                    // "123456789012345" gives "--123456789012345".
                    if (imei != null
                            && (imei.trim().length() == 15
                                    || imei.trim().length() == 14
                                        || imei.trim().length() == 8)) {
                        sb.append("--");
                        sb.append(imei);
                        id = sb.toString();

                        // set the device type to database
                        DataPref.getInstance(context).setDevType(1);
                    } else {
                        // No usable source: null is returned and nothing is saved, so the next
                        // call tries every source again.
                        return null;
                    }
                }
            }

            // save in local preferences
            DataPref.getInstance(context).setDeviceId(id);
        }

        return id;
    }
    
    private static String getLetvId() {
        String id = null;
        try {
            // The class is looked up by reflection so that this code also runs where the class is
            // absent; any failure gives null, and the id then comes from the MAC or the IMEI.
            Class c = Class.forName("com.android.letvmanager.LetvManager");
            Method m = c.getMethod("getID");
            id = (String) m.invoke(c);
        } catch (Exception e) {
            id = null;
        }

        return id;
    }

    /**
     * 获取wifi网卡的MAC地址
     * 
     * @param context
     * @return 网卡MAC地址
     */
    public static String getWifiMac(Context context) {
        String mac = null;
        if (context != null) {
            WifiManager wm;

            try {
                wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // Any exception from the service lookup or the connection info is logged, and null
                // is returned.
                mac = wm.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        return mac;
    }

    /**
     * 获取以太网卡的MAC地址
     * 
     * @return 网卡MAC地址
     */
    public static String getEthMac() {
        String mac = null;
        // Reads the first line of eth0's sysfs address file, trimmed; the result is null when the
        // file is missing, empty or unreadable, and the reader is closed in finally on every path.
        File file = new File("/sys/class/net/eth0/address");
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                mac = bufferedReader.readLine();
                if (mac != null) {
                    mac = mac.trim();
                }
            } catch (Exception e) {
                LogUtils.e(e);
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        LogUtils.e(e);
                    }
                }
            }
        }

        return mac;
    }

    /**
     * 获取SDK版本
     * 
     * @return
     */
    public static int getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * 获取软件版本
     * 
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Ignores context and returns the fixed SERVICE_VERSION, not the package's own
        // versionCode.
        return SERVICE_VERSION;
    }

    /**
     * 获取AppId
     * 
     * @param context
     * @return
     * @throws NameNotFoundException
     * @throws NullPointerException
     */
    public static String getAppId(Context context) throws NameNotFoundException {
        PackageManager mgr = context.getPackageManager();
        // GET_META_DATA is needed for metaData to be filled in; this reads the caller's own
        // manifest, and a missing PUSH_APP_ID key yields null.
        ApplicationInfo info = mgr.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        return info.metaData.getString("PUSH_APP_ID");
    }

    /**
     * 获取AppKey
     * 
     * @param context
     * @return
     * @throws NameNotFoundException
     * @throws NullPointerException
     */
    public static String getAppKey(Context context) throws NameNotFoundException {
        PackageManager mgr = context.getPackageManager();
        // Same lookup as getAppId, reading the PUSH_APP_KEY entry instead.
        ApplicationInfo info = mgr.getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        return info.metaData.getString("PUSH_APP_KEY");
    }

    /**
     * 获取网络类型并转换为字符串：移动网络为 运营商_网络类型，WiFi为 WIFI_BSSID，以太网为 ETHERNET
     * 
     * @param context
     * @return 返回制定的字符串，网络不可访问返回UNKNOWN
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        StringBuilder builder = new StringBuilder();
        // No active network, or one neither connected nor connecting, gives UNKNOWN.
        if (info == null || !info.isConnectedOrConnecting()) {
            builder.append("UNKNOWN");
        } else {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    // Runs of whitespace become underscores: operator "Net Co" on subtype "LTE"
                    // gives "Net_Co_LTE"; a blank operator name gives UNKNOWN even though the
                    // subtype is known.
                    String type = info.getSubtypeName().replaceAll("\\s+", "_");
                    TelephonyManager tm = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    String operator = tm.getNetworkOperatorName().replaceAll("\\s+", "_");
                    if (operator.isEmpty()) {
                        builder.append("UNKNOWN");
                    } else {
                        builder.append(operator);
                        builder.append("_");
                        builder.append(type);
                    }
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    builder.append("ETHERNET");

                    break;
                case ConnectivityManager.TYPE_WIFI:
                    WifiInfo wifiInfo = ((WifiManager) context
                            .getSystemService(Context.WIFI_SERVICE))
                            .getConnectionInfo();
                    if (wifiInfo == null) {
                        builder.append("UNKNOWN");
                    } else {
                        builder.append("WIFI_");
                        // The BSSID is appended as the platform returns it, directly after the
                        // "WIFI_" prefix.
                        builder.append(wifiInfo.getBSSID());
                    }

                    break;
                default:
                    builder.append("UNKNOWN");

                    break;
            }
        }
        return builder.toString();
    }

    /**
     * 获取网络运营商
     * 
     * @param context
     * @return
     */
    public static String getNetworkVendor(Context context) {
        String vendor = "UNKNOWN";
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnectedOrConnecting()) {
            return vendor;
        }
        // Unlike getNetworkType, only the carrier name is kept for mobile and the other types map
        // to fixed labels; a missing or disconnected network returns the initial UNKNOWN.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String operator = tm.getNetworkOperatorName().replaceAll("\\s+", "_");
                if (operator.isEmpty()) {
                    vendor = "UNKNOWN";
                } else {
                    vendor = operator;
                }
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                vendor = "ETHERNET";
                break;
            case ConnectivityManager.TYPE_WIFI:
                vendor = "WIFI";
                break;
            default:
                vendor = "UNKNOWN";
                break;
        }
        return vendor;
    }

    /**
     * 检查是否网络可用和是否在主线程调用此函数
     * 
     * @param context
     * @throws PushException
     */
    public static void checkRunBefore(Context context) throws PushException {

        // The thread check runs first, so a main-thread call throws 2000 even without a network;
        // 2010 is only thrown off the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new PushException(2000, "can't invoke in main thread");
        }

        if (!isNetworkAvailable(context)) {
            throw new PushException(2010, "network is unavailable");
        }
    }

    /**
     * 检测后台服务是否在运行
     * 
     * @param cxt
     * @return true表示服务在运行否则没有
     */
    public static boolean isRunning(Context cxt) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Same test as PushUtils.isRunning, but every running service is scanned, not just the
        // first 30.
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) am
                .getRunningServices(Integer.MAX_VALUE);
        boolean isServiceRunning = false;
        for (int i = 0; i < serviceList.size(); i++) {
            if ((serviceList.get(i).service.getClassName()).equals("com.quadatec.stvpush.service.StvPushService")) {
                isServiceRunning = true;
                break;
            }
        }

        return isServiceRunning;
    }

    /**
     * 某个app是否在前台运行
     * 
     * @param searchedPackage 扫描的应用包名
     * @return
     */
    public static boolean isRunningForeground(Context context, String searchedPackage) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Same as PushUtils.isRunningForeground: only the top task's package is compared, exactly.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        String tmp = tasks.get(0).topActivity.getPackageName();
        if (TextUtils.isEmpty(tmp)) {
            return false;
        }

        if (tmp.equals(searchedPackage)) {
            return true;
        }

        return false;
    }
    
    public static boolean isPowerSaveMode(Context context) {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        boolean powerSaveMode = false;
        try {
            // Called by reflection, so if PowerManager lacks isPowerSaveMode or the call fails,
            // the failure is logged and false is reported.
            powerSaveMode = (Boolean)(pm.getClass().getMethod("isPowerSaveMode").invoke(pm));
        } catch (Exception e) {
            LogUtils.e("invoke the PowerManager's method fail.");
        }
        return powerSaveMode;
    }
    
    public static boolean packageExist(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        
        PackageManager pkgMgr = context.getPackageManager();
        // The same linear scan over every installed package as PushUtils.packageExist.
        List<PackageInfo> list = pkgMgr.getInstalledPackages(0);
        if (list == null || list.size() == 0) {
            return false;
        }
        
        for (PackageInfo pack : list) {
            if (packageName.equals(pack.packageName)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * 网络是否可用
     * 
     * @param cxt
     * @return
     */
    public static boolean isNetworkAvailable(Context cxt) {
        if (cxt != null) {
            ConnectivityManager mgr = (ConnectivityManager) cxt
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null) {
                // This tests isAvailable, while getNetworkType and getNetworkVendor test
                // isConnectedOrConnecting, so their answers can differ.
                return info.isAvailable();
            }
        }
        return false;
    }
}
