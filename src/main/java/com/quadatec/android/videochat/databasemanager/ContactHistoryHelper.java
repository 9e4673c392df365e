/*
 * Stores and reads video chat history rows in the "support_video_chat_history" table, turning
 * ContactHistoryInfo beans into ContentValues on write and back into beans from Cursor rows on
 * read. Callers get the shared instance through getInstance, which also refreshes the application
 * context that every database call opens PhoneDatabaseHelper with. Most write paths end by calling
 * ChatHistoryNotifier so listeners can reload, while reads build fresh lists, usually newest first
 * by the "date" column. A negative video_type hides a row from getHistoryByAccount and
 * getHistoryByOtherName, and invalidateHistory sets it to -1. Exceptions are caught and printed,
 * so callers see an empty or partial list, or a zero count, instead of an exception.
 */
package com.quadatec.android.videochat.databasemanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;
import com.quadatec.android.videochat.dialpadcalllog.bean.HistoryContacts;
import com.quadatec.android.videochat.util.ColorEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatHistoryNotifier;
import unnamed.PhoneDatabaseHelper;

/**
 * 聊天消息历史数据库帮助类
 */
public class ContactHistoryHelper {

	/**
	 * Lazily created in getInstance; because that method is static synchronized, two threads
	 * calling it at once cannot each build their own helper.
	 */
	private static ContactHistoryHelper instance = null;

	private final String tag = ContactHistoryHelper.class.getSimpleName();
	private static boolean initialized = false;
	/**
	 * Static and overwritten on every getInstance call; since the constructor is private, any
	 * instance comes from getInstance, so this is set before an instance method opens the database
	 * with it.
	 */
	private static Context appContext;
	/**
	 * Shared logger tagged with this class's simple name; used for the per-row insert marker and
	 * the read error messages.
	 */
	private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);

	private ContactHistoryHelper() {

	}
	
	/**
	 * Reassigns appContext from MyApplication before the null check, so even repeat calls refresh
	 * the context while returning the same instance.
	 */
	public synchronized static ContactHistoryHelper getInstance() {
		appContext = MyApplication.getInstance().getAppContext();
		if (instance == null) {
			instance = new ContactHistoryHelper();
		}
		return instance;
	}
	
	/**
	 * Writes one row built from every bean field; a null bean returns before the database is
	 * opened and before any notification is sent.
	 */
	public synchronized void saveHistory(ContactHistoryInfo historyInfo) {
		if (historyInfo == null) {
			return;
		}
		try {
			SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext).getWritableDatabase();
			ContentValues videoValues = new ContentValues();
			videoValues.put("account_phone_number",
					historyInfo.getAccount_phone_number());
			videoValues.put("account_name",
					historyInfo.getAccount_name());
			videoValues.put("device_name",
					historyInfo.getDevice_name());
			videoValues.put("local_name",
					historyInfo.getLocal_name());
			videoValues.put("device_mode",
					historyInfo.getDevice_mode());
			videoValues.put("devid",
					historyInfo.getDevid());
			videoValues.put("other_devid",
					historyInfo.getOther_devid());
			videoValues.put("is_letv_video_log",
					historyInfo.getIs_letv_video_log());
			// The bean's getData value goes into the "date" column, which every ordered query
			// below sorts on descending, so it decides which row counts as newest.
			videoValues.put("date",
					historyInfo.getData());
			videoValues.put("chat_start_time",
					historyInfo.getChat_start_time());
			videoValues.put("chat_end_time",
					historyInfo.getChat_end_time());
			videoValues.put("callType",
					historyInfo.getCalltype());
			videoValues.put("duration",
					historyInfo.getDuration());
			videoValues.put("other_phone_number",
					historyInfo.getOther_phone_number());
			videoValues.put("other_address",
					historyInfo.getOther_address());
			videoValues.put("other_device_type",
					historyInfo.getOther_device_type());
			videoValues.put("other_name",
					historyInfo.getOther_name());
			videoValues.put("other_user_url",
			        historyInfo.getOther_user_url());
            // Stored as given; a negative value here keeps the row out of the account and name
            // lookups, the same effect as invalidateHistory.
            videoValues.put("video_type", historyInfo.getVideo_type());
			
			// SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
			// so the notification on the next line still runs in that case.
			db.insert("support_video_chat_history", null, videoValues);
			ChatHistoryNotifier.getInstance().notifyHistoryChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inserts each bean as its own row with the same column mapping as saveHistory, and sends one
	 * notification at the end instead of one per row. An empty list returns after the database is
	 * opened but before any insert or notification. The inserts run without a transaction, so if
	 * one throws, the rows already inserted stay and the rest are skipped.
	 */
	public synchronized void saveHistoryList(List<ContactHistoryInfo> infos) {
		SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext)
				.getWritableDatabase();
		if(infos.size() == 0){
			return;
		}
		try {
			for (ContactHistoryInfo info : infos) {
				ContentValues videoValues = new ContentValues();
				videoValues.put("account_phone_number",
						info.getAccount_phone_number());
				videoValues.put("account_name",
						info.getAccount_name());
				videoValues.put("device_name",
						info.getDevice_name());
				videoValues.put("local_name",
						info.getLocal_name());
				videoValues.put("device_mode",
						info.getDevice_mode());
				videoValues.put("devid",
						info.getDevid());
				videoValues.put("other_devid",
						info.getOther_devid());
				videoValues.put("is_letv_video_log",
						info.getIs_letv_video_log());
				videoValues.put("date",
						info.getData());
				videoValues.put("chat_start_time",
						info.getChat_start_time());
				videoValues.put("chat_end_time",
						info.getChat_end_time());
				videoValues.put("callType",
						info.getCalltype());
				videoValues.put("duration",
						info.getDuration());
				videoValues.put("other_phone_number",
						info.getOther_phone_number());
				videoValues.put("other_address",
						info.getOther_address());
				videoValues.put("other_device_type",
						info.getOther_device_type());
				videoValues.put("other_name",
						info.getOther_name());
				videoValues.put("other_user_url",
				        info.getOther_user_url());
	            videoValues.put("video_type", info.getVideo_type());
				
				db.insert("support_video_chat_history", null, videoValues);
				// Writes a separator line to the log once per inserted row, which makes the count
				// of inserts visible in the log.
				logger.i("---------------------------------------------------------------------");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed outside the try so listeners are told of a change even when an insert threw
		// partway through the list.
		ChatHistoryNotifier.getInstance().notifyHistoryChanged();
	}

	/**
	 * Sets other_user_url on every row whose other_phone_number equals phoneNumber exactly, across
	 * all accounts; unlike the other update methods it sends no notification, so listeners only
	 * see the new URL on their next reload.
	 */
	public synchronized void updateOtherUserUrl(String phoneNumber, String otherUserUrl) {
		ContentValues videoValues = new ContentValues();
		videoValues.put("other_user_url", otherUserUrl);
		try {
			SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext).getWritableDatabase();
			db.update("support_video_chat_history", videoValues,
					"other_phone_number=?", new String[] { phoneNumber });
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets other_name on every row whose other_phone_number equals phoneNumber exactly; the
	 * notification sits inside the try, so it is skipped when the update throws.
	 */
	public void updateOtherName(String name,String phoneNumber){
		ContentValues videoValues = new ContentValues();
		videoValues.put("other_name", name);
		try {
			SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext).getWritableDatabase();
			db.update("support_video_chat_history", videoValues,
					"other_phone_number=?", new String[] { phoneNumber });
			ChatHistoryNotifier.getInstance().notifyHistoryChanged();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void refreshOtherNames(String phoneNumber,String otherName){
		List<ContactHistoryInfo> infos = getHistoryByOtherName(otherName);
		if(infos != null && infos.size() != 0){
			for(ContactHistoryInfo info : infos){
				if(phoneNumber.contains(info.getOther_phone_number())){
					updateOtherName(info.getOther_phone_number(), info.getOther_phone_number());
				}
			}
		}
	}

	/**
	 * Returns one entry per distinct non-empty other_phone_number for the account, each taken from
	 * that number's newest visible row. Example: rows A(date 3), B(date 2), A(date 1) give [A at
	 * 3, B at 2], because the query sorts by date descending and later A rows are dropped as
	 * duplicates. Rows with video_type below zero are excluded in the query itself.
	 */
	public List<ContactHistoryInfo> getHistoryByAccount(String account_phone_number) {
		List<ContactHistoryInfo> historyList = new ArrayList<ContactHistoryInfo>();
		SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext)
				.getWritableDatabase();
		// Numbers already emitted; List.contains is a linear scan, so the duplicate check grows
		// with the number of distinct contacts.
		List<String> phoneNumberList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = db.query("support_video_chat_history", null,
					"account_phone_number =? and video_type>=0",
					new String[] { account_phone_number }, null, null,
					"date desc ");

			while (cursor != null && cursor.moveToNext()) {
				String otherPhoneNumber = cursor.getString(cursor
						.getColumnIndex("other_phone_number"));
				// A row with a null or empty other number is skipped entirely and never claims a
				// slot in phoneNumberList.
				if (!TextUtils.isEmpty(otherPhoneNumber)){
					if(!phoneNumberList.contains(otherPhoneNumber)) {
						phoneNumberList.add(otherPhoneNumber);
						ContactHistoryInfo history = new ContactHistoryInfo();
						history.setAccount_phone_number(cursor.getString(cursor
								.getColumnIndex("account_phone_number")));
						history.setAccount_name(cursor.getString(cursor
								.getColumnIndex("account_name")));
						history.setDevice_name(cursor.getString(cursor
								.getColumnIndex("device_name")));
						history.setLocal_name(cursor.getString(cursor
								.getColumnIndex("local_name")));
						history.setDevice_mode(cursor.getString(cursor
								.getColumnIndex("device_mode")));
						history.setDevid(cursor.getString(cursor
								.getColumnIndex("devid")));
						history.setOther_devid(cursor.getString(cursor
								.getColumnIndex("other_devid")));
						history.setIs_letv_video_log(cursor.getString(cursor
								.getColumnIndex("is_letv_video_log")));
						history.setData(cursor.getString(cursor
								.getColumnIndex("date")));
						history.setChat_start_time(cursor.getString(cursor
								.getColumnIndex("chat_start_time")));
						history.setChat_end_time(cursor.getString(cursor
								.getColumnIndex("chat_end_time")));
						history.setCalltype(cursor.getString(cursor
								.getColumnIndex("callType")));
						history.setDuration(cursor.getString(cursor
								.getColumnIndex("duration")));
						history.setOther_phone_number(cursor.getString(cursor
								.getColumnIndex("other_phone_number")));
						history.setOther_address(cursor.getString(cursor
								.getColumnIndex("other_address")));
						history.setOther_device_type(cursor.getString(cursor
								.getColumnIndex("other_device_type")));
						history.setOther_name(cursor.getString(cursor
								.getColumnIndex("other_name")));
						history.setOther_user_url(cursor.getString(cursor
								.getColumnIndex("other_user_url")));
						// video_type is the only column read as an int; every other column is
						// copied as a string.
						history.setVideo_type(cursor.getInt(cursor
				                .getColumnIndex("video_type")));
						historyList.add(history);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The list is still returned after an error, holding whatever entries were built
			// before the exception.
			logger.e("getContactsHistoryOneTime error!");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return historyList;
	}
	
	/**
	 * 根据帐号和对方号码查询聊天记录
	 * @param account_phone_number
	 * @param otherNumber
	 */
	public List<ContactHistoryInfo> getHistoryByAccountAndOther(String account_phone_number,String otherNumber) {
		// Keeps the same one-entry-per-number rule as getHistoryByAccount, but matches the other
		// number as a substring through LIKE with % on both sides, so "123" matches "0123456".
		// There is no video_type filter here, so invalidated rows can appear.
		List<ContactHistoryInfo> historyList = new ArrayList<ContactHistoryInfo>();
		List<String> phoneNumberList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext)
					.getWritableDatabase();
			cursor = db.query("support_video_chat_history", null,
					"account_phone_number =? and other_phone_number like ?",
					new String[] { account_phone_number, "%" + otherNumber + "%" }, null, null,
					"date desc ");
			// Counts only entries that receive a color, not all entries. Because of the %11, the
			// first colored entry gets getColor(1), the tenth gets getColor(10), the eleventh gets
			// getColor(0) and the twelfth wraps back to getColor(1).
			int color_index = 1;
			while (cursor != null && cursor.moveToNext()) {
				String otherPhoneNumber = cursor.getString(cursor
						.getColumnIndex("other_phone_number"));
				if (!TextUtils.isEmpty(otherPhoneNumber)){
					if(!phoneNumberList.contains(otherPhoneNumber)) {
						phoneNumberList.add(otherPhoneNumber);
						ContactHistoryInfo history = new ContactHistoryInfo();
						history.setAccount_phone_number(cursor.getString(cursor
								.getColumnIndex("account_phone_number")));
						history.setAccount_name(cursor.getString(cursor
								.getColumnIndex("account_name")));
						history.setDevice_name(cursor.getString(cursor
								.getColumnIndex("device_name")));
						history.setLocal_name(cursor.getString(cursor
								.getColumnIndex("local_name")));
						history.setDevice_mode(cursor.getString(cursor
								.getColumnIndex("device_mode")));
						history.setDevid(cursor.getString(cursor
								.getColumnIndex("devid")));
						history.setOther_devid(cursor.getString(cursor
								.getColumnIndex("other_devid")));
						history.setIs_letv_video_log(cursor.getString(cursor
								.getColumnIndex("is_letv_video_log")));
						history.setData(cursor.getString(cursor
								.getColumnIndex("date")));
						history.setChat_start_time(cursor.getString(cursor
								.getColumnIndex("chat_start_time")));
						history.setChat_end_time(cursor.getString(cursor
								.getColumnIndex("chat_end_time")));
						history.setCalltype(cursor.getString(cursor
								.getColumnIndex("callType")));
						history.setDuration(cursor.getString(cursor
								.getColumnIndex("duration")));
						history.setOther_phone_number(cursor.getString(cursor
								.getColumnIndex("other_phone_number")));
						history.setOther_address(cursor.getString(cursor
								.getColumnIndex("other_address")));
						history.setOther_device_type(cursor.getString(cursor
								.getColumnIndex("other_device_type")));
						history.setOther_name(cursor.getString(cursor
								.getColumnIndex("other_name")));
						history.setOther_user_url(cursor.getString(cursor
								.getColumnIndex("other_user_url")));
						history.setVideo_type(cursor.getInt(cursor
				                .getColumnIndex("video_type")));
						String userUrl = history.getOther_user_url();
						// contacts without their own avatar get a rotating background color
						if(TextUtils.isEmpty(userUrl) || ("http://i1.img.example/img/201207/30/tx298.png,http://i0.img.example/img/201207/30/tx200.png,http://i0.img.example/img/201207/30/tx70.png,http://i3.img.example/img/201207/30/tx50.png").equals(userUrl) || userUrl.contains("tx298.png")) {
							// Entries that fail this test keep whatever background the bean starts
							// with and do not advance color_index, so the colors stay consecutive
							// across only the entries that need one.
							history.setBackgroundColor(ColorEnum.getColor(color_index++%11));
						}
						
						historyList.add(history);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.e("getContactsHistoryOneTime error!");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return historyList;
	}
	
	/**
	 * Same row-to-bean mapping and one-entry-per-number rule as getHistoryByAccount, but selects
	 * on an exact other_name match rather than the account; negative video_type rows are excluded.
	 * Its only caller shown here is refreshOtherNames.
	 */
	private List<ContactHistoryInfo> getHistoryByOtherName(String otherName) {
		List<ContactHistoryInfo> historyList = new ArrayList<ContactHistoryInfo>();
		SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext)
				.getWritableDatabase();
		List<String> phoneNumberList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = db.query("support_video_chat_history", null,
					"other_name =? and video_type>=0",
					new String[] { otherName }, null, null,
					"date desc ");

			while (cursor != null && cursor.moveToNext()) {
				String otherPhoneNumber = cursor.getString(cursor
						.getColumnIndex("other_phone_number"));
				if (!TextUtils.isEmpty(otherPhoneNumber)){
					if(!phoneNumberList.contains(otherPhoneNumber)) {
						phoneNumberList.add(otherPhoneNumber);
						ContactHistoryInfo history = new ContactHistoryInfo();
						history.setAccount_phone_number(cursor.getString(cursor
								.getColumnIndex("account_phone_number")));
						history.setAccount_name(cursor.getString(cursor
								.getColumnIndex("account_name")));
						history.setDevice_name(cursor.getString(cursor
								.getColumnIndex("device_name")));
						history.setLocal_name(cursor.getString(cursor
								.getColumnIndex("local_name")));
						history.setDevice_mode(cursor.getString(cursor
								.getColumnIndex("device_mode")));
						history.setDevid(cursor.getString(cursor
								.getColumnIndex("devid")));
						history.setOther_devid(cursor.getString(cursor
								.getColumnIndex("other_devid")));
						history.setIs_letv_video_log(cursor.getString(cursor
								.getColumnIndex("is_letv_video_log")));
						history.setData(cursor.getString(cursor
								.getColumnIndex("date")));
						history.setChat_start_time(cursor.getString(cursor
								.getColumnIndex("chat_start_time")));
						history.setChat_end_time(cursor.getString(cursor
								.getColumnIndex("chat_end_time")));
						history.setCalltype(cursor.getString(cursor
								.getColumnIndex("callType")));
						history.setDuration(cursor.getString(cursor
								.getColumnIndex("duration")));
						history.setOther_phone_number(cursor.getString(cursor
								.getColumnIndex("other_phone_number")));
						history.setOther_address(cursor.getString(cursor
								.getColumnIndex("other_address")));
						history.setOther_device_type(cursor.getString(cursor
								.getColumnIndex("other_device_type")));
						history.setOther_name(cursor.getString(cursor
								.getColumnIndex("other_name")));
						history.setOther_user_url(cursor.getString(cursor
								.getColumnIndex("other_user_url")));
						history.setVideo_type(cursor.getInt(cursor
				                .getColumnIndex("video_type")));
						historyList.add(history);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.e("getContactsHistory by other name error!");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return historyList;
		
	}
	
	/**
	 * Groups the account's rows by other number: one HistoryContacts per distinct non-empty
	 * number, each holding all of that number's rows newest first. Running one extra query per
	 * number means n distinct contacts cost n+1 queries. There is no video_type filter, so
	 * invalidated rows are included.
	 */
	public List<HistoryContacts> getHistoryContacts(String account_phone_number){
		HistoryContacts contacts = null;
		List<HistoryContacts> mHistoryContacts = new ArrayList<HistoryContacts>();
		SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext)
				.getWritableDatabase();
		String colums[] = {
				"other_phone_number"
		};
		Cursor cursor = null;
		try {
			// The distinct flag with a single column yields each other_phone_number once; no order
			// is given, so the groups follow SQLite's output order for the distinct query, not
			// recency.
			cursor = db
					.query(true, "support_video_chat_history", colums,
							"account_phone_number = ?",
							new String[] { account_phone_number }, null, null,
							null, null);
			while (cursor != null && cursor.moveToNext()) {
				String phoneNumber = cursor.getString(cursor
						.getColumnIndex("other_phone_number"));
				// Numbers that are null or empty produce no group and skip the second query.
				if(!TextUtils.isEmpty(phoneNumber)) {
					List<ContactHistoryInfo> contactHistoryInfos = new ArrayList<ContactHistoryInfo>();
					contacts = new HistoryContacts();
					contacts.setPhoneNumber(phoneNumber);
					// Runs while the outer cursor is still open on the same database; distinct is
					// false here so every matching row is returned, sorted by date descending.
					Cursor cursor2 = db
							.query(false,"support_video_chat_history", null,
									"account_phone_number = ? AND other_phone_number = ?",
									new String[] { account_phone_number,phoneNumber }, null, null,
									"date desc ", null);
					while (cursor2 != null && cursor2.moveToNext()) {
						ContactHistoryInfo history = new ContactHistoryInfo();
						history.setAccount_phone_number(cursor2.getString(cursor2
								.getColumnIndex("account_phone_number")));
						history.setAccount_name(cursor2.getString(cursor2
								.getColumnIndex("account_name")));
						history.setDevice_name(cursor2.getString(cursor2
								.getColumnIndex("device_name")));
						history.setLocal_name(cursor2.getString(cursor2
								.getColumnIndex("local_name")));
						history.setDevice_mode(cursor2.getString(cursor2
								.getColumnIndex("device_mode")));
						history.setDevid(cursor2.getString(cursor2
								.getColumnIndex("devid")));
						history.setOther_devid(cursor2.getString(cursor2
								.getColumnIndex("other_devid")));
						history.setIs_letv_video_log(cursor2.getString(cursor2
								.getColumnIndex("is_letv_video_log")));
						history.setData(cursor2.getString(cursor2
								.getColumnIndex("date")));
						history.setChat_start_time(cursor2.getString(cursor2
								.getColumnIndex("chat_start_time")));
						history.setChat_end_time(cursor2.getString(cursor2
								.getColumnIndex("chat_end_time")));
						history.setCalltype(cursor2.getString(cursor2
								.getColumnIndex("callType")));
						history.setDuration(cursor2.getString(cursor2
								.getColumnIndex("duration")));
						history.setOther_phone_number(cursor2.getString(cursor2
								.getColumnIndex("other_phone_number")));
						history.setOther_address(cursor2.getString(cursor2
								.getColumnIndex("other_address")));
						history.setOther_device_type(cursor2.getString(cursor2
								.getColumnIndex("other_device_type")));
						history.setOther_name(cursor2.getString(cursor2
								.getColumnIndex("other_name")));
						history.setOther_user_url(cursor2.getString(cursor2
								.getColumnIndex("other_user_url")));
						history.setVideo_type(cursor2.getInt(cursor2
				                .getColumnIndex("video_type")));
						contactHistoryInfos.add(history);
					}
					// Closes the inner cursor before the next outer row opens another one, so at
					// most two cursors are open at a time on the normal path.
					if (cursor2 != null) {
						cursor2.close();
					}
					contacts.setContactHistoryInfoList(contactHistoryInfos);
					mHistoryContacts.add(contacts);
				}
			}
		} catch (Exception e) {
			logger.i("ContactHistoryHelper get history error!! "+e.toString());
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mHistoryContacts;
	}
	
	/**
	 * Matches other_phone_number as a substring across every account, with no de-duplication, no
	 * video_type filter and no ORDER BY, so each matching row becomes its own entry in whatever
	 * order SQLite returns. The pattern is passed as a bound argument, so the number itself is not
	 * spliced into the SQL text.
	 */
	public List<ContactHistoryInfo> searchHistoryByOtherPhone(String otherPhone) {
		List<ContactHistoryInfo> historyList = new ArrayList<ContactHistoryInfo>();
		SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext)
				.getWritableDatabase();
		Cursor cursor = null;
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from ").append("support_video_chat_history").append(
							" where ").append("other_phone_number").append(
							" like ?");
			cursor = db.rawQuery(sql.toString(), new String[] { "%" + otherPhone + "%" });
			while (cursor != null && cursor.moveToNext()) {
				ContactHistoryInfo history = new ContactHistoryInfo();
				history.setAccount_phone_number(cursor.getString(cursor
						.getColumnIndex("account_phone_number")));
				history.setAccount_name(cursor.getString(cursor
						.getColumnIndex("account_name")));
				history.setDevice_name(cursor.getString(cursor
						.getColumnIndex("device_name")));
				history.setLocal_name(cursor.getString(cursor
						.getColumnIndex("local_name")));
				history.setDevice_mode(cursor.getString(cursor
						.getColumnIndex("device_mode")));
				history.setDevid(cursor.getString(cursor
						.getColumnIndex("devid")));
				history.setOther_devid(cursor.getString(cursor
						.getColumnIndex("other_devid")));
				history.setIs_letv_video_log(cursor.getString(cursor
						.getColumnIndex("is_letv_video_log")));
				history.setData(cursor.getString(cursor
						.getColumnIndex("date")));
				history.setChat_start_time(cursor.getString(cursor
						.getColumnIndex("chat_start_time")));
				history.setChat_end_time(cursor.getString(cursor
						.getColumnIndex("chat_end_time")));
				history.setCalltype(cursor.getString(cursor
						.getColumnIndex("callType")));
				history.setDuration(cursor.getString(cursor
						.getColumnIndex("duration")));
				history.setOther_phone_number(cursor.getString(cursor
						.getColumnIndex("other_phone_number")));
				history.setOther_address(cursor.getString(cursor
						.getColumnIndex("other_address")));
				history.setOther_device_type(cursor.getString(cursor
						.getColumnIndex("other_device_type")));
				history.setOther_name(cursor.getString(cursor
						.getColumnIndex("other_name")));
				history.setOther_user_url(cursor.getString(cursor
						.getColumnIndex("other_user_url")));
				history.setVideo_type(cursor.getInt(cursor
		                .getColumnIndex("video_type")));
				historyList.add(history);
			}

		} catch (Exception e) {
			logger.i("ContactHistoryHelper get history error!! "+e.toString());
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return historyList;
	}

	/**
	 * Rather than deleting rows, sets video_type to -1 on every row for this exact number across
	 * all accounts, which makes getHistoryByAccount and getHistoryByOtherName skip them while the
	 * other queries still return them. Returns the number of rows updated, or 0 if the update
	 * throws. The notification is sent outside the try, so it fires even when the update failed.
	 */
	public int invalidateHistory(String otherPhoneNumber) {
        SQLiteDatabase db = PhoneDatabaseHelper.getInstance(appContext).getWritableDatabase();
        int count = 0;
        try {
            ContentValues videoValues = new ContentValues();
            videoValues.put("video_type", -1);
            count = db.update("support_video_chat_history" , videoValues,
                    "other_phone_number=?",
                    new String[] { otherPhoneNumber });
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatHistoryNotifier.getInstance().notifyHistoryChanged();
        return count;
        
    }

	/**
	 * 表示history的状态
	 */
	public enum HistoryStatus {

	    /**
	     * Each constant carries a fixed numeric code, from 0 for CALL_OUT_OK to 4 for
	     * CALL_IN_HANDLED; the code is what the class exposes to other code, not the ordinal.
	     */
	    CALL_OUT_OK(0),
	    CALL_IN_OK(1),
	    CALL_OUT_FAIL(2),
	    CALL_IN_FAIL(3),
	    CALL_IN_HANDLED(4);

	    /**
	     * Set once by the constructor; toString is the only way out, so string concatenation or
	     * String.valueOf on a constant gives the code, e.g. CALL_IN_FAIL becomes "3" rather than
	     * its name.
	     */
	    private int mCode;

	    HistoryStatus(int code) {
	        mCode = code;
	    }

	    /**
	     * {@inheritDoc}
	     * 
	     * @return state code
	     */
	    @Override
	    public String toString() {
	        return String.valueOf(mCode);
	    }
	}
}
