/*
 * Wraps one shared Gson instance behind static methods that turn JSON text into objects and
 * objects into JSON. Gson failures are logged through LeGsonLog as warnings and turned into a null
 * return, so callers must check for null instead of catching exceptions. The instance is created
 * on first use by the nested holder class.
 */
package com.letv.legson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class LeGson {
    private static final String MODULE_TAG_FROM_JSON = "fromJson";
    private static final String MODULE_TAG_TO_JSON = "toJson";
    private Gson gson = new Gson();

    /**
     * Class initialization of SingletonHolder builds the instance on the first call, so no
     * explicit locking is needed here.
     */
    private static final LeGson getInstance() {
        return SingletonHolder.INSTANCE;
    }

    LeGson() {
    }

    /**
     * Syntax and I/O errors both yield null.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return getInstance().gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            LeGsonLog.w(MODULE_TAG_FROM_JSON, e.getMessage(), e);
            return null;
        } catch (JsonIOException e) {
            LeGsonLog.w(MODULE_TAG_FROM_JSON, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Only JsonSyntaxException is caught here, so a JsonIOException reaches the caller, unlike in
     * the Type overload.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return getInstance().gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            LeGsonLog.w(MODULE_TAG_FROM_JSON, e.getMessage(), e);
            return null;
        }
    }

    public static String toJson(Object object) {
        try {
            return getInstance().gson.toJson(object);
        } catch (JsonIOException e) {
            LeGsonLog.w(MODULE_TAG_TO_JSON, e.getMessage(), e);
            return null;
        }
    }

    static class SingletonHolder {
        static final LeGson INSTANCE = new LeGson();

        private SingletonHolder() {
        }
    }
}
