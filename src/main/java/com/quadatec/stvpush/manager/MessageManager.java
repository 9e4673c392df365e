/*
 * Hands out sequence ids, and keeps request message strings keyed by id in a static SparseArray
 * until remove is called.
 */
package com.quadatec.stvpush.manager;

import android.util.SparseArray;

public class MessageManager {
    private static final int INCREMENT_MAX = Integer.MAX_VALUE;

    private static int sSeqId;

    private static SparseArray<String> sReqMessages = new SparseArray<>();

    private static Object lock = new Object();

    public static void addMessage(int key, String msg){
        if(sReqMessages != null){
            sReqMessages.put(key, msg);
        }
    }

    public static String get(int key){
        if(sReqMessages != null){
            return sReqMessages.get(key);
        }

        return null;
    }

    public static int optSeqId(){
        synchronized (lock){
            sSeqId++;
            // The counter wraps to 0 when it reaches Integer.MAX_VALUE, so ids run 1, 2, …
            // MAX_VALUE−1, 0, 1 and never turn negative.
            if(INCREMENT_MAX == sSeqId){
                sSeqId = 0;
            }

            return sSeqId;
        }
    }

    public static void remove(int key){
        if(sReqMessages != null){
            sReqMessages.remove(key);
        }
    }
}
