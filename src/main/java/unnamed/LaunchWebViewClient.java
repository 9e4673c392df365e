package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadatec.android.videochat.LaunchActivity;

/**
 * The boot page's client: the page shows once it has loaded; a link on it opens in the app's
 * own page screen (the "hometime:" scheme); a failed load goes on to the main screen.
 */
public class LaunchWebViewClient extends WebViewClient {
	final LaunchActivity activity;

	public LaunchWebViewClient(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		LaunchActivity.getWebContainer(activity).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LaunchActivity.openHomeTime(activity, url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		LaunchActivity.getLogger(activity).e("boot page failed: " + errorCode + " " + description);
		LaunchActivity.getHandler(activity).sendEmptyMessage(3);
	}
}
