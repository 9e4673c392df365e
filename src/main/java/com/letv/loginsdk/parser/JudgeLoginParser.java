/*
 * Copies sso_tk and uid from the envelope's bean into a JudgeLoginBean, after canParse has
 * required status 1.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.JudgeLoginBean;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgeLoginParser extends LetvMasterParser<JudgeLoginBean> {

    @Override
    protected JudgeLoginBean parse(JSONObject json) throws JSONException {
        JudgeLoginBean bean = new JudgeLoginBean();
        bean.setSsoTK(getString(json, "sso_tk"));
        bean.setUid(getString(json, "uid"));
        return bean;
    }
}
