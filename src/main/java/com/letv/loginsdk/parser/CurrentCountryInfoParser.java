/*
 * Reads status, errorCode and message from the top level of the answer, then the country fields
 * from its bean object or, when there is none, from the top level itself.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.CurrentCountryInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentCountryInfoParser extends LetvNormalParser<CurrentCountryInfoBean> {

    @Override
    protected CurrentCountryInfoBean parse(String data) throws JSONException {
        CurrentCountryInfoBean bean = new CurrentCountryInfoBean();
        JSONObject json = new JSONObject(data);
        bean.setStatus(getInt(json, "status"));
        bean.setErrorCode(getInt(json, "errorCode"));
        bean.setMessage(getString(json, "message"));
        // Both {"bean":{"countryCode":...}} and a flat {"countryCode":...} fill the same fields;
        // if the bean cannot be read as an object, only the envelope fields are set.
        JSONObject country = has(json, "bean") ? getJSONObject(json, "bean") : json;
        if (country != null) {
            bean.setCountryID(getString(country, "countryID"));
            bean.setCountrySsoUrl(getString(country, "countrySsoUrl"));
            bean.setCountryCode(getString(country, "countryCode"));
            bean.setCountryName(getString(country, "countryName"));
            bean.setCountryImage(getString(country, "countryImage"));
        }
        return bean;
    }
}
