/*
 * Holds one push message with its delivery bookkeeping as plain mutable fields; the only logic is
 * the msgType default applied inside its getter.
 */
package com.quadatec.stvpush.model;

public class MsgEntity {
    /**
     * Reply states for status, which starts at 0 (STATUS_UNREPLY); setStatus accepts any int
     * without checking it against these.
     */
    public static final int STATUS_REPLY = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_UNREPLY = 0;

    // 消息id
    private long msgId;

    // 包名
    private String packageName;
    // 消息内容
    private String content;

    // 消息状态
    private int status = 0;

    private int dbId;

    // regId
    private String regId;

    private long lastSend;

    private long expire;

    /**
     * Kept as a String, unlike lastSend and expire, and never parsed here.
     */
    private String timestamp;

    private int tryCount;

    private int msgType;

    public String getContent() {
        return content;
    }

    public int getDbId() {
        return dbId;
    }

    public long getExpire() {
        return expire;
    }

    public long getLastSend() {
        return lastSend;
    }

    public long getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        // An unset or zero msgType is treated as type 2 and written back, so the getter changes
        // state: after setMsgType(0) a call returns 2 and the field then holds 2.
        if (msgType == 0) {
            msgType = 2;
        }
        return msgType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRegId() {
        return regId;
    }

    public int getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * tryCount changes only through setTryCount; nothing here increments it.
     */
    public int getTryCount() {
        return tryCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setLastSend(long lastSend) {
        this.lastSend = lastSend;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }
}
