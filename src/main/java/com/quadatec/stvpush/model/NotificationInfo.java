/*
 * Describes one notification to show, with its text, image, sound, effect flags and what a tap
 * should do, as plain fields with getters and setters; only setWebUri normalises its input.
 */
package com.quadatec.stvpush.model;

import android.app.Notification;
import android.graphics.Bitmap;

public class NotificationInfo {

    /**
     * Combinations of Android's Notification.DEFAULT_ bit flags; each combined value is the
     * bitwise OR of the single flags it names.
     */
    public static final int DEFAULT_ALL = Notification.DEFAULT_ALL;
    public static final int DEFAULT_SOUND= Notification.DEFAULT_SOUND;
    public static final int DEFAULT_VIBRATE = Notification.DEFAULT_VIBRATE;
    public static final int DEFAULT_SOUND_VIBRATE = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
    public static final int DEFAULT_LIGHTS = Notification.DEFAULT_LIGHTS;
    public static final int DEFAULT_SOUND_LIGHTS = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
    public static final int DEFAULT_VIBRATE_LIGHTS = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
    public static final int DEFAULT_SOUND_VIBRATE_LIGHTS = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

    /**
     * Tap-action codes 0 to 3; action starts at 0, so an unset action equals ACTION_LAUNCHER.
     */
    public static final int ACTION_LAUNCHER = 0;
    public static final int ACTION_INTENT = 1;
    public static final int ACTION_WEB = 2;
	public static final int ACTION_SCHEME=3;

    private String title;
    private String desc;
    private Bitmap bitmap;
    private String intentUri;
    private String webUri;
    private String webIcon;
    private String soundUri;
    /**
     * noticeType and action default to 0 and are stored as given, with no range check.
     */
    private int noticeType;
    private int action;

    public int getAction() {
        return action;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getDesc() {
        return desc;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public String getTitle() {
        return title;
    }

    public String getWebIcon() {
        return webIcon;
    }

    public String getWebUri() {
        return webUri;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIntentUri(String intentUri) {
        this.intentUri = intentUri;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setSoundUri(String soundUri) {
        this.soundUri = soundUri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebIcon(String webIcon) {
        this.webIcon = webIcon;
    }

    public void setWebUri(String webUri) {
        // A null argument is ignored and leaves any earlier webUri in place.
        if (null != webUri) {
            if (webUri.startsWith("http://") || webUri.startsWith("https://")) {
                this.webUri = webUri;
            } else {
                this.webUri = "http://" + webUri;
            }

        }
    }

}
