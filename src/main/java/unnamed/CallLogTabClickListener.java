package unnamed;

import android.view.View;

import com.quadatec.android.videochat.MainTabActivity;

/**
 * The dial-pad tab: a tap opens it, and a tap while it is open brings the keypad up again.
 */
public class CallLogTabClickListener implements View.OnClickListener {
	final MainTabActivity activity;

	public CallLogTabClickListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MainTabActivity.getTabHost(activity).getCurrentTab() == 1) {
			activity.refreshCallLog();
		} else {
			MainTabActivity.getTabHost(activity).setCurrentTab(1);
		}
	}
}
