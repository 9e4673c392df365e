package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.LetvBaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the account server's envelope {"status":1,"errorCode":0,"message":"","bean":{...}}: a
 * status other than 1 is a refusal whose errorCode and message are kept; parse gets the bean.
 */
public class LetvMasterParser<T extends LetvBaseBean> extends LetvBaseParser<T, JSONObject> {

    public LetvMasterParser() {
        this(0);
    }

    public LetvMasterParser(int from) {
        super(from);
    }

    @Override
    protected boolean canParse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            setErrorCode(getInt(json, "errorCode"));
            setMessage(getString(json, "message"));
            return getInt(json, "status") == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    protected JSONObject getData(String data) throws JSONException {
        return new JSONObject(data).getJSONObject("bean");
    }

    @Override
    protected T parse(JSONObject data) throws JSONException {
        return null;
    }
}
