/*
 * Static helpers for the push client: a shared, process-wide Vector of AppEntity records and
 * lookups over it by app id or package name. It also has device checks for network availability,
 * whether StvPushService is running, which package owns the top task, and whether a package is
 * installed. The lookups only read sApps, so they see whatever callers have put into the Vector
 * handed out by getApps. The device checks query a system service through the given Context on
 * every call and keep no state of their own.
 */
package com.quadatec.stvpush.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.quadatec.stvpush.model.AppEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 工具
 *
 */
public class PushUtils {
	public PushUtils() {}
	
	/**
	 * The one registry that every lookup below scans, in insertion order.
	 */
	private static Vector<AppEntity> sApps = new Vector<AppEntity>();
	
	/**
	 * 获取当前已注册的app
	 * @return
	 */
	public static Vector<AppEntity> getApps() {
		// Returns the live Vector, not a copy, so callers register or remove apps by changing it
		// directly.
		return sApps;
	}
	
	/**
	 * 检测网络是否可用
	 * @param cxt
	 * @return
	 */
	public static boolean isNetworkConnected(Context cxt)
	{
		if (cxt != null)
		{
			ConnectivityManager mgr = (ConnectivityManager) cxt
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no default network this is null, which falls through to false.
			NetworkInfo info = mgr.getActiveNetworkInfo();
			if (info != null)
			{
				return info.isAvailable();
			}
		}
		return false;
	}
	
	public static boolean isRunning(Context cxt) {
		ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 30 running services are fetched, so only that many entries are compared against
		// the full StvPushService class name.
		ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList)am.getRunningServices(30);  
        boolean isServiceRunning = false;  
        for(int i=0;i<serviceList.size();i++){  
            if((serviceList.get(i).service.getClassName().toString()).equals("com.quadatec.stvpush.service.StvPushService")){  
            	isServiceRunning = true;  
                break;  
            }  
        }  
        
        return isServiceRunning;
	}
	
	/**
	 * 某个app是否在前台运行
	 * @param pkgName 扫描的应用包名
	 * @return
	 */
	public static boolean isRunningForeground(Context context, String pkgName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is read; its top package must equal pkgName exactly, so
		// a null pkgName gives false.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return false;
		}
		String tmp = tasks.get(0).topActivity.getPackageName();
		if (TextUtils.isEmpty(tmp)) {
			return false;
		}
		
		if (tmp.equals(pkgName)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 检查此packagename的应用是否安装上
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean packageExist(Context context, String packageName) {
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		
		PackageManager pkgMgr = context.getPackageManager();
		// Every installed package is listed and scanned, so the cost grows with the number of
		// installed apps.
		List<PackageInfo> list = pkgMgr.getInstalledPackages(0);
		if (list == null || list.size() == 0) {
			return false;
		}
		
		for (PackageInfo pack : list) {
			if (packageName.equals(pack.packageName)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 使用appid查询appinfo
	 * @param appid
	 * @return
	 */
	public static AppEntity searchAppInfoByAppID(String appid) {
		if (appid == null || appid.length() == 0) {
			return null;
		}
		
		if (sApps == null) {
			return null;
		}
		
		for (AppEntity info : sApps) {
			// The first match in Vector order wins, so with duplicate app ids the earlier
			// registered entry is returned.
			if (appid.equals(info.getAppId())) {
				return info;
			}
		}
		
		return null;
	}
	
	
	/**
	 * 使用包名查找appinfo
	 * @param pkgName
	 * @return
	 */
	public static AppEntity searchAppInfoByPackageName(String pkgName) {
		if (pkgName == null || pkgName.length() == 0) {
			return null;
		}
		
		if (sApps == null) {
			return null;
		}
		
		for (AppEntity info : sApps) {
			// The first entry with an equal package name is returned; null means a blank pkgName
			// or no match.
			if (info.getPackageName().equals(pkgName)) {
				return info;
			}
		}
		
		return null;
	}
	
	/**
	 * 使用appid获取packagename
	 * @param appid
	 * @return
	 */
	public static String searchPackageNameByAppID(String appid) {
		if (appid == null || appid.length() == 0) {
			return null;
		}
		
		if (sApps == null) {
			return null;
		}
		
		for (AppEntity info : sApps) {
			if (appid.equals(info.getAppId())) {
				// Same scan as searchAppInfoByAppID, but it returns only the matched entry's
				// package name.
				return info.getPackageName();
			}
		}
		
		return null;
	}
}
