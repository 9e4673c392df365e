/*
 * Holds the forward-app records loaded from the database, and finds one by package name or service
 * id with a linear scan that returns the first match. Lookups return null for a null or empty key
 * and before initApps has run.
 */
package com.quadatec.stvpush.manager;

import android.content.Context;

import com.quadatec.stvpush.db.AsyncDbOpertor;
import com.quadatec.stvpush.model.ForwardAppEntity;

import java.util.Iterator;
import java.util.Vector;

/**
 * Query forward app info.
 */
public class ForwardAppManager {
    /**
     * Set only by initApps; getApps returns this same reference.
     */
    private static Vector<ForwardAppEntity> sApps;

    public static Vector<ForwardAppEntity> getApps(){
        return sApps;
    }

    public static ForwardAppEntity getEntityByPkg(String pkgName){
        if(pkgName == null || pkgName.length() == 0){
            return null;
        }
        if(sApps == null){
            return null;
        }
        Iterator<ForwardAppEntity> iter = sApps.iterator();
        ForwardAppEntity entity = null;
        while(iter.hasNext()){
            entity = iter.next();
            // The key is the receiver of equals, so a record with a null package name is skipped
            // rather than failing.
            if(pkgName.equals(entity.getPackageName())){
                return entity;
            }
        }

        return null;
    }

    public static ForwardAppEntity getEntityByServiceId(String serviceId){
        if(serviceId == null || serviceId.length() == 0){
            return null;
        }
        if(sApps == null){
            return null;
        }
        Iterator<ForwardAppEntity> iter = sApps.iterator();
        ForwardAppEntity entity = null;
        while(iter.hasNext()){
            entity = iter.next();
            if(serviceId.equals(entity.getServiceId())){
                return entity;
            }
        }

        return null;
    }

    /**
     * Replaces the snapshot with the list from AsyncDbOpertor.getForwardAppEntities.
     */
    public static void initApps(Context context){
        AsyncDbOpertor optor = AsyncDbOpertor.getInstance(context);
        sApps = optor.getForwardAppEntities();
    }


}
