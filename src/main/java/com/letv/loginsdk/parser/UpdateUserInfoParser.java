/*
 * Keeps only the envelope's status, errorCode and message, read from the raw text into an
 * UpdateUserInfoBean.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.UpdateUserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserInfoParser extends LetvNormalParser<UpdateUserInfoBean> {

    @Override
    protected UpdateUserInfoBean parse(String data) throws JSONException {
        UpdateUserInfoBean bean = new UpdateUserInfoBean();
        JSONObject json = new JSONObject(data);
        bean.setStatus(getInt(json, "status"));
        bean.setErrorCode(getInt(json, "errorCode"));
        bean.setMessage(getString(json, "message"));
        return bean;
    }
}
