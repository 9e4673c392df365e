/*
 * Stores push registration data in the private "StvPush" SharedPreferences file: the device id,
 * the registration id and its expiry, and the last sync timestamp. One process-wide instance is
 * created lazily from the first Context passed in, and the argument is ignored on later calls. The
 * preferences object and its editor are each created once and reused by every setter. Each setter
 * commits synchronously and returns whether the write succeeded.
 */
package com.quadatec.stvpush.serialize;

import android.content.Context;
import android.content.SharedPreferences;

public class DataPref {
	/**
	 * Holds the first Context given to getInstance for the life of the process.
	 */
	private static DataPref sInstance;
	
	private final static String CACHE_NAME = "StvPush";

	private final static String REG_ID = "REG_ID";
	private final static String REG_ID_EXPIRE = "REG_ID_EXPIRE";
	private final static String DEVICE_ID = "DEVICE_ID";
	private static String DEV_TYPE = "DEV_TYPE";
	private final static int DEV_OTHER = 0;
	private final static int DEV_PHONE = 1;
	private static String SYNC_TIMESTAMP = "SYNC_TIMESTAMP";
	
	private Context mContext;
	private SharedPreferences.Editor mEditor;
	private SharedPreferences mPref;
	/**
	 * Only keeps the context; the preferences file is opened on first use.
	 */
	private DataPref(Context context) {
		mContext = context;
	}
	
	private SharedPreferences.Editor getEditor() {
		if (null == mEditor) {
			mEditor = getSharedPreferences().edit();
		}
		return mEditor;
	}
	
	/**
	 * Synchronized so that concurrent first calls still create one instance.
	 */
	public synchronized static DataPref getInstance(Context context) {
		if (null == sInstance) {
			sInstance = new DataPref(context);
		}
		return sInstance;
	}
	
	private SharedPreferences getSharedPreferences() {
		if (null == mPref) {
			mPref = mContext.getSharedPreferences(CACHE_NAME,
					Context.MODE_PRIVATE);
		}
		return mPref;
	}
	
	public int getDevType() {
		return 10;
	}
	
	public String getDeviceId() {
		// Returns null when no device id has been stored yet; getRegId behaves the same way.
		return getSharedPreferences().getString(DEVICE_ID, null);
	}
	
	public String getRegId() {
		return getSharedPreferences().getString(REG_ID, null);
	}
	
	public long getRegIdExpire() {
		// Returns 0 when no expiry has been stored; getSyncTimeStamp also returns 0 when nothing
		// has been stored.
		return getSharedPreferences().getLong(REG_ID_EXPIRE, 0);
	}
	
	public long getSyncTimeStamp() {
		return getSharedPreferences().getLong(SYNC_TIMESTAMP, 0);
	}
	
	public boolean setDevType(int devType) {
		SharedPreferences.Editor editor = getEditor();
		editor.putInt(DEV_TYPE, devType);
		// commit writes synchronously on the calling thread and returns false if the write fails,
		// which the caller receives directly.
		return editor.commit();
	}
	
	public boolean setDeviceId(String devid) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(DEVICE_ID, devid);
		return editor.commit();
	}
	
	public boolean setRegId(String regid) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(REG_ID, regid);
		return editor.commit();
	}
	
	public boolean setRegIdExpire(long expire) {
		SharedPreferences.Editor editor = getEditor();
		editor.putLong(REG_ID_EXPIRE, expire);
		return editor.commit();
	}
	
	public boolean setSyncTimeStamp(long timeStamp) {
		SharedPreferences.Editor editor = getEditor();
		editor.putLong(SYNC_TIMESTAMP, timeStamp);
		return editor.commit();
	}
}
