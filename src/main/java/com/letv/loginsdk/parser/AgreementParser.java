/*
 * Reads the url field of the envelope's bean into an AgreementBean and marks it status 1, the
 * status that canParse required.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.AgreementBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementParser extends LetvMasterParser<AgreementBean> {

    @Override
    protected AgreementBean parse(JSONObject json) throws JSONException {
        AgreementBean bean = new AgreementBean();
        bean.setStatus(1);
        bean.setUrl(json.getString("url"));
        return bean;
    }
}
