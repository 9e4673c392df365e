/*
 * Base parser for responses kept as raw strings: non-empty input passes canParse, getData hands it
 * on unchanged, and parse returns null, so subclasses override parse to build their bean.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import com.letv.loginsdk.bean.LetvBaseBean;

import org.json.JSONException;

public class LetvNormalParser<T extends LetvBaseBean> extends LetvBaseParser<T, String> {

    public LetvNormalParser() {
        this(0);
    }

    /**
     * The errno value is passed straight to the base parser; the no-argument constructor uses 0.
     */
    public LetvNormalParser(int errno) {
        super(errno);
    }

    @Override
    protected boolean canParse(String json) {
        return !TextUtils.isEmpty(json);
    }

    @Override
    protected String getData(String json) {
        return json;
    }

    @Override
    protected T parse(String result) throws JSONException {
        return null;
    }
}
