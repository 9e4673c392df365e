/*
 * Parses a password check response into a WeakPwdBean: status, message and errorCode from the top
 * level, plus pwdMD5 when a "bean" object holds it.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.WeakPwdBean;
import com.letv.loginsdk.utils.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WeakPwdParser extends LetvNormalParser<WeakPwdBean> {

	@Override
	protected WeakPwdBean parse(String data) throws JSONException {
		WeakPwdBean bean = new WeakPwdBean();
		JSONObject json = new JSONObject(data);
		bean.setStatus(getInt(json, "status"));

		bean.setMessage(getString(json, "message"));
		bean.setErrorCode(getInt(json, "errorCode"));
		String data2 = getString(json, "sso_tk");
		// Only whether sso_tk is present is logged, never its value.
		LogInfo.log("data == " + (data2.isEmpty() ? "" : "***"));

		JSONObject beanjson = getJSONObject(json, "bean");
		// The bean object is optional here; without it, or without pwdMD5 inside it, the field
		// stays unset.
		if (beanjson != null && beanjson.has("pwdMD5")) {
			bean.setPwdMD5(beanjson.getString("pwdMD5"));
		}

		return bean;
	}

}
