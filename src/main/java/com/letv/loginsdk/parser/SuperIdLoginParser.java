/*
 * Gets the raw text, so it reads status, errorCode and message from the answer's top level itself,
 * then the login fields from the bean object.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.SuperIdLoginBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperIdLoginParser extends LetvNormalParser<SuperIdLoginBean> {

    @Override
    protected SuperIdLoginBean parse(String data) throws JSONException {
        SuperIdLoginBean bean = new SuperIdLoginBean();
        JSONObject json = new JSONObject(data);
        bean.setStatus(getInt(json, "status"));
        bean.setErrorCode(getInt(json, "errorCode"));
        bean.setMessage(getString(json, "message"));
        JSONObject beanjson = getJSONObject(json, "bean");
        // Without a readable bean object, only the three envelope fields are set.
        if (beanjson != null) {
            bean.setSsotk(getString(beanjson, "ssotk"));
            bean.setUid(getString(beanjson, "uid"));
            bean.setAccountname(getString(beanjson, "accountname"));
            bean.setResult(getString(beanjson, "result"));
            bean.setIsbind(getString(beanjson, "isbind"));
            bean.setAccesstk(getString(beanjson, "accesstk"));
        }
        return bean;
    }
}
