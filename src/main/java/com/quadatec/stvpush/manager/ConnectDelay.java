/*
 * Tracks reconnect back-off for the push connection, and retry delays for IP, domain and
 * registration-sync requests, in one process-wide singleton. Callers report each failure or
 * success, then read the delay to wait. connectionError grows an exponential delay capped at
 * delayMax, and switches to a fixed five-minute delay after a run of rapid failures. changeNetwork
 * clears the connection and request counters when the network type changes.
 */
package com.quadatec.stvpush.manager;

import android.os.SystemClock;

import com.quadatec.stvpush.util.LogUtils;

public class ConnectDelay {
    private static ConnectDelay sInstance;

    /**
     * Five minutes in milliseconds, used once failures pile up.
     */
    private static final long EXCEPTIONAL_DELAY_TIME = 1000 * 5 * 60;

    //count of failed domain requests
    private int reqDomainNum;

    //count of failed ip requests
    private int reqIpNum;

    //count of failed reg info updates
    private int syncNum;

    //count of continuous connect errors
    private int exceptionNum;

    //Connect error time
    private long preErrorTime;

    //connection delay time
    private long connectDelay;

    //Base number of delay connection
    private int delayStep = 2;

    //Exponent of delay connection
    private int level;

    private String preNetworkType;

    /**
     * Upper bound in ms for the exponential delay; it can also be changed through setDelayMax.
     */
    public int delayMax = 60000;

    private boolean changeIp;

    private String preNetworkVendor;

    private ConnectDelay(){
    }

    public static synchronized ConnectDelay getInstance(){
        if(sInstance == null){
            sInstance = new ConnectDelay();
        }

        return sInstance;
    }

    /**
     * A null or unchanged type is ignored. The first non-null type always counts as a change
     * because preNetworkType starts null. syncNum and changeIp are left as they are.
     */
    public void changeNetwork(String curNetworkType){
        if(curNetworkType == null || curNetworkType.equals(this.preNetworkType)){
            return;
        }

        LogUtils.i("network type is changed, preNetworkType: " + this.preNetworkType +
            ", curNetworkType: " + curNetworkType + "; reset delay parameters");
        this.preNetworkType = curNetworkType;
        reqIpNum = 0;
        reqDomainNum = 0;
        resetConnectDelay();
        exceptionNum = 0;
        connectDelay = 0;
    }

    public void connectionError(long connectDelay, boolean changeIp){
        this.changeIp = changeIp;

        long curError = SystemClock.elapsedRealtime();
        // An error is continuous when it arrives before the previous error time plus the previous
        // delay plus 60 s. With a previous error at 100000 ms and a 4000 ms delay, an error at
        // 150000 ms is continuous, while one at 170000 ms resets the count.
        boolean continous = (this.preErrorTime + this.connectDelay + 60 * 1000) > curError;

        if(continous){
            this.exceptionNum++;
            // On the fifth continuous error the given delay is dropped for the five-minute one and
            // an IP change is forced. exceptionNum is not cleared here, so each further continuous
            // error takes this branch too.
            if(this.exceptionNum >= 5){
                LogUtils.i("The connect is exceptional, use exceptional time for reconnect.");
                this.connectDelay = EXCEPTIONAL_DELAY_TIME;
                this.changeIp = true;
                this.preErrorTime = SystemClock.elapsedRealtime();
                return;
            }

        }else{
            this.exceptionNum = 0;
        }

        this.connectDelay = connectDelay;
        this.preErrorTime = SystemClock.elapsedRealtime();
    }

    public void connectionError(){
        // level is post-incremented, so successive calls yield 1 s, 2 s, 4 s, 8 s, 16 s and 32 s,
        // then 64 s clamped to 60 s under the default cap, until resetConnectDelay sets level back
        // to 0.
        long delay = (long)Math.pow(delayStep, level++) * 1000;
        if(delay > this.delayMax){
            delay = this.delayMax;
        }
        connectionError(delay, true);
    }

    public void connectionError(boolean changeIp){
        long delay = (long)Math.pow(delayStep, level++) * 1000;
        if(delay > this.delayMax){
            delay = this.delayMax;
        }
        connectionError(delay, changeIp);
    }

    public long getConnectDelay(){
        return this.connectDelay;
    }

    public void setDelayMax(int max){
        this.delayMax = max;
    }

    public void resetConnectDelay(){
        this.level = 0;
    }

    public long getReqIpDelay(){
        // Fewer than three failures since the last success wait 5 s; from the third failure on,
        // the wait is five minutes.
        if(this.reqIpNum < 3){
            return 1000 * 5;
        }

        return EXCEPTIONAL_DELAY_TIME;
    }

    public void reqIpError(){
        this.reqIpNum ++;
    }

    public void reqIpSuccess(){
        this.reqIpNum = 0;
    }

    public void reqDomainError(){
        this.reqDomainNum ++;
    }

    public void reqDomainSuccess(){
        this.reqDomainNum = 0;
    }

    public void reqSyncError(){
        this.syncNum ++;
    }

    public void reqSyncSuccess(){
        this.syncNum = 0;
    }

    public long getReqDomainDelay(){

        if(this.reqDomainNum < 3){
            return 1000 * 5;
        }
        return EXCEPTIONAL_DELAY_TIME;
    }

    public long getSyncDelay(){
        if(this.syncNum < 3){
            return 0;
        }

        return EXCEPTIONAL_DELAY_TIME;
    }


    public boolean isChangeIp () {
        return changeIp;
    }

    /**
     * Stores the new vendor when it differs, ignoring case, so only the first call after a change
     * returns true. A null stored vendor counts as different, and a null argument throws
     * NullPointerException.
     */
    public boolean isNetworkVendorChanged(String curNetworkVendor){
        if (!curNetworkVendor.equalsIgnoreCase(preNetworkVendor)){
            this.preNetworkVendor = curNetworkVendor;
            return true;
        } else {
            return false;
        }

    }

}
