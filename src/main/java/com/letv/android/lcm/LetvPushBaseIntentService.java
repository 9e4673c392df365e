/*
 * Base for a background service that first acknowledges each push delivery to the push component
 * and then dispatches it. Type 1 goes through onNotice, which turns the JSON payload into a
 * notification and fetches a web icon first when one is given. Every other type goes to onMessage,
 * which subclasses override. onCreate obtains the shared push manager singleton before any intent
 * is handled.
 */
package com.letv.android.lcm;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.letv.android.lcm.notification.NoticeManager;
import com.letv.android.lcm.notification.NotificationInfo;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LetvPushBaseIntentService extends IntentService {
	private static final String EXTRA_VALUE_MESSAGE = "value_message";
	LetvPushManager manager;

	public LetvPushBaseIntentService(String name) {
		super(name);
	}

	/**
	 * A notify_foreground of 0 suppresses the notice only while this app runs in the foreground,
	 * and a missing key defaults to 1. A null parse result sends nothing, and malformed JSON is
	 * logged and dropped.
	 */
	private void onNotice(long messageId, String message) {
		try {
			JSONObject jsonObj = new JSONObject(message);
			int notifyForeground = jsonObj.optInt("notify_foreground", 1);
			if (notifyForeground == 0
					&& SystemUtils.isRunningForeground(this, getPackageName())) {
				LogUtils.d("The app is running foreground, not send notice");
				return;
			}
			NoticeManager noticeManager = NoticeManager.getInstance(this);
			NotificationInfo info = noticeManager.parseNotifationInfo(
					messageId, message);
			if (info != null) {
				String webIcon = info.getWebIcon();
				if ((webIcon != null) && (!"".equals(webIcon.trim()))) {
					requestWebIcon(info);
				} else {
					NoticeManager.sendNotification(this, info);
				}
			}
		} catch (JSONException e) {
			LogUtils.e("parse the notification info error!");
		}
	}

	protected void onMessage(Context context, String message) {

	}

	/**
	 * Only a 200 response decodes the body into a bitmap on info. Other codes and any exception,
	 * such as a malformed URL, are logged, and the notice goes out without the downloaded icon.
	 */
	public void requestWebIcon(NotificationInfo info) {
		HttpURLConnection con = null;
		try {
			String webIcon = info.getWebIcon();
			URL url = new URL(webIcon);
			con = (HttpURLConnection) url.openConnection();
			con.connect();
			int responseCode = con.getResponseCode();
			if (responseCode == 200) {
				InputStream stream = con.getInputStream();
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(stream);
				} finally {
					stream.close();
				}
				info.setBitmap(bitmap);
				LogUtils.i("Get web icon success !");
			} else {
				LogUtils.w("Get web icon fail !");
			}
		} catch (Exception e) {
			LogUtils.e(e);
		} finally {
			if (con != null) {
				con.disconnect();
			}
			// The notice is sent whether or not the icon could be fetched.
			NoticeManager.sendNotification(this, info);
		}
	}

	/**
	 * Sends the message ID and type, the package and the SDK version back to the push component as
	 * a count-message request.
	 */
	private void reply(long messageId, int msgType) {
		ComponentName component = SystemUtils.getPushComponent(this);
		Intent intent = new Intent("com.quadatec.stvpush.ACTION_SERVICE_PUSH");
		intent.setComponent(component);
		intent.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_COUNTMESSAGE");
		intent.putExtra("pkg", getPackageName());
		intent.putExtra("msg_id", messageId);
		intent.putExtra("msg_type", msgType);
		intent.putExtra("sdk_version", SystemUtils.getSdkVersion());
		startService(intent);
	}

	public void onCreate() {
		super.onCreate();
		this.manager = LetvPushManager.getInstance(this);
	}

	protected final void onHandleIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String message = intent.getStringExtra("value_message");
			long messageId = intent.getLongExtra("value_message_id", 0L);
			// Missing extras default to ID 0 and type 2, so an intent without msg_type is handled
			// as a plain message.
			int msgType = intent.getIntExtra("msg_type", 2);
			reply(messageId, msgType);
			LogUtils.d("Receive messageId: " + messageId + "  message: "
					+ message);
			// Other actions are still acknowledged and passed to completeWakefulIntent, but they
			// are not dispatched.
			if ("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_MESSAGE".equals(action)) {
				LogUtils.i("msgType :" + msgType);
				if (msgType == 1) {
					onNotice(messageId, message);
				} else {
					onMessage(this, message);
				}
			}
			LetvPushWakefulReceiver.completeWakefulIntent(intent);
		}
	}
}
