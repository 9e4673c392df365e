/*
 * Prepares the call SDK and the login SDK and logs the user in. initSdk sets up external storage,
 * turns off remote-control support, hands the context to DeviceDataManager and runs initModules,
 * which fetches domains, starts analytics and sets up the login SDK with an area and language
 * taken from the default locale. The login methods build InitParams from DomainConfig and a JSON
 * description of the device, init the call manager, log in with the stored token, and queue
 * PhoneP2uConfigFetcher on the shared thread pool to save the P2U limits into AccountPrefs.
 * startBackgroundServices starts the contact, retry, sync and device jobs on request.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.LoginSdk;
import com.letv.logutil.LogUtils;
import com.letv.logutil.StorageUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.android.videochat.contacts.manager.SyncManager;
import com.quadatec.stvpush.serialize.DataPref;
import com.quadatec.stvpush.util.SystemUtils;
import com.quadatec.videochatsdk.api.InitParams;
import com.quadatec.videochatsdk.api.LetvCallManager;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallSdkInitializer {
	private static CallSdkInitializer instance;

	private final String tag = "InitManager";
	/**
	 * Package-visible so PhoneP2uConfigFetcher can log through this instance.
	 */
	LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);

    //用于登陆使用;
    private final String sdkAppId = "YOUR_LOGIN_PLATFORM_ID";

	public CallSdkInitializer() {
	}

	public synchronized static CallSdkInitializer getInstance() {
		if (instance == null) {
			instance = new CallSdkInitializer();
		}
		return instance;
	}

	public static String getReleaseVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Returns "1" when the package manager cannot find this package, because that exception is
	 * caught and dropped.
	 */
	private String getAppVersionCode(Context context) {
		String appVersionCode = "1";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersionCode = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return appVersionCode;
	}

	/**
	 * A storage setup failure is printed and skipped, so the rest of the init still runs.
	 */
	public void initSdk(Context context) {
		try {
			StorageUtils.initExtDir(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LetvCallManager.getInstance().setSupportRemoteControl(false);

		DeviceDataManager.getInstance().setContext(context);

		initModules();

	}

	/**
	 * The call manager must be inited before login; the token comes from AccountUtil, not from the
	 * caller. The P2U fetch runs on a pool thread, so this returns without waiting for it.
	 */
	public void initAndLogin(Context context, String uid, boolean isNeedLogin) {
		InitParams params = buildInitParams(context);
		LetvCallManager.getInstance().init(context, params);
		logger.i("initAndLogin========updateBind:" + isNeedLogin);
		LetvCallManager.getInstance().login(uid, AccountUtil.getInstance().getToken(), isNeedLogin);
		fetchP2uConfig();
	}
	
	/**
	 * Same flow as initAndLogin, but login runs only when isNeedLoginNow is true; isNeedLogin is
	 * only passed on as login's third argument.
	 */
	public void initAndLoginIfNeeded(Context context, String uid, boolean isNeedLogin, boolean isNeedLoginNow) {
		InitParams params = buildInitParams(context);
		LetvCallManager.getInstance().init(context, params);
		logger.i("initAndLogin========updateBind:" + isNeedLogin + "==isNeedLogin=" + isNeedLoginNow);
		if (isNeedLoginNow){
			LetvCallManager.getInstance().login(uid, AccountUtil.getInstance().getToken(), isNeedLogin);
		}
		fetchP2uConfig();
	}

	/**
	 * Area and language come from the default locale, compared in lower case. Example: zh_TW gives
	 * area "TW" and LANGUAGE "zh-tw", and fr_FR gives area "CN" and LANGUAGE "en-us". When
	 * isFirstTime is true, the lowercased country goes to setAuthKey and the language to
	 * setDisplayName before matching.
	 */
	public void initLoginSdkForLocale(boolean isFirstTime) {

		{
			String country = Locale.getDefault().getCountry();
			logger.i("locale get country == " + country);
			if (country != null && isFirstTime){
				MyApplication.getInstance().setAuthKey(country.toLowerCase());
			}
			if (country != null && country.toLowerCase().equals("cn")) {
				LoginSdk loginSdk = new LoginSdk();
				loginSdk.initLoginSDKCurrentArea("CN");
			} else if (country != null && country.toLowerCase().equals("hk")) {
				LoginSdk loginSdk = new LoginSdk();
				loginSdk.initLoginSDKCurrentArea("HK");
			} else if (country != null && country.toLowerCase().equals("tw")) {
				LoginSdk loginSdk = new LoginSdk();
				loginSdk.initLoginSDKCurrentArea("TW");
			} else if (country != null && country.toLowerCase().equals("us")) {
				LoginSdk loginSdk = new LoginSdk();
				loginSdk.initLoginSDKCurrentArea("US");
			} else if (country != null && country.toLowerCase().equals("sg")) {
				LoginSdk loginSdk = new LoginSdk();
				loginSdk.initLoginSDKCurrentArea("SG");
			} else if (country != null && country.toLowerCase().equals("ca")) {
				LoginSdk loginSdk = new LoginSdk();
				loginSdk.initLoginSDKCurrentArea("CA");
			} else if (country != null && country.toLowerCase().equals("th")) {
				LoginSdk loginSdk = new LoginSdk();
				loginSdk.initLoginSDKCurrentArea("TH");
			} else if (country != null && country.toLowerCase().equals("in")) {
				LoginSdk loginSdk = new LoginSdk();
				loginSdk.initLoginSDKCurrentArea("IN");
			} else {
				LoginSdk loginSdk = new LoginSdk();
				loginSdk.initLoginSDKCurrentArea("CN");
			}
		}
		{
			String language = Locale.getDefault().getLanguage();
			logger.i("language == " + language);
			if (language != null) {
				if (isFirstTime){
					MyApplication.getInstance().setDisplayName(language.toLowerCase());
				}
				// Language and country must match as a pair. A zh or en locale with an unlisted
				// country, or any other language, ends in "en-us", except when the country is cn,
				// which leaves LANGUAGE at its current value (for example en_CN).
				if (language.toLowerCase().equals("zh") && "cn".equals(Locale.getDefault().getCountry().toLowerCase())) {
					LetvLoginSdkManager.LANGUAGE = "zh-cn";
				} else if (language.toLowerCase().equals("zh") && "hk".equals(Locale.getDefault().getCountry().toLowerCase())) {
					LetvLoginSdkManager.LANGUAGE = "zh-hk";
				} else if (language.toLowerCase().equals("zh") && "tw".equals(Locale.getDefault().getCountry().toLowerCase())) {
					LetvLoginSdkManager.LANGUAGE = "zh-tw";
				} else if (language.toLowerCase().equals("en") && "us".equals(Locale.getDefault().getCountry().toLowerCase())) {
					LetvLoginSdkManager.LANGUAGE = "en-us";
				} else if (language.toLowerCase().equals("en") && "ca".equals(Locale.getDefault().getCountry().toLowerCase())) {
					LetvLoginSdkManager.LANGUAGE = "en-ca";
				} else if (language.toLowerCase().equals("en") && "in".equals(Locale.getDefault().getCountry().toLowerCase())) {
					LetvLoginSdkManager.LANGUAGE = "en-in";
				} else if (language.toLowerCase().equals("en") && "sg".equals(Locale.getDefault().getCountry().toLowerCase())) {
					LetvLoginSdkManager.LANGUAGE = "en-sg";
				} else if (language.toLowerCase().equals("en") && "th".equals(Locale.getDefault().getCountry().toLowerCase())) {
					LetvLoginSdkManager.LANGUAGE = "en-th";
				} else if ("cn".equals(Locale.getDefault().getCountry().toLowerCase())) {
				} else {
					LetvLoginSdkManager.LANGUAGE = "en-us";
				}
			}
		}
	}

	public InitParams buildInitParams(Context context) {
		// A device ID that contains fourteen zeros in a row is logged and cleared in DataPref; the
		// later getDeviceId calls for the payload return whatever SystemUtils provides after that.
		if (SystemUtils.getDeviceId(context).contains("00000000000000")) {
			logger.e("imei is error: " + SystemUtils.getDeviceId(context));
			clearDeviceId(context);
		}

		String url = null;
		String devRegions = null;
		InitParams params = new InitParams();

		// isLeDev and the DeviceType field both follow isLetvPhone: "2" when it is true and "100"
		// when it is false.
		if (LetvAccountHelper.isLetvPhone()) {
			params.isLeDev = true;
		} else {
			params.isLeDev = false;
		}
		devRegions = DomainConfig.getInstance().getDevRegions();
		url = DomainConfig.getInstance().getServerUrl();
		params.devRegions = devRegions;
		params.url = url;

		params.useShortConnection = true;
		JSONObject userData = new JSONObject();
        String model = Build.MODEL;
        try {
			if (LetvAccountHelper.isLetvPhone()){
				userData.put("DeviceType", "2");
			}else {
				userData.put("DeviceType", "100");
			}
			userData.put("Model", Build.MODEL);
			userData.put("HwVersion", Build.HARDWARE);
			userData.put("ReleaseVersion", getReleaseVersion(context));
			userData.put("SwVersion", Build.DISPLAY);
			userData.put("AppVersion", getAppVersionCode(context));
			userData.put("SdkVersion", "1.1.50");
			userData.put("Id", SystemUtils.getDeviceId(context));
			userData.put("Mac", "");
			userData.put("UiType", "full");
			// DeviceName priority: Build.MODEL, replaced by the global "device_name" setting on
			// such phones, then by the stored device's local name if non-empty. Example: setting
			// "Living room" and an empty local name give "Living room".
			if (LetvAccountHelper.isLetvPhone()) {
				model = Settings.Global.getString(context.getContentResolver(), "device_name");
			}
			Device device = DeviceDataManager.getInstance().findDeviceById(SystemUtils.getDeviceId(context));
			if (device != null && !TextUtils.isEmpty(device.getLocalName()))
				model = device.getLocalName();
			userData.put("DeviceName", model);

			JSONArray array = new JSONArray();
			if (LetvCallManager.getInstance().isSupportVideochat()) {
				JSONObject item = new JSONObject();
				item.put("feature", "video_chat");
				array.put(item);
			}

			if (LetvCallManager.getInstance().isSupportRemotecontrol()) {
				JSONObject item = new JSONObject();
				item.put("feature", "remote_control");
				array.put(item);
			}
			logger.d("========================support: " + array.toString());
			// Stored as the array's text, not a nested array, e.g.
			// "[{\"feature\":\"video_chat\"}]"; with neither feature supported it is "[]".
			userData.put("SupportFeature", array.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.userData = userData.toString();
		return params;
	}

	/**
	 * Domains are fetched first, then analytics starts, then the login SDK is set up.
	 */
	public void initModules() {
		DomainConfig.getInstance().fetchDomains();
		AnalyticsReporter.getInstance().init(MyApplication.getInstance().getApplicationContext());
		initLoginSdk();
	}

	public void startBackgroundServices() {
		ContactVoipSyncer.getInstance().startSync(MyApplication.getInstance());
		NetworkRetryManager.getInstance().retry();
		SyncManager.getInstance(MyApplication.getInstance()).init2(false);
		DeviceDataManager.getInstance().syncDevices();
	}

	/**
	 * Third-party login is switched off and its handlers are all null; the locale setup runs with
	 * isFirstTime true, so auth key and display name are stored every time this runs.
	 */
	public void initLoginSdk(){
		LetvLoginSdkManager.initSDK(MyApplication.getInstance().getApplicationContext(), sdkAppId,
				true, true, true, false, false, true);
		new LetvLoginSdkManager().initThirdLoginSwitch(false, false, false, false, false, false ,false);
		new LetvLoginSdkManager().initThirdLogin(null, null,
				null, null, null, null,
				null, null, null, null);
		new LetvLoginSdkManager().showPersonInfo(true);
		initLoginSdkForLocale(true);
	}

	public void clearDeviceId(Context context){
		DataPref.getInstance(context).setDeviceId("");
	}

	/**
	 * Runs on the shared pool and returns nothing; the fetched values reach callers only through
	 * AccountPrefs.
	 */
	public void fetchP2uConfig(){
		ThreadPoolManager.getInstance().execute(new PhoneP2uConfigFetcher(this));
	}
}
