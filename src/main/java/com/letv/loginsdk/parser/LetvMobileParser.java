/*
 * Accepts any JSON object with a body key and hands that body to parse; it records no errorCode or
 * message, so those keep their defaults.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.bean.LetvBaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads answers of the form {"body":{...}}: parse gets the body.
 */
public class LetvMobileParser<T extends LetvBaseBean> extends LetvBaseParser<T, JSONObject> {

    public LetvMobileParser() {
        this(0);
    }

    public LetvMobileParser(int from) {
        super(from);
    }

    @Override
    protected boolean canParse(String data) {
        try {
            return new JSONObject(data).has("body");
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    protected JSONObject getData(String data) throws JSONException {
        // A body that is not an object throws JSONException, which doParse reports as
        // ParseException.
        return new JSONObject(data).getJSONObject("body");
    }

    @Override
    protected T parse(JSONObject data) throws JSONException {
        // Subclasses override this to build the bean from the body; this base returns null.
        return null;
    }
}
