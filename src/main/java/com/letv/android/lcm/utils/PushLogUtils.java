/*
 * Static logging helper that sends each message to Android's log under a settable tag and, when
 * saving is on, also appends it with a timestamp to a per-day file in an app log folder on
 * external storage. sDebug gates both outputs, while sSaveLog gates only the file. A file write
 * runs log2File, then getLogDir, then saveFile. The first write to a new day's file triggers
 * handleLog, which removes old or oddly named files from the folder.
 */
package com.letv.android.lcm.utils;

import android.os.Environment;
import android.util.Log;

import com.letv.android.lcm.LetvPushManager;
import com.quadatec.stvpush.util.StorageUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * 增加日志打印，通过此工具类打印，才能记录到日志.该工具类提供日志打印开关、Debug日志开关、日志Tag、异常处理
 */
public class PushLogUtils {

	// 打印日志的Tag
	private static String sTag = "PushSDK";
	// 如果是debug输出级别，该开关为true
	private static boolean sDebug = true;
	// 保存日志到本地开关,true为开
	private static boolean sSaveLog = true;
	/** 最大保存时长（毫秒）此处设置为7天 **/
	private static final int MAX_TIME = 3600 * 1000 * 24 * 7;
	/** 写日志文件时使用的锁 **/
	private static String sLogLock = "";

	public static void d(String msg) {
		if (sDebug) {
			Log.d(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}

	public static void e(String msg) {
		if (sDebug) {
			Log.e(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}

	public static void e(String msg, Throwable tr) {
		if (sDebug) {
			Log.e(sTag, msg, tr);
			if (sSaveLog) {
				if (tr != null) {
					// Only the throwable's message reaches the file; the stack trace goes only to
					// Logcat.
					log2File(msg + "\n" + tr.getMessage());
				} else {
					log2File(msg);
				}
			}
		}
	}

	public static void e(Throwable tr) {
		if (sDebug) {
			Log.e(sTag, "", tr);
			if (tr != null && sSaveLog) {
				// If the throwable has no message, the string concatenation in saveFile writes the
				// word null.
				log2File(tr.getMessage());
			}
		}
	}

	private static String formatTime(long timeMill, String format) {
		SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.CHINA);
		Date date = new Date(timeMill);
		return fmt.format(date);
	}

	/**
	 * Returns null when external storage is not mounted, and every caller then does nothing. The
	 * path ends with a slash so a file name can be appended directly.
	 */
	private static String getLogDir() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String path = StorageUtils.getAppDir() + "sdklog/"
					+ LetvPushManager.packageName + "/";
			return path;
		} else {
			return null;
		}
	}

	/**
	 * 删除文件名不合格或超过保存时长的日志文件
	 */
	private static void handleLog() {
		String path = getLogDir();
		if (path != null) {

			File dir = new File(path);
			if (!dir.exists() || !dir.isDirectory()) {
				return;
			}

			File[] files = dir.listFiles();
			for (File file : files) {
				String filename = file.getName();

				// Day files are named yyyyMMdd, exactly 8 characters, so any other name in the
				// folder is deleted.
				if (filename == null || filename.length() != 8) {
					file.delete();
					continue;
				}
				Date time = parseTime(filename, "yyyyMMdd");
				// An 8-character name that fails to parse is kept, not deleted.
				if (time == null) {
					continue;
				} else {
					long t = time.getTime();
					// The parsed time is the start of that day, so the file named six days back is
					// still under seven days old and kept, while the one seven days back has
					// reached MAX_TIME and is deleted.
					if (0 == t || (System.currentTimeMillis() - t) >= MAX_TIME) {
						file.delete();
					}

				}
			}
		}
	}

	public static void i(String msg) {
		if (sDebug) {
			Log.i(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}

	private static void log2File(String msg) {
		synchronized (sLogLock) {
			String path = getLogDir();
			if (path != null) {
				File dir = new File(path);
				if (!dir.exists() || !dir.isDirectory()) {
					// The folder is created on demand, so the first write after storage is mounted
					// works without setup.
					dir.mkdirs();
				}
				Date now = new Date(System.currentTimeMillis());
				long time = now.getTime();
				// 按天记录
				String fileTime = formatTime(time, "yyyyMMdd");
				// One file per calendar day, so all messages of a day append to the same file.
				File file = new File(path + fileTime);
				saveFile(msg, file);
			}
		}
	}

	/**
	 * Returns null on a parse failure, which handleLog treats as "skip this file".
	 */
	private static Date parseTime(String timeStr, String format) {
		SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.CHINA);
		Date d = null;
		try {
			d = fmt.parse(timeStr);
		} catch (ParseException e) {
			Log.e(sTag, "", e);
		}
		return d;
	}

	private static void saveFile(String msg, File file) {
		FileWriter fw = null;
		try {
			// Cleanup runs only when a new day file is created, not on every write. It runs after
			// creation, and the new file has today's valid name, so it survives the sweep.
			if (!file.exists()) {
				file.createNewFile();
				handleLog();
			}
			// Append mode keeps the earlier lines of the day.
			fw = new FileWriter(file, true);
			fw.write(formatTime(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss")
					+ "  " + msg + "\n");
		} catch (IOException e) {
			Log.e(sTag, "", e);
		} finally {
			// Closing in finally releases the file handle even when the write threw.
			if (fw != null) {
				try {
					fw.flush();
					fw.close();
				} catch (IOException e) {
					Log.e(sTag, "", e);
				}
			}
		}
	}

	/**
	 * @param sDebug
	 *            true输出级别，false不输出
	 */
	public static void setDebug(boolean sDebug) {
		PushLogUtils.sDebug = sDebug;
	}

	/***
	 * 
	 * @param sSaveLog
	 *            设置为true,保存到本地
	 */
	public static void setSaveLog(boolean sSaveLog) {
		PushLogUtils.sSaveLog = sSaveLog;
	}

	/**
	 * @param sTag
	 *            打印日志Tag
	 */
	public static void setTag(String sTag) {
		PushLogUtils.sTag = sTag;
	}

	/** 详细信息 **/
	public static void v(String msg) {
		if (sDebug) {
			Log.v(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}

	/** 警告信息 **/
	public static void w(String msg) {
		if (sDebug) {
			Log.w(sTag, msg);
			if (sSaveLog) {
				log2File(msg);
			}
		}
	}

	/**
	 * 警告信息
	 * 
	 * @param msg
	 *            错误信息
	 * @param tr
	 *            Throwable
	 */
	public static void w(String msg, Throwable tr) {
		// Unlike e(String, Throwable), a null message here suppresses both the Logcat line and the
		// file line.
		if (sDebug && null != msg) {
			Log.w(sTag, msg, tr);
			if (sSaveLog) {
				if (tr != null) {
					log2File(msg + "\n" + tr.getMessage());
				} else {
					log2File(msg);
				}
			}
		}
	}

	/**
	 * 警告信息
	 * 
	 * @param tr
	 *            Throwable
	 */
	public static void w(Throwable tr) {
		if (sDebug) {
			Log.w(sTag, "", tr);
			if (tr != null && sSaveLog) {
				log2File(tr.getMessage());
			}
		}
	}

}
