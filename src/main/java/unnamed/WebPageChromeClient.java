/*
 * Feeds WebView load progress and page titles into the web page activity. Progress updates drive
 * the progress-bar animation and its completion step, and non-empty titles replace the header
 * text.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quadatec.android.videochat.WebPageActivity;

public class WebPageChromeClient extends WebChromeClient
{
    final WebPageActivity activity;
    
	public WebPageChromeClient(WebPageActivity webPageActivity) {
		super();
		activity = webPageActivity;
	}

    public void onProgressChanged(WebView webview, int newProgress)
    {
        super.onProgressChanged(webview, newProgress);
        activity.logger2.d((new StringBuilder()).append("=====lastProgress==").append(WebPageActivity.getLastProgress(activity)).append("=== progress===== ").append(newProgress).toString());
        // Updates below the last recorded value are ignored. The completion step runs only for the
        // first update of 100 or more after each page start, because onPageStarted resets the
        // finished flag.
        if(WebPageActivity.getLastProgress(activity) <= newProgress)
        {
            if(newProgress >= 100 && !WebPageActivity.isPageFinished(activity))
            {
                WebPageActivity.setPageFinished(activity, true);
                WebPageActivity.runCompleteProgress(activity);
            } else
            if(WebPageActivity.getProgressBar(activity).getProgress() < 100 && !WebPageActivity.isProgressAnimating(activity))
            {
                // While an animation runs, the update is dropped without being recorded, so a
                // later higher value still passes. For example, with last 30, new 60 and an idle
                // bar, 60 is recorded and animated to.
                WebPageActivity.setLastProgress(activity, newProgress);
                WebPageActivity.runProgressAnimation(activity, newProgress);
            }
        }
    }

    public void onReceivedTitle(WebView webview, String title)
    {
        super.onReceivedTitle(webview, title);
        // Null or empty titles leave the current header text in place.
        if(!TextUtils.isEmpty(title))
            WebPageActivity.getTitleText(activity).setText(title);
    }
}
