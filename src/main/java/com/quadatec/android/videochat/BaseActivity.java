/*
 * Keeps a shared activity base: each instance is registered with the MyApplication singleton on
 * create and removed on destroy. Pause and resume are passed to MobclickAgent. On resume,
 * SyncNotifier's change notice fires while MyApplication.muted is set.
 */
package com.quadatec.android.videochat;

import android.app.Activity;
import android.os.Bundle;

import com.letv.logutil.LogUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.SyncNotifier;

public class BaseActivity extends Activity{
	private final String tag = BaseActivity.class.getSimpleName();
	private LogUtils logger = LogUtils.getInstance("voipphone",tag);
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.a(this);
	}

    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.b(this);
		// The check runs on every resume, so while muted each return to any subclass screen sends
		// the notice again.
		if(MyApplication.muted){
			SyncNotifier.getInstance().notifyChanged();
		}
	}

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
