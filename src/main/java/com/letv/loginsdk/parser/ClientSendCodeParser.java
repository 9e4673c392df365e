package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.ClientSendCodeBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A refusal (status 0) is an answer too: its errorCode tells whether a captcha is due.
 */
public class ClientSendCodeParser extends LetvNormalParser<ClientSendCodeBean> {

    @Override
    protected ClientSendCodeBean parse(String data) throws JSONException {
        ClientSendCodeBean bean = new ClientSendCodeBean();
        JSONObject json = new JSONObject(data);
        bean.setStatus(getString(json, "status"));
        bean.setErrorCode(getInt(json, "errorCode"));
        bean.setMessage(getString(json, "message"));
        return bean;
    }
}
