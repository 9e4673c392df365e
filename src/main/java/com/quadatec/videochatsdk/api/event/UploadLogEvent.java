/*
 * Carries a tag and a message for a logcat log upload.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 上报logcat log
 */
public class UploadLogEvent {
    public String tag;
    public String msg;
}
