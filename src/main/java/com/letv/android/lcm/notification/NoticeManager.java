/*
 * Turns a push payload into a posted Android notification. parseNotifationInfo reads the JSON
 * fields into a NotificationInfo. sendNotification then applies the large and small icons, the
 * default sound, vibrate and light flags, an optional sound, a click broadcast, and the title and
 * text, and posts the result under the message id cast to int. Clicking sends a broadcast carrying
 * the message id, package, action and, for some actions, a URI. The singleton holds no state; only
 * the small icon id is kept in a static field between calls.
 */
package com.letv.android.lcm.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.quadatec.stvpush.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeManager {
	private static NoticeManager sInstance;
	private static final String PUSH_ICON = "ic_push_notification";
	/**
	 * Resolved anew on each buildIcon call; zero when neither the named drawable nor the
	 * application info is found.
	 */
	private static int mPushSmallIcon;

	private NoticeManager(Context context) {
	}

	public static void buildContentIntent(Context mContext,
			NotificationInfo info, Notification.Builder builder) {
		Intent it = new Intent("com.quadatec.stvpush.ACTION_CLICK_NOTIFICATION");
		it.addCategory("com.quadatec.stvpush");
		it.putExtra("msg_id", info.getMsgId());
		it.putExtra("pkg", mContext.getPackageName());
		it.putExtra("action", info.getAction());

		// ACTION_LAUNCHER and any unlisted action value add no URI extra. An empty URI is also
		// skipped, which covers the empty strings that optString gives for missing JSON keys.
		switch (info.getAction()) {
		case NotificationInfo.ACTION_LAUNCHER:
			break;
		case NotificationInfo.ACTION_INTENT:
			if (!TextUtils.isEmpty(info.getIntentUri())) {
				it.putExtra("intent_uri", info.getIntentUri());
			}
			break;
		case NotificationInfo.ACTION_WEB:
			if (!TextUtils.isEmpty(info.getWebUri())) {
				it.putExtra("web_uri", info.getWebUri());
			}
			break;
		case NotificationInfo.ACTION_SCHEME:
			if (!TextUtils.isEmpty(info.getScheme())) {
				it.putExtra("scheme_uri", info.getScheme());
			}
			break;
		}

		// The request code and the notification id both come from the msg id cast to int, so each
		// message has its own PendingIntent and FLAG_UPDATE_CURRENT refreshes its extras. For
		// example, msg id 4294967297 keeps only its low 32 bits and maps to 1, the same as msg id
		// 1.
		PendingIntent contentIntent = PendingIntent.getBroadcast(mContext,
				(int) info.getMsgId(), it, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
	}

	public static void buildIcon(Context mContext, Notification.Builder builder,
			NotificationInfo info) {
		if (info.getBitmap() != null) {
			builder.setLargeIcon(info.getBitmap());
		} else {
			try {
				Drawable drawable = mContext.getPackageManager()
						.getApplicationIcon(mContext.getPackageName());
				// A non-bitmap application icon is drawn into a bitmap.
				if (drawable instanceof BitmapDrawable) {
					builder.setLargeIcon(((BitmapDrawable) drawable).getBitmap());
				} else {
					// Drawables with no intrinsic size report -1, so each side is raised to at
					// least 1 pixel, which createBitmap requires.
					Bitmap bmp = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
							Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bmp);
					drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					drawable.draw(canvas);
					builder.setLargeIcon(bmp);
				}
			} catch (NameNotFoundException e) {
				LogUtils.e(e);
			}
		}
		// getIdentifier returns 0 when the app package has no drawable by this name.
		mPushSmallIcon = mContext.getResources().getIdentifier(PUSH_ICON,
				"drawable", mContext.getPackageName());
		if (mPushSmallIcon == 0) {
			// fall back to the application icon
			try {
				ApplicationInfo ai = mContext.getPackageManager()
						.getApplicationInfo(mContext.getPackageName(),
								PackageManager.GET_UNINSTALLED_PACKAGES);
				int resid = ai.icon;
				mPushSmallIcon = resid;
			} catch (NameNotFoundException e) {
				LogUtils.e(e);
			}
		}
		builder.setSmallIcon(mPushSmallIcon);
	}

	public static void buildProperties(NotificationInfo info,
			Notification.Builder builder) {
		// Only the eight listed flag combinations set defaults; any other type, such as the 0 that
		// optInt gives for a missing key, leaves the builder's defaults unset.
		switch (info.getNoticeType()) {
		case NotificationInfo.DEFAULT_ALL:
			builder.setDefaults(NotificationInfo.DEFAULT_ALL);
			break;
		case NotificationInfo.DEFAULT_SOUND:
			builder.setDefaults(NotificationInfo.DEFAULT_SOUND);
			break;
		case NotificationInfo.DEFAULT_VIBRATE:
			builder.setDefaults(NotificationInfo.DEFAULT_VIBRATE);
			break;
		case NotificationInfo.DEFAULT_SOUND_VIBRATE:
			builder.setDefaults(NotificationInfo.DEFAULT_SOUND_VIBRATE);
			break;
		case NotificationInfo.DEFAULT_LIGHTS:
			builder.setDefaults(NotificationInfo.DEFAULT_LIGHTS);
			break;
		case NotificationInfo.DEFAULT_SOUND_LIGHTS:
			builder.setDefaults(NotificationInfo.DEFAULT_SOUND_LIGHTS);
			break;
		case NotificationInfo.DEFAULT_VIBRATE_LIGHTS:
			builder.setDefaults(NotificationInfo.DEFAULT_VIBRATE_LIGHTS);
			break;
		case NotificationInfo.DEFAULT_SOUND_VIBRATE_LIGHTS:
			builder.setDefaults(NotificationInfo.DEFAULT_SOUND_VIBRATE_LIGHTS);
			break;
		default:
			break;
		}
	}

	public static void cancel(Context context, int id) {
		// A null context is ignored rather than failing.
		if (null != context) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel(id);
		}
	}

	public static synchronized NoticeManager getInstance(Context context) {
		if (sInstance == null) {
			// The context is not kept, so later calls ignore their argument.
			sInstance = new NoticeManager(context);
		}
		return sInstance;
	}

	public static void sendNotification(Context context, NotificationInfo info) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		NoticeManager.buildIcon(context, builder, info);
		NoticeManager.buildProperties(info, builder);
		if (info.getSoundUri() != null) {
			builder.setSound(Uri.parse(info.getSoundUri()));
		}
		buildContentIntent(context, info, builder);
		builder.setTicker(info.getTitle());
		builder.setContentTitle(info.getTitle());
		// With no description the title doubles as the body text.
		if (info.getDesc() == null || info.getDesc().equals("")) {
			builder.setContentText(info.getTitle());
		} else {
			builder.setContentText(info.getDesc());

		}
		builder.setWhen(System.currentTimeMillis());
		builder.setAutoCancel(true);
		Notification notification = builder.getNotification();
		nm.notify((int) info.getMsgId(), notification);

	}

	public NotificationInfo parseNotifationInfo(long mMsgId, String jsonString) {
		NotificationInfo info = new NotificationInfo();
		JSONObject jsonObj;

		try {
			jsonObj = new JSONObject(jsonString);
			// If parsing throws, the returned info keeps field defaults, including msg id 0 and
			// action 0.
			if (jsonObj != null) {
				info.setMsgId(mMsgId);
				info.setTitle(jsonObj.optString("title"));
				info.setDesc(jsonObj.optString("desc"));
				info.setNoticeType(jsonObj.optInt("type"));
				info.setSoundUri(jsonObj.optString("sound_uri"));
				info.setAction(jsonObj.optInt("action"));
				info.setIntentUri(jsonObj.optString("intent_uri"));
				info.setWebUri(jsonObj.optString("web_uri"));
				info.setWebIcon(jsonObj.optString("icon_uri"));
				info.setScheme(jsonObj.optString("scheme_uri"));
			}
		} catch (JSONException e) {
			LogUtils.e(e);
		}
		return info;
	}
}
