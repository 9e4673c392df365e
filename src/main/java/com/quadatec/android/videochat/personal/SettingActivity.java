/*
 * Hosts one of three settings fragments, chosen by the "type" extra, and keeps process-wide device
 * and app values in static volatile fields. onCreate reads the device ID at once when the
 * phone-state permission is already held or before Marshmallow; otherwise the grant callback for
 * code 1 reads it and re-runs SDK initialisation and login. A SettingInfoLoader built with this
 * activity runs on the shared thread pool, and the static accessors let such collaborators reach
 * the telephony manager, operator mapping, application context and version name. The activity also
 * reports the active connection as WIFI, 2G, 3G, 4G or a raw subtype name.
 */
package com.quadatec.android.videochat.personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;

import unnamed.CallSdkInitializer;
import unnamed.ThreadPoolManager;
import unnamed.SettingInfoLoader;
import unnamed.AboutFragment;
import unnamed.GeneralSettingFragment;
import unnamed.FeedbackFragment;
import unnamed.PermissionUtils;
import unnamed.ImageUtils;
import unnamed.AnalyticsReporter;

public class SettingActivity extends BaseSlideActivity {
    /**
     * Volatile so a write on one thread is visible to readers on others. Of these fields only
     * deviceId is assigned in this class, and it stays empty until a read succeeds.
     */
    public static volatile String deviceId = ""; //与硬件有关的设备唯一识别ID
    public static volatile String appVersion = "";
    /**
     * Starts as null, unlike its neighbours, so readers must handle null.
     */
    public static volatile String channelId = null;
    public static volatile String accountName = "";

    private final String TAG = SettingActivity.class.getSimpleName();
    private LogUtils logger9 = LogUtils.getInstance("letvvoipphone", TAG);

    private LinearLayout layoutRoot = null;
    public TextView titleView = null;
    private View divider = null;
    private String pageType = null;
    /**
     * Obtained in onCreate; the static accessors and the permission callback need it set first.
     */
    private TelephonyManager telephonyManager = null;

    // Static accessors for the activity's private state
    public static TelephonyManager getTelephonyManager(SettingActivity activity) {
        return activity.telephonyManager;
    }

    public static String getOperatorName(SettingActivity activity, TelephonyManager telephonyManager) {
        return activity.getOperatorName(telephonyManager);
    }

    public static Context getAppContext(SettingActivity activity) {
        return activity.getApplicationContext();
    }

    /**
     * The installed version's name, or "" when the package cannot be read.
     */
    public static String getVersionName(SettingActivity activity, Context context) {
        // Flag 0 asks for no extra package details; only versionName is read.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            activity.logger9.e("version name: " + e);
            return "";
        }
    }

    /**
     * Known SIM operator codes are mapped to short labels, unknown codes are returned unchanged,
     * and a null result becomes "0".
     */
    private String getOperatorName(TelephonyManager telephonyManager) {
        String imsi = telephonyManager.getSimOperator();
        if (imsi == null) {
            imsi = "0";
        } else if (imsi.equals("46000") || imsi.equals("46002")|| imsi.equals("46007")) {
            imsi = "CMCC";
        } else if (imsi.equals("46001")) {
            imsi = "CUCC";
        } else if (imsi.equals("46003")) {
            imsi = "CTCC";
        }
        return imsi;
    }

    private void loadDeviceInfo() {
        // The loader runs on the shared thread pool, off the UI thread, and receives this activity
        // for the static accessors.
        SettingInfoLoader r = new SettingInfoLoader(SettingActivity.this);
        ThreadPoolManager.getInstance().execute(r);
    }

    /**
     * Returns "" when there is no connected network or the connection is neither Wi-Fi nor mobile.
     * Known mobile subtypes map to a generation, so LTE gives "4G". Unknown subtypes keep their
     * subtype name, and only TD-SCDMA, WCDMA and CDMA2000, compared ignoring case, are relabelled
     * "3G".
     */
    public String onFirstOption() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        String netState = new String();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netState = "WIFI";
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = activeNetInfo.getSubtype();
                netState = activeNetInfo.getSubtypeName();
                logger9.e("Network getSubtypeName : " + netState);

                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netState = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netState = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        netState = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        netState = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netState = "2G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netState = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        netState = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        netState = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        netState = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        netState = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        netState = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netState = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netState = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        netState = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netState = "4G";
                        break;

                    default:
                        if( netState.equalsIgnoreCase("TD-SCDMA") || netState.equalsIgnoreCase("WCDMA") || netState.equalsIgnoreCase("CDMA2000")) {
                            netState = "3G";
                        }
                }
                // Logs the numeric subtype alongside its mapped label.
                logger9.e("Network getSubtype : " + Integer.valueOf(subType).toString());
            }
        }

        logger9.e("Network Type : " + netState);
        return netState;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The telephony manager is fetched before any device-ID read, including the later one in
        // the permission callback.
        telephonyManager =(TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if(PermissionUtils.isMarshmallowOrLater()) {
            // Request code 1 ties this request to the handler in onRequestPermissionsResult; until
            // it is granted deviceId keeps its earlier value.
            if(PermissionUtils.ensurePermission(this, Manifest.permission.READ_PHONE_STATE, 1)) {
                deviceId = telephonyManager.getDeviceId();
            }
        } else {
            deviceId = telephonyManager.getDeviceId();
        }

        loadDeviceInfo();
        layoutRoot = (LinearLayout) findViewById(R.id.root);
        titleView = (TextView) findViewById(R.id.title);
        divider = findViewById(R.id.id_divider);
        setImmerseLayout(layoutRoot);

        Intent mIntent = getIntent();
        String currentType = mIntent.getStringExtra("type");
        pageType = currentType;

        // The title is always the settings string; only the fragment depends on the type.
        titleView.setText(getString(R.string.settings));

        // Each known type replaces the same container with its own fragment and tag; an unknown or
        // missing type leaves the container empty.
        if ("SettingActivity_about".equals(currentType)) {
            getFragmentManager().beginTransaction().replace(R.id.settings_fragment, AboutFragment.newInstance(""), "AboutFragment").commit();
        }

        if ("SettingActivity_feedback".equals(currentType)) {
            getFragmentManager().beginTransaction().replace(R.id.settings_fragment, FeedbackFragment.newInstance(""), "FeedFragment").commit();
        }

        if ("SettingActivity_currency".equals(currentType)) {
            getFragmentManager().beginTransaction().replace(R.id.settings_fragment, GeneralSettingFragment.newInstance(""), "CurrencyFragment").commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsReporter.getInstance().reportActivityEnd(SettingActivity.class.getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // On grant the ID is read and SDK initialisation and login are run again with the
                // application's account. On denial a dialog names the phone permission and offers
                // settings or cancel.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deviceId = telephonyManager.getDeviceId();
                    CallSdkInitializer.getInstance().initAndLoginIfNeeded(MyApplication.getInstance(),
                            MyApplication.getInstance().getUserAccount(), false, false);
                } else {
                    String permissionName = getString(R.string.permission_phone);
                    String msg = getResources().getString(R.string.permission_tip, permissionName);
                    PermissionUtils.showPermissionDialog(this, msg, getResources().getString(R.string.settings), getResources().getString(R.string.common_cancel), false);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsReporter.getInstance().reportResume(SettingActivity.class.getSimpleName());
    }

    /**
     * From KitKat on the status bar turns translucent and the view gets top padding equal to its
     * height, so content starts below it; older versions are left unchanged.
     */
    public void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            view.setPadding(0, ImageUtils.getStatusBarHeight(this), 0, 0);
        }
    }
}
