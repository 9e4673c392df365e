/*
 * Static helpers for a domain-lookup SDK. They close I/O objects, logging any failure instead of
 * throwing, read and rewrite whole files as text, check connectivity, read a device identifier,
 * and resolve a country code and a domain by label. getDomain reads JSON text through
 * readFileToString at the path getJsonSavePath returns, then picks a domain from a "groups" or
 * "regions" array. getLocation works out a country code once and caches it in the shared static
 * location field. That code comes from a system setting, then a reflective lookup, then the
 * default time zone.
 */
package com.quadatec.domainsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Utils {
	private static String tag = "Utils";
	private static LogUtils log = LogUtils.getInstance("utils", tag);
	/**
	 * Cached result of getDefaultCountryCode. It stays null until the first getLocation call,
	 * which fills it. Every later call returns it whatever context is passed.
	 */
	protected static String location = null;

	public static void closeBufferedReader(BufferedReader bufferedReader) {
		if (bufferedReader != null)
			try {
				bufferedReader.close();
			} catch (IOException e) {
				log.e("closeBufferedReader erro");
			}
	}

	protected static void closeFileInputStream(FileInputStream fileInputStream) {
		if (fileInputStream != null)
			try {
				fileInputStream.close();
			} catch (IOException e) {
				log.e("closeFileInputStream erro");
			}
	}

	protected static void closeFileOutputStream(FileOutputStream fileOutputStream) {
		if (fileOutputStream != null)
			try {
				fileOutputStream.close();
			} catch (IOException e) {
				log.e("closeFileOutputStream erro");
			}
	}

	protected static void closeInputStreamReader(InputStreamReader inputStreamReader) {
		if (inputStreamReader != null)
			try {
				inputStreamReader.close();
			} catch (IOException e) {
				log.e("closeInputStreamReader erro");
			}
	}

	protected static void closeWriter(Writer writer) {
		if (writer != null) {
			try {
				writer.close();
			} catch (IOException e) {
				log.e("closeWriter erro");
			}
		}
	}

	/**
	 * Uses getLePhoneRegion first and maps the default time-zone ID only when that result is null
	 * or empty. Every test ignores case: "America/New_York" contains "AMERICA" and gives "us",
	 * "Indian/Maldives" gives "in", and an unmatched ID such as "Europe/London" falls back to
	 * "cn".
	 */
	private static String getDefaultCountryCode(Context context) {
		String countryCode = getLePhoneRegion(context);
		if (!TextUtils.isEmpty(countryCode)) {
			log.i("getDefaultCountrycode countryCode is : " + countryCode);
		} else {
			String timeZone = TimeZone.getDefault().getID();
			log.i("getLocation timeZone : " + timeZone);
			if (isEquals("Asia/Shanghai", timeZone))
				countryCode = "cn";
			else if (isEquals("Asia/Hong_Kong", timeZone))
				countryCode = "hk";
			else if (isContain("Indian", timeZone))
				countryCode = "in";
			else if (isContain("America", timeZone))
				countryCode = "us";
			else
				countryCode = "cn";
		}
		return countryCode;
	}

	/**
	 * Returns null when context or label is null, when the file text is null or empty, or when no
	 * item matches. It also returns null when a required array is absent, because getJSONArray
	 * then throws and the exception is caught.
	 */
	protected static String getDomain(Context context, String label, boolean isGroup) {
		log.i("[ context ] : [ " + context + " ] [ label ] : [" + label + " ] [ isGroup ] : [ " + isGroup + " ]");
		if (context != null && label != null) {
			String path = getJsonSavePath(context);
			log.i("getDomain path : " + path);
			if (path != null) {
				path = getJsonSavePath(context);
				String json = readFileToString(path, "UTF-8");
				log.i("getDomain json : " + json);
				if (json != null && !"".equals(json)) {
					try {
						JSONObject jsonObject = new JSONObject(json);
						JSONArray array = null;
						// An empty "groups" array falls back to "regions", but a missing "groups"
						// key throws and ends the lookup with null.
						if (isGroup) {
							array = jsonObject.getJSONArray("groups");
							if (array != null && array.length() == 0) {
								log.i("array length is 0 , mac hasn't groups ");
								array = jsonObject.getJSONArray("regions");
							}
						} else {
							array = jsonObject.getJSONArray("regions");
						}
						log.i("getDomain array.length : " + array.length());
						// The first item whose "label" equals label exactly wins. optString yields
						// an empty string when that item has no "domain".
						for (int i = 0; i < array.length(); i++) {
							JSONObject item = array.getJSONObject(i);
							if (label.equals(item.optString("label"))) {
								log.i("[ label ] : [ " + label + " ] [ domain ] : [ " + item.optString("domain") + " ]");
								return item.optString("domain");
							}
						}
					} catch (JSONException e) {
						log.i("getDomain jsonException : " + e.toString());
						e.printStackTrace();
					}

				}
			}
		}
		return null;
	}

	/**
	 * Returns null for a null context. Returns an empty string when the device ID is null or
	 * reading it throws SecurityException, and the ID otherwise.
	 */
	public static String getIMEI(Context cx) {
		log.i("getIMEI ");
		String imei = null;
		try {
			if (cx == null) {
				log.i("getIMEI context ==null ");
			} else {
				TelephonyManager tm = (TelephonyManager) cx.getSystemService(Context.TELEPHONY_SERVICE);
				imei = tm.getDeviceId();
				if (imei == null)
					return "";
				else
					return imei;
			}
		} catch (SecurityException e) {
			log.e("SecurityException e "+e.toString());
			return "";
		}
		return imei;
	}


	/**
	 * getDir creates the directory if it does not exist.
	 */
	protected static String getJsonSavePath(Context context) {
		File file = context.getDir("DomainJson", Context.MODE_PRIVATE);
		return file.getPath();
	}

	/**
	 * Reads a secure system setting first. When it is null or empty, calls a static no-argument
	 * getDefaultCountryCode method on a class loaded by name through reflection. Any failure
	 * there, including an absent class, is logged and leaves the setting's value as the result.
	 */
	public static String getLePhoneRegion(Context context) {
		String regionValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "leui_country_area_region_settings");
		log.i("regionValue is : " + regionValue);
		if (TextUtils.isEmpty(regionValue)) {
			try {
				Class clazz = Class.forName("com.letv.leui.util.LeSystemProperties");
				Method method = clazz.getDeclaredMethod("getDefaultCountryCode");
				regionValue = ((String) method.invoke(null));
				log.i("getSystemProperties regionValue is : " + regionValue);
			} catch (Exception e) {
				log.e("getDefaultCountryCode exception : " + e.toString());
				e.printStackTrace();
			}
		}

		return regionValue;
	}

	protected static String getLocation(Context context) {
		if (location == null) {
			location = getDefaultCountryCode(context);
			log.i("location == null");
		}
		log.i("getLocation logcation : " + location);
		return location;
	}

	/**
	 * Both strings are uppercased in the default locale, so "indian" matches "Indian/Maldives".
	 */
	private static boolean isContain(String mstr, String timeZone) {
		return timeZone.toUpperCase(Locale.getDefault()).contains(mstr.toUpperCase(Locale.getDefault()));
	}

	private static boolean isEquals(String mstr, String timeZone) {
		return mstr.toUpperCase(Locale.getDefault()).equals(timeZone.toUpperCase(Locale.getDefault()));
	}

	/**
	 * Returns false when there is no active network or it is not both connected and available. A
	 * SecurityException while querying counts as connected.
	 */
	public static boolean isNetwork(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info == null || !info.isConnected() || !info.isAvailable()) {
				return false;
			}
		} catch (SecurityException e) {
			log.e(e.toString());
			return true;
		}

		return true;
	}

	/**
	 * Creates only the missing parent directories. A bare file name has no parent and is left
	 * alone.
	 */
	protected static void makeFatherDir(String path) {
		File file = new File(path);
		if (file != null) {
			File fr = file.getParentFile();
			if (fr != null && !fr.exists()) {
				fr.mkdirs();
			}
		}
	}

	/**
	 * Reads in 1024-char chunks. An empty file gives "", while any exception, such as a missing
	 * file or an unknown charset name, gives null.
	 */
	protected static String readFileToString(String file, String charset) {
		BufferedReader br = null;
		InputStreamReader isr = null;
		FileInputStream fis = null;
		String result = null;
		char[] tmp = null;
		try {
			fis = new FileInputStream(file);
			isr = new InputStreamReader(fis, charset);
			br = new BufferedReader(isr);
			tmp = new char[1024];
			int n = 0;
			StringBuffer sb = new StringBuffer();
			while ((n = br.read(tmp)) != -1) {
				sb.append(tmp, 0, n);
			}
			result = sb.toString();
		} catch (Exception e) {
			log.i("readFileToString erro : " + (e != null ? e.toString() : "e == null"));
		} finally {
			closeFileInputStream(fis);
			closeInputStreamReader(isr);
			closeBufferedReader(br);
		}
		return result;
	}

	/**
	 * Creates parent directories, deletes any existing file and writes into a new one, so content
	 * is never appended. Returns false if any step throws.
	 */
	protected static boolean write(String filePath, String content, String charset) {
		boolean isSuccess = true;
		Writer writer = null;
		FileOutputStream fileOutputStream = null;
		try {
			makeFatherDir(filePath);
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			fileOutputStream = new FileOutputStream(file);
			writer = new OutputStreamWriter(fileOutputStream, charset);
			writer.write(content);
		} catch (Exception e) {
			log.e("save erro ==>" + e.getMessage());
			isSuccess = false;
		} finally {
			// The writer closes before the stream so characters it still buffers are encoded into
			// the stream while that stream is open.
			closeWriter(writer);
			closeFileOutputStream(fileOutputStream);
		}
		return isSuccess;
	}

}
