/*
 * Reads the "key" field of the JSON response into a OneStepLoginBean; getString throws a
 * JSONException if the field is missing.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.OneStepLoginBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OneStepLoginParser extends LetvMasterParser<OneStepLoginBean> {

    @Override
    protected OneStepLoginBean parse(JSONObject json) throws JSONException {
        OneStepLoginBean bean = new OneStepLoginBean();
        bean.setKey(json.getString("key"));
        return bean;
    }

}
