/*
 * Holds one notification's payload as mutable fields that NoticeManager fills from JSON and reads
 * when building the notification. It also defines constants for the default-effect flag
 * combinations and the click actions.
 */
package com.letv.android.lcm.notification;

import android.app.Notification;
import android.graphics.Bitmap;

public class NotificationInfo {

	private long msgId;
	/**
	 * Used as the large icon when set; parsing never sets it, so only setBitmap supplies it.
	 */
	private Bitmap bitmap;
	private String title;
	private String desc;
	private int noticeType; // combination of sound, vibrate and lights defaults
	private String soundUri;
	/**
	 * One of the ACTION_ constants; it picks which URI extra, if any, the click broadcast carries.
	 */
	private int action;
	private String intentUri;
	private String webUri;
	private String webIcon;
	private String scheme = null;
	// notification default constants
	public static final int DEFAULT_ALL = Notification.DEFAULT_ALL;
	public static final int DEFAULT_SOUND = Notification.DEFAULT_SOUND;
	public static final int DEFAULT_VIBRATE = Notification.DEFAULT_VIBRATE;
	/**
	 * Combined values are bitwise ORs of the Notification flags, so a payload type matches a case
	 * in NoticeManager only when it equals one of these exact combinations.
	 */
	public static final int DEFAULT_SOUND_VIBRATE = DEFAULT_SOUND
			| DEFAULT_VIBRATE;
	public static final int DEFAULT_LIGHTS = Notification.DEFAULT_LIGHTS;
	public static final int DEFAULT_SOUND_LIGHTS = DEFAULT_SOUND
			| DEFAULT_LIGHTS;
	public static final int DEFAULT_VIBRATE_LIGHTS = DEFAULT_VIBRATE
			| DEFAULT_LIGHTS;
	public static final int DEFAULT_SOUND_VIBRATE_LIGHTS = DEFAULT_SOUND
			| DEFAULT_VIBRATE | DEFAULT_LIGHTS;
	// notification action, default for open app
	public static final int ACTION_LAUNCHER = 0;
	// notification action for open uri
	public static final int ACTION_INTENT = 1;
	// notification action for open website
	public static final int ACTION_WEB = 2;
	// notification action for open scheme
	public static final int ACTION_SCHEME = 3;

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

	public long getMsgId() {
		return msgId;
	}

	public int getNoticeType() {
		return noticeType;
	}


	public String getScheme() {
		return scheme;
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

	public void setIntentUri(String internalUri) {
		this.intentUri = internalUri;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	/**
	 * Expected to hold one of the DEFAULT_ constants; other values are stored but set no defaults.
	 */
	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}



	public void setScheme(String scheme) {
		this.scheme = scheme;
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
		if (webUri != null) {
			if (webUri.startsWith("http://") || webUri.startsWith("https://")) {
				this.webUri = webUri;
			} else {
				this.webUri = "http://" + webUri;
			}
		}
	}

}
