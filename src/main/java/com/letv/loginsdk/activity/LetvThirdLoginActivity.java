package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * A third-party sign-in through its web page (QQ, Weibo, Twitter, Google), for phones without the
 * third party's app.
 */
public class LetvThirdLoginActivity extends WebViewActivity {

    public static void launch(Activity activity, String url, String title, String type) {
        Intent intent = new Intent(activity, LetvThirdLoginActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 0);
    }
}
