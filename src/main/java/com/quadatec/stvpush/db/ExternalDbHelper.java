/*
 * Defines the table and column names that AsyncDbOpertor imports statically, and hands out one
 * shared SQLiteDatabase. The first getDatabase call runs the private constructor, which creates
 * the file and all four tables, or opens an existing file and adds tables through checkUpdate.
 */
package com.quadatec.stvpush.db;

import android.database.sqlite.SQLiteDatabase;

import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Holds one process-wide SQLiteDatabase opened directly from a file under StorageUtils.getDbDir().
 * All tables are created when that file does not yet exist; an existing file from before version 2
 * gets the ForwardAppInfo and HbData tables it lacks.
 */
public class ExternalDbHelper {

	/**
	 * Set by the constructor or by the fallback in getDatabase, and shared by every caller.
	 * Nothing shown here closes it.
	 */
	private static SQLiteDatabase database;
	private static ExternalDbHelper sInstance = null;
	private static File dbFile = null;

	public static final String TABLE_PUSH_MSG = "PushMsg";

	public static final String KEY_ID = "id";
	public static final String KEY_MSG_TYPE = "msg_type";
	public static final String KEY_MSG_ID = "msg_id";
	public static final String KEY_PKG = "pkg";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_TRY_COUNT = "try_count";
	public static final String KEY_STATUS = "status";
	public static final String KEY_EXPIRE = "expire";
	public static final String KEY_TIMESTAMP = "timestamp";
	public static final String KEY_LAST_SEND = "last_send";
	public static final String KEY_REG_ID = "reg_id";

	/** create table RegisterInfo table are defined there **/
	public static final String TABLE_REGISTER_MSG = "RegisterInfo";
	public static final String KEY_APP_ID = "app_id";
	public static final String KEY_APP_KEY = "app_key";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_SDK_VERSION = "sdk_version";
	public static final String KEY_REG_STATUS = "reg_status";

	/** create table ForwardAppInfo table are defined there **/
	public static final String TABLE_FORWARD_APP = "ForwardAppInfo";
	public static final String KEY_SERVICE_ID = "serviceid";

	/** create table HbData table are defined there **/
	public static final String TABLE_HB_DATA = "HbData";
	public static final String KEY_NETWORK_TYPE = "network_type";
	public static final String KEY_HB_INTERVAL = "hb_interval";

	private static final String DB_NAME = "Push.db";
	private static final int DB_VERSION = 5;

	private ExternalDbHelper() {
		// The directory string is joined directly to the file name, so it must end with a
		// separator for the file to be placed inside that directory.
		String destPath = StorageUtils.getDbDir() + DB_NAME;
		LogUtils.i("db path:" + destPath);

		dbFile = new File(destPath);
		// An existing file is opened here and given the tables that versions below 2 lack.
		if (!dbFile.exists()) {
			try {
				dbFile.createNewFile();
				database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
				// A brand-new file still reports version 0 here, so checkUpdate already creates
				// ForwardAppInfo and HbData. Their CREATE IF NOT EXISTS calls below then do
				// nothing.
				checkUpdate();
				// Only new files get version 5. An existing file at version 0 or 1 keeps its
				// version, so checkUpdate runs again on every open. That is harmless because the
				// statements use IF NOT EXISTS.
				database.setVersion(5);
				createPushMsgTable(database);
				createRegisterInfoTable(database);
				createForwardTable(database);
				createHbTable(database);
			} catch (IOException e) {
				// If the file could not be created, database stays null, and getDatabase falls
				// back to opening the file without creating any tables.
				LogUtils.e(e);
			}
		} else {
			database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
			checkUpdate();
		}
	}

	private void checkUpdate() {
		if (database.getVersion() < 2) {
			createForwardTable(database);
			createHbTable(database);
		}
	}

	/**
	 * Synchronized so that only one helper and one database handle are created. The second branch
	 * opens the file directly whenever the constructor left database null.
	 */
	public static synchronized SQLiteDatabase getDatabase() {
		if (null == sInstance) {
			sInstance = new ExternalDbHelper();
		}

		if (null == database) {
			if (null == dbFile) {
				String destPath = StorageUtils.getDbDir() + DB_NAME;
				dbFile = new File(destPath);
			}
			database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
		}

		return database;
	}

	public void createForwardTable(SQLiteDatabase db) {
		// pkg and serviceid are each UNIQUE, so one package maps to one service id and the
		// reverse.
		String sCreateForwardAppInfoSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_FORWARD_APP
				+ " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_PKG
				+ " TEXT UNIQUE," + KEY_SDK_VERSION + " INTEGER," + KEY_SERVICE_ID + " TEXT UNIQUE"
				+ ")";
		db.execSQL(sCreateForwardAppInfoSQL);
	}

	public void createHbTable(SQLiteDatabase db) {
		String sCreateHbDataSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_HB_DATA + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_NETWORK_TYPE + " TEXT UNIQUE,"
				+ KEY_HB_INTERVAL + " INTEGER," + KEY_TIMESTAMP + " LONG)";
		db.execSQL(sCreateHbDataSQL);
	}

	public void createPushMsgTable(SQLiteDatabase db) {
		String sCreateSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_PUSH_MSG + " (" + KEY_ID
				+ " integer primary key AUTOINCREMENT," + KEY_MSG_ID + " INT4," + KEY_MSG_TYPE
				+ " INT4," + KEY_REG_ID + " TEXT," + KEY_PKG + " TEXT," + KEY_CONTENT + " TEXT,"
				+ KEY_TRY_COUNT + " INTEGER," + KEY_STATUS + " INTEGER," + KEY_EXPIRE + " INT4,"
				+ KEY_TIMESTAMP + " timestamp," + KEY_LAST_SEND + " INT4" + ")";
		db.execSQL(sCreateSQL);
	}

	public void createRegisterInfoTable(SQLiteDatabase db) {
		// app_id and pkg are each UNIQUE. reg_status defaults to 0, which getAppEntities treats as
		// not yet registered.
		String sCreateRegisterInfoSQL = "CREATE TABLE IF NOT EXISTS " + TABLE_REGISTER_MSG + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_APP_ID + " TEXT UNIQUE, "
				+ KEY_APP_KEY + " TEXT, " + KEY_TOKEN + " TEXT, " + KEY_PKG
				+ " TEXT UNIQUE, " + KEY_SDK_VERSION + " INTEGER," + KEY_TIMESTAMP + " LONG,"
				+ KEY_REG_STATUS + " INTEGER NOT NULL DEFAULT 0," + KEY_REG_ID + " TEXT,"
				+ KEY_MSG_ID + " INTEGER NOT NULL DEFAULT 0" + ")";

		db.execSQL(sCreateRegisterInfoSQL);
	}
}
