/*
 * Collects a snapshot of the device (hardware, OS, phone and SIM identifiers, network, boot
 * session and account ids) into the Hardware, OS, Phone, Network and Bootup beans, and turns it
 * into an environment request that is either sent or saved to disk. init must run first: it sets
 * the context, the "agnes" preferences and the telephony manager, then runs each collector in its
 * own try block and passes any failures to ExceptionHandler as one string. The receivers
 * registered there keep battery, network and account fields current; on a change they clear the
 * reported flag and put the changed values into updateInfo. buildMessage chooses between a full
 * request and an update-only request, and sendToServer or saveToLocal consume the pending request
 * and clear it.
 */
package com.letv.tracker2.agnes;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.letv.tracker.env.Bootup;
import com.letv.tracker.env.ExternalStorage;
import com.letv.tracker.env.Hardware;
import com.letv.tracker.env.Network;
import com.letv.tracker.env.OS;
import com.letv.tracker.env.Phone;
import com.letv.tracker.env.Screen;
import com.letv.tracker.env.SimCard;
import com.letv.tracker.error.ExceptionHandler;
import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.recorder.MessageUtil;
import com.letv.tracker.msg.sbean.Message;
import com.letv.tracker.msg.sender.EnvSender;
import com.letv.tracker.util.Algorithm;
import com.letv.tracker.util.AndroidSysUtil;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker.util.TrackerLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class Environment extends Message {
	private static final String TAG = "AgnesTracker_Environment";

	private Bootup bootup;
	/**
	 * Changed fields keyed by DeviceInfo constants. The receivers fill it, and buildMessage drains
	 * it through clearUpdateInfo once it builds an update request.
	 */
	private Map<String, String> updateInfo = new TreeMap<String, String>();
	Hardware hardware;
	Network network;
	private Phone phone;
	private OS os;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefEditor;
	/**
	 * Both flags start true and are cleared only by initBootInfo, when the stored start id is
	 * reused for the same boot.
	 */
	private boolean isFirstLaunch = true;
	private boolean isFirstUpdate = true;
	/**
	 * Header value passed to EnvSender and put into saved file names; buildMessage overwrites it
	 * from the Agnes config on every call.
	 */
	private int ext = 0x2;
	/**
	 * Persisted under "sendCond". init loads it and setSendCond writes it.
	 */
	private int sendCond = 0x0;
	private TelephonyManager tm;
	/**
	 * The pending request; null means nothing waits to be sent. buildMessage fills it, and
	 * sendToServer or saveToLocal set it back to null.
	 */
	private EnvironmentRequestProto.EnvironmentRequest toSend;
	/**
	 * Written by the settings observer on its handler thread and read by isUserAllowed, so it is
	 * volatile; 1 means the user allowed data transfer.
	 */
	volatile int dataTransfer;

	/**
	 * Read and written only through the synchronized accessors. While false, the next buildMessage
	 * builds a full request.
	 */
	private boolean reported;
	Context context;
	private ContentObserver dataTransferObserver;
	private static final String PROPERTY_ANDROID_VERSION = "ro.build.version.release";
	private static final String PROPERTY_BUILD_ID = "ro.build.id";
	private static final String PROPERTY_BUILD_INCREMENTAL = "ro.build.version.incremental";
	private static final String PROPERTY_BUILD_TAG = "ro.build.tags";
	private static final String PROPERTY_LETV_RELEASE = "ro.letv.release.tag";
	private static final String PROPERTY_LETV_BRANCH = "ro.letv.release.branch";
	private static final String PROPERTY_BUILD_MODEM_VERSION = "gsm.version.baseband";
	private static final String LEUI_EXP_PROGRAM_ENABLED = "leui_exp_program_enabled";

	private static final String LETV_ACCOUNT_LOGIN = "com.letv.android.account.ACTION_LOGIN";
	private static final String LETV_ACCOUNT_LOGOUT = "com.letv.android.account.ACTION_LOGOUT";
	private static final String LETV_ACCOUNT_TOKEN_UPDATE = "com.letv.android.account.ACTION_TOKEN_UPDATE";
	private static final String LETV_ACCOUNT_LOGOUT_SAVE = "com.letv.android.account.ACTION_LOGOUT_SAVE";

	private static final String ACCOUNT_TYPE = "com.letv";

	private static final String CPU_PATH = "/sys/devices/system/cpu/";
	private static final String MEM_INFO = "/proc/meminfo";
	private static final String CPU_INFO = "/proc/cpuinfo";

	/**
	 * Creates the beans that init fills; phone is created later, by getPhoneInfo.
	 */
	Environment() {
		this.hardware = new Hardware();
		this.os = new OS();
		this.network = new Network();
	}

	/**
	 * Wraps a request that is already built. hardware, os and network stay null, so the collectors
	 * must not run on this instance; only the buildMessage, send and save paths apply.
	 */
	Environment(int ext, EnvironmentRequestProto.EnvironmentRequest toSend) {
		this.ext = ext;
		this.toSend = toSend;
	}

	/**
	 * Needs the context that init sets. getScreenInfo and getStorageInfo have no catch of their
	 * own for everything they do, so a throw there skips the remaining steps and is recorded by
	 * init.
	 */
	private void getAdditionalHardwareInfo() {
		hardware.getCpu().setArchit(getCpuArchit());
		hardware.getCpu().setCoreNum(getCpuNumCores());
		hardware.getCpu().setMaxfreq(getMaxCpuFreq());
		getScreenInfo(this.context);
		getStorageInfo();

		getExternalStorageInfo(this.context);

	}

	/**
	 * Reads only the first line of /proc/cpuinfo, splits it on whitespace and joins the tokens
	 * from index 2 onward with no separator. For example, "Processor : ARMv7 rev 4" gives
	 * "ARMv7rev4". Any failure gives "".
	 */
	private String getCpuArchit() {
		String result = "";
		try {
			FileReader fileReader = new FileReader(CPU_INFO);
			BufferedReader cpuReader = new BufferedReader(fileReader, 8192);
			StringBuffer sb = new StringBuffer();
			String cpuLine = cpuReader.readLine();
			if (cpuLine != null) {
				String[] tmp = cpuLine.split("\\s+");
				for (int i = 2; i < tmp.length; i++) {
					sb.append(tmp[i]);
				}
			}
			cpuReader.close();
			result = sb.toString();
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to get cpu archit!", e);
			result = "";
		}
		return result;
	}

	/**
	 * Build.DISPLAY is used only when the whole props map is null; a non-null map without the
	 * build id key gives a null version.
	 */
	private void getHardwareInfo(Map<String, String> props) {
		if (props != null) {
			String buildV = props.get(PROPERTY_BUILD_ID);
			hardware.getVendor().getVersion().setVersion(buildV);
		} else {
			hardware.getVendor().getVersion().setVersion(Build.DISPLAY);
		}

		hardware.getVendor().setName(Build.BRAND);
		hardware.setModel(Build.MODEL);

		hardware.setType(Hardware.Type.Phone);
	}

	/**
	 * Reads the wlan0 address file and falls back to eth0. When a file has several lines, the last
	 * one is kept; returns "" when neither file yields a line.
	 */
	final String getMacAddr() {
		String address = "";
		BufferedReader macRead = null;
		FileReader fr = null;
		try {
			fr = new FileReader("/sys/class/net/wlan0/address");
			macRead = new BufferedReader(fr, 8192);
			for (String readLine = null; (readLine = macRead.readLine()) != null;) {
				address = readLine;
			}
		} catch (IOException e) {
			Log.e(TAG, "getMacAddress fail", e);
		} finally {
			try {
				if (macRead != null) {
					macRead.close();
				}
				if (fr != null) {
					fr.close();
				}
			} catch (IOException e) {
				Log.e(TAG, "getMacAddress err", e);
			}
		}
		// The second attempt runs only when wlan0 produced nothing, including when its file was
		// missing.
		if (address.isEmpty()) {
			try {
				fr = new FileReader("/sys/class/net/eth0/address");
				macRead = new BufferedReader(fr, 8192);
				for (String readLine = null; (readLine = macRead.readLine()) != null;) {
					address = readLine;
				}
			} catch (IOException e) {
				Log.e(TAG, "getMacAddress fail", e);
			} finally {
				try {
					if (macRead != null) {
						macRead.close();
					}
					if (fr != null) {
						fr.close();
					}
				} catch (IOException e) {
					Log.e(TAG, "getMacAddress err", e);
				}
			}
		}
		return address;
	}

	/**
	 * Runs cat as a child process and reads its output in 24-byte chunks. Each chunk is converted
	 * as the whole buffer, and trim at the end removes the newline and the zero bytes past the
	 * value, because trim drops every character up to U+0020. Returns "" on any failure.
	 */
	private String getMaxCpuFreq() {
		String result = "";
		ProcessBuilder cmd;
		StringBuffer sb = new StringBuffer();
		try {
			String[] args = { "/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
			cmd = new ProcessBuilder(args);
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];

			while (in.read(re) != -1) {
				sb.append(new String(re));
			}
			in.close();
			result = sb.toString();
			result = result.trim();
		} catch (Exception localException) {
			TrackerLog.error(TAG, "", "Failed to get max cpu freq!", localException);
			return "";
		}

		return result;
	}

	/**
	 * Each system service is polled every 200 ms until it is non-null, with no upper bound on
	 * waiting. The active type is recorded only when a network is connected and background data is
	 * enabled.
	 */
	private void getNetworkInfo() {
		ConnectivityManager cm = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (; cm == null; cm = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE)) {
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				Log.e(TAG, "Error : ", e);
			}
		}
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if ((ni != null) && (cm.getBackgroundDataSetting())
				&& (ni.isConnected()))
			this.network.setActiveNetworkType(ni.getType());
		WifiManager wm = (WifiManager) this.context
				.getSystemService(Context.WIFI_SERVICE);
		for (; wm == null; wm = (WifiManager) this.context
				.getSystemService(Context.WIFI_SERVICE))
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				Log.e(TAG, "Error : ", e);
			}
		WifiInfo wi = wm.getConnectionInfo();
		if (wi != null) {
			// The hardware address is stored whenever WifiManager returns connection info, even if
			// the active network is not wifi.
			String mac = getMacAddr();
			this.network.setMacAddress(mac);
			// IP and SSID are filled only while on wifi.
			if ((ni != null) && (ni.getType() == ConnectivityManager.TYPE_WIFI)) {
				// WifiInfo packs the IPv4 address with its first octet in the lowest byte, so the
				// bytes are printed from least to most significant.
				int i = wi.getIpAddress();
				String ip = String.format("%d.%d.%d.%d", new Object[] {
						Integer.valueOf(i & 0xFF),
						Integer.valueOf(i >> 8 & 0xFF),
						Integer.valueOf(i >> 16 & 0xFF),
						Integer.valueOf(i >> 24 & 0xFF) });
				this.network.setIpAddress(ip);
				this.network.setWifiName(wi.getSSID());
			}
		}
	}

	/**
	 * Maps a TelephonyManager radio type to a generation label. Any value not listed, including 0,
	 * falls through to the suffix form, so 0 gives "MOBILE_UNKNOWN_type:0".
	 */
	public static String getNetworkName(int networkType) {
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return "MOBILE_2G";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "MOBILE_4G";
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return "MOBILE_3G";
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "MOBILE_2G";
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return "MOBILE_3G";
		}
		return "MOBILE_UNKNOWN_type:" + networkType;
	}

	/**
	 * A cached "cp_version" in preferences takes priority over the live baseband property, so once
	 * the cache holds a non-empty value it is not refreshed. Version and release branch stay unset
	 * when props is null.
	 */
	private void getOSInfo(Map<String, String> props) {
		this.os.setType(OS.Type.Android);
		if (props != null) {
			this.os.getVersion()
					.setVersion(props.get(PROPERTY_ANDROID_VERSION));
			this.os.setReleaseBranch(props.get(PROPERTY_LETV_BRANCH));
		} else {
			Log.e(TAG, "Failed to get os version and letv release branch");
		}
		String cpVer = this.prefs.getString("cp_version", "");
		if (!cpVer.isEmpty()) {
			this.os.setBaseBandVersion(cpVer);
			Log.i(TAG, "Get cp version from cache");
		} else if (props != null) {
			String cp = props.get(PROPERTY_BUILD_MODEM_VERSION);
			if (cp != null) {
				this.os.setBaseBandVersion(props
						.get(PROPERTY_BUILD_MODEM_VERSION));

				this.prefEditor.putString("cp_version", cp);
				this.prefEditor.commit();
			}
		} else {
			Log.e(TAG, "Failed to get baseband version now");
		}

		this.os.setIsRoot(AndroidSysUtil.isRoot());
	}

	/**
	 * Replaces phone with a new Phone holding one SimCard. fuuid (the android_id setting) and a
	 * random 32-hex-digit uuid are each stored once in preferences and reused on later runs. The
	 * line-number and subscriber-id calls can throw when permissions are missing; on failure they
	 * store "".
	 */
	private void getPhoneInfo() {
		this.phone = new Phone();
		String fuuid = this.prefs.getString("fuuid", "");
		String uuid = this.prefs.getString("uuid", "");
		// With a null context the android_id lookup is skipped, and an empty fuuid is kept as it
		// is.
		if ((this.context != null) && (fuuid.isEmpty())) {
			fuuid = Settings.System.getString(this.context.getContentResolver(),
					"android_id");
			this.prefEditor.putString("fuuid", fuuid);
			this.prefEditor.commit();
		}
		if (uuid.isEmpty()) {
			uuid = UUID.randomUUID().toString().replace("-", "");
			this.prefEditor.putString("uuid", uuid);
			this.prefEditor.commit();
		}
		this.phone.setFuuid(fuuid);
		this.phone.setUuid(uuid);
		SimCard card = new SimCard();

		getIMEI(card);
		card.setOperator(this.tm.getNetworkOperatorName());
		card.setNetworkType(getNetworkName(this.tm.getNetworkType()));
		try {
			card.setNumber(this.tm.getLine1Number());
		} catch (Exception exception) {
			TrackerLog.log(TAG, "", "getLineNumber fail:" + exception);
			card.setNumber("");
		}

		try {
			card.setIMSI(this.tm.getSubscriberId());
		} catch (Exception exception1) {
			TrackerLog.log(TAG, "", "getSubscriberId fail:" + exception1);
			card.setIMSI("");
		}
		this.phone.add(card);
	}

	/**
	 * Memory capacity is token 1 of the first /proc/meminfo line, for example "2048000" from
	 * "MemTotal: 2048000 kB". A failure there is logged, but the data-partition part still runs.
	 * Sizes are in KiB: with 4096-byte blocks, 1000 blocks in total and 250 available, capacity is
	 * 4000 and used is 3000.
	 */
	private void getStorageInfo() {
		try {
			FileReader fileReader = new FileReader(MEM_INFO);
			BufferedReader memReader = new BufferedReader(fileReader, 8192);

			String memLine = memReader.readLine();
			if (memLine != null) {
				String[] tmp = memLine.split("\\s+");
				this.hardware.getStorage().getMemory().setCapacity(tmp[1]);
			}
			memReader.close();
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to get memory info", e);
		}
		File file = android.os.Environment.getDataDirectory();
		StatFs sf = new StatFs(file.getPath());
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		long availCount = sf.getAvailableBlocks();

		long volume = blockCount * blockSize / 1024L;
		long availVolume = blockSize * availCount / 1024L;
		this.hardware.getStorage().getInnerStorage().setPath(file.getPath());
		this.hardware.getStorage().getInnerStorage()
				.setCapacity(String.valueOf(volume));
		this.hardware
				.getStorage()
				.getInnerStorage()
				.setTotalUsed(String.valueOf(volume - availVolume));
	}

	/**
	 * Builds a TV device id from a hardware address. It tries the reflective manager only when
	 * isLeTV_TV holds, then the eth0 file, then the wlan0 file. The colons are removed before the
	 * result goes to Algorithm.stringChangeCapital, so "aa:bb:cc" becomes "aabbcc" first. Returns
	 * "" when no address is found.
	 */
	private String getTVImei(HwType hwtype) {
		String mac = "";
		if (hwtype.isLeTV_TV()) {
			Class mLetvManagerClass = null;
			Object mLetvManager = null;
			try {
				mLetvManagerClass = Class
						.forName("com.android.letvmanager.LetvManager");
				Method mLetvManager_getLetvMac = mLetvManagerClass
						.getDeclaredMethod("getLetvMac");
				// The target passed to invoke is null, which Method.invoke accepts only for a
				// static method; any exception is caught and leaves mac empty so that the file
				// fallbacks run.
				Object letvMac = mLetvManager_getLetvMac.invoke(mLetvManager);
				mac = (letvMac != null) ? String.valueOf(letvMac) : "";
			} catch (Exception err) {
				TrackerLog.error(TAG, "", "letv mgr get mac error:" + err);
				mac = "";
			}

		}

		if ((mac == null) || (mac.isEmpty())) {
			mac = readAddress("/sys/class/net/eth0/address");
		}

		if ((mac == null) || (mac.isEmpty())) {
			mac = readAddress("/sys/class/net/wlan0/address");
		}
		String tvimei = "";
		if ((mac != null) && (!mac.isEmpty())) {
			String[] tmpStr = mac.split(":");
			for (int i = 0; i < tmpStr.length; i++) {
				tvimei = tvimei + tmpStr[i];
			}
			tvimei = Algorithm.stringChangeCapital(tvimei);
		} else {
			Log.i(TAG, "getTVImei mac null");
		}
		return tvimei;
	}

	/**
	 * Wall-clock time minus elapsed realtime estimates the boot moment, which stays nearly
	 * constant across process restarts within one boot. The stored start id is reused only when
	 * the estimates differ by less than 3000 ms either way. For example, stored 1,000,000 and
	 * computed 1,001,200 differ by 1200, so the id is reused; a difference of 3000, or a
	 * wall-clock change, gives a new id.
	 */
	private void initBootInfo() {
		long currentTime = System.currentTimeMillis()
				- SystemClock.elapsedRealtime();
		long lastbootTime = this.prefs.getLong("startTime", 0L);
		String lastStartId = this.prefs.getString("startId", "");
		if ((lastStartId.isEmpty())
				|| (currentTime - lastbootTime >= 3000L)
				|| (currentTime - lastbootTime <= -3000L)) {
			lastStartId = UUID.randomUUID().toString().replace("-", "");
			this.bootup = new Bootup(lastStartId, currentTime);
			this.prefEditor.putLong("startTime", currentTime);
			this.prefEditor.putString("startId", lastStartId);
			this.prefEditor.commit();
		} else {
			this.bootup = new Bootup(lastStartId, lastbootTime);
			this.isFirstLaunch = false;
			this.isFirstUpdate = false;
		}
		// Every later request is tagged with this id through RequestBuilder.
		RequestBuilder.setStartId(lastStartId);
		Log.i(TAG, "Start id " + lastStartId + ",app:" + getAppInfo());
	}

	/**
	 * Must run after getPhoneInfo, because getLogUserInfo only logs when phone is null; init keeps
	 * this order.
	 */
	private void initUserInfo() {
		AccountManager am = AccountManager.get(this.context);
		if (am != null)
			getLogUserInfo(am);
	}

	/**
	 * Same reading rule as getMacAddr, but for one given file: the last line wins, and "" is
	 * returned on any failure.
	 */
	private String readAddress(final String addrFile) {
		String address = "";
		BufferedReader macRead = null;
		FileReader fr = null;
		try {
			fr = new FileReader(addrFile);
			macRead = new BufferedReader(fr, 8192);
			for (String readLine = null; (readLine = macRead.readLine()) != null;) {
				address = readLine;
			}

		} catch (Exception e) {
			Log.i(TAG, "readAddress err:" + e.toString());
		} finally {
			try {
				if (macRead != null) {
					macRead.close();
				}
				if (fr != null) {
					fr.close();
				}
			} catch (Exception e) {
				Log.i(TAG, "readAddress error:" + e.toString());
			}
		}

		return address;
	}

	/**
	 * Reads the setting with a default of 0, then watches it for changes. new Handler() needs a
	 * Looper on the calling thread. Without one it throws after the initial read, so the observer
	 * is not registered and init records the error.
	 */
	private void readUserPermission() {
		try {
			this.dataTransfer = Settings.System.getInt(
					this.context.getContentResolver(),
					LEUI_EXP_PROGRAM_ENABLED, 0);
			Log.i(TAG, "Get user permission " + this.dataTransfer);
		} catch (Exception ex) {
			Log.e(TAG, "Failed to get system value leui_exp_program_enabled", ex);
		}
		this.dataTransferObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				Environment.this.dataTransfer = Settings.System.getInt(Environment.this.context.getContentResolver(), Environment.LEUI_EXP_PROGRAM_ENABLED, 0);

				Log.i(Environment.TAG, "Get user permission onChanged "
						+ Environment.this.dataTransfer);
			}
		};
		this.context.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(LEUI_EXP_PROGRAM_ENABLED), true,
				this.dataTransferObserver);
	}

	/**
	 * The same account receiver object is registered once for each of the four account actions.
	 */
	private void registerBroadcasts() {
		// BATTERY_CHANGED is a sticky broadcast, so this receiver can run right after
		// registration. It writes the hardware's battery.
		this.context.registerReceiver(this.mBatInfoReveiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		this.context.registerReceiver(this.mWifiInfoReveiver,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		this.context.registerReceiver(this.accountChangeReceiver,
				new IntentFilter("com.letv.android.account.ACTION_LOGIN"));
		this.context.registerReceiver(this.accountChangeReceiver,
				new IntentFilter("com.letv.android.account.ACTION_LOGOUT"));
		this.context.registerReceiver(this.accountChangeReceiver,
				new IntentFilter("com.letv.android.account.ACTION_LOGOUT_SAVE"));
		this.context
				.registerReceiver(
						this.accountChangeReceiver,
						new IntentFilter(
								"com.letv.android.account.ACTION_TOKEN_UPDATE"));
	}

	/**
	 * Three cases. With nothing pending and not yet reported, the flag is set before a full build,
	 * so a failing build still leaves reported true. With nothing pending, reported already set
	 * and updateInfo non-empty, an update request is built and the map is reset. With a request
	 * pending that lacks a network type, that request is amended. In every other case toSend stays
	 * as it is.
	 */
	public void buildMessage() {
		this.ext = Agnes.getInstance().getConfig().getExt();
		try {
			if (this.toSend == null) {
				if (!isReported()) {
					setReported(true);
					this.toSend = RequestBuilder.build(this);
				} else if (!this.updateInfo.isEmpty()) {
					this.toSend = RequestBuilder.buildUpdate(this);
					clearUpdateInfo();
				}
			} else if (!this.toSend.hasNetworkType()) {
				this.toSend = RequestBuilder.updateNetWorkType(this.toSend);
			}
		} catch (Exception ex) {
			TrackerLog.error(TAG, "", "buildMessage error", ex);
		}
	}

	/**
	 * Removes only the settings observer; the broadcast receivers are removed separately by
	 * unregistBroadcasts.
	 */
	public void cleanup() {
		if (this.dataTransferObserver != null) {
			this.context.getContentResolver().unregisterContentObserver(
					this.dataTransferObserver);
		}
	}

	/**
	 * Assigns a new map instead of clearing the old one, so a map obtained earlier from
	 * getUpdateInfo keeps its entries.
	 */
	public void clearUpdateInfo() {
		this.updateInfo = new TreeMap<String, String>();
	}

	protected void finalize() {
		Log.i(TAG, "finalize");
	}

	/**
	 * Joins package name, label, version name and version code with underscores, for example
	 * "pkg_Label_1.2_12". Any exception, including a failed label lookup, returns "".
	 */
	public String getAppInfo() {
		String retInfo = "";
		try {
			String packageName = "";
			String packageVerName = "";
			int packageVerCode = 0;
			String applicationName = "";
			PackageManager pm = null;
			ApplicationInfo pi = null;
			try {
				packageName = this.context.getPackageName();
				pm = this.context.getPackageManager();
				packageVerName = pm.getPackageInfo(packageName, 0).versionName;
				packageVerCode = pm.getPackageInfo(packageName, 0).versionCode;
				pi = pm.getApplicationInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			}
			applicationName = (String) pm.getApplicationLabel(pi);

			retInfo = packageName + "_" + applicationName + "_"
					+ packageVerName + "_" + packageVerCode;
			TrackerLog.log(TAG, "", retInfo);
		} catch (Exception e) {
			TrackerLog.log(TAG, "", "get packagename error");
			return "";
		}
		return retInfo;
	}

	public Bootup getBootup() {
		return this.bootup;
	}

	/**
	 * Counts the entries of the cpu directory whose whole name is "cpu" plus a single digit. For
	 * cpu0 through cpu7 next to cpufreq and cpuidle this gives 8, and cpu10 or higher would not be
	 * counted. Returns 0 if the listing fails.
	 */
	public int getCpuNumCores() {
		int result = 0;
		try {
			result = new File(CPU_PATH).listFiles(new FileFilter() {
				public boolean accept(final File pathname) {
					if (Pattern.matches("cpu[0-9]",
							pathname.getName())) {
						return true;
					}
					return false;
				}
			}).length;
		} catch (Exception localException) {
			TrackerLog.error(TAG, "", "Failed to get cpu core num!", localException);
		}
		return result;
	}

	/**
	 * Calls StorageManager's getVolumePaths by reflection and adds one ExternalStorage per path,
	 * with sizes in KiB as in getStorageInfo. One try wraps the loop, so a failing path stops the
	 * ones after it. Each call appends entries rather than replacing them.
	 */
	public void getExternalStorageInfo(Context context) {
		try {
			StorageManager storgae = (StorageManager) context
					.getSystemService(Context.STORAGE_SERVICE);
			Class[] classes = new Class[0];
			Method getVolumePaths = storgae.getClass().getMethod(
					"getVolumePaths", classes);
			String[] paths = (String[]) getVolumePaths.invoke(
					storgae, new Object[0]);

			int length = paths.length;
			for (int i = 0; i < length; i++) {
				ExternalStorage es = new ExternalStorage();
				String externalPath = paths[i];
				File file = new File(externalPath);
				StatFs sf = new StatFs(file.getPath());
				long blockSize = sf.getBlockSize();
				long blockCount = sf.getBlockCount();
				long availCount = sf.getAvailableBlocks();
				long volume = blockCount * blockSize / 1024L;
				long availVolume = availCount * blockSize / 1024L;
				es.setPath(externalPath);
				es.setCapacity(String.valueOf(volume));
				es.setTotalUsed(String.valueOf(volume - availVolume));

				this.hardware.getStorage().addExternalStorage(es);
			}
		} catch (Exception localException) {
			TrackerLog.error(TAG, "", "Failed to get external storage info", localException);
		}
	}

	public Hardware getHardware() {
		return this.hardware;
	}

	/**
	 * A cached "imei" preference wins. Otherwise, on TV hardware the id comes from getTVImei; on
	 * other hardware getLEUIDeviceId is tried by reflection, with a fallback to getDeviceId. Only
	 * a non-empty result is cached, so an empty one is retried on the next call.
	 */
	public void getIMEI(SimCard card) {
		String imeiCache = this.prefs.getString("imei", "");
		if (!imeiCache.isEmpty()) {
			card.setIMEI(imeiCache);
			TrackerLog.log(TAG, "", "Get imei from cache:" + imeiCache);
			return;
		}
		HwType hwtype = Agnes.getInstance().getHwtype();
		if (hwtype.isTV()) {
			imeiCache = getTVImei(hwtype);
			Log.i(TAG, "getIMEI call getTVImei frist time:" + imeiCache);
		} else {
			try {
				Method localmethod = this.tm.getClass().getDeclaredMethod(
						"getLEUIDeviceId");
				imeiCache = (String) localmethod.invoke(this.tm);
			} catch (Exception e) {
				Log.i(TAG, "Failed to use method getLEUIDeviceId");
				imeiCache = this.tm.getDeviceId();
			}

		}
		if ((imeiCache != null) && (!imeiCache.isEmpty())) {
			card.setIMEI(imeiCache);
			this.prefEditor.putString("imei", imeiCache);
			this.prefEditor.commit();
		} else {
			card.setIMEI("");
			Log.i(TAG, "getIMEI hwtype:" + hwtype.gethwname() + ",imei:"
					+ imeiCache);
		}
	}

	/**
	 * Reads the "UserInfo" JSON of each account of ACCOUNT_TYPE and joins the "uid" values in
	 * account order, so uids 11 and 22 give "11,22". Accounts with no data or bad JSON are
	 * skipped; if none yields a uid, the account field is set to null. Does nothing except log
	 * when phone is null.
	 */
	public void getLogUserInfo(final AccountManager accountManager) {
		String ids = null;
		Account[] acconts = accountManager.getAccountsByType(ACCOUNT_TYPE);
		if (this.phone != null) {
			if ((acconts != null) && (acconts.length > 0)) {
				for (Account account : acconts) {
					try {
						if ((accountManager.getUserData(account, "UserInfo") != null)
								&& (accountManager.getUserData(account, "UserInfo")
										.length() > 0)) {
							String uinfo = accountManager.getUserData(account,
									"UserInfo");
							JSONObject jobj = new JSONObject(uinfo);
							String id = jobj.getString("uid");
							if (ids != null)
								id = ids + "," + id;
							ids = id;
						}
					} catch (Exception e) {
						TrackerLog.error(TAG, "", "Error occurs when getting User bean!", e);
					}
				}
				this.phone.setUserAccount(ids);
			} else {
				this.phone.setUserAccount(null);
				Log.i(TAG, "Get No User Account");
			}
		} else
			Log.i(TAG, "Phone is null. Get No UserInfo");
	}

	public Network getNetwork() {
		return this.network;
	}

	public OS getOS() {
		return this.os;
	}

	public Phone getPhone() {
		return this.phone;
	}

	/**
	 * Uses the default display's pixel width and height and appends a new Screen on every call.
	 */
	public void getScreenInfo(Context context) {
		Screen screen = new Screen();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		String screenWidth = Integer.toString(wm.getDefaultDisplay().getWidth());
		String screenHeight = Integer.toString(wm.getDefaultDisplay().getHeight());

		screen.setWidthPixel(screenWidth);
		screen.setHeightPixel(screenHeight);

		this.hardware.addScreenList(screen);
	}

	public int getSendCond() {
		return this.sendCond;
	}

	public Map<String, String> getUpdateInfo() {
		return this.updateInfo;
	}

	/**
	 * The order matters: preferences and the telephony manager must exist before the boot, OS and
	 * phone steps, and phone before initUserInfo. Preferences are created only once and reused if
	 * init runs again. Each step's failure is recorded and the remaining steps still run.
	 */
	public void init(Context context) {
		Log.i(TAG, "Start to initialize env");
		Map<String, String> props = null;
		props = AndroidSysUtil.getProps();
		this.context = context;
		StringBuffer errorBuffer = new StringBuffer();
		try {
			if (this.prefs == null) {
				this.prefs = context.getSharedPreferences("agnes", Context.MODE_PRIVATE);
				this.prefEditor = this.prefs.edit();
			}
			this.tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
			// Waits for the telephony service in 200 ms steps, with no limit.
			for (; this.tm == null; this.tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE))
				try {
					Thread.sleep(200L);
				} catch (InterruptedException e) {
					Log.e(TAG, "Error : ", e);
				}
			try {
				initBootInfo();
			} catch (Exception exception) {
				Log.e(TAG, "Env boot info init failed!", exception);
				errorBuffer.append("  [initBootInfo ERR]");
				errorBuffer.append(exception.getMessage());
			}
			try {
				readUserPermission();
			} catch (Exception exception1) {
				Log.e(TAG, "Env user permission failed!", exception1);
				errorBuffer.append("  [readUserPermission ERR]");
				errorBuffer.append(exception1.getMessage());
			}
			try {
				getHardwareInfo(props);
			} catch (Exception exception2) {
				Log.e(TAG, "Env get hardware basic failed!", exception2);
				errorBuffer.append("  [getHardwareInfo ERR]");
				errorBuffer.append(exception2.getMessage());
			}
			try {
				getOSInfo(props);
			} catch (Exception exception3) {
				Log.e(TAG, "Env get OS basic failed!", exception3);
				errorBuffer.append("  [getOSInfo ERR]");
				errorBuffer.append(exception3.getMessage());
			}
			try {
				getPhoneInfo();
			} catch (Exception exception4) {
				Log.e(TAG, "Env get simcard failed!", exception4);
				errorBuffer.append("  [getPhoneInfo ERR]");
				errorBuffer.append(exception4.getMessage());
			}
			try {
				initUserInfo();
			} catch (Exception exception5) {
				Log.e(TAG, "Env get user id failed!", exception5);
				errorBuffer.append("  [initUserInfo ERR]");
				errorBuffer.append(exception5.getMessage());
			}
			try {
				getNetworkInfo();
			} catch (Exception exception6) {
				Log.e(TAG, "Env get network failed!", exception6);
				errorBuffer.append("  [getNetworkInfo ERR]");
				errorBuffer.append(exception6.getMessage());
			}
			try {
				getAdditionalHardwareInfo();
			} catch (Exception exception7) {
				Log.e(TAG, "Env get additional hardware info failed!", exception7);
				errorBuffer.append("  [getAdditionalHardwareInfo ERR]");
				errorBuffer.append(exception7.getMessage());
			}
			try {
				registerBroadcasts();
			} catch (Exception exception8) {
				Log.e(TAG, "Env register broadcast failed!", exception8);
				errorBuffer.append("  [registerBroadcasts ERR]");
				errorBuffer.append(exception8.getMessage());
			}
			// ExceptionHandler is told only when at least one step failed, and gets all the step
			// errors in one string.
			String err = errorBuffer.toString();
			if (!err.isEmpty()) {
				Log.i(TAG, "initEnvFailed:" + err);
				ExceptionHandler.initEnvFailed(err);
			}
			Log.i(TAG, "Finished initialize env");
		} catch (Exception e) {
			Log.e(TAG, "Env init failed!", e);
		}
		// Runs after the main try, so the stored condition is loaded even when a step failed.
		this.sendCond = this.prefs.getInt("sendCond", 0);
	}

	public synchronized boolean isReported() {
		return this.reported;
	}

	/**
	 * Only the exact value 1 counts as permission; 0, the default for a missing setting, does not.
	 */
	public boolean isUserAllowed() {
		return this.dataTransfer == 1;
	}

	/**
	 * Retries only the first card's fields that are still empty. IMEI uses the same lookup as
	 * getIMEI but skips the cache and is cached on success; IMSI and number are set on the card
	 * directly. Any exception, such as no phone or no card, is logged.
	 */
	public void refreshIMEIInfo() {
		try {
			SimCard card = this.phone.getCards().get(0);
			String imei = card.getIMEI();
			String imsi = card.getIMSI();
			String number = card.getNumber();
			if (imei.isEmpty()) {
				HwType hwtype = Agnes.getInstance().getHwtype();
				if (hwtype.isTV()) {
					imei = getTVImei(hwtype);
				} else {
					try {
						Method localmethod = this.tm.getClass()
								.getDeclaredMethod("getLEUIDeviceId");
						imei = (String) localmethod.invoke(this.tm);
					} catch (Exception localException) {
						TrackerLog.log(TAG, "", "refreshIMEIInfo can't getLEUIDeviceId");
						imei = this.tm.getDeviceId();
					}
				}

				if ((imei != null) && (!imei.isEmpty())) {
					card.setIMEI(imei);
					this.phone.replaceCard(0, card);

					this.prefEditor.putString("imei", imei);
					this.prefEditor.commit();
				}
			}
			if (imsi.isEmpty()) {
				try {
					card.setIMSI(this.tm.getSubscriberId());
				} catch (Exception exception) {
					TrackerLog.log(TAG, "", "getSubscriberId fail:" + exception);
					card.setIMSI("");
				}
			}
			if (number.isEmpty())
				try {
					card.setNumber(this.tm.getLine1Number());
				} catch (Exception exception1) {
					TrackerLog.log(TAG, "", "getLineNumber fail:" + exception1);
					card.setNumber("");
				}
		} catch (Exception e) {
			TrackerLog.log(TAG, "", "refreshIMEIInfo err:" + e);
		}
	}

	/**
	 * Synchronized with the reported accessors on the same lock. After building, the request is
	 * written to a file under the unsent path, named from the message type, the send status, ext
	 * and the request time, through MessageUtil.getSaveFileName.
	 */
	public synchronized void saveToLocal(int sendStatus) {
		TrackerLog.log(TAG, "", "saveToLocal:env");
		buildMessage();
		if (this.toSend != null) {
			String saveFileName = MessageUtil.getSaveFileName(MessageUtil
					.getUnsentPath()
					+ "/"
					+ MsgType.Environment
					+ "_"
					+ sendStatus
					+ "_"
					+ this.ext
					+ "_"
					+ this.toSend.getCurrentTime());
			TrackerLog.log(TAG, "", "saveToLocal:" + saveFileName);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(saveFileName);
				this.toSend.writeTo(fos);
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "saveToLocal:" + saveFileName + " failed", e);
			} finally {
				if (fos != null)
					try {
						fos.close();
					} catch (Exception e2) {
						TrackerLog.error(TAG, "", "close file outputstream error", e2);
					}
			}
			// Cleared even when the write failed, so that request no longer exists in memory.
			this.toSend = null;
		}
	}

	/**
	 * Returns true only when a request was pending and handed to EnvSender. The cast keeps the low
	 * 8 bits of ext.
	 */
	public boolean sendToServer(int condition) {
		boolean result = false;
		buildMessage();
		if (this.toSend != null) {
			EnvSender.getInstance().send((byte) this.ext, this.toSend);
			this.toSend = null;
			TrackerLog.log(TAG, "", "env:@" + Integer.toHexString(hashCode())
					+ ",Send success.");
			result = true;
		}
		return result;
	}

	public void setPhone(Phone phone) {
		this.phone = phone;
	}

	public synchronized void setReported(boolean reported) {
		this.reported = reported;
	}

	/**
	 * Updates the field before the preference write, so a failing write still leaves the in-memory
	 * value changed.
	 */
	public void setSendCond(final int msgCond) {
		try {
			this.sendCond = msgCond;
			this.prefEditor.putInt("sendCond", this.sendCond);
			this.prefEditor.commit();
		} catch (Exception e) {
			TrackerLog.log(TAG, "", "setSendCond err:" + e);
		}
	}

	/**
	 * A single try covers all three calls, so a failure on the first receiver skips the others.
	 */
	public void unregistBroadcasts() {
		try {
			this.context.unregisterReceiver(this.mBatInfoReveiver);
			this.context.unregisterReceiver(this.mWifiInfoReveiver);
			this.context.unregisterReceiver(this.accountChangeReceiver);
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "unregisterBraodcasts err", e);
		}
	}

	/**
	 * The telephony manager is fetched again only when it is null, and nothing is done without a
	 * context. Then operator, radio type, number and subscriber id are refreshed on the first
	 * card, or a Phone with one new card is created. Any exception, such as a missing permission
	 * or an empty card list, is logged.
	 */
	public void update_tm() {
		if (this.tm == null) {
			Context tmpContext = null;
			if (this.context != null) {
				tmpContext = this.context;
			} else {
				return;
			}
			try {
				this.tm = ((TelephonyManager) tmpContext
						.getSystemService(Context.TELEPHONY_SERVICE));
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "Failed to update environment info", e);
			}
		}
		try {
			if (this.phone != null) {
				SimCard card = this.phone.getCards().get(0);
				card.setOperator(this.tm.getNetworkOperatorName());
				card.setNetworkType(getNetworkName(this.tm.getNetworkType()));
				card.setNumber(this.tm.getLine1Number());
				card.setIMSI(this.tm.getSubscriberId());
				this.phone.replaceCard(0, card);
			} else {
				this.phone = new Phone();
				SimCard card = new SimCard();
				card.setOperator(this.tm.getNetworkOperatorName());
				card.setNetworkType(getNetworkName(this.tm.getNetworkType()));
				card.setNumber(this.tm.getLine1Number());
				card.setIMSI(this.tm.getSubscriberId());
				this.phone.add(card);
			}
		} catch (Exception ex) {
			TrackerLog.error(TAG, "", "Update failed! Failed to get Simcards");
		}
	}

	/**
	 * Sets the battery status text and level on hardware. Status codes not listed leave the stored
	 * status unchanged. The level is stored only when above 0, because 0 is also the default for a
	 * missing extra.
	 */
	private BroadcastReceiver mBatInfoReveiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				int level = intent.getIntExtra("level", 0);

				int status = intent.getIntExtra("status",
						BatteryManager.BATTERY_STATUS_UNKNOWN);
				String powerStatus = "";

				switch (status) {
				case BatteryManager.BATTERY_STATUS_CHARGING:
					powerStatus = "charging";
					break;
				case BatteryManager.BATTERY_STATUS_DISCHARGING:
					powerStatus = "discharging";
					break;
				case BatteryManager.BATTERY_STATUS_FULL:
					powerStatus = "full";
					break;

				case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
					powerStatus = "not charging";
					break;

				case BatteryManager.BATTERY_STATUS_UNKNOWN:
					powerStatus = "unknown";
					break;
				}
				if (!powerStatus.isEmpty())
					Environment.this.hardware.getBattery().setBatteryStatus(
							powerStatus);
				if (level > 0)
					Environment.this.hardware.getBattery().setBatteryLevel("" + level);
			}
		}
	};
	/**
	 * Acts only when the connection type differs from the stored one and phone exists; a lost
	 * connection (null info) is ignored. It refreshes the SIM fields and the address, and for type
	 * 1 (ConnectivityManager.TYPE_WIFI) also the SSID and IP. Otherwise the previous IP is kept.
	 * It then clears reported and records the changed fields in updateInfo.
	 */
	private BroadcastReceiver mWifiInfoReveiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager cm = (ConnectivityManager) Environment.this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo info = cm.getActiveNetworkInfo();

				if ((info != null) && (cm.getBackgroundDataSetting())) {
					int newNetworkType = info.getType();
					int oldNetworkType = Environment.this.network
							.getActiveNetworkType();
					if ((oldNetworkType != newNetworkType)
							&& (Environment.this.phone != null)) {
						Environment.this.update_tm();
						String MacAddr = Environment.this.getMacAddr();
						Environment.this.network
								.setActiveNetworkType(newNetworkType);
						Environment.this.network.setMacAddress(MacAddr);
						String ipAddr;

						if (Environment.this.network.getIpAddress() != null
								&& !Environment.this.network.getIpAddress().isEmpty())
							ipAddr = Environment.this.network.getIpAddress();
						else {
							ipAddr = "";
						}
						String wifiName = "";
						// A null WifiInfo skips the SSID but is still used for the IP on the next
						// lines.
						if (newNetworkType == 1) {
							WifiManager wm = (WifiManager) Environment.this.context.getSystemService(Context.WIFI_SERVICE);

							WifiInfo wi = wm.getConnectionInfo();
							if (wi != null) {
								wifiName = wi.getSSID();
								Environment.this.network
										.setWifiName(wifiName);
							}
							int ip = wi.getIpAddress();
							ipAddr = String.format("%d.%d.%d.%d",
									new Object[] {
											Integer.valueOf(ip & 0xFF),
											Integer.valueOf(ip >> 8 & 0xFF),
											Integer.valueOf(ip >> 16 & 0xFF),
											Integer.valueOf(ip >> 24 & 0xFF) });

							Environment.this.network.setIpAddress(ipAddr);
						}
						Environment.this.setReported(false);
						Environment.this.updateInfo.put(
								DeviceInfo.operatorName, Environment.this.phone
										.getCard(0).getOperator());
						Environment.this.updateInfo
								.put(DeviceInfo.cellularType, Environment
										.getNetworkName(newNetworkType));
						Environment.this.updateInfo.put(DeviceInfo.mac,
								MacAddr);
						Environment.this.updateInfo.put(DeviceInfo.ipAddr,
								ipAddr);
						Environment.this.updateInfo.put(DeviceInfo.wifiName,
								wifiName);
					}
				}
			}
		}
	};
	/**
	 * On any of the four account actions it recomputes the account ids. If phone exists, it clears
	 * reported and records operator, radio type, address and IP in updateInfo; unlike the
	 * connectivity receiver, it does not record the wifi name.
	 */
	private BroadcastReceiver accountChangeReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if ((intent.getAction()
					.equals("com.letv.android.account.ACTION_LOGIN"))
					|| (intent
							.getAction()
							.equals("com.letv.android.account.ACTION_LOGOUT"))
					|| (intent
							.getAction()
							.equals("com.letv.android.account.ACTION_LOGOUT_SAVE"))
					|| (intent
							.getAction()
							.equals("com.letv.android.account.ACTION_TOKEN_UPDATE"))) {
				AccountManager am = AccountManager.get(Environment.this.context);
				if (am != null) {
					Environment.this.getLogUserInfo(am);
					if (Environment.this.phone != null) {
						Environment.this.setReported(false);
						Environment.this.updateInfo.put(
								DeviceInfo.operatorName,
								Environment.this.phone.getCard(0)
										.getOperator());
						Environment.this.updateInfo
								.put(DeviceInfo.cellularType,
										Environment
												.getNetworkName(Environment.this.tm
														.getNetworkType()));
						Environment.this.updateInfo.put(DeviceInfo.mac,
								Environment.this.getMacAddr());

						String ipAddr = "";
						if (Environment.this.network.getIpAddress() != null
								&& !Environment.this.network.getIpAddress().isEmpty())
							ipAddr = Environment.this.network.getIpAddress();
						Environment.this.updateInfo.put(DeviceInfo.ipAddr,
								ipAddr);
					}
				}
			}
		}
	};
}
