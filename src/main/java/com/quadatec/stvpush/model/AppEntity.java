/*
 * Holds one app's push registration record as plain mutable fields behind getters and setters; it
 * stores and returns values without any checks or conversion.
 */
package com.quadatec.stvpush.model;

public class AppEntity {
    /**
     * Numeric registration states with matching string forms below: NONE 0, NORMAL 1 and PAUSE 2.
     * This class neither maps one form to the other nor limits regStatus to these values.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_PAUSE = 2;

    public static final String STATE_S_NONE = "NONE";
    public static final String STATE_S_NORMAL = "NORMAL";
    public static final String STATE_S_PAUSE = "PAUSE";

    /**
     * 应用包名
     */
    private String packageName = null;

    /**
     * 终端注册ID
     **/
    private String appID = null;

    /**
     * 注册成功后长连接服务器下发的唯一标示
     */
    private String regId = null;

    /**
     * 终端注册密码
     **/
    private String appKey = null;

    /**
     * 终端注册token
     **/
    private String token = null;

    /**
     * sdk的注册状态
     */
    private int regStatus;

    /**
     * 客户的SDK版本
     */
    private int sdkVersion;

    /**
     * 下发的应用时间戳
     */
    private long timeStamp;

    /**
     * 消息的id
     **/
    private long msgID;

    /**
     * Returns the value stored by setAppID; string fields stay null until their setter runs.
     */
    public String getAppId() {
        return this.appID;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public long getMsgID() {
        return this.msgID;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getRegId() {
        return this.regId;
    }

    /**
     * Numeric fields are never initialised here, so regStatus, sdkVersion, timeStamp and msgID
     * read 0 until set, and 0 equals STATE_NONE for regStatus.
     */
    public int getRegStatus() {
        return this.regStatus;
    }

    public int getSdkVersion() {
        return this.sdkVersion;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public String getToken() {
        return this.token;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    /**
     * Any int is accepted, including values outside the STATE_ constants.
     */
    public void setRegStatus(int regStatus) {
        this.regStatus = regStatus;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
