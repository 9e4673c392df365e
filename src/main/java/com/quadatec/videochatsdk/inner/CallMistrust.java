/*
 * Stores one session string under a fixed SharedPreferences key, using the preferences object that
 * InnerCallManager provides, and reads it back. When no preferences object is available, get
 * returns an empty string and set writes nothing.
 */
package com.quadatec.videochatsdk.inner;

import android.content.SharedPreferences;

import com.letv.logutil.LogUtils;

public class CallMistrust {
    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "CallMistrust");
    private static CallMistrust self = null;
    
    /**
     * Lazily creates the one shared instance. Synchronized so two threads cannot both see null and
     * build separate objects.
     */
    public static synchronized CallMistrust getInstance() {
        if (self == null) {
            self = new CallMistrust();
        }
        return self;
    }
    
    String 
    get() {
        String key = "mistrust_preference";
        String session = "";

        SharedPreferences sp = InnerCallManager.getInstance().getSP();
        if (null != sp) {
            session = sp.getString(key, session);
        }

        return session;
    }
    
    void 
    set(String session, boolean mistrust) {
        String key = "mistrust_preference";
        
        SharedPreferences sp = InnerCallManager.getInstance().getSP();
        if (null != sp) {
            logUtils.d("CallMistrust.set: " + " session=" + session + " mistrust=" + mistrust);
            // A false flag stores an empty string in place of the session, so a later get reads
            // back an empty string and not the old value.
            if (!mistrust) {
                session = "";
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, session);
            // commit writes synchronously, so the value is saved before set returns.
            editor.commit();
        }
    }
}
