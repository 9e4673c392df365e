/*
 * Opens and migrates the app's SQLite database, which holds the contact, device and video call
 * history tables. A fresh install and an upgrade take the same path: onCreate hands version 0 to
 * onUpgrade, which applies each numbered step in order from the old version plus one up to the
 * current version. Step 2 creates the three tables, and steps 3 and 4 add columns to the contact
 * table.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.letv.logutil.LogUtils;

public class PhoneDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this needs a matching case in upgradeToVersion; otherwise the upgrade throws
	 * IllegalStateException.
	 */
	private static final int DATABASE_VERSION = 4;
	private static final String DATABASE_NAME = "phone_video_chat.db";

	public PhoneDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private final static String tag = PhoneDatabaseHelper.class.getSimpleName();
	private static LogUtils logger = LogUtils.getInstance(
		"letvvoipphone", tag);
	public static final String dataDirPath = Environment.getDataDirectory()
		.getAbsolutePath() + "/";
	private static PhoneDatabaseHelper instance = null;
	// tables
	public static final String CAN_VOIP_PHONE_CONTACT_TABLE = "phone_video_chat_cantacts";
	public static final String SUPPORT_ALL_DEVICE_TABLE = "support_all_device";
	public static final String LETV_VIDEO_CALL_LOG = "support_video_chat_history";

	/**
	 * Returns one shared helper; the context given on the first call is kept and later contexts
	 * are ignored.
	 */
	public static synchronized PhoneDatabaseHelper getInstance(Context context) {

		if (instance == null) {
			instance = new PhoneDatabaseHelper(context);
		}
		return instance;
	}

	// columns of the support_all_device table
	public interface DevicesColumns {
		public static final String ACCOUNT_PHONE_NUMBER = "account_phone_number";

		public static final String ACCOUNT_NAME = "account_name";

		public static final String DEVICE_TYPE = "device_type";

		public static final String DEVICE_NAME = "device_name";

		public static final String LOCAL_NAME = "local_name";

		public static final String DEVICE_MODE = "device_mode";

		public static final String DEVICE_ID = "devid";

		public static final String IS_ONLINE = "is_online";
	}

	/**
	 * IF NOT EXISTS makes a repeated run leave existing tables and data alone. A SQLException is
	 * printed rather than rethrown, so a table that fails is left missing without stopping the
	 * upgrade.
	 */
	private void createTables(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ CAN_VOIP_PHONE_CONTACT_TABLE
				+ "(id INTEGER PRIMARY KEY, "
				+ "  contact_id INTEGER, "
				+ "  display_name VARCHAR, "
				+ "  phone_number VARCHAR, "
				+ "  is_voip_phone VARCHAR, "
				+ " contact_email VARCHAR, "
				+ " chat_start_time VARCHAR, "
				+ " chat_end_time VARCHAR, "
				+ " account_phone_number VARCHAR, "
				+ " account_name VARCHAR, "
				+ "account_user_url VARCHAR" + ");");

			// device_type and is_online are declared VARCHAR although integers are written to
			// them; SQLite stores the values with text affinity, and Cursor.getInt parses them
			// back.
			db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ SUPPORT_ALL_DEVICE_TABLE
				+ "(id INTEGER PRIMARY KEY, "
				+ "  account_phone_number VARCHAR, "
				+ " account_name VARCHAR, "
				+ " device_type VARCHAR, "
				+ "  device_name VARCHAR, "
				+ " local_name VARCHAR, "
				+ " device_mode VARCHAR, "
				+ " devid VARCHAR, "
				+ "  is_online VARCHAR" + ");");

			db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ LETV_VIDEO_CALL_LOG
				+ "(id INTEGER PRIMARY KEY, "
				+ "  account_phone_number VARCHAR, "
				+ " account_name VARCHAR, "
				+ " device_name VARCHAR, "
				+ "  local_name VARCHAR, "
				+ " device_mode VARCHAR, "
				+ " devid VARCHAR, "
				+ " other_devid VARCHAR, "
				+ " is_letv_video_log VARCHAR, "
				+ " date VARCHAR, "
				+ " chat_start_time VARCHAR, "
				+ " chat_end_time VARCHAR, "
				+ " callType VARCHAR, "
				+ " duration VARCHAR, "
				+ " other_phone_number VARCHAR, "
				+ " other_address VARCHAR, "
				+ " other_name VARCHAR, "
				+ " other_device_type VARCHAR, "
				+ "other_user_url VARCHAR, "
				+ "video_type INTEGER" + ");");
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Applies the schema change that brings the database to exactly this version; step 1 only
	 * logs.
	 */
	private void upgradeToVersion(SQLiteDatabase db, int version) {
		switch (version) {
			case 1:
				logger.i("upgrade db to 1");
				break;
			case 2:
				logger.i("upgrade db to 2");
				createTables(db);
				break;
			case 3:
				logger.i("upgrade db to 3");
				// add new column for cantacts table
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD raw_contacts_version VARCHAR ");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD raw_contacts_url VARCHAR ");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD source_id VARCHAR");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD etag VARCHAR");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD remark_name VARCHAR");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD sync_status INTEGER DEFAULT 1");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD contact_type INTEGER");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD contact_from INTEGER");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD last_phone_number VARCHAR");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD device_id VARCHAR");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD data_1 VARCHAR");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD data_2 VARCHAR");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD data_3 VARCHAR");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD data_4 VARCHAR");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD data_5 VARCHAR");
				break;
			case 4:
				logger.i("upgrade db to 4");
				db.execSQL("ALTER TABLE " + CAN_VOIP_PHONE_CONTACT_TABLE
					+ " ADD last_diaplay_name VARCHAR");
				break;
			default:
				throw new IllegalStateException("Don't know how to upgrade to "
					+ version);
		}

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		logger.i("[PhoneDatabaseHelper], onCreate...");
		// Starting from version 0 runs every step from 1 to DATABASE_VERSION, so new installs get
		// the same columns as upgraded databases.
		onUpgrade(db, 0, DATABASE_VERSION);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// For example, an upgrade from 2 to 4 runs step 3 and then step 4; equal versions run
		// nothing.
		for (int i = oldVersion + 1; i <= newVersion; i++) {
			upgradeToVersion(db, i);
		}

	}
}
