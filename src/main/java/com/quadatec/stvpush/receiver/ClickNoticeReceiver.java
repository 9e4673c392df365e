/*
 * Handles a notification click. It resolves the app id from the extras, or from the registered app
 * for the package, and then starts StvPushService with a click-notice request. After that it
 * builds the activity intent chosen by the "action" extra and launches it.
 */
package com.quadatec.stvpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quadatec.stvpush.manager.AppInfoManager;
import com.quadatec.stvpush.model.AppEntity;
import com.quadatec.stvpush.service.StvPushService;
import com.quadatec.stvpush.util.LogUtils;

/**
 * 通知被点击：通知服务上报点击，然后按通知的动作打开应用、intent或网页
 */
public class ClickNoticeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String pkg = intent.getStringExtra("pkg");
		String appId = intent.getStringExtra("app_id");
		long msgId = intent.getLongExtra("msg_id", 0);
		// A missing app_id is looked up from the registered app; an unknown package leaves it
		// null.
		if (appId == null) {
			AppEntity app = AppInfoManager.getAppByPkg(pkg);
			appId = app == null ? null : app.getAppId();
		}
		LogUtils.i("click notice <" + msgId + "> of " + pkg);

		Intent service = new Intent(context, StvPushService.class);
		service.putExtra("extra_push", "com.quadatec.stvpush.EXTRA_VALUE_CLICKNOTICE");
		service.putExtra("app_id", appId);
		service.putExtra("msg_id", msgId);
		service.putExtra("pkg", pkg);
		// The service is started before the target is built, so the click is reported even if the
		// launch fails.
		context.startService(service);

		Intent target = null;
		try {
			// Value 1 parses a full intent URI, 2 and 3 build VIEW intents from URIs, and a
			// missing or other value opens the package's launcher activity.
			switch (intent.getIntExtra("action", 0)) {
			case 1:
				target = Intent.parseUri(intent.getStringExtra("intent_uri"), 0);
				break;
			case 2:
				target = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("web_uri")));
				break;
			case 3:
				target = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("scheme_uri")));
				break;
			default:
				target = context.getPackageManager().getLaunchIntentForPackage(pkg);
				break;
			}
		} catch (Exception e) {
			LogUtils.e(e);
		}
		if (target != null) {
			// A receiver has no activity task, so NEW_TASK is needed to start an activity from it.
			target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(target);
		}
	}
}
