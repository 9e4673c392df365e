/*
 * Stores and reads push-service records in the shared SQLite database from ExternalDbHelper:
 * queued messages, app registrations, forwarding apps and heartbeat settings. Every insert, update
 * and delete, and also queryMsg, is wrapped in an AsyncDatabaseTask and handed to one
 * single-thread executor. Those tasks therefore run one after another, in call order, off the
 * caller's thread. The other get methods query on the caller's thread straight away, so they can
 * run before writes that are still waiting in the queue. getAppEntities also queues deletions of
 * duplicate registrations through checkRepeat.
 */
package com.quadatec.stvpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.quadatec.stvpush.model.AppEntity;
import com.quadatec.stvpush.model.ForwardAppEntity;
import com.quadatec.stvpush.model.HbDataEntity;
import com.quadatec.stvpush.model.MsgEntity;
import com.quadatec.stvpush.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.quadatec.stvpush.db.ExternalDbHelper.*;

public class AsyncDbOpertor {

	/**
	 * The single instance. It is built from the context given to the first getInstance call, and
	 * contexts passed later are ignored.
	 */
	private static AsyncDbOpertor sInstance = null;

	QueryDatabaseExecutor mDbExecutor;
	Context mContext;
	/**
	 * Taken once from ExternalDbHelper.getDatabase. The same handle is used both by the executor
	 * thread and by callers of the synchronous get methods.
	 */
	SQLiteDatabase mDatabase;

	private AsyncDbOpertor(Context context) {
		mContext = context;
		mDatabase = ExternalDbHelper.getDatabase();
		if (null == mDbExecutor) {
			mDbExecutor = new QueryDatabaseExecutor();
		}
	}

	/**
	 * Synchronized so that two threads making the first call at the same time still create only
	 * one instance and one executor.
	 */
	public static synchronized AsyncDbOpertor getInstance(Context context) {
		if (null == sInstance) {
			sInstance = new AsyncDbOpertor(context);
		}

		return sInstance;
	}

	public void insertMsg(final MsgEntity entity) {

		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				ContentValues cv = new ContentValues();
				cv.put(KEY_MSG_ID, entity.getMsgId());
				cv.put(KEY_REG_ID, entity.getRegId());
				cv.put(KEY_PKG, entity.getPackageName());
				cv.put(KEY_MSG_TYPE, entity.getMsgType());
				cv.put(KEY_CONTENT, entity.getContent());
				cv.put(KEY_TRY_COUNT, entity.getTryCount());
				cv.put(KEY_STATUS, entity.getStatus());
				cv.put(KEY_EXPIRE, entity.getExpire());
				cv.put(KEY_TIMESTAMP, entity.getTimestamp());
				// Every new message starts with last_send 0, whatever the entity holds.
				cv.put(KEY_LAST_SEND, 0);

				// PushMsg has no unique column besides id, so inserting the same message twice
				// gives two rows.
				mDatabase.insert(TABLE_PUSH_MSG, null, cv);

			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);

	}

	/**
	 * Runnable wrapper queued on mDbExecutor, whose run just calls executeDatabase on the executor
	 * thread. An exception thrown there ends only that task, because a single-thread executor
	 * replaces its worker and goes on with later tasks.
	 */
	private abstract class AsyncDatabaseTask implements Runnable {

		abstract void executeDatabase();

		public void run() {
			executeDatabase();
		}
	}

	/**
	 * Executor to run all our database read/write functions.
	 */
	private class QueryDatabaseExecutor {
		private ExecutorService mExecutor;

		/**
		 * Create an executor to run db read/write functions one at a time, in the order they come,
		 * so an insert followed by a delete of the same row runs in that order.
		 */
		public QueryDatabaseExecutor() {
			mExecutor = Executors.newSingleThreadExecutor();
		}

		/**
		 * Execute the task on the executor's threads.
		 * 
		 * @param asyncDbTask
		 */
		public void execute(AsyncDatabaseTask asyncDbTask) {
			mExecutor.execute(asyncDbTask);
		}
	}

	/**
	 * Maps the cursor's current RegisterInfo row to an AppEntity. The cursor must already be
	 * positioned on a row that has all nine columns read here; the caller keeps ownership of the
	 * cursor and closes it.
	 */
	private AppEntity createAppInfo(Cursor cursor) {
		AppEntity info = new AppEntity();

		info.setAppID(cursor.getString(cursor.getColumnIndex(KEY_APP_ID)));
		info.setAppKey(cursor.getString(cursor.getColumnIndex(KEY_APP_KEY)));
		info.setPackageName(cursor.getString(cursor.getColumnIndex(KEY_PKG)));
		info.setSdkVersion(cursor.getInt(cursor.getColumnIndex(KEY_SDK_VERSION)));
		info.setToken(cursor.getString(cursor.getColumnIndex(KEY_TOKEN)));
		info.setMsgID(cursor.getLong(cursor.getColumnIndex(KEY_MSG_ID)));
		info.setRegId(cursor.getString(cursor.getColumnIndex(KEY_REG_ID)));
		info.setRegStatus(cursor.getInt(cursor.getColumnIndex(KEY_REG_STATUS)));
		info.setTimeStamp(cursor.getLong(cursor.getColumnIndex(KEY_TIMESTAMP)));

		return info;
	}

	public void insertRegisterInfo(final AppEntity entity) {

		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				ContentValues cv = new ContentValues();

				cv.put(KEY_APP_ID, entity.getAppId());
				cv.put(KEY_APP_KEY, entity.getAppKey());
				cv.put(KEY_PKG, entity.getPackageName());
				cv.put(KEY_SDK_VERSION, entity.getSdkVersion());
				cv.put(KEY_TOKEN, entity.getToken());
				cv.put(KEY_MSG_ID, entity.getMsgID());
				cv.put(KEY_REG_ID, entity.getRegId());
				cv.put(KEY_REG_STATUS, entity.getRegStatus());
				cv.put(KEY_TIMESTAMP, entity.getTimeStamp());

				// SQLiteDatabase.insert returns -1 instead of throwing on a constraint error. A
				// registration whose app_id or pkg is already stored is therefore dropped without
				// notice, because both columns are UNIQUE.
				mDatabase.insert(TABLE_REGISTER_MSG, null, cv);

			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);

	}
	
	/**
	 * Runs on the caller's thread and returns registrations with reg_status of at least 1, one per
	 * app. A row inserted or deleted through the queue may not be reflected yet.
	 */
	public Vector<AppEntity> getAppEntities() {

		Vector<AppEntity> apps = new Vector<AppEntity>();

		Cursor c = null;
		try {
			// Rows left at the column default of 0 are excluded, and so is any other value below
			// 1.
			c = mDatabase.query(TABLE_REGISTER_MSG, null, KEY_REG_STATUS + ">=?",
					new String[] { "1" }, null, null, null);
			while (c != null && c.moveToNext()) {
				AppEntity info = createAppInfo(c);

				// skip duplicate rows for the same app; checkRepeat deletes them from the db
				if(checkRepeat(apps, c, info)){
					apps.add(info);
				}
			}
		} finally {
			if (null != c) {
				c.close();
			}
		}

		return apps;

	}
	
	/**
	 * Check if repeat the registerinfo
	 */
	public boolean checkRepeat(Vector<AppEntity> apps, Cursor c, AppEntity info) {
		boolean result = true;
		for (AppEntity temp : apps) {
			if (temp.getAppId().equals(info.getAppId())
					|| temp.getPackageName().equals(info.getPackageName())) {
				LogUtils.i("AppId: " + info.getAppId() + " has exist, delete from db.");
				// The delete is only queued, so the row is still in the table when this method
				// returns.
				deleteRegisterInfoById(c.getString(c.getColumnIndex(KEY_ID)));
				result = false;
				break;
			}
		}
		return result;
	}
	
	/**
	 * delete register info by id
	 */
	private void deleteRegisterInfoById(final String id) {
		LogUtils.i("Delete app register info where id = " + id);
		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {
			@Override
			public void executeDatabase() {
				String where = KEY_ID + " = ?";
				String[] whereValue = { id };
				mDatabase.delete(TABLE_REGISTER_MSG, where, whereValue);
			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	/**
	 * whereField is a full where clause with ? placeholders filled from whereValue; a null clause
	 * updates every row. The same contract holds for updateForwardAppInfo, updateHbData and
	 * updateMsg.
	 */
	public void updateRegisterInfo(final ContentValues values, final String whereField,
			final String[] whereValue) {
		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				mDatabase.update(TABLE_REGISTER_MSG, values, whereField, whereValue);
			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	public void insertForwardAppInfo(final ForwardAppEntity entity) {

		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				ContentValues cv = new ContentValues();

				cv.put(KEY_PKG, entity.getPackageName());
				cv.put(KEY_SDK_VERSION, entity.getSdkVersion());
				cv.put(KEY_SERVICE_ID, entity.getServiceId());

				// Both pkg and serviceid are UNIQUE, so an insert repeating either one is dropped
				// rather than replacing the stored row.
				mDatabase.insert(TABLE_FORWARD_APP, null, cv);

			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);

	}

	public void updateForwardAppInfo(final ContentValues values, final String whereField,
			final String[] whereValue) {

		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				mDatabase.update(TABLE_FORWARD_APP, values, whereField, whereValue);

			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	/**
	 * Synchronous read of every forwarding-app row, with no filter, in the order the query returns
	 * them.
	 */
	public Vector<ForwardAppEntity> getForwardAppEntities() {
		Vector<ForwardAppEntity> entities = new Vector<ForwardAppEntity>();
		Cursor c = null;
		try {
			c = mDatabase.query(TABLE_FORWARD_APP, null, null, null, null, null, null);
			while (c != null && c.moveToNext()) {
				ForwardAppEntity entity = new ForwardAppEntity();

				entity.setPackageName(c.getString(c.getColumnIndex(KEY_PKG)));
				entity.setServiceId(c.getString(c.getColumnIndex(KEY_SERVICE_ID)));
				entity.setSdkVersion(c.getInt(c.getColumnIndex(KEY_SDK_VERSION)));

				entities.add(entity);
			}
		} finally {
			if (null != c) {
				c.close();
			}
		}

		return entities;
	}

	/**
	 * Synchronous lookup that returns the first row with that app id, or null when none matches.
	 */
	public AppEntity getAppById(String id) {
		Cursor c = mDatabase.query(TABLE_REGISTER_MSG, null, KEY_APP_ID + "=?",
				new String[] { id }, null, null, null);
		AppEntity entity = null;
		try {
			if (c.moveToFirst()) {
				entity = createAppInfo(c);
			}
		} finally {
			c.close();
		}

		return entity;
	}

	/**
	 * Same as getAppById, but matches on the package column.
	 */
	public AppEntity getAppByPkg(String pkg) {
		Cursor c = mDatabase.query(TABLE_REGISTER_MSG, null, KEY_PKG + "=?",
				new String[] { pkg }, null, null, null);
		AppEntity entity = null;
		try {
			if (c.moveToFirst()) {
				entity = createAppInfo(c);
			}
		} finally {
			c.close();
		}

		return entity;
	}

	/**
	 * delete register info by appid
	 */
	public void deleteRegisterInfoByAppId(final String appId) {
		LogUtils.i("Delete app register info where appid = " + appId);
		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				String where = KEY_APP_ID + " = ?";
				String[] whereValue = { appId };
				mDatabase.delete(TABLE_REGISTER_MSG, where, whereValue);
			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	/**
	 * delete register info by pkg
	 */
	public void deleteRegisterInfoByPkg(final String pkg) {
		LogUtils.i("Delete app register info where pkg = " + pkg);
		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				String where = KEY_PKG + " = ?";
				String[] whereValue = { pkg };
				mDatabase.delete(TABLE_REGISTER_MSG, where, whereValue);
			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	public void insertHbData(final HbDataEntity entity) {

		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				ContentValues cv = new ContentValues();

				cv.put(KEY_NETWORK_TYPE, entity.getNetworkType());
				cv.put(KEY_HB_INTERVAL, entity.getHbInterval());
				cv.put(KEY_TIMESTAMP, entity.getTimetimeStamp());

				mDatabase.insert(TABLE_HB_DATA, null, cv);

			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);

	}

	public void updateHbData(final ContentValues values, final String whereField,
			final String[] whereValue) {

		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				mDatabase.update(TABLE_HB_DATA, values, whereField, whereValue);

			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	public Map<String, HbDataEntity> getHbDataEntities() {
		Map<String, HbDataEntity> entities = new HashMap<String, HbDataEntity>();
		Cursor c = null;
		try {
			c = mDatabase.query(TABLE_HB_DATA, null, null, null, null, null, null);
			while (c != null && c.moveToNext()) {
				HbDataEntity entity = new HbDataEntity();

				entity.setNetworkType(c.getString(c.getColumnIndex(KEY_NETWORK_TYPE)));
				entity.setHbInterval(c.getInt(c.getColumnIndex(KEY_HB_INTERVAL)));
				entity.setTimetimeStamp(c.getLong(c.getColumnIndex(KEY_TIMESTAMP)));

				// Entries are keyed by network type, so a later row with the same type would
				// replace an earlier one. The schema marks network_type UNIQUE.
				entities.put(entity.getNetworkType(), entity);
			}
		} finally {
			if (null != c) {
				c.close();
			}
		}

		return entities;
	}

	/**
	 * Posts exactly one Message to handler from a worker thread: what 5 and obj a List of every
	 * row that the given select returns (empty when none match).
	 */
	public void queryMsg(final Handler handler, final String sql, final String[] selectionArgs) {

		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				List<MsgEntity> list = new ArrayList<MsgEntity>();
				// The query must select columns named id, msg_id, msg_type, reg_id, pkg, content,
				// try_count, status, expire, timestamp and last_send, because each one is looked
				// up by name below.
				Cursor c = mDatabase.rawQuery(sql, selectionArgs);
				try {
					while (c.moveToNext()) {
						MsgEntity entity = new MsgEntity();
						entity.setDbId(c.getInt(c.getColumnIndex(KEY_ID)));
						entity.setMsgId(c.getLong(c.getColumnIndex(KEY_MSG_ID)));
						entity.setMsgType(c.getInt(c.getColumnIndex(KEY_MSG_TYPE)));
						entity.setRegId(c.getString(c.getColumnIndex(KEY_REG_ID)));
						entity.setPackageName(c.getString(c.getColumnIndex(KEY_PKG)));
						entity.setContent(c.getString(c.getColumnIndex(KEY_CONTENT)));
						entity.setTryCount(c.getInt(c.getColumnIndex(KEY_TRY_COUNT)));
						entity.setStatus(c.getInt(c.getColumnIndex(KEY_STATUS)));
						entity.setExpire(c.getLong(c.getColumnIndex(KEY_EXPIRE)));
						entity.setTimestamp(c.getString(c.getColumnIndex(KEY_TIMESTAMP)));
						entity.setLastSend(c.getLong(c.getColumnIndex(KEY_LAST_SEND)));
						list.add(entity);
					}
				} finally {
					c.close();
				}
				// Sent only after the cursor is closed. The message is delivered on the handler's
				// own thread, not on the executor thread.
				handler.sendMessage(handler.obtainMessage(5, list));
			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);

	}
	
	public void updateMsg(final ContentValues values, final String whereField, final String[] selectionArgs) {
		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				mDatabase.update(TABLE_PUSH_MSG, values, whereField, selectionArgs);
			}
		};
		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	public void deleteMsg(final long msgId) {
		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				// Removes every PushMsg row with this message id, whichever registration it
				// belongs to.
				mDatabase.delete(TABLE_PUSH_MSG, KEY_MSG_ID + "=?", new String[]{String.valueOf(msgId)});
			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	public void deleteMsg(final String regId) {
		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				Cursor c = null;
				try {
					c = mDatabase.query(TABLE_PUSH_MSG, null, KEY_REG_ID+"= ?", new String[]{regId}, null, null, null);
					while (c != null && c.moveToNext()) {
						int tryCount =c.getInt(c.getColumnIndex(KEY_TRY_COUNT));

						// Rows below three tries only log. The first row at three or more removes
						// all rows for this reg id and stops the scan. Example: try counts 1 then
						// 4 delete both rows; counts 1 and 2 delete none.
						if(tryCount < 3){
							LogUtils.i("try count null or < 3, do not delete");
						}else{
							mDatabase.delete(TABLE_PUSH_MSG, KEY_REG_ID+"=?", new String[]{regId});
							break;
						}				
					}
				} finally {
					if (null != c) {
						c.close();
					}
				}
			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	public void deleteMsg(final String regId, final long msgId) {
		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				// Deletes only the rows that match both the registration id and the message id.
				mDatabase.delete(TABLE_PUSH_MSG, KEY_REG_ID+"=? and " + KEY_MSG_ID + "=?", new String[]{regId, String.valueOf(msgId)});
			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}

	public void deleteAllMsg() {
		AsyncDatabaseTask mAsyncDatabaseTask = new AsyncDatabaseTask() {

			@Override
			public void executeDatabase() {
				// Empties PushMsg, but only after every task queued before it has run.
				mDatabase.delete(TABLE_PUSH_MSG, null, null);
			}
		};

		mDbExecutor.execute(mAsyncDatabaseTask);
	}
}
