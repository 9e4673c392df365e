/*
 * Caches heartbeat settings from the database as a map keyed by network type. It returns the entry
 * for a given type, or null for a null or empty type, for an unknown type, or before initHbData
 * has run.
 */
package com.quadatec.stvpush.manager;

import android.content.Context;

import com.quadatec.stvpush.db.AsyncDbOpertor;
import com.quadatec.stvpush.model.HbDataEntity;

import java.util.Map;

/**
 * Query heartbeat data info
 */
public class HbDataManager {
    private static Map<String, HbDataEntity> hbData;

    public static HbDataEntity getEntityByNetworkType(String networkType){
        if(networkType == null || networkType.length() == 0){
            return null;
        }
        if(hbData == null){
            return null;
        }

        return hbData.get(networkType);
    }

    public static Map<String, HbDataEntity> getHbData(){
        return hbData;
    }

    public static void initHbData(Context context){
        AsyncDbOpertor optor = AsyncDbOpertor.getInstance(context);
        hbData = optor.getHbDataEntities();
    }
}
