package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.quadatec.android.videochat.WebPageActivity;

/**
 * WebPageActivity's connectivity receiver: once a network is usable again, the error banner goes
 * and the page that failed is loaded again.
 */
public class WebPageNetworkReceiver
  extends BroadcastReceiver
{
  final WebPageActivity activity;

  public WebPageNetworkReceiver(WebPageActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    if ((intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) && (NetworkChecker.getInstance().isNetworkAvailable(activity.getApplicationContext())))
    {
      activity.logger2.d("network is available now");
      WebPageActivity.getBannerLayout(activity).setVisibility(View.GONE);
      WebPageActivity.getWebView(activity).bringToFront();
      WebPageActivity.getWebView(activity).reload();
    }
  }
}
