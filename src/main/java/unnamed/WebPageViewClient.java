/*
 * Handles page events for the web page activity's WebView. It shows the progress bar and resets
 * the finished flag when a page starts, and runs the progress animation with a target of 0 when a
 * page finishes. It shows an error banner on load errors, cancels loads that hit TLS certificate
 * errors, and loads clicked links in the same WebView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quadatec.android.videochat.WebPageActivity;
import com.quadatec.android.videochat.R;

public class WebPageViewClient extends WebViewClient
{
    final WebPageActivity activity;
    
	public WebPageViewClient(WebPageActivity webPageActivity) {
		super();
		activity = webPageActivity;
	}

    public void onPageFinished(WebView webview, String url)
    {
    	activity.logger2.d((new StringBuilder()).append("onPageFinished：").append(url).toString());
        super.onPageFinished(webview, url);
        // Runs the activity's progress animation with a target of 0, separate from the 100 percent
        // completion step in WebPageChromeClient.
        WebPageActivity.runProgressAnimation(activity, 0);
    }

    public void onPageStarted(WebView webview, String url, Bitmap bitmap)
    {
    	activity.logger2.d((new StringBuilder()).append("onPageStarted:").append(url).toString());
        // Resetting the flag lets WebPageChromeClient run its completion step again for this page.
        WebPageActivity.setPageFinished(activity, false);
        // The bar is made visible here because ProgressResetListener hides it after the previous
        // load.
        WebPageActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        super.onPageStarted(webview, url, bitmap);
    }

    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
    	activity.logger2.d((new StringBuilder()).append("onReceivedError::").append("errorCode[").append(errorCode).append("]").append("description[").append(description).append("]").append("failingUrl[").append(failingUrl).append("]").toString());
        // bringToFront moves the banner above its siblings, such as the WebView, before it is
        // shown.
        WebPageActivity.getBannerLayout(activity).bringToFront();
        WebPageActivity.getBannerLayout(activity).setVisibility(View.VISIBLE);
        // Connect, timeout and host lookup errors show two extra views and their own message.
        if(errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP)
        {
            // These two views are made visible again here because another error code may have left
            // them invisible.
            WebPageActivity.getBannerLayout(activity).findViewById(R.id.error_icon).setVisibility(View.VISIBLE);
            WebPageActivity.getBannerLayout(activity).findViewById(R.id.set_network_bt).setVisibility(View.VISIBLE);
            ((TextView)WebPageActivity.getBannerLayout(activity).findViewById(R.id.error_text)).setText(activity.getString(R.string.setting_update_netout));
        } else
        {
            // Other codes use INVISIBLE, which hides these views but keeps their layout space.
            WebPageActivity.getBannerLayout(activity).findViewById(R.id.error_icon).setVisibility(View.INVISIBLE);
            WebPageActivity.getBannerLayout(activity).findViewById(R.id.set_network_bt).setVisibility(View.INVISIBLE);
            ((TextView)WebPageActivity.getBannerLayout(activity).findViewById(R.id.error_text)).setText(activity.getString(R.string.open_failed));
        }
    }

    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
    	activity.logger2.i((new StringBuilder()).append("https==== error: ").append(sslerror).toString());
        // Cancelling stops the load, so a page with a certificate error is never shown; the error
        // itself is only logged at info level.
        sslerrorhandler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
    	activity.logger2.d((new StringBuilder()).append("shouldOverride:============== ").append(url).toString());
        // The WebView loads the URL through loadUrl here, and returning true tells it not to load
        // the same URL a second time.
        webview.loadUrl(url);
        return true;
    }
}
