/*
 * Parses the raw token answer into a WXLoginBean; there is no envelope to unwrap.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.WXLoginBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat's token endpoint answers flat: access_token, expires_in, refresh_token, openid.
 */
public class WxLoginParser extends LetvNormalParser<WXLoginBean> {

    @Override
    protected WXLoginBean parse(String data) throws JSONException {
        WXLoginBean bean = new WXLoginBean();
        JSONObject json = new JSONObject(data);
        bean.setmWxAccessToken(getString(json, "access_token"));
        // expires_in goes through a String setter, so callers convert it if they need a number.
        bean.setmWxExpiresIn(getString(json, "expires_in"));
        bean.setmRefreshToken(getString(json, "refresh_token"));
        bean.setmOpenId(getString(json, "openid"));
        return bean;
    }
}
