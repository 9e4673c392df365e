/*
 * Wraps a raw response string, unchecked, as the apiurl value of a new JSON object and reads it
 * back into an AcodeBean.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.AcodeBean;
import com.letv.loginsdk.utils.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AbeanParser extends LetvMobileParser<AcodeBean> {
    private final String API_URL = "apiurl";

    @Override
    protected boolean canParse(String data) {
        LogInfo.log("AbeanParser data == " + data);
        // Accepts any input, including an empty string.
        return true;
    }

    @Override
    protected JSONObject getData(String data) throws JSONException {
        LogInfo.log("AbeanParser data == " + data);
        JSONObject json = new JSONObject();
        json.put(API_URL, data);
        return json;
    }

    @Override
    public AcodeBean parse(JSONObject result) {
        AcodeBean bean = new AcodeBean();

        // The URL is read from a nested "result" object; when the object passed in has none, the
        // bean comes back with mApiUrl unset.
        JSONObject json = getJSONObject(result, "result");

        if (json != null) {
            bean.mApiUrl = getString(json, API_URL);
        }

        return bean;
    }

}
