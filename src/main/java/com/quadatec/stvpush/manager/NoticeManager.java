/*
 * Turns a push message's JSON content into a system notification for a target app.
 * handleNotifationInfo parses the JSON into a NotificationInfo, optionally downloads an icon on a
 * worker thread, and posts sendNotification to the supplied Handler. sendNotification fills a
 * Notification.Builder through buildIcon, buildProperties and buildContentIntent, then posts it
 * under the message id; cancel removes it by that id. Clicking the notification sends a broadcast
 * carrying the app, message and action details.
 */
package com.quadatec.stvpush.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;

import com.quadatec.stvpush.model.AppEntity;
import com.quadatec.stvpush.model.NotificationInfo;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class NoticeManager {
    /**
     * Resolved again on every buildIcon call; it holds 0 if the host package has no drawable named
     * PUSH_ICON.
     */
    private static int mPushSmallIcon;
    private static final String PUSH_ICON = "ic_push_notification";

    public static void buildContentIntent(Context context,
                                          NotificationInfo mInfo,
                                          Notification.Builder itemBuider,
                                          String packageName,
                                          String appId,
                                          long stvPId) {
        String intentUri = null;
        String webUri = null;
        Intent pi = null;

        // The broadcast always carries the app id, message id, package and action. A URI extra is
        // added only for action 1 (intent_uri) or action 2 (web_uri), and only when that URI is
        // non-empty, so other actions carry none.
        pi = new Intent("com.quadatec.stvpush.ACTION_CLICK_NOTIFICATION");
        pi.addCategory("com.quadatec.stvpush");
        pi.putExtra("app_id", appId);
        pi.putExtra("msg_id", stvPId);
        pi.putExtra("pkg", packageName);
        pi.putExtra("action", mInfo.getAction());
        switch (mInfo.getAction()) {
            case 1:
                intentUri = mInfo.getIntentUri();
                if (intentUri != null && !intentUri.equals("")) {
                    pi.putExtra("intent_uri", intentUri);
                }

                break;
            case 2:
                webUri = mInfo.getWebUri();
                if (webUri != null && !webUri.equals("")) {
                    pi.putExtra("web_uri", webUri);
                }

                break;
            default:
                break;
        }

        // The request code is the message id truncated to int, so each notification has its own
        // PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with those of the latest
        // notification built for that id.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, (int) stvPId, pi, PendingIntent.FLAG_UPDATE_CURRENT);

        itemBuider.setContentIntent(contentIntent);
    }

    /**
     * Uses the downloaded bitmap when present; otherwise it falls back to the target package's
     * application icon.
     */
    public static void buildIcon(Context context, Notification.Builder itemBuider, NotificationInfo mInfo, String packageName) {
        if (mInfo.getBitmap() != null) {
            itemBuider.setLargeIcon(mInfo.getBitmap());
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                // Adaptive or vector icons are not BitmapDrawable. That cast failure and an
                // unknown package are both logged, and the notification then simply has no large
                // icon.
                BitmapDrawable bd = (BitmapDrawable) pm.getApplicationIcon(packageName);
                itemBuider.setLargeIcon(bd.getBitmap());
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(e);
            } catch (ClassCastException e) {
                LogUtils.e(e);
            }

        }

        Resources resources = context.getResources();
        mPushSmallIcon = resources.getIdentifier(PUSH_ICON, "drawable", context.getPackageName());
        itemBuider.setSmallIcon(mPushSmallIcon);
    }

    /**
     * Type values 1 to 7 equal the bit combinations of DEFAULT_SOUND (1), DEFAULT_VIBRATE (2) and
     * DEFAULT_LIGHTS (4), so type 5 gives sound and lights. A type of -1 passes through as
     * DEFAULT_ALL. Any other value, including 0 when the JSON omits type, sets no defaults.
     */
    public static void buildProperties(NotificationInfo mInfo, Notification.Builder itemBuider) {
        int type = mInfo.getNoticeType();
        switch (type) {
            case -1:
                itemBuider.setDefaults(type);
                break;
            case 1:
                itemBuider.setDefaults(Notification.DEFAULT_SOUND);
                break;
            case 2:
                itemBuider.setDefaults(Notification.DEFAULT_VIBRATE);
                break;
            case 3:
                itemBuider.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                break;
            case 4:
                itemBuider.setDefaults(Notification.DEFAULT_LIGHTS);
                break;
            case 5:
                itemBuider.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
                break;
            case 6:
                itemBuider.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                break;
            case 7:
                itemBuider.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                break;
        }

    }

    /**
     * The int id must match the one sendNotification used, which is the message id cast to int; a
     * null context does nothing.
     */
    public static void cancel(Context context, int stvPId) {
        if (null == context)
            return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        nm.cancel(stvPId);

    }

    /**
     * Returns without a notification on malformed JSON, or when notify_foreground is 0 and the
     * package runs in the foreground. sendNotification always runs through handler, so it executes
     * on that handler's thread whether or not an icon is fetched.
     */
    public static void handleNotifationInfo(final long stvPId,
                                            String content,
                                            final String packageName,
                                            final String appId,
                                            final Handler handler,
                                            final Context context) {
        final NotificationInfo mInfo = new NotificationInfo();
        try {
            JSONObject contentJson = new JSONObject(content);
            if (null != contentJson) {
                // A missing notify_foreground defaults to 1, which shows the notification even
                // when the app is in the foreground.
                int mNoticeForeground = contentJson.optInt("notify_foreground", 1);
                if (mNoticeForeground == 0 &&
                        SystemUtils.isRunningForeground(context, packageName)) {
                    LogUtils.d("The app is running foreground, not send notice");
                    return;
                }

                mInfo.setTitle(contentJson.optString("title"));
                mInfo.setDesc(contentJson.optString("desc"));
                mInfo.setNoticeType(contentJson.optInt("type"));
                mInfo.setSoundUri(contentJson.optString("sound_uri"));
                mInfo.setAction(contentJson.optInt("action"));
                mInfo.setIntentUri(contentJson.optString("intent_uri"));
                mInfo.setWebUri(contentJson.optString("web_uri"));

                final String iconUri = contentJson.optString("icon_uri");
                // optString yields an empty string for a missing icon_uri, which takes the
                // no-download path.
                if ("".equals(iconUri)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendNotification(context, stvPId, mInfo, packageName, appId);
                        }
                    });
                } else {
                    mInfo.setWebIcon(iconUri);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Load the icon off the main thread, then post the notification
                            try {
                                InputStream in = new URL(iconUri).openStream();
                                try {
                                    // If the download fails or decodeStream returns null, the
                                    // bitmap stays null and buildIcon falls back to the app's own
                                    // icon; the notification is posted either way.
                                    mInfo.setBitmap(BitmapFactory.decodeStream(in));
                                } finally {
                                    in.close();
                                }
                            } catch (IOException e) {
                                LogUtils.e(e);
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    sendNotification(context, stvPId, mInfo, packageName, appId);
                                }
                            });
                        }
                    }).start();

                }

            }

        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Builder steps run in this order: icons, defaults, optional sound, click intent, then title
     * and text, with the ticker and the title both taken from the message title.
     */
    public static void sendNotification(Context context, long stvPId, NotificationInfo mNotificationInfo, String packageName, String appId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder itemBuider = new Notification.Builder(context);



        buildIcon(context, itemBuider, mNotificationInfo, packageName);

        buildProperties(mNotificationInfo, itemBuider);

        if (mNotificationInfo.getSoundUri() != null)
            itemBuider.setSound(Uri.parse(mNotificationInfo.getSoundUri()));

        buildContentIntent(context, mNotificationInfo, itemBuider, packageName, appId, stvPId);

        itemBuider.setTicker(mNotificationInfo.getTitle());
        itemBuider.setContentTitle(mNotificationInfo.getTitle());
        // A null or empty description is replaced by the title, so the text line repeats it.
        if (mNotificationInfo.getDesc() != null && !mNotificationInfo.getDesc().equals("")) {
            itemBuider.setContentText(mNotificationInfo.getDesc());
        } else {
            itemBuider.setContentText(mNotificationInfo.getTitle());
        }


        itemBuider.setWhen(System.currentTimeMillis());
        itemBuider.setAutoCancel(true);

        // The notification is built in every case but posted only when appId matches an app loaded
        // by AppInfoManager.initApps; otherwise it is dropped without a log.
        AppEntity entity = AppInfoManager.getAppByAppID(appId);
        if (entity != null) {
            // The id is the message id truncated to int, the same value that cancel expects and
            // that the PendingIntent request code uses, so a later notification with the same id
            // replaces this one.
            nm.notify((int) stvPId, itemBuider.getNotification());
        }
    }

}
