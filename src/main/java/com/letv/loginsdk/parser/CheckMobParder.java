/*
 * Copies the result field of the envelope's bean into a ChechMobBean; canParse has already
 * required status 1.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.ChechMobBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMobParder extends LetvMasterParser<ChechMobBean> {

    @Override
    protected ChechMobBean parse(JSONObject json) throws JSONException {
        ChechMobBean bean = new ChechMobBean();
        bean.setResult(getString(json, "result"));
        return bean;
    }
}
