/*
 * Fixes the order in which any answer is checked and read, and leaves the three steps to
 * subclasses. canParse runs first on the raw text and may record the server's errorCode and
 * message. Those values stay on the parser for VolleyRequest.getErrCode and getMessage until the
 * next check, so a parser is stateful and holds only the last answer's error.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.network.volley.exception.DataIsErrException;
import com.letv.loginsdk.network.volley.exception.DataIsNullException;
import com.letv.loginsdk.network.volley.exception.JsonCanNotParseException;
import com.letv.loginsdk.network.volley.exception.ParseException;

import org.json.JSONException;

/**
 * Turns a response text into a bean: canParse checks the answer (and keeps the server's errorCode
 * and message), getData takes out the part that parse reads.
 */
public abstract class LetvBaseParser<T extends LetvBaseBean, D> extends CommonParser {

    protected final int mFrom;
    protected Class<?> mClz;
    /**
     * 0 and "" until a subclass's canParse records the server's values.
     */
    private int mErrorCode;
    private String mMessage = "";

    public LetvBaseParser(int from) {
        mFrom = from;
    }

    public void setClz(Class<?> clz) {
        mClz = clz;
    }

    /**
     * Failures map to exceptions in this order: null or empty text gives DataIsNullException, a
     * rejected answer JsonCanNotParseException, no data part DataIsErrException, and any
     * JSONException from getData or parse ParseException.
     */
    public T doParse(String data) throws DataIsNullException, JsonCanNotParseException, ParseException, DataIsErrException {
        if (TextUtils.isEmpty(data)) {
            throw new DataIsNullException();
        }
        if (!canParse(data)) {
            throw new JsonCanNotParseException();
        }
        try {
            D d = getData(data);
            if (d == null) {
                throw new DataIsErrException();
            }
            return parse(d);
        } catch (JSONException e) {
            throw new ParseException();
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }

    protected void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    protected void setMessage(String message) {
        mMessage = message;
    }

    protected abstract boolean canParse(String data);

    protected abstract D getData(String data) throws JSONException;

    protected abstract T parse(D data) throws JSONException;
}
