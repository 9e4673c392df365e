/*
 * Stores the signed-in account's identity, profile fields, sync timestamps and counters in one
 * private SharedPreferences file, with one getter and setter per key. A shared instance comes from
 * getInstance, which builds it from the application context, or from getInstanceWithContext,
 * whichever runs first; later calls to either return that same object. Each accessor first
 * re-fetches the preference file if the field is null, then reads with a fixed default or writes
 * through commit, so each setter is its own synchronous write. clearAccount blanks the identity
 * and profile strings, and resetP2uCounters zeroes the sync counters but keeps the fetched P2U day
 * and count.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadatec.android.videochat.MyApplication;

public class AccountPrefs {
	/**
	 * File name used by the constructor and by every null-field re-fetch; changing it points all
	 * accessors at a different, empty file.
	 */
	private final String prefsName = "account_prfs";
	/**
	 * Created lazily by either factory; both factories are synchronized on the class, so two
	 * threads cannot each create one.
	 */
	private static AccountPrefs instance;
	/**
	 * Set in the constructor; the null check at the top of each accessor reloads it from the same
	 * file name and mode.
	 */
	private SharedPreferences prefs;
	private Context context;

	/**
	 * Public, so extra instances can be built outside the factories; they still read and write the
	 * same file because the name and mode are fixed.
	 */
	public AccountPrefs(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * Builds the instance from the application's context on the first call only; every later call
	 * returns the existing object, however it was first created.
	 */
	public synchronized static AccountPrefs getInstance() {
		if (instance == null) {
			instance = new AccountPrefs(MyApplication.getInstance().getApplicationContext());
		}
		return instance;
	}

	/**
	 * The given context is used only when no instance exists yet; if getInstance already ran, the
	 * argument is ignored and the existing object is returned.
	 */
	public synchronized static AccountPrefs getInstanceWithContext(Context context) {
		if (instance == null) {
			instance = new AccountPrefs(context);
		}
		return instance;
	}

	/**
	 * The string values, not the field names, are the stored keys, so renaming a value leaves data
	 * saved under the old key unreachable.
	 */
	private final String userId = "uid";
	private final String token = "token";
	private final String phoneNumber = "phone_number";
	private final String phoneUsername = "phone_username";
	private final String phoneNickname = "phone_nickname";
	private final String phonePicture = "phone_pickture";
	private final String contactsSync = "contacts_sync";
	private final String wifiAlert = "wifi_alert";
	private final String syncEnable = "sync_enable";

	private final String currentPhoneNumber="current_phone_number";
	private final String kickedOff="kicked_off";
	private final String catChoice = "cat_choice";
	private final String kickedTime = "kicked_time";
	private final String needRelogin = "need_relogin";
	private final String localSyncTime = "local_sync_time";
	private final String lunchCount = "lunch_count";
	private final String p2uDay = "p2u_day";
	private final String p2uCount = "p2u_count";
	private final String p2uCurrentCount = "p2u_current_count";
	private final String cloudSyncCurrentCount = "cloud_sync_current_count";
	private final String cloudSyncLastTime = "cloud_sync_last_time";
	private final String cloudSyncFirstTime  = "cloud_sync_first_time";
	private final String appVersionCode = "app_version_code";

	/**
	 * commit blocks until the value is written to disk, so calling any setter on the main thread
	 * does file I/O there; its boolean result is not passed back.
	 */
	public void setAppVersionCode(int code){
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(appVersionCode, code).commit();
	}

	public void setCloudSyncFirstTime(long time) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		this.prefs.edit().putLong(cloudSyncFirstTime, time).commit();
	}

	public void setKickedTime(String kickedtime) {
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putString(kickedTime,kickedtime).commit();
	}

	public void setNeedRelogin(boolean isNeedRelogin) {
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putBoolean(needRelogin, isNeedRelogin).commit();
	}

	/**
	 * Returns 0 until a code has been stored, so 0 reads the same as never saved.
	 */
	public int getAppVersionCode(){
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getInt(appVersionCode, 0);
	}

	/**
	 * Returns the shared static instance rather than this object, so a chained call acts on the
	 * singleton.
	 */
	public AccountPrefs setKickedOff(boolean isKicked){
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		this.prefs.edit().putBoolean(kickedOff, isKicked).commit();
		return instance;
	}

	public void setCloudSyncCurrentCount(int count) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		this.prefs.edit().putInt(this.cloudSyncCurrentCount, count).commit();
	}

	public void setCloudSyncLastTime(long time) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		this.prefs.edit().putLong(cloudSyncLastTime, time).commit();
	}

	public void setCurrentPhoneNumber(String number) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		this.prefs.edit().putString(currentPhoneNumber, number).commit();
	}

	public long getCloudSyncFirstTime() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return this.prefs.getLong(cloudSyncFirstTime, 0);
	}

	public void setP2uDay(int day) {
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(p2uDay, day).commit();

	}

	/**
	 * Sync times are stored as long values; resetP2uCounters writes 0 to each of them.
	 */
	public void setLocalSyncTime(long time){
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putLong(localSyncTime, time).commit();
	}

	public void setUid(String id) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		this.prefs.edit().putString(userId, id).commit();
		return;
	}

	public void setSyncEnable(boolean enable) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		this.prefs.edit().putBoolean(syncEnable, enable).commit();
		return;
	}

	/**
	 * Returns 0 when unset, the same value resetP2uCounters writes, so an unset key and a reset
	 * read alike.
	 */
	public long getCloudSyncLastTime() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return this.prefs.getLong(cloudSyncLastTime, 0);
	}

	public void setP2uCount(int count){
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(p2uCount, count).commit();
	}

	public void setToken(String token1) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		this.prefs.edit().putString(token, token1).commit();
	}

	public void setWifiAlert(boolean isWifiAlert) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		this.prefs.edit().putBoolean(wifiAlert, isWifiAlert).commit();
	}

	public int getCloudSyncCurrentCount(){
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return this.prefs.getInt(this.cloudSyncCurrentCount, 0);
	}

	public void setP2uCurrentCount(int count){
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(p2uCurrentCount, count).commit();
	}

	public void setPhoneNumber(String phoneNumberVal) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		this.prefs.edit().putString(phoneNumber, phoneNumberVal).commit();
		return;
	}

	public void setCatChoice(boolean catChoiceVal) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		this.prefs.edit().putBoolean(this.catChoice, catChoiceVal).commit();
	}

	/**
	 * Defaults to 1, the same day PhoneP2uConfigFetcher stores when the fetched value has no day
	 * part.
	 */
	public int getP2uDay() {
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getInt(p2uDay, 1);
	}

	public void setLunchCount(int count){
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(lunchCount, count).commit();
	}

	public void setPhoneUsername(String phoneUsernameVal) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		this.prefs.edit().putString(this.phoneUsername, phoneUsernameVal).commit();
	}

   /**
    * Defaults to 3 until PhoneP2uConfigFetcher stores a count from the call SDK.
    */
   public int getP2uCount(){
	   if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
	   return prefs.getInt(p2uCount, 3);
   }

	public void setPhoneNickname(String nickname) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		this.prefs.edit().putString(phoneNickname, nickname).commit();
		return;
	}

	public int getP2uCurrentCount(){
		if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getInt(p2uCurrentCount, 0);
	}

	public void setPhonePicture(String url) {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		this.prefs.edit().putString(phonePicture, url).commit();
	}

   public int getLunchCount(){
	   if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
	   return prefs.getInt(lunchCount, 0);
   }

   public long getLocalSyncTime(){
	   if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
	   return prefs.getLong(localSyncTime, 0);
   } 

   public boolean isNeedRelogin() {
	   if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	   }
	   return prefs.getBoolean(needRelogin, false);
   }

   /**
    * Stored as a string, not a number; reads back "" when never set.
    */
   public String getKickedTime() {
	   if (prefs == null){
			prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	   }
	   return prefs.getString(kickedTime, "");
   }

	public boolean isKickedOff() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return this.prefs.getBoolean(kickedOff, false);
	}

	public String getCurrentPhoneNumber() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return this.prefs.getString(currentPhoneNumber, "");
	}

	/**
	 * Defaults to true, so sync stays on until setSyncEnable(false) is committed.
	 */
	public boolean isSyncEnable(){
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return prefs.getBoolean(syncEnable, true);
	}

	/**
	 * Also defaults to true when the key was never written.
	 */
	public boolean isWifiAlert() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return prefs.getBoolean(wifiAlert, true);
	}

	/**
	 * The String getters return "" for missing keys, which is also what clearAccount writes, so a
	 * cleared account and a fresh install read the same.
	 */
	public String getUid() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getString(userId, "");
	}

	public String getToken() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getString(token, "");
	}

	public String getPhoneNumber() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return prefs.getString(phoneNumber, "");
	}

	public String getPhoneUsername() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return prefs.getString(this.phoneUsername, "");
	}

	public String getPhoneNickname() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		return prefs.getString(phoneNickname, "");
	}

	public String getPhonePicture() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getString(phonePicture, "");
	}

	/**
	 * All six strings go out in one batched commit and are overwritten with "" rather than
	 * removed; kicked-off, relogin, sync, Wi-Fi, current phone number, category choice and every
	 * counter are left as they are.
	 */
	public void clearAccount() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		this.prefs.edit()
		.putString(userId, "")
		.putString(token, "")
		.putString(phoneNumber, "")
		.putString(phoneUsername, "")
		.putString(phoneNickname, "")
		.putString(phonePicture, "")
		.commit();
	}

	public boolean isCatChoice() {
		if(prefs == null) {
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return this.prefs.getBoolean(catChoice, false);
	}

	/**
	 * Goes through getInstance rather than this, so it always resets the shared instance, which
	 * uses the same file. Each call commits separately, giving six writes in this order.
	 * lunchCount is set to 1 instead of 0, and p2uDay and p2uCount are kept.
	 */
	public void resetP2uCounters(){
		AccountPrefs.getInstance().setCloudSyncLastTime(0);
		AccountPrefs.getInstance().setCloudSyncCurrentCount(0);
		AccountPrefs.getInstance().setLocalSyncTime(0);
		AccountPrefs.getInstance().setLunchCount(1);
		AccountPrefs.getInstance().setP2uCurrentCount(0);
		AccountPrefs.getInstance().setCloudSyncFirstTime(0);
	}
}
