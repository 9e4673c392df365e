/*
 * Builds the request addresses and form-parameter maps that the login SDK sends to its account,
 * OAuth and WeChat endpoints. It covers sign-in, registration, SMS and email codes, third-party
 * login, token checks and profile edits. Requests come in two shapes. Query-style methods fill a
 * list of name/value pairs, sort it by name with ComparatorValuePair and pass it to
 * ParameterBuilder.getQueryUrl. Form-style requests pair a base-address method with a matching
 * method that returns a HashMap of fields. Nearly every method reads static fields of
 * LetvLoginSdkManager and device data from LetvLoginSdkManager.instance or LetvUtils at call time,
 * so results follow whatever those hold at that moment.
 */
package com.letv.loginsdk.api;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.bean.GSMInfo;
import com.letv.loginsdk.db.PreferencesManager;
import com.letv.loginsdk.network.volley.toolbox.ParameterBuilder;
import com.letv.loginsdk.utils.LetvUtils;
import com.letv.loginsdk.utils.LogInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Keeps no per-request state: every method builds a fresh list or map, so one shared instance can
 * serve all callers.
 */
public class LoginSdkApi {
	/**
	 * Declared volatile so that a thread passing the unlocked null check in getInstance sees a
	 * fully constructed object, as double-checked locking requires.
	 */
	private volatile static LoginSdkApi instance;
	/**
	 * Path prefix placed between LetvLoginSdkManager.domainName and each endpoint name, giving
	 * addresses of the form domainName + "/SdkAccount/" + endpoint; methods with a fixed host skip
	 * it.
	 */
	private String URL_HEAD = "/SdkAccount/";

	private LoginSdkApi() {
	};

	/**
	 * Checks for null once without the lock for speed, then again inside it, so two threads that
	 * race past the first check still create only one object.
	 */
	public static LoginSdkApi getInstance() {
		if (null == instance) {
			synchronized (LoginSdkApi.class) {
				if (null == instance) {
					instance = new LoginSdkApi();
				}
			}
		}
		return instance;
	}

	/**
	 * The email is appended as a path segment, not as a query value, and only lang and version
	 * travel in the query.
	 */
	public String checkEmailExits(String email) {
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "checkEmailExists/email/" + email;

		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		// Sorting by name gives a fixed query order no matter the add order; here "lang" already
		// comes before "version", so the list is unchanged.
		Collections.sort(parameters, new ComparatorValuePair());

		LogInfo.log("YDD", "checkEmailExits url == " + ParameterBuilder.getQueryUrl(parameters, url));

		// Builds the query address a second time; the copy built for the log is thrown away, so
		// the caller gets a new but equal string.
		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Same layout as checkEmailExits, with the mobile number placed in the path instead of an
	 * email.
	 */
	public String checkMobileExits(String mobile) {
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "checkMobileExists/mobile/" + mobile;
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());

		LogInfo.log("ZSM", "checkMobileExits url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Returns only the address; the fields for this request come from checkOneStepLoginParameter.
	 */
	public String checkOneStepLoginBaseUrl() {
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "checkQuickLogin";
		LogInfo.log("ZSM", "checkMobileExits url == " + url);
		return url;
	}

	/**
	 * gsmInfo must not be null, because its fields are read directly. The result is a HashMap, so
	 * unlike the query builders it keeps no key order. softID is fixed at "1.0" here rather than
	 * passed in.
	 */
	public HashMap<String, String> checkOneStepLoginParameter(GSMInfo gsmInfo, String key, String mobile) {

		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("key", key);
		parameters.put("mobile", mobile);
		parameters.put("plat", LetvLoginSdkManager.platName);
		// Uses the SDK context held in LetvLoginSdkManager.instance to derive the device id,
		// whereas the password-login and registration maps send an empty equipID.
		parameters.put("equipID", LetvUtils.generateDeviceId(LetvLoginSdkManager.instance));
		parameters.put("equipType", LetvUtils.getDeviceName());
		parameters.put("softID", "1.0");
		// Concatenating with "" turns each GSMInfo field into text whatever its type; a null
		// reference field would arrive as the four letters "null".
		parameters.put("latitude", gsmInfo.latitude + "");
		parameters.put("longitude", gsmInfo.longitude + "");
		parameters.put("cid", gsmInfo.cid + "");
		parameters.put("lac", gsmInfo.lac + "");
		parameters.put("mac", LetvUtils.getMacAddressForLogin());
		parameters.put("imei", LetvUtils.getIMEI());
		parameters.put("version", "3.0");
		return parameters;
	}

	/**
	 * Returns only the address; no parameter builder for this endpoint appears in this class.
	 */
	public String checkWeakPwdBaseUrl() {
		// 判断该密码是不是弱密码
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "IsweakPwd";

		LogInfo.log("ZSM", "checkWeakPwdBaseUrl url == " + url);
		return url;
	}

	/**
	 * Same lang plus version query as the other lookup endpoints, with no user data.
	 */
	public String getAreaUrl() {
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "getArea";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());
		LogInfo.log("ZSM", "getAreaUrl url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * The address carries no session or device data, only lang and version.
	 */
	public String getCaptchaUrl() {
		// 获取验证码
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "getCaptcha";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());
		LogInfo.log("ZSM", "getCaptchaUrl url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Gathers the most device fields of any query builder here: device id, device name, IMEI,
	 * local IP and MAC, together with the captcha pair and the caller's action value.
	 */
	public String getClientSendCodeUrl(String mobile, String captchaValue, String captchaId, String action) {
		// 获取短信验证码
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "clientSendCode?";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("action", action));
		parameters.add(new BasicNameValuePair("captchaId", captchaId));
		parameters.add(new BasicNameValuePair("captchaValue", captchaValue));
		parameters.add(new BasicNameValuePair("equipID", LetvUtils.generateDeviceId(LetvLoginSdkManager.instance)));
		parameters.add(new BasicNameValuePair("equipType", LetvUtils.getDeviceName()));
		parameters.add(new BasicNameValuePair("imei", LetvUtils.getIMEI()));
		parameters.add(new BasicNameValuePair("ip", LetvUtils.getLocalIpAddress()));
		parameters.add(new BasicNameValuePair("mac", LetvUtils.getMacAddressForLogin()));
		parameters.add(new BasicNameValuePair("mobile", mobile));
		parameters.add(new BasicNameValuePair("plat", LetvLoginSdkManager.platName));
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		// After sorting, the names run action, captchaId, captchaValue, equipID, equipType, imei,
		// ip, lang, mac, mobile, plat, version. compareTo is case-sensitive, so capital letters
		// sort first, which puts "captchaId" before "captchaValue" because 'I' precedes 'V'.
		Collections.sort(parameters, new ComparatorValuePair());
		LogInfo.log("ZSM", "getClientSendCodeUrl url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Unlike the SMS variant, the action is not a parameter but fixed to "reg", and the current
	 * country from LetvLoginSdkManager.CURRENTAREA is added.
	 */
	public String getClientSendEmailCodeUrl(String email, String captchaValue, String captchaId) {
		// 获取邮箱验证码
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "sendEmailCode";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("email", email));
		parameters.add(new BasicNameValuePair("captchaId", captchaId));
		parameters.add(new BasicNameValuePair("captchaValue", captchaValue));
		parameters.add(new BasicNameValuePair("plat", LetvLoginSdkManager.platName));
		parameters.add(new BasicNameValuePair("ip", LetvUtils.getLocalIpAddress()));
		parameters.add(new BasicNameValuePair("action", "reg"));
		parameters.add(new BasicNameValuePair("equipID", LetvUtils.generateDeviceId(LetvLoginSdkManager.instance)));
		parameters.add(new BasicNameValuePair("equipType", LetvUtils.getDeviceName()));
		parameters.add(new BasicNameValuePair("imei", LetvUtils.getIMEI()));
		parameters.add(new BasicNameValuePair("mac", LetvUtils.getMacAddressForLogin()));
		// CURRENTAREA is read at call time, so changing the selected area changes later addresses
		// without any reset here.
		parameters.add(new BasicNameValuePair("country", LetvLoginSdkManager.CURRENTAREA));
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());

		LogInfo.log("YDD", "getClientSendEmailCodeUrl url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	public String getCountryArea() {
		// 获取国家区号
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "getCountry";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());
		LogInfo.log("ZSM", "getCountryAreaUrl url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Uses a fixed host instead of LetvLoginSdkManager.domainName and takes the country from the
	 * caller, so it does not depend on the domain field.
	 */
	public String getDomainName(String country) {
		// The base address ends in '?'; the other two such bases in this class also pass through
		// ParameterBuilder.getQueryUrl, which decides how the query is joined.
		String url = "https://sso.account.example/sdkAccount/getCurCountryInfo?";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("plat", LetvLoginSdkManager.platName));
		parameters.add(new BasicNameValuePair("country", country));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());

		LogInfo.log("YDD", "getAreDomainName url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Calls a fixed OAuth host rather than domainName, passing the Facebook token together with
	 * platform, language and version.
	 */
	public String getFacebookLoginUrl(String oauth_token) {
		String url = "https://sso.oauth.example/oauth/appssofacebook";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("oauth_token", oauth_token));
		parameters.add(new BasicNameValuePair("plat", LetvLoginSdkManager.platName));
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));

		Collections.sort(parameters, new ComparatorValuePair());
		// The log prints only the base address, without the token or other query values.
		LogInfo.log("ZSM", "getFacebookLoginUrl url == " + url);

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Like getFacebookLoginUrl, but it sends an id_token and adds the device's local IP address as
	 * clientip.
	 */
	public String getGoogleLoginUrl(String id_token) {
		String url = "https://sso.oauth.example/oauth/appssogoogle";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("id_token", id_token));
		parameters.add(new BasicNameValuePair("clientip", LetvUtils.getLocalIpAddress()));
		parameters.add(new BasicNameValuePair("plat", LetvLoginSdkManager.platName));
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));

		Collections.sort(parameters, new ComparatorValuePair());
		LogInfo.log("ZSM", "getGoogleLoginUrl url == " + url);

		return ParameterBuilder.getQueryUrl(parameters, url);

	}

	/**
	 * Returns only the address; the matching fields come from getLoginParameter.
	 */
	public String getLoginBaseUrl() {
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "login";
		return url;
	}

	/**
	 * Fields are put roughly in alphabetical order, but a HashMap does not keep that order. verify
	 * and captchaId come from the caller, and softID is passed in rather than fixed.
	 */
	public HashMap<String, String> getLoginParameter(GSMInfo gsmInfo, String loginName, String password, String verify, String captchaId, String softId) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("captchaId", captchaId);
		parameters.put("cid", gsmInfo.cid + "");
		parameters.put("equipType", LetvUtils.getDeviceName());
		// The device id is sent empty here, while the one-step login maps compute it through
		// generateDeviceId.
		parameters.put("equipID", "");
		parameters.put("imei", LetvUtils.getIMEI());
		parameters.put("ip", LetvUtils.getLocalIpAddress());
		parameters.put("lac", gsmInfo.lac + "");
		parameters.put("lang", LetvLoginSdkManager.LANGUAGE);
		parameters.put("latitude", gsmInfo.latitude + "");
		parameters.put("loginname", loginName);
		parameters.put("longitude", gsmInfo.longitude + "");
		parameters.put("mac", LetvUtils.getMacAddressForLogin());
		parameters.put("password", password);
		parameters.put("plat", LetvLoginSdkManager.platName);
		parameters.put("softID", softId);
		parameters.put("verify", verify);
		parameters.put("version", "3.0");
		return parameters;
	}

	/**
	 * Another lookup endpoint whose query holds only lang and version.
	 */
	public String getMessageChannel() {
		// 获取验证码方式
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "getMsgChannel";

		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());
		LogInfo.log("ZSM", "getMessageChannel url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);

	}

	/**
	 * Pairs with getOneStepLoginParameter, while checkOneStepLoginBaseUrl pairs with
	 * checkOneStepLoginParameter.
	 */
	public String getOneStepLoginBaseUrl() {
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "createQuickLogin";
		LogInfo.log("ZSM", "checkMobileExits url == " + url);
		return url;
	}

	/**
	 * Same fields as checkOneStepLoginParameter except the key. gsmInfo must be non-null, and the
	 * result is an unordered HashMap.
	 */
	public HashMap<String, String> getOneStepLoginParameter(GSMInfo gsmInfo, String mobile) {

		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("mobile", mobile);
		parameters.put("plat", LetvLoginSdkManager.platName);
		parameters.put("equipID", LetvUtils.generateDeviceId(LetvLoginSdkManager.instance));
		parameters.put("equipType", LetvUtils.getDeviceName());
		parameters.put("softID", "1.0");
		parameters.put("latitude", gsmInfo.latitude + "");
		parameters.put("longitude", gsmInfo.longitude + "");
		parameters.put("cid", gsmInfo.cid + "");
		parameters.put("lac", gsmInfo.lac + "");
		parameters.put("mac", LetvUtils.getMacAddressForLogin());
		parameters.put("imei", LetvUtils.getIMEI());
		parameters.put("version", "3.0");
		return parameters;
	}

	/**
	 * The caller's appkey travels with the QQ token and openid. Device name, IMEI and MAC are
	 * added, while equipID is empty.
	 */
	public String getQQLoginUrl(String access_token, String openid, String appkey) {
		String url = "https://sso.oauth.example/oauth/appssoqq";

		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("access_token", access_token));
		parameters.add(new BasicNameValuePair("openid", openid));
		parameters.add(new BasicNameValuePair("appkey", appkey));
		parameters.add(new BasicNameValuePair("plat", LetvLoginSdkManager.platName));
		parameters.add(new BasicNameValuePair("equipType", LetvUtils.getDeviceName()));
		// An empty value is still added, so the name equipID appears in the query with no content.
		parameters.add(new BasicNameValuePair("equipID", ""));
		parameters.add(new BasicNameValuePair("imei", LetvUtils.getIMEI()));
		parameters.add(new BasicNameValuePair("mac", LetvUtils.getMacAddressForLogin()));

		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));

		Collections.sort(parameters, new ComparatorValuePair());
		LogInfo.log("ZSM", "getQQLoginUrl url == " + url);

		return ParameterBuilder.getQueryUrl(parameters, url);

	}

	/**
	 * Returns only the address; the form fields come from getRegisterParameter.
	 */
	public String getRegisterBaseUrl() {
		// 注册
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "regUser";
		return url;
	}

	/**
	 * The verify argument is sent under the name "code", not "verify".
	 */
	public HashMap<String, String> getRegisterParameter(String softId, String loginName, String password, String verify) {
		HashMap<String, String> parameters = new HashMap<String, String>();

		parameters.put("loginname", loginName);
		parameters.put("password", password);
		parameters.put("plat", LetvLoginSdkManager.platName);
		parameters.put("code", verify);
		parameters.put("ip", LetvUtils.getLocalIpAddress());
		parameters.put("mac", LetvUtils.getMacAddressForLogin());
		parameters.put("imei", LetvUtils.getIMEI());
		// Uses generate_DeviceId, which takes no context, for a separate deviceid field, while
		// equipID stays empty.
		parameters.put("deviceid", LetvUtils.generate_DeviceId());
		parameters.put("equipID", "");
		parameters.put("softID", softId);
		parameters.put("lang", LetvLoginSdkManager.LANGUAGE);
		parameters.put("version", "3.0");
		return parameters;
	}

	/**
	 * Sends platform, language and current country, so the returned address changes whenever
	 * CURRENTAREA or LANGUAGE changes.
	 */
	public String getServiceAgreementUrl() {
		// 获取服务条例
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "getProtocol";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("plat", LetvLoginSdkManager.platName));
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("country", LetvLoginSdkManager.CURRENTAREA));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());

		LogInfo.log("YDD", "getServiceAgreement url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Uses a fixed host rather than domainName, with version as its only parameter.
	 */
	public String getServiceDataUrl() {
		// 获取服务器时间戳
		String url = "https://sso.account.example/open/time";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("version", "3.0"));
		// A one-element list is already in order, so this sort changes nothing and only keeps the
		// pattern of the other builders.
		Collections.sort(parameters, new ComparatorValuePair());

		LogInfo.log("YDD", "getServiceData url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Returns only the address; its fields come from getShortRegAndLoginParameter.
	 */
	public String getShortRegAndLoginBaseUrl() {
		// 短信一键注册登录
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "mobileShortRegAndLogin";
		return url;
	}

	/**
	 * The verify argument is sent as "code", as in registration, and the phone argument goes under
	 * the name "mobile".
	 */
	public HashMap<String, String> getShortRegAndLoginParameter(String captchaValue, String captchaId, String phone, String verify) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("mobile", phone);
		LogInfo.log("YDD  phone", phone);
		parameters.put("code", verify);
		parameters.put("captchaValue", captchaValue);
		parameters.put("captchaId", captchaId);
		parameters.put("plat", LetvLoginSdkManager.platName);
		// The action is fixed here, unlike getClientSendCodeUrl, where the caller chooses it.
		parameters.put("action", "shortloginreg");
		parameters.put("ip", LetvUtils.getLocalIpAddress());
		parameters.put("equipType", LetvUtils.getDeviceName());
		parameters.put("equipID", "");
		parameters.put("mac", LetvUtils.getMacAddressForLogin());
		parameters.put("imei", LetvUtils.getIMEI());
		parameters.put("lang", LetvLoginSdkManager.LANGUAGE);
		parameters.put("version", "3.0");
		return parameters;
	}

	/**
	 * Like getQQLoginUrl, but with a uid instead of openid and appkey.
	 */
	public String getSinaWeiboLoginUrl(String access_token, String uid) {

		String url = "https://sso.oauth.example/oauth/appssosina";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("access_token", access_token));
		parameters.add(new BasicNameValuePair("uid", uid));
		parameters.add(new BasicNameValuePair("plat", LetvLoginSdkManager.platName));
		parameters.add(new BasicNameValuePair("equipType", LetvUtils.getDeviceName()));
		parameters.add(new BasicNameValuePair("equipID", ""));
		parameters.add(new BasicNameValuePair("imei", LetvUtils.getIMEI()));
		parameters.add(new BasicNameValuePair("mac", LetvUtils.getMacAddressForLogin()));
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());

		LogInfo.log("ZSM", "getSinaWeiboLoginUrl url == " + url);

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Fixed host, independent of domainName, used with getSupperIdLoginBindParameter.
	 */
	public String getSupperIdLoginBindBaseUrl() {
		// 绑定第三方
		return "https://sso.account.example/Oauth/oauthBindLetvAndThird";
	}

	/**
	 * Links the third-party token tk with the SSO token ssoTk, and adds the same app credentials
	 * and thirdType as the other two SuperId builders.
	 */
	public HashMap<String, String> getSupperIdLoginBindParameter(String tk, String ssoTk) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// The same fixed thirdType string is used by all three SuperId parameter builders.
		parameters.put("thirdType", "21");
		parameters.put("thirdTk", tk);
		parameters.put("ssoTk", ssoTk);
		parameters.put("appId", LetvLoginSdkManager.SuperId_appID);
		parameters.put("appSecret", LetvLoginSdkManager.SuperId_appsecret);
		parameters.put("appSignToken", LetvLoginSdkManager.SuperId_appSignToken);
		parameters.put("plat", LetvLoginSdkManager.platName);
		return parameters;
	}

	public String getSupperIdLoginCheckBindBaseUrl() {
		// 检查第三方登陆绑定
		return "https://sso.account.example/Oauth/checkThirdUserHasBindLetv";
	}

	/**
	 * Same credential set as the bind request, but it sends only the third-party access token,
	 * with no SSO token.
	 */
	public HashMap<String, String> getSupperIdLoginCheckBindParameter(String access_tk) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("thirdType", "21");
		parameters.put("thirdTk", access_tk);
		parameters.put("appId", LetvLoginSdkManager.SuperId_appID);
		parameters.put("appSecret", LetvLoginSdkManager.SuperId_appsecret);
		parameters.put("appSignToken", LetvLoginSdkManager.SuperId_appSignToken);
		parameters.put("plat", LetvLoginSdkManager.platName);
		return parameters;
	}

	/**
	 * Fixed host; its fields come from getSupperIdLoginTokenByCodeParameter.
	 */
	public String getSupperIdLoginTokenByCodeBaseUrl() {
		// 利用code 换取token
		return "https://sso.account.example/Oauth/getThirdAccessTokenByCode";
	}

	/**
	 * Sends the authorization code as thirdCode along with the shared SuperId app credentials from
	 * LetvLoginSdkManager.
	 */
	public HashMap<String, String> getSupperIdLoginTokenByCodeParameter(String code) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("thirdType", "21");
		parameters.put("thirdCode", code);
		parameters.put("appId", LetvLoginSdkManager.SuperId_appID);
		parameters.put("appSecret", LetvLoginSdkManager.SuperId_appsecret);
		parameters.put("appSignToken", LetvLoginSdkManager.SuperId_appSignToken);
		parameters.put("plat", LetvLoginSdkManager.platName);
		return parameters;
	}

	/**
	 * Calls getUpdateUserInfoUrl with only province and city filled and every other editable field
	 * set to "".
	 */
	public String getUpdateAddressAreaUrl(String uid, String province, String city) {
		String url = getUpdateUserInfoUrl(uid, "", "", province, city, "");

		LogInfo.log("ZSM", "getUpdateAddressAreaUrl");

		return url;
	}

	/**
	 * Only birthday is filled; all other editable fields are empty strings.
	 */
	public String getUpdateBirthdayUrl(String uid, String birthday) {
		String url = getUpdateUserInfoUrl(uid, "", "", "", "", birthday);

		LogInfo.log("ZSM", "getUpdateBirthdayUrl");

		return url;
	}

	/**
	 * The int is turned into text by concatenation, so getUpdateGenderUrl(uid, 1) sends gender=1
	 * with nickname, province, city and birthday all empty.
	 */
	public String getUpdateGenderUrl(String uid, int gender) {
		// 修改性别
		String url = getUpdateUserInfoUrl(uid, gender + "", "", "", "", "");

		LogInfo.log("ZSM", "getUpdateGenderUrl");

		return url;
	}

	/**
	 * Only the nickname is filled; all other editable fields are empty strings.
	 */
	public String getUpdateNickNameUrl(String uid, String nickname) {
		// 修改个人昵称
		String url = getUpdateUserInfoUrl(uid, "", nickname, "", "", "");

		LogInfo.log("ZSM", "getUpdateGenderUrl");

		return url;
	}

	/**
	 * Every editable field is always sent, with "" for fields the caller left out. The session
	 * token is read from PreferencesManager at call time, not passed in.
	 */
	public String getUpdateUserInfoUrl(String uid, String gender, String nickname, String province, String city, String birthday) {
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "updateUserInfo?";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("uid", uid));
		parameters.add(new BasicNameValuePair("ip", LetvUtils.getLocalIpAddress()));
		parameters.add(new BasicNameValuePair("gender", gender));
		parameters.add(new BasicNameValuePair("birthday", birthday));
		parameters.add(new BasicNameValuePair("nickname", nickname));
		parameters.add(new BasicNameValuePair("province", province));
		parameters.add(new BasicNameValuePair("city", city));
		// If no token is stored, whatever getSso_tk returns is sent as is; this method makes no
		// check.
		parameters.add(new BasicNameValuePair("tk", PreferencesManager.getInstance().getSso_tk()));
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());

		// Logs the bare base address, before the sorted query is joined to it.
		LogInfo.log("ZSM", "getUpdateUserInfoUrl url == " + url);

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Returns only the address; this class builds no fields for the upload.
	 */
	public String getUploadHeadUrl() {
		// 上传头像
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "uploadAvatar";
		return url;
	}

	/**
	 * The uid and the fixed "/dlevel/total" part sit in the path, and lang and version go in the
	 * query.
	 */
	public String getUserByUidUrl(String uid) {

		String url = LetvLoginSdkManager.domainName + URL_HEAD + "getUserByID/uid/" + uid + "/dlevel/total";
		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));
		Collections.sort(parameters, new ComparatorValuePair());

		LogInfo.log("ZSM", "getUserByUidUrl url == " + ParameterBuilder.getQueryUrl(parameters, url));

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Calls the WeChat API directly with the caller's appid, secret and grant_type. The platCode
	 * argument is not read.
	 */
	public String getWXTokenByCode(int platCode, String code, String appid, String secret, String grant_type) {

		String url = "https://api.weixin.qq.com/sns/oauth2/access_token";

		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("code", code));
		parameters.add(new BasicNameValuePair("appid", appid));
		parameters.add(new BasicNameValuePair("secret", secret));
		parameters.add(new BasicNameValuePair("grant_type", grant_type));
		// There is no sort here, so the query keeps the add order: code, appid, secret,
		// grant_type, version.
		parameters.add(new BasicNameValuePair("version", "3.0"));

		LogInfo.log("ZSM", "getWXTokenByCode url == " + url);

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Sends the WeChat access token and openid to the fixed OAuth host, using the same
	 * sorted-query pattern as the other social logins.
	 */
	public String getWeixinLoginUrl(String access_token, String openid) {
		String url = "https://sso.oauth.example/oauth/appssoweixin";

		List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		parameters.add(new BasicNameValuePair("access_token", access_token));
		parameters.add(new BasicNameValuePair("openid", openid));
		parameters.add(new BasicNameValuePair("plat", LetvLoginSdkManager.platName));
		parameters.add(new BasicNameValuePair("lang", LetvLoginSdkManager.LANGUAGE));
		parameters.add(new BasicNameValuePair("version", "3.0"));

		Collections.sort(parameters, new ComparatorValuePair());
		LogInfo.log("ZSM", "getWeixinLoginUrl url == " + url);

		return ParameterBuilder.getQueryUrl(parameters, url);
	}

	/**
	 * Returns only the address; judgeLoginParameter supplies the token to check.
	 */
	public String judgeLoginBaseUrl() {
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "checkTk";
		return url;

	}

	/**
	 * The SSO token goes under the name "tk", along with device data and an empty equipID.
	 */
	public HashMap<String, String> judgeLoginParameter(String ssotk) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("tk", ssotk);
		parameters.put("ip", LetvUtils.getLocalIpAddress());
		parameters.put("plat", LetvLoginSdkManager.platName);
		parameters.put("equipType", LetvUtils.getDeviceName());
		parameters.put("equipID", "");
		parameters.put("imei", LetvUtils.getIMEI());
		parameters.put("mac", LetvUtils.getMacAddressForLogin());
		parameters.put("lang", LetvLoginSdkManager.LANGUAGE);
		parameters.put("version", "3.0");
		return parameters;
	}

	/**
	 * The version is put in the path ("/version/3.0") instead of in the parameters, which is why
	 * verifyPwdParameter leaves it out.
	 */
	public String verifyPwdBaseUrl() {
		String url = LetvLoginSdkManager.domainName + URL_HEAD + "verifyPwd/version/3.0";

		LogInfo.log("ZSM", "verifyPwdBaseUrl url == " + url);
		return url;
	}

	/**
	 * Sends the token as "ssotk" and the current country, but no version, which already sits in
	 * the address.
	 */
	public HashMap<String, String> verifyPwdParameter(String ssotk, String password) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("ssotk", ssotk);
		parameters.put("password", password);
		parameters.put("plat", LetvLoginSdkManager.platName);
		parameters.put("lang", LetvLoginSdkManager.LANGUAGE);
		parameters.put("country", LetvLoginSdkManager.CURRENTAREA);
		return parameters;
	}

	// Orders query parameters by name
	class ComparatorValuePair implements Comparator<BasicNameValuePair> {
		@Override
		public int compare(BasicNameValuePair lhs, BasicNameValuePair rhs) {
			// Compares names only, case-sensitively; values are never looked at. Every name here
			// is a non-null literal, so compareTo does not meet a null. Equal names compare as 0,
			// and Collections.sort is stable, so such pairs would keep their add order.
			return lhs.getName().compareTo(rhs.getName());
		}
	}

}
