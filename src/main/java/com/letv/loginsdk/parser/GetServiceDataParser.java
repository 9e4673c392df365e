/*
 * Reads the envelope bean's time field, as a long, into GetServiceDataBean.mGetServiceData;
 * nothing else is kept.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.GetServiceDataBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GetServiceDataParser extends LetvMasterParser<GetServiceDataBean> {

    @Override
    protected GetServiceDataBean parse(JSONObject json) throws JSONException {
        GetServiceDataBean bean = new GetServiceDataBean();
        bean.mGetServiceData = getLong(json, "time");
        return bean;
    }
}
