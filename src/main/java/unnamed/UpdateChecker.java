/*
 * Drives the update check. init stores the context and submits an UpdateCheckTask to the thread
 * pool. The task calls buildUrl, fills this object's package-private fields from the reply and
 * posts to handler, an UpdateHandler bound to this checker that passes results to listener. The
 * handler is created at construction on the current thread's Looper, so a checker must be built on
 * a thread that has one, and results are delivered there. setListener should be called before
 * init, because UpdateHandler calls listener directly for each result code it handles.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.logutil.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

public class UpdateChecker {
	public static boolean debug = false;
	private final String appKey = "YOUR_APP_KEY";
	private final String secretKey = "YOUR_SECRET_KEY";
	private final String signParam = "&_sign=";
	private final String upgradePath = "apk/api/v1/getUpgradeInfo";
	private final String tag = UpdateChecker.class.getSimpleName();
	
	LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
	
	protected String packageName = null; // 移动客户端名称
	protected String versionName = null; // 服务器端（新）版本号
	protected String versionCode = null;
	protected final String versionPrefix = "V";// 服务器端版本号前缀
	protected String apkUrl = null; // 服务器端新版本APK下载地址
	protected String description = null; // 更新说明
	String updateType = null; // 更新类型
	String md5 = null;
	
	private Context context = null;
	UpdateCheckCallback listener = null;
	
	/**
	 * buildUrl sets this before it calls buildParams and the signer, so both see the same
	 * timestamp. The value is 0 until the first buildUrl call.
	 */
	private long lastRequestTime = 0l;
	private final int timeout = 10000;
	UpdateInfo updateInfo = null;
	
	Handler handler = new UpdateHandler(this);

	

	/**
	 * Inserts dots after the first and second characters: "123" gives "V1.2.3", "1234" gives
	 * "V1.2.34", and "5" gives "V5". Null, empty or "null" posts message 6 and returns null.
	 */
	String formatVersion(String mServerVersionCode) {
		

		String versionName = null;
			
		if (mServerVersionCode == null || mServerVersionCode.equals("")
				|| mServerVersionCode.toLowerCase().equals("null")) {
			Message message = Message.obtain();
			message.what = 6;
			handler.sendMessage(message);
		} else {
			
			logger.d("mServerVersionCode:" + mServerVersionCode);
			versionName = versionPrefix
					+ (mServerVersionCode.length() > 1 ? (mServerVersionCode.substring(0,
							1)
							+ "." + mServerVersionCode.substring(1, 2)
							+ "." + mServerVersionCode.substring(2, mServerVersionCode.length())) :

			mServerVersionCode);

		}


		return versionName;
		
	}
	

	/**
	 * Builds the request URL. The base is everything before the first "api" in the configured
	 * upgrade URL, followed by upgradePath, the encoded query and a _sign value computed by
	 * RequestSigner from the same map and time.
	 */
	final String buildUrl() {

		lastRequestTime = System.currentTimeMillis();
		StringBuilder builder = new StringBuilder("");

		HashMap<String, Object> map = buildParams();

		if (map != null) {
			Iterator<String> it = map.keySet().iterator();

			// The choice between "?" and "&" depends on whether the configured URL already
			// contains "?".
			if (it.hasNext()) {
				if (!DomainConfig.getInstance().getUpgradeUrl().contains("?"))
					builder.append("?");
				else
					builder.append("&");
			}

			while (it.hasNext()) {
				String key = it.next();
				Object value = map.get(key);
				builder.append(key);
				builder.append("=");
				try {
					// Values are URL-encoded as UTF-8, but keys are appended as they are. HashMap
					// order is unspecified, so parameter order can vary between calls.
					builder.append(URLEncoder.encode(value.toString(), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// If encoding fails, an empty URL is returned, which makes the task fail with
					// MalformedURLException and code 6.
					return "";
				}
				if (it.hasNext())
					builder.append("&");
			}
		}


		String url = DomainConfig.getInstance().getUpgradeUrl();
		
		String[] urls = url.split("api");
		logger.d(url);
		return urls[0]  + upgradePath
				+ builder.toString() + signParam
				+ RequestSigner.sign(appKey, secretKey, map, lastRequestTime);

	}

/**
 * 构建参数
 * @return 参数键值对
 */
	public HashMap<String, Object> buildParams() {

		
		// context must already be set by init. deviceId is omitted when the IMEI is null or empty.
		HashMap<String, Object> map = new HashMap<String, Object>();

		map.put("_ak", appKey);
		map.put("_time", lastRequestTime);
		map.put("packageName", context.getPackageName());
		map.put("apkVersion", getVersionCode(context));
		map.put("deviceType", DeviceInfo.getInstance().getDeviceType());
		
		String deviceId = DeviceInfo.getInstance().getImei();
		if (!TextUtils.isEmpty(deviceId)) {
			map.put("deviceId", deviceId);
		}
			
		map.put("model", android.os.Build.MODEL);
		map.put("region", DeviceInfo.getInstance().getRegion());
		map.put("user-prefer-language", LetvLoginSdkManager.LANGUAGE);
		return map;
	}
	
	public void setListener(UpdateCheckCallback listener){
		this.listener = listener;
	}
	
	/**
	 * 初始化，并校验版本是否更新
	 * @param context 上下文句柄
	 */
	public void init(Context context) {
		this.context = context;
		// The check runs on a pool thread, so init returns immediately.
		ThreadPoolManager.getInstance().execute(new UpdateCheckTask(this));
	}
	/**
	 * 获取当前版本号
	 * @param context 上下文句柄
	 * @return 当前版本号
	 */
	public int getVersionCode(Context context) {
		// Returns 0 when the package cannot be found.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
}
