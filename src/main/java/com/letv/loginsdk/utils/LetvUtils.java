/*
 * Gathers the device details that sign-in requests send: device id, Wi-Fi MAC, model, IP, phone
 * number, GSM cell and the stored location. It also checks what the user types for a password,
 * phone number or email. Several readers use LetvLoginSdkManager.instance as their context and
 * PreferencesManager for stored values. Reads that need a permission catch SecurityException and
 * give null or leave fields as they were. getCurrentAreaInfo pairs the stored area choice with a
 * calling code derived from LetvLoginSdkManager.CURRENTAREA when none is stored.
 */
package com.letv.loginsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.bean.CountryAreaBeanList.CountryAreaBean;
import com.letv.loginsdk.bean.GSMInfo;
import com.letv.loginsdk.db.PreferencesManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * The device fields that sign-in requests carry, and the checks of what the user types.
 */
public class LetvUtils {

    /**
     * Gives the same id as generateDeviceId with the SDK's context; nothing is read from the
     * telephony service.
     */
    public static String getIMEI() {
        return generateDeviceId(LetvLoginSdkManager.instance);
    }

    /** The Wi-Fi MAC address without colons, or "" when the device gives none. */
    public static String getMacAddressForLogin() {
        try {
            // Only the first interface whose name starts with "wlan" and that has a hardware
            // address is used.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac != null && nif.getName().startsWith("wlan")) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // & 0xff widens the byte to 0..255, so (byte) -1 prints as "ff". Six bytes
                        // give 12 lower-case hex characters.
                        sb.append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // Any failure falls through to the "" below.
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getLocalIpAddress() {
        // A null IP from NetworkUtils becomes "".
        return BaseTypeUtils.ensureStringValidate(NetworkUtils.getIp());
    }

    public static boolean hasPermission(Context context, String permission) {
        // True when either this app or the process calling it through IPC holds the permission.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getNativePhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Gives null when the service is absent or when reading the number raises
            // SecurityException.
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The device's id: ANDROID_ID, or the build's serial-free fingerprint when it has none. */
    public static String generateDeviceId(Context context) {
        // A null context skips the ANDROID_ID read and goes straight to the fallback, the
        // 32-character hex MD5 of Build.FINGERPRINT.
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? MD5.toMd5(Build.FINGERPRINT) : id;
    }

    /**
     * Same result as getIMEI.
     */
    public static String generate_DeviceId() {
        return generateDeviceId(LetvLoginSdkManager.instance);
    }

    /** The GSM cell the phone is in (when it may read it) and the place last stored in the preferences. */
    public static GSMInfo getGSMInfo() {
        GSMInfo info = new GSMInfo();
        PreferencesManager prefs = PreferencesManager.getInstance();
        // The stored strings go through stof, so a missing or unparsable value becomes 0.
        info.latitude = BaseTypeUtils.stof(prefs.getLocationLatitude());
        info.longitude = BaseTypeUtils.stof(prefs.getLocationLongitude());
        try {
            TelephonyManager tm = (TelephonyManager) LetvLoginSdkManager.instance.getSystemService(Context.TELEPHONY_SERVICE);
            // A SecurityException here is caught below, and cid and lac keep whatever value
            // GSMInfo gave them.
            CellLocation cell = tm == null ? null : tm.getCellLocation();
            // A null cell or a non-GSM cell (such as CDMA) also leaves cid and lac untouched.
            if (cell instanceof GsmCellLocation) {
                info.cid = ((GsmCellLocation) cell).getCid();
                info.lac = ((GsmCellLocation) cell).getLac();
            }
        } catch (SecurityException e) {
            LogInfo.log("no location permission: " + e);
        }
        return info;
    }

    /** 6 to 16 characters. */
    public static boolean passwordFormat(String password) {
        // Counts UTF-16 chars: "abc123" (6) passes, and 17 characters or null fail.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /** A phone number: digits only. */
    public static boolean accountNameFormat(String name) {
        // Uses the same rule as isNumeric: "13800" is true, while "+86 138" and "" are false.
        return isNumeric(name);
    }

    public static boolean emailFormats(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public static boolean isNumeric(String s) {
        // \d matches only ASCII 0-9 here, and the whole string must match.
        return !TextUtils.isEmpty(s) && Pattern.matches("\\d+", s);
    }

    public static boolean checkSecurity(String regex, String password) {
        // The whole password must match the caller's regex, not just a part of it.
        return password != null && Pattern.matches(regex, password);
    }

    public static boolean isUS() {
        // Compared case-sensitively, and a null area gives false.
        return "US".equals(LetvLoginSdkManager.CURRENTAREA);
    }

    /** The calling code chosen last, or the one of the SDK's area. */
    public static CountryAreaBean getCurrentAreaInfo() {
        CountryAreaBean bean = new CountryAreaBean();
        PreferencesManager prefs = PreferencesManager.getInstance();
        String code = prefs.getCurrentAreaCode();
        // A fallback is used only when nothing, or "", is stored.
        if (TextUtils.isEmpty(code)) {
            String area = LetvLoginSdkManager.CURRENTAREA;
            // For example, "CA" gives "001", and any area not listed, null included, gives "0086".
            code = "HK".equals(area) ? "00852" : "TW".equals(area) ? "00886" : "US".equals(area) || "CA".equals(area) ? "001"
                    : "SG".equals(area) ? "0065" : "TH".equals(area) ? "0066" : "IN".equals(area) ? "0091" : "0086";
        }
        bean.setCountryAreaId(code);
        // The short name and image come from the preferences whichever branch supplied the code.
        bean.setCountryShortName(prefs.getCurrentAreaShortName());
        bean.setCountryAreaImage(prefs.getCurrentAreaImageUrl());
        return bean;
    }

    public static boolean packageIsExist(Context context, String packageName) {
        try {
            // NameNotFoundException means the package is not installed, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The web view's user agent with the app's package added. */
    public static String createUA(String ua, Context context) {
        // A single space joins the given UA and the package name.
        return ua + " " + context.getPackageName();
    }

    public static boolean checkURL(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
