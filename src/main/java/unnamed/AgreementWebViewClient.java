/*
 * Handles page events for a WebView owned by UserAgreementActivity and logs page start, page
 * finish and load errors. When a load fails, it shows the activity's body layout over the WebView.
 * NetworkChangeReceiver later hides that layout and reloads the page.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadatec.android.videochat.personal.about.UserAgreementActivity;

public class AgreementWebViewClient
  extends WebViewClient
{
  final UserAgreementActivity activity;

  public AgreementWebViewClient(UserAgreementActivity activity)
  {
    this.activity = activity;
  }
  
  public void onPageFinished(WebView view, String url)
  {
    UserAgreementActivity.getLogger().d("onPageFinished：" + url);
    super.onPageFinished(view, url);
  }
  
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    UserAgreementActivity.getLogger().d("onPageStarted:" + url);
    super.onPageStarted(view, url, favicon);
  }
  
  /**
   * Uses the older error callback, which gets an int error code and the failing URL as a string.
   */
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    UserAgreementActivity.getLogger().d("onReceivedError::errorCode[" + errorCode + "]description[" + description + "]failingUrl[" + failingUrl + "]");
    // The body layout is raised above the WebView before it is made visible.
    // NetworkChangeReceiver hides it again once a network is usable.
    UserAgreementActivity.getBodyLayout(activity).bringToFront();
    UserAgreementActivity.getBodyLayout(activity).setVisibility(View.VISIBLE);
    UserAgreementActivity.getLogger().d("onReceivedError------ok");
  }
  
  /**
   * Every link is loaded in this same WebView rather than handed to another app. Returning true
   * tells WebView that the load is handled here.
   */
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
