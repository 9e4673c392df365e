/*
 * Resolves and creates folders on external storage: a root .PushCom/ with crash/, databases/ and
 * log/ below it, plus a recursive delete helper. The root path is cached in a static on the first
 * call made while storage is mounted. Each subfolder getter goes through getAppDir, rebuilds its
 * path, creates the folder if absent and returns null while the root is unresolved. Every returned
 * path ends with a slash, so file names can be appended directly.
 */
package com.quadatec.stvpush.util;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径
 * 
 * 目前文件路径结构如下：
 * .PushCom
 *	|------- databases (数据库)
 *	|
 *	|------- crash (崩溃日志)
 *	|
 *	|------- log (运行日志)
 *
 */
public class StorageUtils {
    private static String sExternalPath = null;
    
	/** 总路径 **/
	private static String sAppDir = null;
	/** 崩溃日志 **/
	private static String sCrashDir = null;
	/** 数据库 **/
	private static String sDbDir = null;
	/** 运行日志 **/
	private static String sLogDir = null;
    
	public StorageUtils() {}
	
	/**
	 * 删除文件或者目录，如果是目录根据参数删除该目录不
	 * 
	 *
	 *
	 * @param file
	 * @param retainDir
	 * @return
	 */
	public static boolean delDir(File file, boolean retainDir) {
		// The result starts true and is ANDed with every delete, so one failure makes the whole
		// call false while the other files are still removed; a null or nonexistent file returns
		// true.
		boolean ret = true;
		
		if (file != null) {
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				
				if (children != null) {
					for (File f : children) {
						// Children go first because File.delete cannot remove a non-empty
						// directory; retainDir is passed down, so with true every subdirectory is
						// kept and only files are deleted.
						ret &= delDir(f, retainDir);
					}
				}
				
				if (retainDir == false) {
					ret &= file.delete();
				}
			} else if (file.exists()){
			    if (file.delete()) {
			        ret &= true;
			    } else {
			        ret &= false;
			    }
			}
		}
		
		return ret;
	}

	public static String getStorageDir() {
	    // The path is cached only once storage reports MEDIA_MOUNTED; until then each call returns
	    // null and checks again.
	    if (sExternalPath == null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
	        sExternalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	    }
	    return sExternalPath;
	}
	/**
	 * 总路径
	 *
	 *
	 *
	 * @return 总路径
	 */
	public static String getAppDir() {
		// 外部存储可用
        if (sAppDir == null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Example: a storage root of /sdcard gives /sdcard/.PushCom/.
            String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            sAppDir = externalPath + ".PushCom/";

            File dir = new File(sAppDir);
            // The folders are created only on the call that first caches sAppDir; later calls
            // return the cached path without touching the disk.
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdirs();
            }
        }
		
		return sAppDir;
	}

	public static String getCrashDir() {
		if (getAppDir() != null) {
			// Unlike the root, subfolder paths are rebuilt and checked on each call, so a deleted
			// crash/ folder is recreated on the next request; with no root the field keeps its
			// previous value, null at first.
			sCrashDir = getAppDir() + "crash/";
			File dir = new File(sCrashDir);
			if (!dir.exists() || !dir.isDirectory()) {
				dir.mkdirs();
			}
		}
		
		return sCrashDir;
	}
	
	public static String getDbDir() {
		if (getAppDir() != null) {
			sDbDir = getAppDir() + "databases/";
			File dir = new File(sDbDir);
			if (!dir.exists() || !dir.isDirectory()) {
				dir.mkdirs();
			}
		}
		
		return sDbDir;
	}
	
	public static String getLogDir() {
		if (getAppDir() != null) {
			sLogDir = getAppDir() + "log/";
			File dir = new File(sLogDir);
			if (!dir.exists() || !dir.isDirectory()) {
				dir.mkdirs();
			}
		}
		
		return sLogDir;
	}
	
}
