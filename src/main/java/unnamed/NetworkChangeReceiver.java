/*
 * Reacts to connectivity broadcasts for UserAgreementActivity. Once a network is usable, it undoes
 * the error state that AgreementWebViewClient set and loads the page again. Broadcasts with
 * another action, or those arriving while still offline, change nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.quadatec.android.videochat.personal.about.UserAgreementActivity;

public class NetworkChangeReceiver
  extends BroadcastReceiver
{
  final UserAgreementActivity activity;

  public NetworkChangeReceiver(UserAgreementActivity activity)
  {
    this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    if ((intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) && (NetworkChecker.getInstance().isNetworkAvailable(activity.getApplicationContext())))
    {
      UserAgreementActivity.getLogger().d("network is available now");
      // The WebView is then raised and reloaded, so the page that failed is
      // fetched again.
      UserAgreementActivity.getBodyLayout(activity).setVisibility(View.GONE);
      UserAgreementActivity.getWebView(activity).bringToFront();
      UserAgreementActivity.getWebView(activity).reload();
    }
  }
}
