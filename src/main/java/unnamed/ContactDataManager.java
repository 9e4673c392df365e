/*
 * Manages the phone_video_chat_cantacts SQLite table of video-chat contacts, and reads the system
 * contacts provider to resolve names and check that contacts exist. Rows are keyed three ways: the
 * auto id, the system contact_id, and a locally generated source_id used by cloud sync. The sync
 * columns etag and sync_status decide between marking a row DELETED and removing it. Callers get
 * the shared object through getInstance(), which sets the static context that the constructor then
 * needs. Query methods map each row with cursorToContactInfo and often drop later rows that repeat
 * a display name. saveContact and upsertVoipContact are synchronized on that object and report a
 * progress count to ContactImageManager.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.manager.SyncManager;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.cloudsyncsdk.CloudSyncManager;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.stvpush.util.SystemUtils;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地视频通话联系人表的数据库管理类
 */
public class ContactDataManager {
    /**
     * 定义TAG标签
     */
    private final String tag = ContactDataManager.class.getSimpleName();
    /**
     * Log输出
     */
    private LogUtils logger = LogUtils.getInstance(
            "letvvoipphone", tag);

    /**
     * Application context that getInstance() refreshes on every call; the constructor and the
     * provider queries read it, so it must be set before the first construction.
     */
    private static Context context;

    /**
     * sqlite 数据库辅助类
     */
    private PhoneDatabaseHelper dbHelper;

    /**
     * Lazily created shared object; getInstance() is synchronized, so at most one is built through
     * that path.
     */
    private static ContactDataManager instance = null;

    /**
     * sqlite 数据库
     */
    private SQLiteDatabase database;

    /**
     * Opens the writable database once and keeps it in the database field, which most methods then
     * use directly. The constructor is public but takes the static context, so it only finds a
     * usable context after getInstance() has set one.
     */
    public ContactDataManager() {
        logger.i("[DBManagerHelper and db onCreate]");
        dbHelper = PhoneDatabaseHelper.getInstance(context);

        // 用于获取可读写的数据库的API
        database = dbHelper.getWritableDatabase();
    }


    /**
     * Copies every column of the cursor's current row into a new ContactNumerInfo. The caller must
     * already have moved the cursor onto a row. Each column is found by name, so these strings
     * must match the table's columns exactly.
     */
    private ContactNumerInfo cursorToContactInfo(Cursor cursor) {
        ContactNumerInfo contactNumerInfo = new ContactNumerInfo();
        contactNumerInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
        contactNumerInfo.setAccount_name(cursor.getString(cursor.getColumnIndex("account_name")));
        contactNumerInfo.setDisplayName(cursor.getString(cursor.getColumnIndex("display_name")));
        contactNumerInfo.setAccount_phone_number(cursor.getString(cursor.
                getColumnIndex("account_phone_number")));
        contactNumerInfo.setChat_end_time(cursor.getString(cursor.getColumnIndex("chat_end_time")));
        contactNumerInfo.setChat_start_time(cursor.getString(cursor.getColumnIndex("chat_start_time")));
        contactNumerInfo.setContact_email(cursor.getString(cursor.getColumnIndex("contact_email")));
        contactNumerInfo.setContactId(cursor.getString(cursor.getColumnIndex("contact_id")));
        contactNumerInfo.setVoipNumberFlag(cursor.getString(cursor.getColumnIndex("is_voip_phone")));
        contactNumerInfo.setPhoneNumber(cursor.getString(cursor.getColumnIndex("phone_number")));
        contactNumerInfo.setAccount_user_url(cursor.getString(cursor.getColumnIndex("account_user_url")));
        contactNumerInfo.setContactVersion(cursor.getString(cursor.getColumnIndex("raw_contacts_version")));
        contactNumerInfo.setSource_id(cursor.getString(cursor.getColumnIndex("source_id")));
        contactNumerInfo.setEtag(cursor.getString(cursor.getColumnIndex("etag")));
        contactNumerInfo.setRemark_name(cursor.getString(cursor.getColumnIndex("remark_name")));
        contactNumerInfo.setSync_status(cursor.getInt(cursor.getColumnIndex("sync_status")));
        contactNumerInfo.setContact_type(cursor.getInt(cursor.getColumnIndex("contact_type")));
        contactNumerInfo.setContact_from(cursor.getInt(cursor.getColumnIndex("contact_from")));
        contactNumerInfo.setDevice_id(cursor.getString(cursor.getColumnIndex("device_id")));
        contactNumerInfo.setLast_phone_number(cursor.getString(cursor.getColumnIndex("last_phone_number")));
        // The column is spelled last_diaplay_name here, in saveContact and in upsertVoipContact;
        // all of them must use the same spelling.
        contactNumerInfo.setLast_display_name(cursor.getString(cursor.getColumnIndex("last_diaplay_name")));
        contactNumerInfo.setData_1(cursor.getString(cursor.getColumnIndex("data_1")));
        contactNumerInfo.setData_2(cursor.getString(cursor.getColumnIndex("data_2")));
        contactNumerInfo.setData_3(cursor.getString(cursor.getColumnIndex("data_3")));
        contactNumerInfo.setData_4(cursor.getString(cursor.getColumnIndex("data_4")));
        contactNumerInfo.setData_5(cursor.getString(cursor.getColumnIndex("data_5")));
        return contactNumerInfo;
    }

    /**
     * Refreshes the static context from the application before the null check, so even the call
     * that builds the object sees a current context.
     */
    public static synchronized ContactDataManager getInstance() {
        context = MyApplication.getInstance().getAppContext();
        if (instance == null) {
            instance = new ContactDataManager();
        }
        return instance;
    }

    /**
     * Collapses entries that share a display name, in place: for each index i it scans from the
     * end down to i+1 and removes every later match, so the first occurrence survives. Example:
     * [A:123, B:9, A:12345] becomes [A:12345, B:9], because A keeps the longer of the two numbers.
     * Display names and phone numbers must be non-null, since they are compared with equals() and
     * length().
     */
    private void mergeDuplicateContacts(List<ContactNumerInfo> contacts) {
        for (int i = 0; i < contacts.size(); i++) {
            int j = contacts.size() - 1;
            for (; j > i; j--) {
                if (!contacts.get(i).getDisPlayName().equals(contacts.get(j).getDisPlayName())) {
                    continue;
                }
                // On equal lengths the earlier entry's number stays; only a strictly longer later
                // number replaces it.
                if (contacts.get(i).getPhoneNumber().length() >= contacts.get(j).getPhoneNumber().length()) {
                    contacts.get(i).setPhoneNumber(contacts.get(i).getPhoneNumber());
                } else {
                    contacts.get(i).setPhoneNumber(contacts.get(j).getPhoneNumber());
                }
                // Removing at j while j counts down leaves every index still to be visited
                // unchanged.
                contacts.remove(j);
            }
        }
    }

    /**
     * Builds the column values used by insertContact and both update-by-key methods. contact_id,
     * raw_contacts_version, last_phone_number, last_diaplay_name, the chat times and
     * account_user_url are not written here, so the update-by-key methods leave those columns as
     * they are.
     */
    private ContentValues toContentValues(ContactNumerInfo contactNumerInfo){
        ContentValues values = new ContentValues();
        values.put("account_name", contactNumerInfo.getAccount_name());
        values.put("account_phone_number", contactNumerInfo.getAccount_phone_number());
        values.put("display_name", contactNumerInfo.getDisPlayName());
        values.put("phone_number", contactNumerInfo.getPhoneNumber());
        values.put("source_id", contactNumerInfo.getSource_id());
        values.put("contact_type", contactNumerInfo.getContact_type());
        values.put("etag", contactNumerInfo.getEtag());
        values.put("sync_status", contactNumerInfo.getSync_status());
        values.put("remark_name", contactNumerInfo.getRemark_name());
        values.put("contact_from", contactNumerInfo.getContact_from());
        values.put("device_id", contactNumerInfo.getDevice_id());
        values.put("data_1", contactNumerInfo.getData_1());
        values.put("data_2", contactNumerInfo.getData_2());
        values.put("data_3", contactNumerInfo.getData_3());
        values.put("data_4", contactNumerInfo.getData_4());
        values.put("data_5", contactNumerInfo.getData_5());
        // is_voip_phone holds a string of flags. Elsewhere it is matched with '%1%' and split on
        // '#', so a value such as "0#1" gives one flag for each number in a '#'-joined
        // phone_number.
        values.put("is_voip_phone", contactNumerInfo.isVoipNumber());
        return values;
    }

    /**
     * 通过id更新联系人
     *
     * @param id
     * @param contactInfo
     * @return 更新成功的数量，正整数：成功，0或负数：失败
     */
    public int updateContactById(int id, ContactNumerInfo contactInfo) {
        // Stays 0 when the update throws, so callers cannot tell an exception apart from a missing
        // id.
        int result = 0;
        ContentValues values = toContentValues(contactInfo);
        try {
            // The int id is joined directly into the where clause; only the row with that primary
            // key can change.
            result = database.update("phone_video_chat_cantacts", values,
                    "id" + "=" + id, null);
        } catch (Exception e) {
            logger.e("updateContactsById exception!");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通过联系人的source_id删除联系人
     * 没有contact_id的直接删掉;有contact_id的清空etag,更改sync的状态为delete
     * @param sourceIds
     * @return 删除的数量
     */
    public int deleteBySourceIds(String... sourceIds) {
        // An empty or null array returns before any query is run.
        if(sourceIds==null||sourceIds.length==0){
            return 0;
        }
        // Source ids whose row has no contact_id are collected here and physically deleted only
        // after the cursor loop has finished.
        List<String> deleteIds = new ArrayList<String>();
        String[] columns = new String[]{"contact_id"};
        Cursor cursor = null;
        try {
            for (int i = 0; i < sourceIds.length; i++) {
                // Closes the previous iteration's cursor before a new one is opened, so only one
                // cursor is open at a time.
                if (cursor != null) {
                    cursor.close();
                }
                cursor = database.query("phone_video_chat_cantacts", columns, "source_id" + " = ?",
                        new String[]{String.valueOf(sourceIds[i])}, null, null, null);
                // A row that still has a system contact_id is kept as a tombstone: its etag is
                // cleared and sync_status is set to DELETED. The query reads only the first
                // matching row to decide this.
                if (cursor != null && cursor.moveToFirst()
                        && !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("contact_id")))) {
                    logger.d("contactId is not null, remove etag, sourceid=" + sourceIds[i]);
                    cursor.close();
                    cursor = null;
                    ContentValues values = new ContentValues();
                    values.put("etag", "");
                    values.put("sync_status", SyncManager.SYNCSTATUS.DELETED.value());
                    database.update("phone_video_chat_cantacts", values, "source_id" + " = ?",
                            new String[]{String.valueOf(sourceIds[i])});
                } else {
                    // No matching row, or an empty contact_id, both send the id to physical
                    // deletion; an id that matches nothing just deletes zero rows.
                    deleteIds.add(String.valueOf(sourceIds[i]));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        // The return value counts only rows that were physically deleted. Example: ids X (row with
        // contact_id) and Y (row without) mark X as DELETED, delete Y, and return 1.
        if(deleteIds.isEmpty()){
            return 0;
        }
        int deleted = 0;
        // If an exception stopped the loop early, ids queued before it are still deleted here.
        for (String deleteId : deleteIds) {
            deleted += database.delete("phone_video_chat_cantacts", "source_id" + " = ?", new String[]{deleteId});
        }
        return deleted;
    }

    /**
     * 根据联系人类型查询未删除的VoIP联系人，按显示名去重
     *
     * @param city 联系人类型
     * @return
     */
    public List<ContactNumerInfo> queryContactsByType(int city) {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();
        StringBuilder sqlBuffer = new StringBuilder();
        sqlBuffer.append(" select * from ").append("phone_video_chat_cantacts");
        sqlBuffer.append(" where ").append("sync_status");
        // Rows whose sync_status is DELETED or higher are excluded, so only rows below DELETED are
        // listed.
        sqlBuffer.append(" < ").append(String.valueOf(SyncManager.SYNCSTATUS.DELETED.value()));
        sqlBuffer.append(" and ").append("is_voip_phone");
        // A substring match on the flag string: "1", "0#1" and "1#0" all count as VoIP.
        sqlBuffer.append(" like '%1%' ");
        sqlBuffer.append(" and ").append("contact_type");
        // The type number is matched as a substring. Example: city 1 also matches contact_type
        // values 10 or 21.
        sqlBuffer.append(" like '%" + city + "%' ");
        try {
            cursor = database.rawQuery(sqlBuffer.toString(), null);
            while (cursor.moveToNext()) {
                list.add(cursorToContactInfo(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Removes later rows whose display name equals an earlier one, keeping the first. Rows
        // with a null display name are never removed.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getDisPlayName() != null && list.get(i).getDisPlayName() != null
                        && list.get(j).getDisPlayName().equals(list.get(i).getDisPlayName())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 根据联系人ID查询
     *
     * @param contactId
     * @return
     */
    public List<ContactNumerInfo> queryContactsByContactId(String contactId) {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();
        // An empty or null id returns an empty list without touching the database.
        if(!TextUtils.isEmpty(contactId)) {
            try {
                StringBuilder sqlBuffer = new StringBuilder();
                sqlBuffer.append("select * from " + "phone_video_chat_cantacts");
                // Filters by exact contact_id and leaves out rows marked DELETED or beyond.
                sqlBuffer.append(" where ").append("contact_id" + " = ?")
                        .append(" and ").append("sync_status" + " < "
                        + SyncManager.SYNCSTATUS.DELETED.value());
                cursor = database.rawQuery(sqlBuffer.toString(), new String[]{contactId});
                while (cursor.moveToNext()) {
                    list.add(cursorToContactInfo(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * 获取VoIP帐号，按显示名和号码去重
     *
     * @param voipUser
     * @return
     */
    public List<ContactNumerInfo> queryVoipContacts(boolean voipUser) {
        // Fetches the VoIP or non-VoIP rows first, then removes exact duplicates.
        List<ContactNumerInfo> list = queryContactsByVoipStatus(voipUser);
        // A later row is dropped only when both its display name and its phone number equal those
        // of an earlier row. Rows with a null name or null number are always kept.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getDisPlayName() != null && list.get(i).getDisPlayName() != null
                        && list.get(j).getPhoneNumber() != null && list.get(i).getPhoneNumber() != null
                        && list.get(j).getDisPlayName().equals(list.get(i).getDisPlayName())
                        && list.get(j).getPhoneNumber().equals(list.get(i).getPhoneNumber())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 通过联系人电话得到联系人名称
     */
    public Map<String, String> getContactNamesByPhone(String phone, String contactID) {
        Cursor cursor = null;
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
        Map<String, String> map = new HashMap<String, String>();
        try {
            // With no contactID, every system phone row whose number equals phone exactly is
            // returned, each mapped from its display name to its own contact id.
            if(contactID == null || "".equals(contactID)) {
                logger.i("DBManager this is add new! on going");
                cursor = context.getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                                ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                                new String[]{String.valueOf(phone)}, null);
            }
            else{
                logger.i("DBManager this is modify! on going  contactId= "+contactID);
                // In this branch the contacts table is read by _id alone, so the phone number
                // plays no part. Its projection includes display_name, which the loop below reads
                // through Phone.DISPLAY_NAME.
                if(LetvAccountHelper.isLetvPhone()){
                    // contacts表里的"_id"字段，通过contactID查
                    Uri uri = Uri.parse("content://com.android.contacts/contacts");
                    String selection = "_id = ?";
                    String[] pp = {"_id", "display_name"};
                    cursor = context.getContentResolver().query(uri, pp, selection, new String[]{contactID}, null);
                }
                else {
                    // Otherwise a phone row must match both the number and the given contact id.
                    cursor = context.getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                                    ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?" + " and "
                                            + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{String.valueOf(phone), contactID}, null);
                }

            }
            // A null cursor returns null, while no matching rows return an empty map, so callers
            // need to handle both.
            if (cursor == null) {
                logger.e("getContact by phone number failed! cursor is null!");
                return null;
            }
            logger.i("getContactNameByPhoneNumber cursor query complete and is not null");
            // Keys are display names, so two rows with the same name leave only the later row's id
            // in the map.
            for (int j = 0; j < cursor.getCount(); j++) {
                cursor.moveToPosition(j);
                String disPlayName = cursor.getString(cursor.getColumnIndex(ContactsContract.
                        CommonDataKinds.Phone.DISPLAY_NAME));
                // Uses the same test as the query choice above: in the lookup by number, the id
                // comes from each row; otherwise the caller's contactID is used for every name.
                if (contactID == null || "".equals(contactID)) {
                    int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                    String contactId = cursor.getString(columnIndex);
                    map.put(disPlayName, contactId);
                    logger.i("getContactNamebyPhoneNumber： display name:" + disPlayName + " contact ID:" + contactId);
                } else {
                    map.put(disPlayName, contactID);
                    logger.i("getContactNameByPhoneNumber display name:" + disPlayName + " contact id:" + contactID);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * 批量更新设备特性
     */
    public void updateDeviceFeatures(List<ContactNumerInfo> contacts) {
        // For each contact, asks the call manager which devices are registered to its numbers. It
        // then writes a '#'-joined feature string into data_2 and a picture url through
        // updateUserPhoto. Each contact's phone number must be non-null.
        if (contacts != null && contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                String[] phoneNums = null;
                // A phone_number may hold several numbers joined by '#'; all of them are sent in
                // one lookup.
                if (contacts.get(i).getPhoneNumber().contains("#")) {
                    phoneNums = contacts.get(i).getPhoneNumber().split("#");
                } else {
                    phoneNums = new String[]{contacts.get(i).getPhoneNumber()};
                }
                // Calls the call manager's getUserDeviceByPhone with the current account and app
                // device id. Nothing is written unless the result status is OK and the result
                // holds at least one info.
                UserDeviceResult result = LetvCallManager.getInstance().getUserDeviceByPhone(phoneNums, MyApplication.getInstance().getUserAccount(), MyApplication.getInstance().getAppDeviceId());
                if (result != null && result.userDeviceStatus == UserDeviceResult.UserDeviceStatus.OK) {
                    String url = "";
                    StringBuilder supportType = new StringBuilder("");
                    // supportType gets one segment per info, in order, joined by '#'. Example:
                    // info 1 with device features "A" and "B" and info 2 with none give "AB#null".
                    if (result.userDeviceInfos != null && result.userDeviceInfos.length > 0) {
                        for (int k = 0; k < result.userDeviceInfos.length; k++) {
                            StringBuilder support = new StringBuilder("");
                            UserDeviceInfo info = result.userDeviceInfos[k];
                            // A null info ends the loop. Any segments already built are kept,
                            // including the '#' appended after the previous one.
                            if (info == null) {
                                break;
                            } else {
                                // An info counts as bound when it has a device id in bindInfo or a
                                // non-empty device list. The first bound info's picture becomes
                                // url, and every bound info's picture is sent to
                                // ContactHistoryHelper for that phone.
                                if ((info.bindInfo != null && !TextUtils.isEmpty(info.bindInfo.devId))
                                        || (info.devies != null && info.devies.size() > 0)) {
                                    url = "".equals(url) ? info.picture : url;
                                    ContactHistoryHelper.getInstance().updateOtherUserUrl(info.phone, info.picture);
                                }

                                if (info.devies != null && info.devies.size() > 0) {
                                    for (UserDeviceInfo.DeviceInfo device : info.devies) {
                                        // Features within one info are concatenated only when the
                                        // text is not already a substring of what has been
                                        // collected. Example: "AB" then "B" stays "AB".
                                        if (!TextUtils.isEmpty(device.supportFeature) && !support.toString().contains(device.supportFeature)) {
                                            support.append(device.supportFeature);
                                        }
                                    }
                                }
                                // The literal "null" keeps a segment for an info without features,
                                // so segment positions line up with the infos.
                                supportType.append(!TextUtils.isEmpty(support.toString()) ? support.toString() : "null");
                                if (k < result.userDeviceInfos.length - 1) {
                                    supportType.append("#");
                                }
                            }
                        }
                        // data_2 is set on the object before updateUserPhoto, which copies data_2
                        // into its update values.
                        contacts.get(i).setData_2(supportType.toString());
                        updateUserPhoto(contacts.get(i), url);
                    }
                }
            }
        }
    }

    /**
     * 向数据库中增加数据
     *
     * @param contact 新增联系人
     * @return 是否新增成功
     */
    public synchronized boolean saveContact(ContactNumerInfo contact) {
        // Delegates with a progress count of 0.
        return saveContact(contact, 0);
    }

    /**
     * Inserts or updates a row for a contact, looked up by contact_id or else by source_id.
     * Duplicate matches are replaced by one fresh row. A single match is updated unless it is
     * marked DELETED. With no match, a row with the same name and number is checked before a new
     * row is inserted. Returns true only when a row was inserted or updated by the main paths;
     * when both contact_id and source_id are empty, nothing is written and the result is false.
     */
    public synchronized boolean saveContact(ContactNumerInfo contact, int count) {
        // 是否成功新增标识，默认为false
        boolean isSuccess = false;

        String phoneNumber = contact.getPhoneNumber();
        String contactId = contact.getContactId();
        String sourceId = contact.getSource_id();
        String disPlayName = contact.getDisPlayName();
        String contactVersion = contact.getContactVersion();

        // Straight apostrophes in the display name are replaced with a typographic quote before
        // being stored.
        if (disPlayName != null && disPlayName.contains("'")) {
            disPlayName = disPlayName.replace("'", "‘");
        }

        // contact_from is 0 when the account helper's phone check passes and 1 otherwise; the
        // value is written back onto the caller's object too.
        if(LetvAccountHelper.isLetvPhone()) {
            contact.setContact_from(0);
        }else{
            contact.setContact_from(1);
        }
        // A missing device id is filled with this device's id, and it also stays on the caller's
        // object.
        if(contact.getDevice_id()==null || "".equals(contact.getDevice_id())) {
            contact.setDevice_id(SystemUtils.getDeviceId(MyApplication.getInstance().getAppContext()));
        }

        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("is_voip_phone", contact.isVoipNumber());
        values.put("raw_contacts_version", contactVersion);
        values.put("contact_from", contact.getContact_from());
        values.put("device_id", contact.getDevice_id());
        values.put("contact_type", contact.getContact_type());
        values.put("account_phone_number", contact.getAccount_phone_number());

        Cursor cursor = null;
        try {
            // contact_id takes priority over source_id. If both are empty, no cursor is opened and
            // every branch below is skipped.
            if (!TextUtils.isEmpty(contactId)) {
                // 先按contact_id查询表里是否已有该联系人
                cursor = database.rawQuery("SELECT * FROM phone_video_chat_cantacts where contact_id"
                        + " = ?", new String[]{contactId});
            } else if (!TextUtils.isEmpty(sourceId)) {
                cursor = database.rawQuery("SELECT * FROM phone_video_chat_cantacts where source_id"
                        + " = ?", new String[]{sourceId});
            }
            // The cursor is null only when neither key was present.
            if (cursor != null) {
                int count_main = cursor.getCount();
                logger.i("count" + count_main);
                // A positive count means the contact already exists under the chosen key.
                if (count_main > 0) {
                    // 在联系人表里面已经有联系人了，下面检查是否重复
                    if (count_main > 1) {
                        // 有重复的contact数据
                        int deleteCount = 0;
                        // Duplicates are resolved by deleting every row with that key and
                        // inserting one replacement below. The old rows' source_id, etag and sync
                        // state are not carried over.
                        if (!TextUtils.isEmpty(contactId)) {
                            deleteCount = database.delete("phone_video_chat_cantacts", "contact_id" + "=?",
                                    new String[]{contactId});
                        } else if (!TextUtils.isEmpty(sourceId)) {
                            deleteCount = database.delete("phone_video_chat_cantacts", "source_id" + "=?",
                                    new String[]{sourceId});
                        }
                        // 删除重复联系人
                        if (deleteCount > 0) {
                            logger.i("delete duplicate Contact count: " + deleteCount);
                        }

                        // 获取本地生成SourceId
                        sourceId = CloudSyncManager.generateSourceId();
                        // The replacement gets a newly generated source_id and ADDED status, and
                        // the caller's object is given the same source_id.
                        contact.setSource_id(sourceId);
                        // 生成sourceid, 作为联系人在本地的全局id
                        values.put("source_id", sourceId);
                        values.put("phone_number", phoneNumber);
                        values.put("last_phone_number", phoneNumber);
                        values.put("display_name", disPlayName);
                        values.put("last_diaplay_name", disPlayName);
                        values.put("sync_status", SyncManager.SYNCSTATUS.ADDED.value());
                        long insertCount = database.insert("phone_video_chat_cantacts", null, values);
                        if (insertCount > 0) {
                            isSuccess = true;
                            logger.i("insertCount:" + insertCount + " isSuccess " + isSuccess);
                        }
                    } else {
                        // 只有一个匹配的联系人
                        cursor.moveToFirst();
                        int sync_status_Index = cursor
                                .getColumnIndex("sync_status");
                        int sync_status = cursor
                                .getInt(sync_status_Index);
                        // A row that is marked DELETED is never revived: the method closes the
                        // cursor and returns false at once, before the progress report at the end.
                        if (sync_status == SyncManager.SYNCSTATUS.DELETED.value()) {
                            logger.d("This is deleted in hometime contacts!");
                            cursor.close();
                            return false;
                        }
                        // phone_number and last_phone_number are written only when the stored last
                        // number is empty or differs. Example: stored "123", new "123" means
                        // neither column is touched.
                        String lastPhoneNumber = cursor.getString(cursor.getColumnIndex("last_phone_number"));
                        if (lastPhoneNumber != null && !"".equals(lastPhoneNumber)) {
                            if (!lastPhoneNumber.equals(phoneNumber)) {
                                values.put("phone_number", phoneNumber);
                                values.put("last_phone_number", phoneNumber);
                            }
                        } else {
                            contact.setLast_phone_number(phoneNumber);
                            values.put("phone_number", phoneNumber);
                            values.put("last_phone_number", contact.getLast_phone_number());
                        }
                        // The display name follows the same rule, compared against
                        // last_diaplay_name.
                        String lastDisplayName = cursor.getString(cursor.getColumnIndex("last_diaplay_name"));
                        if (lastDisplayName != null && !"".equals(lastDisplayName)) {
                            if (!lastDisplayName.equals(disPlayName)) {
                                values.put("display_name", disPlayName);
                                values.put("last_diaplay_name", disPlayName);
                            }
                        } else {
                            values.put("display_name", disPlayName);
                            values.put("last_diaplay_name", disPlayName);
                        }
                        // A non-empty stored source_id replaces the one on the caller's object, so
                        // the row keeps its identity.
                        String source_id = cursor.getString(cursor.getColumnIndex("source_id"));
                        if (source_id != null && !"".equals(source_id)) {
                            contact.setSource_id(source_id);
                        }
                        values.put("source_id", contact.getSource_id());

                        // The etag is regenerated only for rows that already have one. sync_status
                        // becomes MODIFIED only when the new etag differs, which leaves rows
                        // without an etag in their current sync state.
                        String last_etag = cursor.getString(cursor.getColumnIndex("etag"));
                        if (last_etag != null && !"".equals(last_etag)) {
                            contact.setEtag(CloudSyncManager.getInstance().generateEtag(contact));
                            values.put("etag", contact.getEtag());
                            if (!last_etag.equals(contact.getEtag())) {
                                values.put("sync_status", SyncManager.SYNCSTATUS.MODIFIED.value());
                            }
                        }

                        // The update uses the same key the lookup used, so it hits the row just
                        // read.
                        int updateCount_main = 0;
                        // A row found by source_id is updated by that source_id.
                        if (TextUtils.isEmpty(contactId)) {
                            updateCount_main = database.update("phone_video_chat_cantacts", values, "source_id" + "=?",
                                    new String[]{sourceId});
                        } else {
                            updateCount_main = database.update("phone_video_chat_cantacts", values, "contact_id" + "=?",
                                    new String[]{contactId});
                        }
                        if (updateCount_main > 0) {
                            isSuccess = true;
                            logger.i("UpdateSuccess:" + updateCount_main + " isSuccess " + isSuccess);
                        }
                    }
                } else {
                    cursor.close();
                    // With no key match, a row having the same display name and phone number is
                    // looked for instead.
                    cursor = database.rawQuery("SELECT * FROM phone_video_chat_cantacts where display_name" + " = ?" + " and "
                            + "phone_number" + " = ?", new String[]{String.valueOf(disPlayName), String.valueOf(phoneNumber)});
                    if(cursor!=null&&cursor.getCount()>0){
                        cursor.moveToFirst();
                        String cloudSourceId = cursor.getString(cursor.getColumnIndex("source_id"));
                        // A name-and-number match without a contact_id gets this contact_id
                        // attached, updated by that row's source_id, and the method still returns
                        // false. A match that already has a contact_id is left as it is.
                        if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("contact_id")))){
                            values.put("last_phone_number", contact.getLast_phone_number());
                            values.put("last_diaplay_name", disPlayName);
                            values.put("contact_id", contactId);
                            int updateCount_main = database.update("phone_video_chat_cantacts", values, "source_id" + "=?",
                                    new String[]{String.valueOf(cloudSourceId)});
                            if (updateCount_main > 0) {
                                logger.i("UpdateSuccess: " + updateCount_main + " this is from cloud added to local, just update contactId");
                            }
                            //cloud already added, no need update here
                            isSuccess = false;
                        }
                    }
                    else {
                        // 获取本地生成SourceId
                        sourceId = CloudSyncManager.generateSourceId();
                        // Brand-new contact: a freshly generated source_id, both current and last
                        // name and number, and ADDED status.
                        contact.setSource_id(sourceId);
                        // 生成sourceid, 作为联系人在本地的全局id
                        values.put("source_id", sourceId);
                        values.put("phone_number", phoneNumber);
                        values.put("last_phone_number", phoneNumber);
                        values.put("display_name", disPlayName);
                        values.put("last_diaplay_name", disPlayName);
                        values.put("sync_status", SyncManager.SYNCSTATUS.ADDED.value());
                        long insertRowID = database.insert("phone_video_chat_cantacts", null,
                                values);
                        // 新增长度大于0表示新增数据成功
                        if (insertRowID > 0) {
                            isSuccess = true;
                            logger.i("InsertSuccess:" + insertRowID + " isSuccess " + isSuccess);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.e("updateMainTable exception!");
            e.printStackTrace();
        }
        // The cursor is closed here rather than in a finally block; if an exception is thrown,
        // this line still runs because the catch above handles it.
        if (cursor != null) {
            cursor.close();
        }
        // Reports the caller's count to ContactImageManager on every path that reaches the end.
        ContactImageManager.getInstance().setProgress(count);
        return isSuccess;
    }


    /**
     * 根据source_id更新联系人头像和设备特性
     *
     * @return
     */
    public boolean updateUserPhoto(ContactNumerInfo contact, String url) {
        // Updates the row found by the contact's source_id with its data_2 and, when url is
        // non-empty, with the picture url. Returns true only when a row existed and was updated.
        boolean isSuccess = false;
        ContentValues values = new ContentValues();
        values.put("source_id", contact.getSource_id());
        values.put("data_2", contact.getData_2());
        // data_1 is set on the object before the etag is generated below, so the new etag reflects
        // the new picture url.
        if (url != null && !"".equals(url)) {
            contact.setData_1(url);
            values.put("account_user_url", url);
            values.put("data_1", url);
        }
        // Only a contact that already has a non-empty etag, and whose regenerated etag differs,
        // gets the new etag and MODIFIED status. Example: with no etag, nothing in the sync state
        // changes.
        if (!TextUtils.isEmpty(contact.getEtag())
                && !contact.getEtag().equals(CloudSyncManager.getInstance().generateEtag(contact))) {
            values.put("etag", CloudSyncManager.getInstance().generateEtag(contact));
            values.put("sync_status", SyncManager.SYNCSTATUS.MODIFIED.value());
        }

        Cursor cursor = null;
        try {
            // Checks that the row exists before updating; when no row matches, no update is
            // attempted and false is returned.
            cursor = database.rawQuery(
                    "SELECT * FROM phone_video_chat_cantacts where source_id" + " = ?",
                    new String[]{String.valueOf(contact.getSource_id())});
            if (cursor != null) {
                int count = cursor.getCount();
                logger.i("count" + count);
                if (count > 0) {
                    int updateCount_main = database.update("phone_video_chat_cantacts", values,
                            "source_id" + "=?", new String[]{String.valueOf(contact.getSource_id())});
                    if (updateCount_main > 0) {
                        isSuccess = true;
                        logger.i("updateMainTableUserPhoto is success:" + updateCount_main + " isSuccess " + isSuccess + "&sourceId=" + contact.getSource_id());
                    }
                } else {
                    isSuccess = false;
                    logger.i("updateMainTableUserPhoto is fail: isSuccess " + isSuccess + "&sourceId=" + contact.getSource_id());
                }
            }
        } catch (Exception e) {
            logger.e("updateMainTableUserPhoto exception!");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reports 0 to ContactImageManager on every path that reaches the end, whether or not the
        // update succeeded.
        ContactImageManager.getInstance().setProgress(0);
        return isSuccess;
    }

    /**
     * 根据号码和名字获得联系人id
     *
     * @param phoneNumber
     * @param contactName
     * @return
     */
    public String getContactIdByName(String phoneNumber, String contactName) {
        // Finds rows whose number contains phoneNumber as a substring, among rows not marked
        // DELETED, and returns the contact_id of the first one whose display name equals
        // contactName exactly. Returns null when none match. contactName must be non-null.
        List<ContactNumerInfo> dbList = ContactDataManager.getInstance().queryContactsByPhoneLike(phoneNumber);
        if (dbList != null && dbList.size() > 0) {
            for (int j = 0; j < dbList.size(); j++) {
                if (contactName.equals(dbList.get(j).getDisPlayName())) {
                    return dbList.get(j).getContactId();
                }
            }
        }
        return null;
    }

    /**
     * 获取所有VoIP联系人,排除已删除的
     *
     * @return
     */
    public List<ContactNumerInfo> queryAllVoipContacts() {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();
        StringBuilder sqlBuffer = new StringBuilder();
        sqlBuffer.append(" select * from ").append("phone_video_chat_cantacts");
        sqlBuffer.append(" where ").append("sync_status");
        sqlBuffer.append(" < ").append(String.valueOf(SyncManager.SYNCSTATUS.DELETED.value()));
        sqlBuffer.append(" and ").append("is_voip_phone");
        sqlBuffer.append(" like '%1%' ");
        // Only non-negative contact_type values are kept, in addition to excluding deleted rows
        // and requiring a '1' flag.
        sqlBuffer.append(" and ").append("contact_type").append(">=0");
        try {
            cursor = database.rawQuery(sqlBuffer.toString(), null);
            while (cursor.moveToNext()) {
                list.add(cursorToContactInfo(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Keeps the first row for each display name, in the same way as queryContactsByType.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getDisPlayName() != null && list.get(i).getDisPlayName() != null
                        && list.get(j).getDisPlayName().equals(list.get(i).getDisPlayName())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }


    /**
     * 根据电话模糊查询
     *
     * @param phoneNumber
     * @return
     */
    public List<ContactNumerInfo> queryContactsByPhoneLike(String phoneNumber) {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();
        if(!TextUtils.isEmpty(phoneNumber)) {
            try {
                StringBuilder sqlBuffer = new StringBuilder();
                sqlBuffer.append("select * from " + "phone_video_chat_cantacts");
                sqlBuffer.append(" where ").append("phone_number" + " like ?")
                        .append(" and ").append("sync_status" + " < "
                        + SyncManager.SYNCSTATUS.DELETED.value());
                // The number is bound as a parameter wrapped in '%' wildcards, so any stored
                // number that contains it matches. Example: "123" matches "0123#456".
                cursor = database.rawQuery(sqlBuffer.toString(), new String[]{"%" + phoneNumber + "%"});
                while (cursor.moveToNext()) {
                    list.add(cursorToContactInfo(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * 获取是否是VoIP帐号号码，按显示名去重
     *
     * @param voipUser
     * @return
     */
    public List<ContactNumerInfo> queryContactsByVoipFlag(boolean voipUser) {
        // Keeps the first row for each non-null display name; unlike queryVoipContacts, a
        // different phone number does not save a row from removal.
        List<ContactNumerInfo> list = queryContactsByVoipStatus(voipUser);
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getDisPlayName() != null && list.get(i).getDisPlayName() != null
                        && list.get(j).getDisPlayName().equals(list.get(i).getDisPlayName())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Delegates with a progress count of 0.
     */
    public synchronized boolean upsertVoipContact(ContactNumerInfo contact) {
        return upsertVoipContact(contact, 0);
    }

    /**
     * Updates the row that has the contact's contact_id, or inserts a new one when there is none.
     * Unlike saveContact, rows marked DELETED are still updated, and an insert uses the contact's
     * own source_id instead of generating one. Returns false for a null contact.
     */
    public synchronized boolean upsertVoipContact(ContactNumerInfo contact, int count) {
        // 是否成功标识，默认为false
        boolean isSuccess = false;
        if(contact==null){
            return isSuccess;
        }
        String contactId = contact.getContactId();
        ContentValues values = new ContentValues();
        String disPlayName = contact.getDisPlayName();
        String account_user_url = contact.getAccount_user_url();

        if (disPlayName != null && disPlayName.contains("'")) {
            disPlayName = disPlayName.replace("'", "‘");
        }

        if(LetvAccountHelper.isLetvPhone()) {
            contact.setContact_from(0);
        }else{
            contact.setContact_from(1);
        }

        // device_id is always overwritten with this device's id, whatever the contact carries.
        values.put("device_id", SystemUtils.getDeviceId(MyApplication.getInstance().getAppContext()));
        values.put("contact_id", contact.getContactId());
        values.put("is_voip_phone", contact.isVoipNumber());
        values.put("raw_contacts_version", contact.getContactVersion());
        values.put("contact_from", contact.getContact_from());
        values.put("contact_type", contact.getContact_type());
        values.put("account_phone_number", contact.getAccount_phone_number());
        // The picture url goes into both account_user_url and data_1, but only when it is
        // non-empty, so an empty url never clears a stored picture.
        if (account_user_url != null && !"".equals(account_user_url)) {

            values.put("account_user_url", account_user_url);
            values.put("data_1", account_user_url);
        }
        values.put("data_2", contact.getData_2());

        // 先查询contact_id相同的联系人，有则更新，否则新增
        int update_main = -1;
        long insertRowID = -1;
        Cursor cursor = null;
        try {

            // Lookup by contact_id only; source_id plays no part in finding the row.
            cursor = database.rawQuery(
                    "SELECT * FROM phone_video_chat_cantacts where contact_id" + " = ?",
                    new String[]{String.valueOf(contactId)});
            if (cursor != null) {
                int count_main = cursor.getCount();
                logger.i("count" + count_main);
                if (count_main > 0) {
                    cursor.moveToFirst();

                    // Name and number changes are detected against the last_* columns, in the same
                    // way as in saveContact.
                    String lastPhoneNumber = cursor.getString(cursor.getColumnIndex("last_phone_number"));
                    if (lastPhoneNumber != null && !"".equals(lastPhoneNumber)) {
                        if (!lastPhoneNumber.equals(contact.getPhoneNumber())) {
                            values.put("phone_number", contact.getPhoneNumber());
                            values.put("last_phone_number", contact.getPhoneNumber());
                        }
                    } else {
                        contact.setLast_phone_number(contact.getPhoneNumber());
                        values.put("phone_number", contact.getPhoneNumber());
                        values.put("last_phone_number", contact.getLast_phone_number());
                    }
                    String lastDisplayName = cursor.getString(cursor.getColumnIndex("last_diaplay_name"));
                    if (lastDisplayName != null && !"".equals(lastDisplayName)) {
                        if (!lastDisplayName.equals(disPlayName)) {
                            values.put("display_name", disPlayName);
                            values.put("last_diaplay_name", disPlayName);
                        }
                    } else {
                        values.put("display_name", disPlayName);
                        values.put("last_diaplay_name", disPlayName);
                    }
                    String source_id = cursor.getString(cursor.getColumnIndex("source_id"));
                    if (source_id != null && !"".equals(source_id)) {
                        contact.setSource_id(source_id);
                    }
                    values.put("source_id", contact.getSource_id());
                    int sync_status_Index = cursor
                            .getColumnIndex("sync_status");
                    int sync_status = cursor
                            .getInt(sync_status_Index);
                    // For a DELETED row the etag and sync_status are left untouched, so the update
                    // does not bring it back into the active sync state.
                    if (sync_status == SyncManager.SYNCSTATUS.DELETED.value()) {
                        // 已删除，不更新标记
                    } else {
                        String last_etag = cursor.getString(cursor.getColumnIndex("etag"));
                        if (last_etag != null && !"".equals(last_etag)) {
                            contact.setEtag(CloudSyncManager.getInstance().generateEtag(contact));
                            values.put("etag", contact.getEtag());
                            if (!last_etag.equals(contact.getEtag())) {
                                values.put("sync_status", SyncManager.SYNCSTATUS.MODIFIED.value());
                            }
                        }
                    }
                    // Every row with this contact_id is updated, not only the first one read.
                    update_main = database.update("phone_video_chat_cantacts", values, "contact_id" + "=?",
                            new String[]{String.valueOf(contactId)});
                    if (update_main > 0) {
                        isSuccess = true;
                        logger.i("updateMainTableIsVopLe is success:" + update_main
                                + " isSuccess " + isSuccess
                                + " ,VOP " + contact.isVoipNumber() + "&contactId=" + contactId);
                    }
                } else {
                    // A new row takes the caller's source_id as it is, which may be null, and
                    // starts with ADDED status.
                    values.put("source_id", contact.getSource_id());
                    values.put("sync_status", SyncManager.SYNCSTATUS.ADDED.value());
                    values.put("phone_number", contact.getPhoneNumber());
                    values.put("last_phone_number", contact.getPhoneNumber());
                    values.put("display_name", disPlayName);
                    values.put("last_diaplay_name", disPlayName);
                    // 插入新联系人
                    insertRowID = database.insert("phone_video_chat_cantacts", null,
                            values);
                    if (insertRowID > 0) {
                        isSuccess = true;
                        logger.i("updateMainTableIsVopLe:insertRowID:" + insertRowID + " isSuccess " + isSuccess);
                    } else {
                        logger.i("updateMainTableIsVopLe is fail: isSuccess " + isSuccess
                                + " ,VOP" + contact.isVoipNumber() + "&contactId=" + contactId);
                    }
                }
            }
        } catch (Exception e) {
            logger.e("updateMainTableIsVopLe exception!");
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        // Progress is reported only when the VoIP flag string contains a '1'.
        if (contact.isVoipNumber() != null && contact.isVoipNumber().contains("1")) {
            ContactImageManager.getInstance().setProgress(count);
        }
        return isSuccess;
    }

    /**
     * 通过号码和名字删除联系人
     * @param phoneNumber
     * @param displayName
     * @return 删除的数量
     */
    public int deleteContactByPhoneAndName(String phoneNumber, String displayName) {
        int result = 0;
        // Works on a database handle fetched again from PhoneDatabaseHelper instead of the
        // database field.
        SQLiteDatabase db = PhoneDatabaseHelper.getInstance(context).getWritableDatabase();

        //先查看etag是否有，如果有则标记为删除，否则直接删除
        String[] columns = new String[]{"etag"};
        String selection = "phone_number" + "=?" + " and " + "display_name" + "=?";
        String[] selectionArgs = {phoneNumber, displayName};
        Cursor cursor = null;
        String etag = "";
        try {
            // Only the first matching row's etag decides whether every row with this number and
            // name is soft-deleted or removed.
            cursor = db.query("phone_video_chat_cantacts", columns, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                etag = cursor.getString(cursor.getColumnIndex("etag"));
            }
            // A non-empty etag marks the rows DELETED and keeps them; otherwise they are
            // physically deleted.
            if (etag != null && !"".equals(etag)) {
                ContentValues values = new ContentValues();
                values.put("sync_status", SyncManager.SYNCSTATUS.DELETED.value());
                //标记删除
                result = db.update("phone_video_chat_cantacts", values, selection, selectionArgs);
            } else {
                result = db.delete("phone_video_chat_cantacts", selection, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The sync notifier is called only after a soft delete changed at least one row.
        if (result != 0 && !TextUtils.isEmpty(etag)) {
            SyncNotifier.getInstance().update(true,true);
        }
        return result;
    }


    /**
     * Counts the distinct display names of rows not marked DELETED whose flags contain '0' and no
     * '1'. Returns 0 when the query throws.
     */
    public long countDistinctNonVoipContacts() {
        Cursor cursor = null;
        long deleteCount = 0;

        StringBuilder sqlBuffer = new StringBuilder();
        // COUNT(DISTINCT ...) skips NULL, so rows without a display name are not counted.
        sqlBuffer.append("select count(distinct ").append("display_name").append(") from ").append("phone_video_chat_cantacts")
                .append(" where ");
        sqlBuffer.append("sync_status").append(" < ").append(String.valueOf(SyncManager.SYNCSTATUS.DELETED.value()));
        // Example flags: "0" and "0#0" count, "0#1" does not.
        sqlBuffer.append(" and ").append("is_voip_phone").append(" like ").append("'%0%' ").
                append(" and is_voip_phone not like '%1%'");
        try {
            cursor = database.rawQuery(sqlBuffer.toString(), null);
            if (cursor != null) {
                cursor.moveToFirst();
                // An aggregate query always returns one row, so the first column holds the count.
                deleteCount = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return deleteCount;
    }


    // 插入联系人
    public long insertContact(ContactNumerInfo info) {
        // Writes the toContentValues columns plus account_user_url copied from data_1. Returns the
        // new row id, -1 when SQLite's insert fails, or 0 when an exception is caught.
        ContentValues values = toContentValues(info);
        long insertRowID = 0;
        // account_user_url is only set when data_1 is non-empty, so an empty data_1 leaves the
        // column at its default.
        if(!TextUtils.isEmpty(info.getData_1())) {
            values.put("account_user_url", info.getData_1());
        }
        try {
            // contact_id is not part of these values, so rows inserted here start without a system
            // contact link.
            insertRowID = database.insert("phone_video_chat_cantacts", null, values);
        } catch (Exception e) {
            logger.e("insertContacts exception!");
            e.printStackTrace();
        }
        return insertRowID;
    }


    /**
     * Finds VoIP rows whose number contains phoneNumber, filters them in Java, then merges rows
     * that share a display name.
     */
    public List<ContactNumerInfo> queryVoipContactsByPhone(String phoneNumber) {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();
        if(!TextUtils.isEmpty(phoneNumber)) {
            try {
                StringBuilder sqlBuffer = new StringBuilder();
                sqlBuffer.append("select * from " + "phone_video_chat_cantacts");
                sqlBuffer.append(" where ").append("phone_number" + " like ?")
                        .append(" and ").append("is_voip_phone" + " like '%1%'");
                cursor = database.rawQuery(sqlBuffer.toString(), new String[]{"%" + phoneNumber + "%"});
                while (cursor.moveToNext()) {
                    ContactNumerInfo info = cursorToContactInfo(cursor);
                    // Excludes DELETED rows and negative contact types after the query, because
                    // the SQL filters only on number and flag.
                    if (info.getSync_status() < SyncManager.SYNCSTATUS.DELETED.value()
                            && info.getContact_type() >= 0) {
                        list.add(info);
                    }
                }
                // Merging keeps the longer phone number for each display name; see
                // mergeDuplicateContacts.
                mergeDuplicateContacts(list);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * 按是否VoIP联系人查询未删除的联系人
     *
     * @param voipUser
     * @return
     */
    public List<ContactNumerInfo> queryContactsByVoipStatus(boolean voipUser) {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();

        StringBuilder sqlBuffer = new StringBuilder();
        sqlBuffer.append(" select * from ").append("phone_video_chat_cantacts");
        sqlBuffer.append(" where ").append("sync_status");
        sqlBuffer.append(" < ").append(String.valueOf(SyncManager.SYNCSTATUS.DELETED.value()));
        sqlBuffer.append(" and ").append("is_voip_phone");
        // true matches any flag containing '1'; false needs a '0' and no '1', so a row with flag
        // "0#1" is only returned for true.
        if (voipUser) {
            sqlBuffer.append(" like '%1%' ");
        } else {
            sqlBuffer.append(" like '%0%'  and is_voip_phone not like '%1%'");
        }
        try {
            cursor = database.rawQuery(sqlBuffer.toString(), null);
            while (cursor.moveToNext()) {
                list.add(cursorToContactInfo(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * 通过联系人的source_id更新联系人.
     * @param contactInfo
     * @return 更新的数量
     */
    public int updateContactBySourceId(ContactNumerInfo contactInfo) {
        int result = 0;
        ContentValues values = toContentValues(contactInfo);
        try {
            // Updates every row sharing the contact's source_id with the toContentValues columns
            // and returns the number of rows changed, or 0 when an exception is caught.
            result = database.update("phone_video_chat_cantacts", values, "source_id" + "=?"
                    , new String[]{contactInfo.getSource_id()});
        } catch (Exception e) {
            logger.e("updateContactsBySourceId exception!");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取所有联系人,包括已删除的
     *
     * @return
     */
    public List<ContactNumerInfo> queryAllContacts() {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();
        StringBuilder sqlBuffer = new StringBuilder();
        // No where clause: rows marked DELETED and negative contact types are included as well.
        sqlBuffer.append(" select * from ").append("phone_video_chat_cantacts");
        try {
            cursor = database.rawQuery(sqlBuffer.toString(), null);
            while (cursor.moveToNext()) {
                list.add(cursorToContactInfo(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据内容模糊查询
     *
     * @param value
     * @return
     */
    public List<ContactNumerInfo> searchContacts(String value) {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();
        if(!TextUtils.isEmpty(value)) {
            try {
                StringBuilder sqlBuffer = new StringBuilder();
                sqlBuffer.append("select * from " + "phone_video_chat_cantacts");
                // The same %value% pattern is bound twice, so a row matches when either its number
                // or its name contains the text.
                sqlBuffer.append(" where ").append("phone_number" + " like ?")
                        .append(" or ").append("display_name" + " like ?");

                String pattern = "%" + value + "%";
                cursor = database.rawQuery(sqlBuffer.toString(), new String[]{pattern, pattern});
                while (cursor.moveToNext()) {
                    ContactNumerInfo info = cursorToContactInfo(cursor);
                    // DELETED rows and negative contact types are removed in Java rather than in
                    // SQL.
                    if (info.getSync_status() < SyncManager.SYNCSTATUS.DELETED.value()
                            && info.getContact_type() >= 0) {
                        list.add(info);
                    }
                }
                // Entries sharing a display name collapse into the first one, which keeps the
                // longest number.
                mergeDuplicateContacts(list);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * 获取所有的联系人
     * @param isJive 只包括VoIP联系人
     * @return
     */
    public List<ContactNumerInfo> queryAllContactsForSync(boolean isJive) {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();
        StringBuilder sqlBuffer = new StringBuilder();
        sqlBuffer.append(" select * from ").append("phone_video_chat_cantacts");
        // With isJive the list holds only rows whose flag contains '1'. Neither mode filters on
        // sync_status, so rows marked DELETED are always included.
        if(isJive) {
            sqlBuffer.append(" where ").append("is_voip_phone").append(" like ").append("'%1%' ");
        }

        try {
            cursor = database.rawQuery(sqlBuffer.toString(), null);
            while (cursor.moveToNext()) {
                list.add(cursorToContactInfo(cursor));
            }
        } catch (Exception e) {
            logger.e("queryAllContactsForSync exception!");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 保存从服务端同步下来的联系人。显示名和号码都相同的联系人按id更新，否则插入。
     * @return 被更新联系人的id，否则为-1
     */
    public int saveContactFromSync(ContactNumerInfo contact) {
        int dbId = -1;
        // A contact without a phone number is rejected and nothing is written.
        if(contact.getPhoneNumber()==null){
            logger.e("sync pull new phoneNumber is null! Error!");
            return dbId;
        }
        // Without a display name the remark name, or failing that the phone number, is used. The
        // contact is inserted without any duplicate check and -1 is returned.
        if(contact.getDisPlayName()==null){
            if(contact.getRemark_name()!=null){
                contact.setDisplayName(contact.getRemark_name());
            }else {
                contact.setDisplayName(contact.getPhoneNumber());
            }
            contact.setSync_status(SyncManager.SYNCSTATUS.NORMAL.value());
            insertContact(contact);
            return dbId;
        }

        Cursor cursor = null;
        try {
            // A row matching both the display name and the phone number exactly counts as the same
            // contact.
            cursor = database.query("phone_video_chat_cantacts", null, "display_name" + "=? and " + "phone_number" + "=?",
                    new String[]{contact.getDisPlayName(), contact.getPhoneNumber()}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Only the first matching row is updated, and its id is returned. Example: a
                    // match with id 42 returns 42.
                    dbId = cursor.getInt(cursor.getColumnIndex("id"));
                    contact.setSync_status(SyncManager.SYNCSTATUS.NORMAL.value());
                    updateContactById(dbId, contact);
                } else {
                    // Every row written from sync gets NORMAL status; a newly inserted row still
                    // returns -1.
                    contact.setSync_status(SyncManager.SYNCSTATUS.NORMAL.value());
                    insertContact(contact);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dbId = -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dbId;
    }

    /**
     * 根据联系人电话或名字模糊查询非VOIP号码
     *
     * @param value
     * @return
     */
    public List<ContactNumerInfo> searchNonVoipContacts(String value) {
        Cursor cursor = null;
        List<ContactNumerInfo> list = new ArrayList<ContactNumerInfo>();
        if(!TextUtils.isEmpty(value)) {
            try {
                StringBuilder sqlBuffer = new StringBuilder();
                sqlBuffer.append("select * from " + "phone_video_chat_cantacts");
                // The parentheses group the OR so that the non-VoIP filter applies to both the
                // number match and the name match.
                sqlBuffer.append(" where ").append("(" + "phone_number" + " like ?")
                        .append(" or ").append("display_name" + " like ?)")
                        .append(" and ").append("is_voip_phone" + " not like '%1%'");

                String pattern = "%" + value + "%";
                cursor = database.rawQuery(sqlBuffer.toString(), new String[]{pattern, pattern});
                while (cursor.moveToNext()) {
                    ContactNumerInfo info = cursorToContactInfo(cursor);
                    if (info.getSync_status() < SyncManager.SYNCSTATUS.DELETED.value()
                            && info.getContact_type() >= 0) {
                        list.add(info);
                    }
                }
                // Filtered rows sharing a display name collapse into one that keeps the longest
                // number.
                mergeDuplicateContacts(list);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }


    /**
     * 删除数据库里所有数据
     */
    public void clearAllContacts() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The delete runs in a transaction, so either all rows go or, if the delete fails, none
        // do.
        db.beginTransaction();
        try {
            logger.i("deleta all contacts!!");
            db.execSQL("delete from " + "phone_video_chat_cantacts");
            db.setTransactionSuccessful();
            // Progress is reset only after the delete statement returned without an exception.
            ContactImageManager.getInstance().setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 通过联系人id验证联系人是否没有被删除
     *
     * @param newestContactID 最新的需要验证的联系人ID
     * @return true：存在联系人 false:不存在联系人
     */
    public boolean contactExists(String newestContactID) {

        // An empty or null id is reported as not existing without querying.
        if (newestContactID == null || "".equals(newestContactID)) {
            return false;
        }

        Cursor c = null;
        Uri uri = Uri.parse("content://com.android.contacts/contacts");
        // contacts表里的"_id"字段，通过contactID查
        String selection = "_id = ?";
        String[] projection = {"_id"};

        try {
            // Looks in the system contacts provider, not the local table; a null cursor or an
            // exception also leads to false.
            c = context.getContentResolver().query(uri, projection, selection, new String[]{newestContactID}, null);
            if (c != null) {
                int count = c.getCount();
                if (count > 0) {
                    return true;
                } else {
                    return false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return false;
    }

    /**
     * 通过联系人ContactID把联系人标记为已删除
     *
     * @param contactID
     * @return
     */
    public int markDeletedByContactId(String contactID) {
        int result = 0;
        Cursor cursor = null;
        String etag = null;
        try {
            SQLiteDatabase db = PhoneDatabaseHelper.getInstance(context).getWritableDatabase();
            // Looks up rows by contact_id regardless of their sync_status, so rows already marked
            // DELETED are marked again.
            cursor = db.query("phone_video_chat_cantacts", null, "contact_id" + "=?", new String[]{contactID},
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                etag = cursor.getString(cursor.getColumnIndex("etag"));
                ContentValues values = new ContentValues();
                values.put("sync_status", SyncManager.SYNCSTATUS.DELETED.value());
                // All rows with this contact_id are set to DELETED; none are physically removed.
                result = db.update("phone_video_chat_cantacts", values, "contact_id" + " =?", new String[]{contactID});
            }
        } catch (Exception e) {
            logger.e("deleteContactByContactID exception!");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The notifier is called only when rows changed and the first row's etag was non-empty.
        if(result!=0 && !TextUtils.isEmpty(etag)) {
            SyncNotifier.getInstance().update(true, true);
        }
        return result;
    }

    /**
     * 物理删除联系人
     * @param contactId
     * @return
     */
    public int deleteByContactId(String contactId) {
        int result = 0;
        try {
            // Physically removes every row with this contact_id, whatever its sync state, and
            // returns the count, or 0 on an exception.
            result = database.delete("phone_video_chat_cantacts", "contact_id" + " =?",
                    new String[]{String.valueOf(contactId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 1.如果是VoIP联系人，清空数据库里的contactId
     * 2.如果不是VoIP联系人，不做处理。
     * @param contactId
     * @return
     */
    public int clearVoipContactId(String contactId) {
        // A null id changes nothing and returns 0.
        if(contactId==null){
            return 0;
        }
        int result = 0;

        // Both the check and the update look only at rows that are not marked DELETED.
        String selection = "contact_id" + "=? and " + "sync_status" + " < "
                + SyncManager.SYNCSTATUS.DELETED.value();
        String[] selectionArgs = {contactId};

        Cursor cursor = null;
        try {
            SQLiteDatabase db = PhoneDatabaseHelper.getInstance(context).getWritableDatabase();

            //是VoIP联系人则清空contact_id，非VoIP联系人不处理
            cursor = db.query("phone_video_chat_cantacts", null, selection, selectionArgs, null, null, null);
            boolean isVoipNumber = false;
            // Stops at the first row whose flag contains '1'; one VoIP row is enough to trigger
            // the update.
            while (cursor != null && cursor.moveToNext()) {
                if(cursor.getString(cursor.getColumnIndex("is_voip_phone")).contains("1")){
                    isVoipNumber = true;
                    break;
                }
            }
            // The update blanks contact_id on every matching row, including any non-VoIP rows
            // sharing that contact_id; the rows themselves stay in the table.
            if(isVoipNumber){
                logger.d("support, just delete contact id");
                ContentValues values = new ContentValues();
                values.put("contact_id", "");
                result = db.update("phone_video_chat_cantacts", values, selection, selectionArgs);
            }else{
                logger.d("not support, do nothing");
            }
        } catch (Exception e) {
            logger.e("deleteContactIDWhenDelete exception!");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Progress is reset only when at least one row changed.
        if(result!=0){
            ContactImageManager.getInstance().setProgress(0);
        }
        return result;
    }

    /**
     * 判断输入的号码是否是VoIP号码
     *
     * @param phoneNumber
     * @return
     */
    public boolean isVoipNumber(String phoneNumber) {
        // Candidates come from the substring phone search over rows not marked DELETED; an exact
        // match is then checked for each one.
        List<ContactNumerInfo> list = queryContactsByPhoneLike(phoneNumber);
        if (list.size() > 0) {
            for (ContactNumerInfo info : list) {
                // When both the number and the flags hold '#', they are paired by position.
                // Example: numbers "111#222" with flags "0#1" make "222" a VoIP number but "111"
                // not.
                if (info.getPhoneNumber().contains("#") && info.isVoipNumber() != null
                        && info.isVoipNumber().contains("#")) {
                    String[] nums = info.getPhoneNumber().split("#");
                    String[] voipFlags = info.isVoipNumber().split("#");
                    for (int i = 0; i < nums.length && i < voipFlags.length; i++) {
                        if (phoneNumber.equals(nums[i]) && "1".equals(voipFlags[i])) {
                            return true;
                        }
                    }
                } else {
                    // Otherwise the whole stored number must equal the input and the flag must be
                    // exactly "1"; a flag of "0#1" does not count here.
                    if (info.getPhoneNumber().equals(phoneNumber) && "1".equals(info.isVoipNumber())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
