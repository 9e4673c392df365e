/*
 * Installed as the default uncaught-exception handler, it writes a one-line header and the crash's
 * stack trace to a per-day file in the StorageUtils crash directory, then kills the current
 * process.
 */
package com.quadatec.stvpush;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.StorageUtils;
import com.quadatec.stvpush.util.StringUtils;
import com.quadatec.stvpush.util.SystemUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler{
    private Context mContext;
	
	public ExceptionHandler(Context context) {
		mContext = context;
	}
	
	public static String getExceptionLog(Context context) {
		return "";
	}
	
	public static void deleteExceptionFile(Context context) {
	}
	
    private void handleException(Throwable throwable) {
    	if (null == throwable) {
    		return;
    	}
    	
    	String crashDir = StorageUtils.getCrashDir();
    	if (null != crashDir) {
    	    // The name is the crash directory string with the date appended as yyyyMMdd, so that
    	    // string needs a trailing separator to place the file inside the directory. FileWriter
    	    // opens without append, so a later crash on the same day replaces the file.
    	    File file = new File(crashDir + StringUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd"));
            BufferedWriter bw = null;
            
            try {
                FileWriter fw = new FileWriter(file);
                bw = new BufferedWriter(fw);
                
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                throwable.printStackTrace(pw);
                String stackTrace = sw.toString();
                
                StringBuffer sb = new StringBuffer();
                // The header is comma-separated: timestamp, version code, OS release, device ID.
                sb.append(StringUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + ",");
                sb.append("version=" + SystemUtils.getVersionCode(mContext) + ",");
                sb.append("sdk=" + Build.VERSION.RELEASE + ",");
                sb.append("deviceId=" + SystemUtils.getDeviceId(mContext));
                bw.write(sb.toString() + "\n");
                
                bw.write(stackTrace);
            } catch (IOException e) {
                Log.e(LogUtils.sTag, "", e);
            } finally {
                if (bw != null) {
                    try {
                        bw.flush();
                        bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
    	}
    	
        // Runs even when no crash directory exists or writing failed; only a null throwable
        // returns earlier without ending the process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        handleException(throwable);
    }
}
