/*
 * Walks the keys of the envelope's bean once, filling the bean's map and a parallel province list
 * from the same pass.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.AreaBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The bean maps each province to its cities: {"province":["city", ...], ...}, in order.
 */
public class AreaParser extends LetvMasterParser<AreaBean> {

    @Override
    protected AreaBean parse(JSONObject json) throws JSONException {
        AreaBean bean = new AreaBean();
        List<String> provinces = new ArrayList<String>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String province = keys.next();
            // A value that is not an array throws JSONException, which doParse turns into
            // ParseException.
            JSONArray cities = json.getJSONArray(province);
            String[] names = new String[cities.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = cities.getString(i);
            }
            provinces.add(province);
            bean.getmAreaMap().put(province, names);
        }
        // Because it is built in the same loop, the province array lines up with the map's keys:
        // {"A":["x","y"]} gives ["A"] and A mapped to ["x","y"].
        bean.setProvince(provinces.toArray(new String[0]));
        return bean;
    }
}
