/*
 * Runnable that fills SettingActivity's static appVersion, channelId and accountName from the
 * given activity; accountName joins the phone username and nickname with a semicolon, e.g.
 * user1;nick.
 */
package unnamed;

import com.quadatec.android.videochat.personal.SettingActivity;

public class SettingInfoLoader implements Runnable {

	final SettingActivity activity;
	
	public SettingInfoLoader(SettingActivity settingActivity) {
		activity = settingActivity;
	}
	
	@Override
	public void run() {
		SettingActivity.appVersion = SettingActivity.getVersionName(activity, SettingActivity.getAppContext(activity));
		SettingActivity.channelId = activity.onFirstOption();
		
		AccountPrefs accountPrefs = AccountPrefs.getInstanceWithContext(activity);
		
		SettingActivity.accountName = accountPrefs.getPhoneUsername()
				+ ";" + accountPrefs.getPhoneNickname();
	}

}
