/*
 * Reads and writes the per-network server address file and appends timestamped lines to daily log
 * files, under directories from StorageUtils. The address file is named "address_" plus the
 * network vendor from SystemUtils, so each vendor keeps its own comma-separated list. Creating a
 * new log file also triggers a sweep of the log directory. The sweep deletes files not named as a
 * yyyyMMdd date and files older than seven days.
 */
package com.quadatec.stvpush.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUtils {
	private static final String FILE_IP = "address";
	private final static boolean OPTION_SAVE_APK = false;
	
	/**
	 * Creates a fresh formatter on each call, so concurrent callers share no SimpleDateFormat
	 * state.
	 */
	private static String formatTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		String date = sdf.format(new Date(time));
		return date;
	}
	
	/**
	 * Returns null when the directory is unknown, the file is missing or it holds no text;
	 * otherwise it returns the comma-separated entries in file order.
	 */
	public static List<String> getIpAddress(Context context) {
		String ipPath = getIpPath(context);
		if (null == ipPath || 0 >= ipPath.length()) {
			return null;
		}
		File file = new File(ipPath);
		if (!file.exists()) {
			return null;
		}
		StringBuffer ips = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String line = null;
			// Lines are joined with no separator, so lines "a,b" and "c" read as "a,bc" and split
			// into "a" and "bc". Entries must be separated by commas, not line breaks.
			while ((line = reader.readLine()) != null) {
				ips.append(line);
			}
		} catch (IOException e) {
			LogUtils.e(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					LogUtils.e(e);
				}
			}
		}
		
		if (0 >= ips.toString().length()) { 
			return null;
		}
		
		// String.split drops trailing empty strings, so "a,b," yields two entries; entries are not
		// trimmed.
		String[] addresses = ips.toString().split(",");
		List<String> ret = null;
		if (addresses != null && 0 < addresses.length) {
			ret = new ArrayList<String>();
			for (String addr : addresses) {
				ret.add(addr);
			}
		}
		
		return ret;
	}
	
	private static String getIpPath(Context context) {
		String path = getPushDir(context);
		if (null != path) {
			// For an app directory D this gives D/address_<vendor>; a null directory stays null.
			path += "/" + FILE_IP + "_" + SystemUtils.getNetworkVendor(context);
		}
		return path;
	}
	
	private static String getPushDir(Context context) {
		return StorageUtils.getAppDir();
	}
	
	/**
	 * Deletes files in the log directory whose names are not eight characters, do not parse as a
	 * yyyyMMdd date, or lie at least seven days in the past.
	 */
	private static void handleLog() {
		String logDir = StorageUtils.getLogDir();
		if (null == logDir) {
			return;
		}
		File dir = new File(logDir);
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (null == files || 0 >= files.length) {
			return;
		}
		
		for (File f : files) {
			String name = f.getName();
			if (null == name || 8 != name.length()) {// 文件名是日期yyyyMMdd
				f.delete();
				continue;
			}
			
			// A name that fails to parse comes back as 0 and is deleted, in the same way as a name
			// of the wrong length.
			long time = StringUtils.parseDate(name, "yyyyMMdd");
			if (0 == time) {
				f.delete();
				continue;
			}
			// The product is 604800000 ms, which fits in int range.
			if ((System.currentTimeMillis() - time) >= 7 * 24 * 60 * 60 * 1000) {// 删除超过7天的文件
				f.delete();
			}
		}
	}
	
	/**
	 * Returns true if the path already exists as any kind of file or if mkdirs creates it, and
	 * false for a null or empty path.
	 */
	public static boolean isDirExist(String path) {
		if (null == path || 0 == path.length()) {
			return false;
		}
		File file = new File(path);
		if (file.exists()) {
			return true;
		}
		return file.mkdirs();
	}
	
	/**
	 * Creates an empty file when the path is missing; if the parent directory does not exist,
	 * createNewFile throws and the method returns false.
	 */
	public static boolean isFileExist(String path) {
		if (null == path || 0 == path.length()) {
			return false;
		}
		File file = new File(path);
		if (file.exists()) {
			return true;
		}
		boolean ret = false;
		try {
			ret = file.createNewFile();
		} catch (IOException e) {
			LogUtils.e(e);
		}
		return ret;
	}
	
	/**
	 * Appends a line of the form "yyyy-MM-dd HH:mm:ss  content". Errors go straight to Log.e
	 * rather than LogUtils, because LogUtils writes its files through this method and would call
	 * back into it.
	 */
	public static void saveFile(String content, File file) {
		FileWriter writer = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
				// The sweep runs only when a new file is created, which for date-named logs
				// happens about once a day.
				handleLog();
			}
			writer = new FileWriter(file, true);
			writer.write(FileUtils.formatTime(System.currentTimeMillis())
					+ "  " + content + "\n");
		} catch (IOException e) {
			Log.e(LogUtils.sTag, "", e);
		} finally {
			if (writer != null) {
				try {
					writer.flush();
					writer.close();
				} catch (IOException e) {
					Log.e(LogUtils.sTag, "", e);
				}
			}
		}
	}
	
	/**
	 * 写ＩＰ地址到文件
	 */
	public static void writeIpAddress(Context context, String address) {
		FileWriter writer = null;
		try {
			String filePath = FileUtils.getIpPath(context);
			// isFileExist creates a missing file, so this return is taken only for an empty path
			// or a failed creation.
			if (!FileUtils.isFileExist(filePath)) {
				return;
			}
			if (null == filePath || filePath.trim().equals("")) {
				return;
			}
			// Without the append flag, FileWriter replaces the whole file with the new address
			// string.
			writer = new FileWriter(filePath);
			writer.write(address);
			writer.flush();
		} catch (Exception e) {
			LogUtils.e(e);
		} finally {
			if (null != writer) {
				try {
					writer.close();
				} catch (IOException e) {
					LogUtils.e(e);
				}
			}
		}
	}
}
