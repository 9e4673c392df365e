package unnamed;

import android.content.Intent;

import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.call.service.BusinessService;

/**
 * The SSO check of the main screen: with no valid token the SMS sign-in is open (gotoLogin), and
 * a sign-in signs in to the call server and starts the syncs and the call service.
 */
public class ThirdPartyLoginCallback implements LoginStateCallback {
	final MainTabActivity activity;

	public ThirdPartyLoginCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginRequired() {
		activity.gotoLogin = true;
	}

	@Override
	public void onLoginSuccess() {
		activity.gotoLogin = false;
		String account = MyApplication.getInstance().getUserAccount();
		CallSdkInitializer.getInstance().initAndLogin(MyApplication.getInstance(), account, true);
		CallSdkInitializer.getInstance().startBackgroundServices();
		activity.startService(new Intent(activity, BusinessService.class));
	}
}
