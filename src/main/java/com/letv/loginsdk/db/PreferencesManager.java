/*
 * Stores the login SDK's user and device state in three SharedPreferences files: session data
 * (token, SMS id, uid, two timestamps, area details, a language flag), the user agent, and
 * location data. One shared instance keeps a static Context, and each getter or setter reads or
 * writes a single key. Most calls go through SharedPreferenceUtils, and a missing key comes back
 * as an empty string, 0 or false. The user agent goes through the platform API directly.
 */
package com.letv.loginsdk.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.SharedPreferenceUtils;

public class PreferencesManager {
	private static PreferencesManager instance;
	/**
	 * Static, so every call shares it; the constructor assigns it, and getInstance tests it.
	 */
	private static Context context;
	private static final String PERSONAL_CENTER_SP_NAME = "letvloginsdk_personal_center";
	private static final String SETTINGS = "letvloginsdk_settings";
	private static final String BD_LOCATION = "letvloginsdk_bd_location";

	/**
	 * Builds the instance only while context is still null. After the constructor stores the SDK
	 * manager as the context, later calls return the same instance: the first call builds it, and
	 * the second finds context set.
	 */
	public static PreferencesManager getInstance() {
		if (context == null) {
			instance = new PreferencesManager(LetvLoginSdkManager.getInstance());
		}
		return instance;
	}

	private PreferencesManager(Context context) {
		// Assigns the static field through this, so constructing sets the shared context for every
		// method.
		this.context = context;
	}

	/**
	 * sso_tk
	 */
	public String getSso_tk() {
		// With no token saved this returns the empty string, so callers test for empty rather than
		// null.
		return (String) SharedPreferenceUtils.get(context, PERSONAL_CENTER_SP_NAME, "sso_tk", "");
	}

	public void setSso_tk(String token) {
		LogInfo.log("token updated");
		SharedPreferenceUtils.put(context, PERSONAL_CENTER_SP_NAME, "sso_tk", token);
	}

	public void deleteSso_tk() {
		// Passes only the context, with no file name or key, so SharedPreferenceUtils alone
		// decides what gets removed.
		SharedPreferenceUtils.clear(context);
	}
	/**
	 * 第三方登录标记
	 */
	public void setThirdLoginFlag(boolean thirdLogin) {
		// This class writes the flag but has no getter for it.
		SharedPreferenceUtils.put(context, PERSONAL_CENTER_SP_NAME, "thirdLoginFlag", thirdLogin);
	}

	/**
	 *sms id
	 */
	public String getSmsId() {
		return (String) SharedPreferenceUtils.get(context, PERSONAL_CENTER_SP_NAME, "SMSId", "");
	}

	public void setSmsId(String smsId) {
		LogInfo.log("smsId == " + smsId);
		SharedPreferenceUtils.put(context, PERSONAL_CENTER_SP_NAME, "SMSId", smsId);
	}

	/**
	 *uid
	 */
	public String getUid() {
		return (String) SharedPreferenceUtils.get(context, PERSONAL_CENTER_SP_NAME, "uid", "");
	}
	public void setUid(String uid) {
		LogInfo.log("uid == " + uid);
		SharedPreferenceUtils.put(context, PERSONAL_CENTER_SP_NAME, "uid", uid);
	}

	/**
	 * ClientTime
	 */
	public long getClientTime() {
		// The default is given as a long so it boxes to Long and matches the cast; a missing key
		// yields 0.
		return (Long) SharedPreferenceUtils.get(context, PERSONAL_CENTER_SP_NAME, "ClientTime",
				(long) 0);
	}

	public void setClientTime(long time) {
		LogInfo.log("ServerTime == " + time);
		SharedPreferenceUtils.put(context, PERSONAL_CENTER_SP_NAME, "ClientTime", time);
	}

	/**
	 * SCTime
	 */
	public long getSCTime() {
		return (Long) SharedPreferenceUtils
				.get(context, PERSONAL_CENTER_SP_NAME, "SCTime", (long) 0);
	}

	public void setSCTime(long time) {
		LogInfo.log("setSCTime == " + time);
		SharedPreferenceUtils.put(context, PERSONAL_CENTER_SP_NAME, "SCTime", time);
	}

	/**
	 * The three area values are separate keys with separate setters, so a caller that sets only
	 * some of them can leave a code from one update beside a name from another.
	 */
	public String getCurrentAreaCode() {
		return (String) SharedPreferenceUtils.get(context, PERSONAL_CENTER_SP_NAME, "currentareaCode", "");
	}

	public String getCurrentAreaShortName() {
		return (String) SharedPreferenceUtils.get(context, PERSONAL_CENTER_SP_NAME, "currentareaShortName", "");
	}

	public String getCurrentAreaImageUrl() {
		return (String) SharedPreferenceUtils
				.get(context, PERSONAL_CENTER_SP_NAME, "currentareaImageUrl", "");
	}

	public void setCurrentAreaCode(String currentareaCode) {
		SharedPreferenceUtils.put(context, PERSONAL_CENTER_SP_NAME, "currentareaCode",
				currentareaCode);
	}

	public void setCurrentAreaShortName(String currentareaShortName) {
		SharedPreferenceUtils.put(context, PERSONAL_CENTER_SP_NAME, "currentareaShortName",
				currentareaShortName);
	}

	public void setCurrentAreaImageUrl(String currentareaImageUrl) {
		SharedPreferenceUtils.put(context, PERSONAL_CENTER_SP_NAME, "currentareaImageUrl",
				currentareaImageUrl);
	}

	public void setCurrentLanguageHasChanged(boolean ldhaschanged) {

		LogInfo.log("YDD", "存储语言值== " + ldhaschanged);
		SharedPreferenceUtils.put(context,PERSONAL_CENTER_SP_NAME,"currentlanguagehaschanged",ldhaschanged);
	}
	public boolean getCurrentLanguageHasChanged() {

		return (Boolean)SharedPreferenceUtils.get(context, PERSONAL_CENTER_SP_NAME, "currentlanguagehaschanged", false);
	}
	//取userAgent
	public String getUA()
	{
		// Reads the settings file straight through the platform API in multi-process mode; a
		// missing value yields the empty string.
		SharedPreferences preferences=context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return preferences.getString("User-agent", "");
	}
	public void setUA(String UA){
		SharedPreferences preferences=context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		// commit writes synchronously before returning.
		preferences.edit().putString("User-agent", UA).commit();
	}

	/**
	 * 获取经纬度信息，分别经纬度信息
	 */
	public String getLocationLatitude(){
		// Latitude and longitude are kept as strings, so parsing them is left to the caller.
		return (String)SharedPreferenceUtils.get(context, BD_LOCATION, "mlocationLatitude", "");
	}
	public void setLocationLatitude(String latitude){
		SharedPreferenceUtils.put(context, BD_LOCATION, "mlocationLatitude", latitude);
	}

	public String getLocationLongitude(){
		return (String)SharedPreferenceUtils.get(context, BD_LOCATION, "mlocationLongitude", "");
	}
	public void setLocationLongitude(String longitude){
		SharedPreferenceUtils.put(context, BD_LOCATION, "mlocationLongitude", longitude);
	}
	public String getLocationCity(){
		return (String)SharedPreferenceUtils.get(context, BD_LOCATION, "locationCity", "");
	}
	public void setLocationCity(String city){
		SharedPreferenceUtils.put(context, BD_LOCATION, "locationCity", city);
	}
	public void setLocationState(boolean state){
		SharedPreferenceUtils.put(context, BD_LOCATION, "locationState", state);
	}
	public boolean getLocationState(){
		return (Boolean)SharedPreferenceUtils.get(context, BD_LOCATION, "locationState", false);
	}

	/**
	 * 获取地址信息
	 */
	public String getGeoCode(){
		return (String)SharedPreferenceUtils.get(context, BD_LOCATION, "geoCode", "");
	}
	public void setGeoCode(String geoCode){
		SharedPreferenceUtils.put(context, BD_LOCATION, "geoCode", geoCode);
	}

}
