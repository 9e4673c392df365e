/*
 * Keeps a local contact store and the system contacts table in step with a server that reports
 * which phone numbers have video-call devices bound. changeLocalContacts drives a run: it reads
 * phone rows from the contacts provider and groups them per contact, picks either every contact
 * (empty local store) or only the changed ones, queries the server, writes flags back, then
 * handles contacts that disappeared. Contacts with several '#'-joined numbers go to a background
 * ContactSyncTask that is given this instance; single-number contacts are queried here in chunks
 * of 50. The queryFailed and voipQueryFailed fields are shared instance state: each is reset right
 * before its fetch and read right after it. The static isSyncing flag makes changeLocalContacts
 * return at once while a full sync has been started.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.contacts.manager.SyncManager.SYNCSTATUS;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo.DeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance comes from getInstance; every field below belongs to it, and the two static
 * flags are visible across the app.
 */
public class ContactVoipSyncer {
    /**
     * Set by startSync before its task is queued; changeLocalContacts returns without doing
     * anything while it is true.
     */
    public static boolean isSyncing = false;
    private final String logTag = ContactVoipSyncer.class.getSimpleName();
    /**
     * Set true at the start of changeLocalContacts; that method clears it again only when
     * syncCompleted is already true at its final checks.
     */
    public static boolean isChangingContacts = false;
    /**
     * changeLocalContacts sets this false at its start and true as its last step, so its own check
     * before that sees true only if code outside that method set it during the run.
     */
    boolean syncCompleted = false;
    /**
     * Becomes true when the chunked query for single-number contacts returned at least one
     * supported number.
     */
    boolean homeTimeChanged = false;
    boolean changeFlag = false;
    /**
     * Set by fetchUserDeviceMap on no network, a null input array, a null or non-OK result, or any
     * exception; an OK result with no users leaves it false. queryHomeTimeInChunks resets it
     * before each chunk.
     */
    private boolean queryFailed = false;
    /**
     * Same role for fetchVoipStatusMap; syncContactVoipInfo resets it before its single fetch and
     * stores nothing when it ends up true.
     */
    private boolean voipQueryFailed = false;
    LogUtils log = LogUtils.getInstance("letvvoipphone", logTag);
    /**
     * Column in the contacts data table that receives "1" or "0" for each matched number.
     */
    private final String supportColumn = "support_letv_video_call";
    /**
     * Stored phone number column; updateContactVoipFlag strips formatting characters from it in
     * SQL before comparing.
     */
    private final String dataColumn = "DATA1";
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static ContactVoipSyncer instance = null;

    /**
     * readSystemContacts reads only data1, display_name and contact_id from these columns.
     */
    private final String[] projection = new String[]{

            "_id", "data1", "raw_contact_id", "display_name", "contact_id"};

    /**
     * Together with mimeArgs, limits the query to phone-number data rows, so email or address rows
     * never reach the grouping loop.
     */
    private final String mimeSelection =
            "mimetype = ? ";
    private final String[] mimeArgs = new String[]{
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};

    /**
     * number must be non-null. Example: "+86 138-0013-8000" loses "+86", and toDialableDigits then
     * drops the space and dashes, giving "13800138000".
     */
    private String normalizePhoneNumber(String number) {
        // Only a leading "+86" is removed; any other country prefix keeps its '+', because
        // toDialableDigits retains a '+' at index 0.
        if (number.startsWith("+86")) {
            number = number.substring(3);
        }
        return toDialableDigits(number);

    }

    // Maps each supported phone to "<picture>#<features>" (or just the features when there is no picture)
    private Map<String, String> fetchUserDeviceMap(Context context,
                                                   String[] phoneNumbers) {
        Map<String, String> map = new HashMap<String, String>();

        // With no network the empty map is returned and queryFailed marks the chunk as failed, so
        // the caller skips it instead of treating every number as unsupported.
        if (!NetworkChecker.getInstance().isNetworkAvailable(context)) {
            queryFailed = true;
            return map;
        }
        // Null input counts as a failure too, unlike an OK reply with no users below.
        if (phoneNumbers == null) {
            log.e("isSupportHomeTime phones is null !!!!");
            queryFailed = true;
            return map;
        }
        try {
            UserDeviceResult result = LetvCallManager.getInstance()
                    .getUserDeviceByPhone(phoneNumbers,
                            MyApplication.getInstance().getUserAccount(),
                            MyApplication.getInstance().getAppDeviceId());

            // Only an OK status is trusted; a null result or any other status is a failure and
            // yields an empty map.
            if (result == null || result.userDeviceStatus != UserDeviceResult.UserDeviceStatus.OK) {
                queryFailed = true;
                return map;
            }

            log.i("isSupportHomeTime getUserDeviceByPhone result status = " + result.userDeviceStatus);
            UserDeviceInfo[] users = result.userDeviceInfos;
            // An OK reply with no users is not a failure: the empty map makes the caller treat
            // every number in the chunk as unsupported.
            if (users == null || users.length == 0) {
                log.e("isSupportHomeTime  users is null  ==== phones.length="
                        + phoneNumbers.length);
                return map;
            }
            log.i("isSupportHomeTime  phons.length==" + phoneNumbers.length
                    + "   users.length==" + users.length);
            for (int i = 0; i < users.length; i++) {
                // By operator precedence this skips a user that is null, or that has neither a
                // non-empty bound devId nor any device; one of the two is enough to be kept.
                if (users[i] == null
                        || (users[i].bindInfo == null || TextUtils
                        .isEmpty(users[i].bindInfo.devId))
                        && (users[i].devies == null || users[i].devies.size() <= 0)) {
                    continue;
                }
                StringBuilder sb = new StringBuilder("");
                StringBuilder sf = new StringBuilder("");
                // With no picture the value carries no '#', and queryHomeTimeInChunks then stores
                // the whole value as features only.
                if (users[i].picture != null) {
                    sb.append(users[i].picture).append("#");
                }

                // Features are joined without separators, and one is skipped when it is already a
                // substring of what was built. Devices with "AB", "A", "C" give "AB", then "A" is
                // skipped, then "ABC".
                if (users[i].devies != null && users[i].devies.size() > 0) {
                    for (DeviceInfo device : users[i].devies) {
                        if (!TextUtils.isEmpty(device.supportFeature)
                                && !sf.toString().contains(
                                device.supportFeature)) {
                            sf.append(device.supportFeature);
                        }
                    }
                }
                // When no device gives a feature the literal text "null" is stored, so a user with
                // a picture always yields at least "picture#null".
                sb.append(!TextUtils.isEmpty(sf.toString()) ? sf.toString()
                        : "null");
                // Keyed by the phone string the server returns; queryHomeTimeInChunks matches it
                // with equals against the contact's normalized number.
                map.put(users[i].phone, sb.toString());

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Entries added before the exception stay in the map, but the caller skips the whole
            // chunk because queryFailed is set.
            queryFailed = true;
        }

        return map;
    }

    /**
     * Returns each returned phone mapped to true (has a bound devId or devices) or false, and
     * appends to the two buffers: picture gets the first non-null picture among supported users,
     * support gets each supported user's features separated by '#'.
     */
    private Map<String, Boolean> fetchVoipStatusMap(Context context,
                                                    String[] phoneNumbers, StringBuffer picture,
                                                    StringBuffer support) {
        Map<String, Boolean> map = new HashMap<String, Boolean>();

        if (!NetworkChecker.getInstance().isNetworkAvailable(context)) {
            voipQueryFailed = true;
            return map;
        }
        try {
            UserDeviceResult result = LetvCallManager.getInstance()
                    .getUserDeviceByPhone(phoneNumbers,
                            MyApplication.getInstance().getUserAccount(),
                            MyApplication.getInstance().getAppDeviceId());

            if (result == null || result.userDeviceStatus != UserDeviceResult.UserDeviceStatus.OK) {
                voipQueryFailed = true;
                return map;
            }
            UserDeviceInfo[] users = result.userDeviceInfos;

            if (users == null || users.length == 0) {
                return map;
            }
            // The empty string serves as "no picture found yet", so a later supported user can
            // still supply one if earlier ones had none.
            String pictureUrl = "";

            for (int i = 0; i < users.length; i++) {
                if (users[i] == null) {
                    continue;
                }
                if ((users[i].bindInfo != null && !TextUtils
                        .isEmpty(users[i].bindInfo.devId))
                        || (users[i].devies != null && users[i].devies.size() > 0)) {
                    map.put(users[i].phone, true);

                    // Appending the empty string while no picture is known leaves the buffer
                    // unchanged, so it ends up holding just the first non-null picture.
                    if ("".equals(pictureUrl)) {
                        if (users[i].picture != null) {
                            pictureUrl = users[i].picture;
                        } else {
                            pictureUrl = "";
                        }

                        picture.append(pictureUrl);
                    }

                    // From the first picture found onward, that same URL is written to the history
                    // table for each later supported phone in this reply.
                    if (!"".equals(pictureUrl)) {
                        ContactHistoryHelper.getInstance().updateOtherUserUrl(
                                users[i].phone, pictureUrl);
                    }

                    // The separator depends on the array index, not on how many entries were
                    // written. Users [unsupported, supported with "X"] give "#X"; two supported
                    // users with "A" and "B" give "A#B".
                    if (i > 0) {
                        support.append("#");
                    }

                    String supportFeatures = "";

                    if (users[i].devies != null && users[i].devies.size() > 0) {
                        for (DeviceInfo device : users[i].devies) {
                            // Same substring-based de-duplication as fetchUserDeviceMap: features
                            // "AB" then "A" leave "AB".
                            supportFeatures = !TextUtils
                                    .isEmpty(device.supportFeature) ? supportFeatures
                                    + (supportFeatures
                                    .contains(device.supportFeature) ? ""
                                    : device.supportFeature)
                                    : supportFeatures;
                        }
                    }
                    // The literal "null" keeps a slot in the '#'-separated list for a supported
                    // user with no features.
                    supportFeatures = TextUtils.isEmpty(supportFeatures) ? "null"
                            : supportFeatures;
                    support.append(supportFeatures);

                } else {
                    // Null users get no entry at all, so syncContactVoipInfo skips their numbers
                    // when building flags.
                    map.put(users[i].phone, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            voipQueryFailed = true;
        }

        return map;
    }

    /**
     * Synchronized so two first calls at once cannot create two instances.
     */
    public synchronized static ContactVoipSyncer getInstance() {
        if (instance == null) {
            instance = new ContactVoipSyncer();
        }
        return instance;
    }

    /**
     * Writes the support column for every phone data row whose stored number, once stripped of
     * formatting, equals phoneNumber or "+86" plus phoneNumber; it acts only when
     * LetvAccountHelper.isLetvPhone() is true.
     */
    private void updateContactVoipFlag(Context context, String phoneNumber,
                                       boolean isVoip) {
        if (LetvAccountHelper.isLetvPhone()) {
            try {
                // The CALLER_IS_SYNCADAPTER parameter makes the provider treat the write as coming
                // from a sync adapter rather than a user edit.
                Uri uri = Uri
                        .parse(ContactsConstants.DATA_URI)
                        .buildUpon()
                        .appendQueryParameter(
                                ContactsContract.CALLER_IS_SYNCADAPTER,
                                "true").build();
                ContentValues values = new ContentValues();
                if (isVoip) {
                    values.put(supportColumn, "1");
                } else {
                    values.put(supportColumn, "0");
                }
                // SQL that removes '-', ' ', '(' and ')' and trims leading spaces from the stored
                // value, so "(138) 0013-8000" compares as "13800138000", the form
                // normalizePhoneNumber produces.
                String stored = "ltrim(replace(replace(replace(replace(" + dataColumn
                        + ",'-',''),' ',''),'(',''),')',''))";
                // The update may hit several rows across contacts that share the number; a failure
                // is only logged and the sync carries on.
                context.getContentResolver()
                        .update(uri,
                                values,
                                stored + " = ? OR " + stored + " = ?",
                                new String[]{phoneNumber, "+86" + phoneNumber});
            } catch (Exception e) {
                e.printStackTrace();
                log.e("insertVoipByContactsPhone error!");
            }
        }
    }

    /**
     * Uses each contact's phone string as given, so a multi-number contact passes its whole
     * '#'-joined string as the key.
     */
    private void saveContactHistory(List<ContactNumerInfo> localCallLog) {
        for (int i = 0; i < localCallLog.size(); i++) {
            ContactHistoryHelper.getInstance().updateOtherName(
                    localCallLog.get(i).getDisPlayName(),
                    localCallLog.get(i).getPhoneNumber());
        }

    }

    /**
     * Returns true when at least one number of the contact was reported as supported and the
     * result was stored.
     */
    boolean syncContactVoipInfo(Context context,
                                        ContactNumerInfo change) {
        boolean hasVideoCall = false;

        // A single number is marked "1" and stored with no server query at all; only '#'-joined
        // numbers reach the query below.
        if (!change.getPhoneNumber().contains("#")) {
            change.setVoipNumberFlag("1");
            ContactDataManager.getInstance().upsertVoipContact(change);
            hasVideoCall = true;

        } else {
            // Numbers are queried in one request; the two buffers collect the picture URL and the
            // '#'-separated feature list.
            String[] phone = change.getPhoneNumber().split("#");
            StringBuilder voipFlag = new StringBuilder();
            StringBuffer account_user_url = new StringBuffer("");
            StringBuffer setData_2 = new StringBuffer("");
            // Must be reset here because fetchVoipStatusMap only ever sets it, and it may still be
            // true from an earlier call.
            voipQueryFailed = false;
            Map<String, Boolean> map = fetchVoipStatusMap(context, phone,
                    account_user_url, setData_2);
            // On a failed query nothing is stored and false is returned, leaving the contact's
            // saved state unchanged.
            if (!voipQueryFailed) {
                // Flags follow the contact's number order but skip numbers missing from the reply.
                // "111#222#333" with {111: true, 333: false} builds "1#0#", trimmed below to
                // "1#0".
                for (int j = 0; j < phone.length; j++) {
                    if (map.get(phone[j]) != null) {
                        if (map.get(phone[j])) {
                            voipFlag.append("1").append("#");
                            updateContactVoipFlag(context, phone[j], true);
                        } else {
                            voipFlag.append("0").append("#");
                            updateContactVoipFlag(context, phone[j], false);
                        }
                    }
                }
                String voipNumberFlag = voipFlag.toString();
                // Removes the one trailing '#' that the loop always leaves after its last flag.
                if (voipFlag.length() > 0 && voipNumberFlag.endsWith("#")) {
                    voipFlag = voipFlag.deleteCharAt(voipFlag.length() - 1);
                }
                // The picture goes into both the account URL and data_1 only when one was found.
                if (account_user_url != null
                        && !"".equals(account_user_url.toString())) {
                    change.setAccount_user_url(account_user_url.toString());
                    change.setData_1(account_user_url.toString());
                }
                if (setData_2 != null && !TextUtils.isEmpty(setData_2.toString())) {
                    change.setData_2(setData_2.toString());
                }

                change.setVoipNumberFlag(voipFlag.toString());
                // The stored contact type is copied over only when at least one number is
                // supported; the contact is saved either way.
                if (voipFlag != null && voipFlag.toString().contains("1")) {
                    List<ContactNumerInfo> contactList = ContactDataManager
                            .getInstance().queryContactsByContactId(
                                    change.getContactId());
                    if (contactList != null && contactList.size() > 0) {
                        change.setContact_type(contactList.get(0)
                                .getContact_type());
                    }
                }
                ContactDataManager.getInstance().upsertVoipContact(change);
                if (voipFlag.toString().contains("1")) {
                    hasVideoCall = true;
                }

            }

        }

        return hasVideoCall;
    }

    // Splits the array into consecutive String[] chunks of at most chunkSize elements
    private Object[] splitIntoChunks(String[] originalArr, int chunkSize) {

        // Ceiling division: 120 items with chunkSize 50 give n = 3, and the chunks hold 50, 50 and
        // 20. An empty array gives no chunks, and chunkSize must be positive.
        int n = originalArr.length % chunkSize == 0 ? originalArr.length
                / chunkSize : originalArr.length / chunkSize + 1;

        // Each inner list is filled from offset j * chunkSize until it reaches chunkSize items or
        // the array runs out.
        List<List<String>> list = new ArrayList<List<String>>();
        for (int j = 0; j < n; j++) {
            List<String> subList = new ArrayList<String>();
            int k = j * chunkSize;
            for (int count = 0; count < chunkSize
                    && k < originalArr.length; count++, k++) {
                subList.add(originalArr[k]);
            }
            list.add(subList);
        }

        // Returned as Object[] whose elements are String[], so callers have to cast each element.
        Object[] chunkArr = new Object[list.size()];
        for (int m = 0; m < list.size(); m++) {
            String[] subArr = new String[list.get(m).size()];
            for (int l = 0; l < subArr.length; l++) {
                subArr[l] = list.get(m).get(l);
            }
            chunkArr[m] = subArr;
        }

        return chunkArr;
    }

    /**
     * Keeps decimal digits (written as ASCII digits), a '+' only at index 0, and drops other
     * characters such as spaces or dashes.
     */
    private String toDialableDigits(String str) {
        StringBuilder sb = new StringBuilder();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            // Character.digit() supports ASCII and Unicode digits (fullwidth,
            // Arabic-Indic, etc.)
            int digit = Character.digit(c, 10);
            // Character.digit gives the numeric value, so a fullwidth '１' is appended as "1".
            if (digit != -1) {
                sb.append(digit);
            } else if (i == 0 && c == '+') {
                // A '+' anywhere after the first character is dropped like any other symbol.
                sb.append(c);
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                // On the first letter, the whole original string is converted with keypad letters
                // turned into digits and then processed again, discarding what was built so far.
                // "1-800-FLOWERS" becomes "1-800-3569377" and then "18003569377".
                return toDialableDigits(PhoneNumberUtils
                        .convertKeypadLettersToDigits(str));
            }
        }
        return sb.toString();
    }

    /**
     * Returns one entry per contact_id, with its normalized numbers joined by '#'. Rows
     * "138-0013-8000", "+86 13800138000" and "010 1234 5678" of one contact give
     * "13800138000#01012345678".
     */
    List<ContactNumerInfo> readSystemContacts(Context context) {
        long time = System.currentTimeMillis();
        List<ContactNumerInfo> tempList = new ArrayList<ContactNumerInfo>();
        // The sort order is null, so the order of numbers within a joined string follows whatever
        // order the provider returns rows in.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                this.projection, this.mimeSelection, this.mimeArgs, null);

        if (cursor != null) {

            while (cursor.moveToNext()) {
                String contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
                String initPhoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                String phoneNumber = normalizePhoneNumber(initPhoneNumber);
                boolean isExisted = false;
                ContactNumerInfo contactInfo = null;
                // Numbers with fewer than 6 digits after normalizing are dropped before grouping,
                // so a contact with only short numbers gets no entry.
                if (phoneNumber.length() < 6) {
                    continue;
                }
                // Numbers of the same contact are joined with '#'
                String phones = "";
                for (int j = 0; j < tempList.size(); j++) {
                    if (tempList.get(j).getContactId().equals(contactId)) {
                        phones = tempList.get(j).getPhoneNumber();
                        // A number already among the joined numbers is not appended again.
                        if (!("#" + phones + "#").contains("#" + phoneNumber + "#")) {
                            phones = phones + "#" + phoneNumber;
                        }
                        isExisted = true;
                        contactInfo = tempList.get(j);
                        break;
                    }
                }
                // A found entry has its joined string replaced in place; a new contact starts with
                // flag "0" and the account phone of the signed-in user.
                if (isExisted) {
                    contactInfo.setPhoneNumber(phones);
                } else {
                    contactInfo = new ContactNumerInfo();
                    // The account phone comes from LetvAccountHelper once the application is
                    // initialized, and otherwise is read through AccountUtil.
                    if (MyApplication.isInitialized()) {
                        contactInfo.setAccount_phone_number(LetvAccountHelper.getInstance().getAccountPhone());
                    } else {
                        contactInfo.setAccount_phone_number(AccountUtil.getPhone(MyApplication.getInstance()));
                    }
                    contactInfo.setDisplayName(displayName);
                    contactInfo.setPhoneNumber(phoneNumber);
                    contactInfo.setContactId(contactId);
                    contactInfo.setVoipNumberFlag("0");
                    tempList.add(contactInfo);
                }
            }
        }

        // The elapsed time is logged in whole seconds because of integer division.
        if(cursor != null){
            cursor.close();
            log.d("syn sytem " + "contacts time=" + (System.currentTimeMillis() - time) / 1000 + "&size=" + tempList.size());
        }
        return tempList;
    }

    /**
     * Returns only the results for single-number contacts; multi-number contacts are handled by
     * ContactSyncTask on the thread pool, running alongside the chunked query.
     */
    final Map<String, String> queryHomeTimeForContacts(Context context,
                                                       List<ContactNumerInfo> changeContacts) {

        List<ContactNumerInfo> contactSignList = new ArrayList<ContactNumerInfo>();
        List<ContactNumerInfo> phoneNoList = new ArrayList<ContactNumerInfo>();

        for (int i = 0; i < changeContacts.size(); i++) {
            if (changeContacts.get(i).getPhoneNumber().contains("#")) {
                contactSignList.add(changeContacts.get(i));
            } else {
                phoneNoList.add(changeContacts.get(i));
            }
        }

        // Contacts with several numbers are queried in the background
        ThreadPoolManager.getInstance().execute(new ContactSyncTask(this, contactSignList, context));

        long time = System.currentTimeMillis();
        // The time logged covers only the synchronous chunked query, not the background task.
        Map<String, String> map = queryHomeTimeInChunks(context, phoneNoList);
        log.d("querySupprotHometime:sign phone sync time:"
                + (System.currentTimeMillis() - time));
        return map;
    }

    /**
     * Null or empty input does nothing; otherwise each contact is passed to
     * ContactDataManager.saveContact in list order.
     */
    void saveContactsToLocalDb(List<ContactNumerInfo> contacts) {
        if (contacts != null && contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                ContactDataManager.getInstance().saveContact(contacts.get(i));
            }
        }
    }

    /**
     * Decides whether changeLocalContacts treats the run as a first fill; the local query result
     * must not be null.
     */
    final boolean isLocalDbEmpty() {
        List<ContactNumerInfo> localDbList = ContactDataManager.getInstance().queryAllContacts();
        log.d("--getAllChangeList---" + "all local contacts" + "  &size="
                + localDbList.size());
        if (localDbList.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns local rows whose non-empty contact id no longer appears in the system list. A row
     * marked DELETED with no etag is removed; any other such row only has its video-call contact
     * id cleared.
     */
    final List<ContactNumerInfo> getDeletedContacts(List<ContactNumerInfo> systeContactlist) {
        List<ContactNumerInfo> deletList = new ArrayList<ContactNumerInfo>();
        ContactDataManager databaseManager = ContactDataManager.getInstance();
        List<ContactNumerInfo> localDbList = databaseManager.queryAllContacts();
        log.d("localDbList=" + localDbList.size() + "&systeContactlist="
                + systeContactlist.size());
        for (int i = 0; i < localDbList.size(); i++) {
            String id = localDbList.get(i).getContactId();
            boolean hasContain = false;
            for (int j = 0; j < systeContactlist.size(); j++) {
                // Rows with an empty id are never compared and never reported as deleted.
                if (TextUtils.isEmpty(id)) {
                    break;
                }

                if (id.equals(systeContactlist.get(j).getContactId())) {
                    hasContain = true;
                }
            }
            // The cost is local size times system size comparisons, since the inner loop runs to
            // its end after a match.
            if (!hasContain && !TextUtils.isEmpty(id)) {
                deletList.add(localDbList.get(i));
                int idDelete;
                // Both conditions must hold for a real delete; a deleted row that still has an
                // etag is kept and only cleared.
                if (localDbList.get(i).getSync_status() == SYNCSTATUS.DELETED
                        .value()
                        && TextUtils.isEmpty(localDbList.get(i).getEtag())) {
                    idDelete = databaseManager.deleteByContactId(id);
                } else {
                    idDelete = databaseManager.clearVoipContactId(localDbList
                            .get(i).getContactId());
                }
                log.d("delete name=" + localDbList.get(i).getDisPlayName()
                        + "&idDelete=" + idDelete);
            }
        }

        return deletList;
    }

    /**
     * Queries the server in chunks of 50, sets flag "1", picture and features on every contact it
     * reports, downgrades contacts stored as "1" that it no longer reports, and returns the merged
     * server map of all successful chunks.
     */
    private Map<String, String> queryHomeTimeInChunks(Context context,
                                                      List<ContactNumerInfo> changContact) {
        Map<String, String> map = new HashMap<String, String>();
        String[] phoneArr = new String[changContact.size()];
        if ((changContact != null)) {
            for (int k = 0; k < changContact.size(); k++) {
                phoneArr[k] = changContact.get(k).getPhoneNumber();
            }
            if (phoneArr.length == 0) {
                return map;
            }
        } else {
            return map;
        }
        try {
            // 50 is also used below to map a chunk position back into changContact, so the two
            // values must change together.
            Object[] arr = splitIntoChunks(phoneArr, 50);
            if (arr != null && arr.length > 0) {
                for (int m = 0; m < arr.length; m++) {
                    String[] phone = (String[]) arr[m];
                    if (phone != null) {
                        String[] phoneNumbers = new String[phone.length];
                        Map<String, String> map1 = null;
                        int contactSize = 0;
                        // contactSize counts full pages of 50 and size is the remainder. For 120
                        // contacts: chunks 0 and 1 use 50 and chunk 2 uses 20; for exactly 100,
                        // both chunks use 50.
                        contactSize = changContact.size() / 50;
                        int size = (changContact.size()) % 50;
                        for (int k = 0; k < phone.length; k++) {
                            phoneNumbers[k] = phone[k];
                        }
                        int serviceSize = 0;
                        if (m <= contactSize - 1) {
                            serviceSize = 50;
                        } else {
                            serviceSize = size;
                        }
                        log.d("query HomeTime server size:" + serviceSize);
                        // Reset per chunk so that a failure in one chunk does not skip the chunks
                        // after it.
                        queryFailed = false;
                        long startTime = System.currentTimeMillis();
                        map1 = fetchUserDeviceMap(context, phoneNumbers);

                        log.d("query HomeTime server end time size:"
                                + (System.currentTimeMillis() - startTime)
                                + "&map.size="
                                + map1.size());
                        // A failed chunk is skipped whole: no contact in it is upgraded or
                        // downgraded, and its partial entries are not merged.
                        if (queryFailed) {
                            continue;
                        }
                        log.d("totalSize=" + changContact.size() + "&size="
                                + serviceSize + "&m=" + m + "&totalPage="
                                + contactSize);
                        // Index n + m * 50 is the contact's position in changContact, which only
                        // works because chunks keep the list's order.
                        for (int n = 0; n < serviceSize; n++) {

                            boolean isHave = false;
                            // Exact string match between the contact's normalized number and the
                            // phone key the server returned.
                            for (String key : map1.keySet()) {
                                if (changContact.get(n + (m * 50))
                                        .getPhoneNumber() != null
                                        && (changContact.get(n + (m * 50))
                                        .getPhoneNumber().equals(key))) {
                                    isHave = true;
                                    ContactNumerInfo contact = changContact
                                            .get(n + (m * 50));
                                    // "url#features" is split into picture and features. With
                                    // "p#AB", str[0] = "p" becomes the account URL and data_1,
                                    // "AB" becomes data_2, and "p" is written to history.
                                    if (map1.get(key) != null
                                            && map1.get(key).contains("#")) {
                                        String url = map1.get(key);
                                        String[] str = url.split("#");
                                        if (str != null && str.length > 1) {

                                            contact.setAccount_user_url(str[0]);
                                            contact.setData_1(str[0]);

                                            contact.setData_2(str[1]);

                                            ContactHistoryHelper.getInstance()
                                                    .updateOtherUserUrl(key,
                                                            str[0]);
                                        }
                                    } else {
                                        // A value without '#' holds only the features, because
                                        // fetchUserDeviceMap had no picture for this user.
                                        contact.setData_2(map1.get(key));
                                    }
                                    // The contact type is taken from the stored row before the
                                    // upsert, so the upsert does not lose it.
                                    contact.setVoipNumberFlag("1");
                                    List<ContactNumerInfo> list = ContactDataManager
                                            .getInstance()
                                            .queryContactsByContactId(
                                                    contact.getContactId());
                                    if (list != null && list.size() > 0) {
                                        contact.setContact_type(list.get(0)
                                                .getContact_type());
                                    }

                                    ContactDataManager.getInstance()
                                            .upsertVoipContact(contact);
                                    updateContactVoipFlag(context, key, true);
                                    break;
                                }
                            }
                            // Only numbers the server did not report, in a chunk that succeeded,
                            // reach this step.
                            if (!isHave) {
                                List<ContactNumerInfo> list = ContactDataManager
                                        .getInstance()
                                        .queryContactsByPhoneLike(
                                                changContact.get(n + (m * 50))
                                                        .getPhoneNumber());
                                boolean isFound = false;
                                // A downgrade needs a stored row with exactly the same number and
                                // flag "1"; rows that merely match the LIKE query or are already
                                // "0" are left alone.
                                if (list != null && list.size() > 0) {
                                    for (ContactNumerInfo contact : list) {
                                        if (contact.getPhoneNumber() != null
                                                && contact.getPhoneNumber()
                                                .equals(changContact
                                                        .get(n + (m * 50))
                                                        .getPhoneNumber())
                                                && "1".equals(contact
                                                .isVoipNumber())) {
                                            isFound = true;
                                            break;
                                        }
                                    }

                                    // A number stored as video-call capable that the server no longer reports
                                    if (isFound) {
                                        ContactNumerInfo contact = changContact
                                                .get(n + (m * 50));
                                        contact.setVoipNumberFlag("0");
                                        ContactDataManager.getInstance()
                                                .upsertVoipContact(contact);
                                        updateContactVoipFlag(
                                                context,
                                                changContact.get(n + (m * 50))
                                                        .getPhoneNumber(), false);
                                    }
                                }
                            }

                        }
                        // Only successful chunks are merged; an exception stops the remaining
                        // chunks and returns what was merged so far.
                        map.putAll(map1);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Returns the contacts that are new or whose joined numbers or name differ from the last
     * stored values, saving each one as it is found.
     */
    public List<ContactNumerInfo> getChangedContacts(Context context, List<ContactNumerInfo> systemContactsList) {
        List<ContactNumerInfo> changeList = new ArrayList<ContactNumerInfo>();
        if (systemContactsList != null) {
            log.d("getChangeList:" + "all system contacts" + "  &size=" + systemContactsList.size());
            for (int i = 0; i < systemContactsList.size(); i++) {
                String id = systemContactsList.get(i).getContactId();
                String phoneNumber = systemContactsList.get(i).getPhoneNumber();
                String displayName = systemContactsList.get(i).getDisPlayName();

                // A contact with no name is compared by its number instead.
                displayName = displayName == null ? phoneNumber : displayName;

                // Straight apostrophes become U+2018 before the comparison, so a stored name is
                // matched in that form.
                if (displayName != null && displayName.contains("'")) {
                    displayName = displayName.replace("'", "\u2018");
                }

                // Entries with no id or no number are skipped and never reported as changed.
                if (id == null || phoneNumber == null || "".equals(phoneNumber)) {
                    continue;
                }
                List<ContactNumerInfo> oldPhoneNumbers = ContactDataManager
                        .getInstance().queryContactsByContactId(id);
                if (oldPhoneNumbers != null && oldPhoneNumbers.size() > 0) {
                    // Only the first stored row is compared; a change in either numbers or name
                    // counts.
                    if (!(phoneNumber.equals(oldPhoneNumbers.get(0)
                            .getLast_phone_number()) && displayName
                            .equals(oldPhoneNumbers.get(0)
                                    .getLast_display_name()))) {
                        systemContactsList
                                .get(i)
                                .setVoipNumberFlag(
                                        oldPhoneNumbers.get(0).isVoipNumber());
                        systemContactsList.get(i).setContact_type(
                                oldPhoneNumbers.get(0).getContact_type());
                        changeList.add(systemContactsList.get(i));
                        ContactDataManager.getInstance().saveContact(
                                systemContactsList.get(i));
                    }

                } else {
                    // A contact with no stored rows is always reported and saved.
                    changeList.add(systemContactsList.get(i));
                    ContactDataManager.getInstance().saveContact(
                            systemContactsList.get(i));
                }

            }
        }
        return changeList;
    }

    /**
     * isSyncing is set before the task is queued, so a changeLocalContacts call made right after
     * returns early even if the task has not started yet.
     */
    public void startSync(final Context context) {
        isSyncing = true;
        ThreadPoolManager.getInstance().execute(new StartSyncTask(this, context));
    }

    /**
     * Must run off the main thread: it queries the contacts provider and the server synchronously.
     */
    public void changeLocalContacts(final Context context, boolean isBackery) {
        long startTime = System.currentTimeMillis();
        // Nothing is reset or logged when skipped, so isChangingContacts keeps whatever value it
        // had.
        if (!NetworkChecker.getInstance().isNetworkAvailable(context) || isSyncing) {
            return;
        }
        isChangingContacts = true;
        syncCompleted = false;
        homeTimeChanged = false;
        changeFlag = false;
        long time = System.currentTimeMillis();
        List<ContactNumerInfo> sysList = readSystemContacts(context);
        log.d("changeLocalContacts:"
                + "get system contacts time="
                + (System.currentTimeMillis() - time) + "&sysList.size="
                + sysList.size());
        time = System.currentTimeMillis();
        // An empty local store means a first fill: every system contact is queried and saved, and
        // the history update is skipped.
        boolean isInitFirst = isLocalDbEmpty();
        List<ContactNumerInfo> changeContactsList = null;

        if (isInitFirst) {
            changeContactsList = sysList;
        } else {
            changeContactsList = getChangedContacts(context, sysList);
            saveContactHistory(changeContactsList);
        }
        log.d("changeLocalContacts:"
                + "changContacts time=" + (System.currentTimeMillis() - time)
                + "&changeContactsList.size=" + changeContactsList.size());
        time = System.currentTimeMillis();
        // Starts the background task for multi-number contacts and waits only for the
        // single-number chunks.
        Map<String, String> homeTimeList = queryHomeTimeForContacts(context,
                changeContactsList);
        log.d("changeLocalContacts:" + "query HomeTime Service time="
                + (System.currentTimeMillis() - time) + "&homeTimeList.size="
                + homeTimeList.size());

        log.d("ShowUITotalTime=" + (System.currentTimeMillis() - startTime)
                / 1000);

        long time3 = System.currentTimeMillis();
        // On a first fill the contacts are saved only after the query, so they are saved with the
        // flags and pictures the query set on them.
        if (isInitFirst) {
            log.d("changeLocalContacts:" + "initLocalDB");
            saveContactsToLocalDb(sysList);
        }
        log.d("changeLocalContacts:"
                + "initLocalDB time="
                + (System.currentTimeMillis() - time3)
                + "&local.size="
                + ContactDataManager.getInstance()
                .queryVoipContacts(false).size());

        long deletime = System.currentTimeMillis();
        // Runs after all saves so that newly saved contacts are not reported as deleted.
        List<ContactNumerInfo> deletList = getDeletedContacts(sysList);
        log.d("changeLocalContacts:" + "get delet contact time="
                + (System.currentTimeMillis() - deletime) + "&deletList.size="
                + deletList.size());

        long imageTime = System.currentTimeMillis();

        log.d("changeLocalContacts:"
                + "update contact image time="
                + (System.currentTimeMillis() - imageTime));

        log.d("totalTime=" + (System.currentTimeMillis() - startTime) / 1000);
        SyncProgress.getInstance().setProgress(0);
        // Only the single-number results count here; the background task's results do not affect
        // this flag.
        if (homeTimeList.size() > 0) {
            homeTimeChanged = true;
        }


        // Reached with syncCompleted still false from the start of this method unless other code
        // set it meanwhile.
        if (syncCompleted) {
            ContactVoipSyncer.isChangingContacts = false;
        }

        // The change notice is sent only when both this run found supported numbers and
        // syncCompleted was already true.
        if (homeTimeChanged && syncCompleted) {
            SyncNotifier.getInstance().notifyChanged();
        }

        // Set last, so code that checks it afterwards sees this run as done.
        syncCompleted = true;
    }
}
