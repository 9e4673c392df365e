/*
 * Helpers for reading JSON without exceptions: each getter uses the org.json opt methods, so a
 * missing or mistyped value yields a default instead of throwing. Strings default to "", numbers
 * to 0, booleans to false, and nested arrays and objects to null. Subclasses use these to fill
 * beans from loosely formed responses.
 */
package com.letv.loginsdk.parser;

import com.letv.loginsdk.utils.BaseTypeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonParser {

    public boolean has(JSONObject json, String key) {
        return json.has(key);
    }

    /**
     * In the array overloads the int parameter is an index, not a name.
     */
    protected String getString(JSONArray jsonArray, int name) {
        return jsonArray.optString(name, "");
    }

    protected String getString(JSONObject json, String name) {
        return json.optString(name, "");
    }

    protected int getInt(JSONArray jsonArray, int name) {
        return jsonArray.optInt(name);
    }

    protected int getInt(JSONObject json, String name) {
        return json.optInt(name);
    }

    protected long getLong(JSONArray jsonArray, int name) {
        return jsonArray.optLong(name);
    }

    protected long getLong(JSONObject json, String name) {
        return json.optLong(name);
    }

    protected float getFloat(JSONArray jsonArray, int name) {
        // Floats are read as text and then converted by BaseTypeUtils.stof, so a stored 1.5 goes
        // through its string form "1.5".
        return BaseTypeUtils.stof(getString(jsonArray, name));
    }

    protected float getFloat(JSONObject json, String name) {
        return BaseTypeUtils.stof(getString(json, name));
    }

    protected boolean getBoolean(JSONArray jsonArray, int name) {
        return jsonArray.optBoolean(name);
    }

    protected boolean getBoolean(JSONObject json, String name) {
        return json.optBoolean(name);
    }

    protected JSONArray getJSONArray(JSONArray jsonArray, int name) {
        return jsonArray.optJSONArray(name);
    }

    protected JSONArray getJSONArray(JSONObject json, String name) {
        return json.optJSONArray(name);
    }

    protected JSONObject getJSONObject(JSONArray jsonArray, int name) {
        return jsonArray.optJSONObject(name);
    }

    protected JSONObject getJSONObject(JSONObject json, String name) {
        return json.optJSONObject(name);
    }

    protected boolean isNull(JSONObject json) {
        // JSONObject.NULL is the marker for an explicit JSON null.
        return null == json || JSONObject.NULL.equals(json);
    }

    protected boolean isNull(JSONArray jsonArray) {
        // Unlike the object check, an empty array counts as null here, so [] and a missing array
        // are treated the same.
        return null == jsonArray || 0 == jsonArray.length();
    }
}
