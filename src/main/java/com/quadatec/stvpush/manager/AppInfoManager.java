/*
 * Keeps an in-memory snapshot of the registered app records loaded from the database, and looks
 * one up by app id, package name or registration id with a linear scan. initApps must run first.
 * Until then every lookup returns null, and so does any lookup with a null or empty key. The first
 * matching record wins, so any duplicate after it is never reached.
 */
package com.quadatec.stvpush.manager;

import android.content.Context;

import com.quadatec.stvpush.db.AsyncDbOpertor;
import com.quadatec.stvpush.model.AppEntity;

import java.util.Iterator;
import java.util.Vector;

/**
 * Query app info.
 */
public class AppInfoManager {
    /**
     * Replaced wholesale by initApps; getApps hands out this same Vector reference, which is null
     * before the first load.
     */
    private static Vector<AppEntity> sApps;

    public static AppEntity getAppByAppID(String appID){
        if (appID == null ||  appID.length() == 0) {
            return null;
        }
        if (sApps == null) {
            return null;
        }
        Iterator<AppEntity> iter = sApps.iterator();
        AppEntity app = null;
        while(iter.hasNext()){
            app = iter.next();
            if (appID.equals(app.getAppId())){
                return app;
            }
        }
        return null;
    }

    public static AppEntity getAppByPkg(String pkg) {
        if (pkg == null ||  pkg.length() == 0) {
            return null;
        }
        if (sApps == null) {
            return null;
        }
        Iterator<AppEntity> iter = sApps.iterator();
        AppEntity app = null;
        while(iter.hasNext()){
            app = iter.next();
            if (pkg.equals(app.getPackageName())){
                return app;
            }
        }
        return null;
    }

    /**
     * Used by RepushHandler and NoticeManager paths to tie a stored message back to a currently
     * registered app.
     */
    public static AppEntity getAppByRegId(String regId){
        if (regId == null || regId.length() == 0) {
            return null;
        }
        if (sApps == null) {
            return null;
        }
        Iterator<AppEntity> iter = sApps.iterator();
        AppEntity app = null;
        while(iter.hasNext()){
            app = iter.next();
            if (app.getRegId().equals(regId)){
                return app;
            }
        }

        return null;
    }

    public static Vector<AppEntity> getApps(){
        return sApps;
    }

    /**
     * Swaps in the list returned by AsyncDbOpertor.getAppEntities, and later lookups scan that
     * list.
     */
    public static void initApps(Context context){
        AsyncDbOpertor optor = AsyncDbOpertor.getInstance(context);
        sApps = optor.getAppEntities();
    }


}
