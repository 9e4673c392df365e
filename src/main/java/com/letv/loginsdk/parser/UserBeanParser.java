/*
 * Builds a UserBean from a login response string and, as a side effect, stores any sso_tk and uid
 * it finds in PreferencesManager. Top-level status, message and errorCode are read first; the user
 * fields in the nested "bean" object are read only when status is not 0.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.db.PreferencesManager;
import com.letv.loginsdk.utils.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBeanParser extends LetvNormalParser<UserBean> {

	@Override
	protected UserBean parse(String data) throws JSONException {
		UserBean bean = new UserBean();
		JSONObject json = new JSONObject(data);
		bean.setStatus(getInt(json, "status"));
		
		String sso_tk = getString(json, "sso_tk");
		bean.setSsoTK(sso_tk);
		if (!TextUtils.isEmpty(sso_tk)) {
			PreferencesManager.getInstance().setSso_tk(sso_tk);
		}

		bean.setMessage(getString(json, "message"));
		bean.setErrorCode(getInt(json, "errorCode"));
		String data2 = getString(json, "sso_tk");
		// Only whether a token is present reaches the log, never its value.
		LogInfo.log("data == " + (TextUtils.isEmpty(data2) ? "" : "***"));
		// A status of 0 returns just the top-level fields; any other status needs a "bean" object,
		// or getJSONObject throws.
		if (bean.getStatus() == 0) {
			return bean;
		}

		JSONObject beanjson = json.getJSONObject("bean");
		bean.setUid(getString(beanjson, "uid"));
		// The stored uid is the plain uid, saved before ssouid may replace it on the bean.
		if(!TextUtils.isEmpty(bean.getUid())){
			PreferencesManager.getInstance().setUid(bean.getUid());
		}
		if(has(beanjson, "ssouid")){
			String uid = getString(beanjson, "ssouid");
			bean.setUid(uid);
		}

		bean.setUsername(getString(beanjson, "username"));
		bean.setNickname(getString(beanjson, "nickname"));
		// The picture field is a comma-separated list: main, 200x200, 70x70, 50x50
		String picture = getString(beanjson, "picture");
		if (!TextUtils.isEmpty(picture)) {
			// Example: "a,b,c,d" sets all four pictures, while "a,b" sets only the main picture
			// from "a".
			String[] pics = picture.split(",");
			if (pics.length > 0) {
				bean.setPicture(pics[0]);
				
				if (pics.length == 4) {
					bean.setPicture200x200(pics[1]);
					bean.setPicture70x70(pics[2]);
					bean.setPicture50x50(pics[3]);
				}
			}
		}

		bean.setEmail(getString(beanjson, "email"));
		bean.setMobile(getString(beanjson, "mobile"));
		
		if(has(beanjson, "isReg")){
			// An isReg of 1 means registered and any other value sets false; a missing key leaves
			// the bean's default.
			bean.setIsRegister(getInt(beanjson, "isReg") == 1 ? true : false);
		}

		String ssotk = getString(beanjson, "sso_tk");
		// A nested sso_tk overrides the top-level one, both on the bean and in preferences.
		if (!TextUtils.isEmpty(ssotk)) {
			bean.setSsoTK(getString(beanjson, "sso_tk"));
			PreferencesManager.getInstance().setSso_tk(getString(beanjson, "sso_tk"));
		}

		return bean;
	}

}
