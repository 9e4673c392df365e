package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quadatec.android.videochat.WebPageActivity;

/**
 * When the network comes back, hides the web page's error banner and loads the page again.
 * Losing the network changes nothing here.
 */
public class NetworkChangeReceiver2 extends BroadcastReceiver {
    final WebPageActivity activity;

    public NetworkChangeReceiver2(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())
                && NetworkChecker.getInstance().isNetworkAvailable(activity.getApplicationContext())
                && WebPageActivity.getWebView(activity) != null) {
            WebPageActivity.getBannerLayout(activity).setVisibility(View.GONE);
            WebPageActivity.getWebView(activity).reload();
        }
    }
}
