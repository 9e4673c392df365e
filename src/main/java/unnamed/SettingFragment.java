/*
 * Settings tab screen: shows the account phone number and avatar and turns taps into sub-screens,
 * the account centre, logout and update checks. Background tasks (LoadPhotoTask, WaitLoginTask)
 * and callbacks (dialog and update listeners) report back by posting what codes -1, 2, 3 and 4 to
 * handler. Several fields are package-private so those helpers can read or set them. The static
 * MainTabActivity.needRefresh is set and cleared by this class and its helpers, and it decides
 * which branch a login or avatar tap takes.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.DialogActivity;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.personal.HeadPortraitActivity;
import com.quadatec.android.videochat.personal.SettingActivity;
import com.quadatec.android.videochat.personal.message.SystemMessage;
import com.quadatec.android.videochat.personal.recommend.ShareActivity;
import com.quadatec.android.videochat.util.DialogTypeEnum;
import com.quadatec.android.videochat.util.ToastTypeEnum;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.videochatsdk.api.LetvCallManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class SettingFragment extends Fragment implements View.OnClickListener {
	private final String accountPackage = "com.letv.android.account";
	private final String tag = SettingFragment.class.getSimpleName();
	private final int typeLogin = 3;
	private final int typeNone = -1;
	private final int typeOffline = 4;
	private final int typeError = 2;
	/**
	 * Package-private so the helper tasks and listeners log under this fragment's tag.
	 */
	LogUtils logger = LogUtils.getInstance("letvvoipphone", this.tag);
	private View rootView = null;
	/**
	 * First comma-separated part of the avatar URL, set by LoadPhotoTask or LoadPhotoCallback,
	 * read by handler case -1 and passed to HeadPortraitActivity; while it is empty the handler
	 * shows the default portrait.
	 */
	String picUrl = "";
	private RelativeLayout headLayout = null;
	private RelativeLayout feedbackLayout = null;
	private RelativeLayout currencyLayout = null;
	private RelativeLayout upgradeLayout = null;
	private RelativeLayout inviteLayout = null;
	private RelativeLayout aboutLayout = null;
	private RelativeLayout messageLayout = null;
	private TextView loginButton = null;
	CircleImageView avatarImage = null;
	private TextView phoneText = null;
	CircleImageView updateBadge = null;
	/**
	 * Raw push token read by LoadPhotoTask before it is split into picUrl.
	 */
	String userImageUrl = null;
	/**
	 * Set by showMessageDialog and closed by hideDialog; each new showMessageDialog replaces the
	 * reference, so hideDialog reaches only the latest dialog.
	 */
	private Dialog progressDialog = null;
	private String phoneNumber = null;
	/**
	 * Time of the last upgrade tap; UpdateCheckListener delays its no-update toast when its answer
	 * comes within 2000 ms of it.
	 */
	long updateClickTime = 0L;
	
	long updateTipTime = 0L;

	/**
	 * Handler's no-argument constructor binds to the Looper of the thread creating the fragment,
	 * so messages posted from pool threads are handled there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SettingMessageHandler(this);

	/**
	 * Time of the last click accepted by onClick's 400 ms filter; dropped clicks leave it
	 * unchanged.
	 */
	private long lastClickTime = 0L;

	private void showMessageDialog(int text) {
		this.progressDialog = new Dialog(getActivity(), R.style.MyDialog);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.stv_progress_dialog_view, null);
		((TextView) view.findViewById(R.id.dialog_text)).setText(text);
		this.progressDialog.setContentView(view);
		this.progressDialog.show();
	}

	/**
	 * Static bridge so SettingMessageHandler (case 5) can reach the private showMessageDialog.
	 */
	static void openMessageDialog(SettingFragment fragment, int text) {
		fragment.showMessageDialog(text);
	}

	/**
	 * Static bridge used by the exit dialog's button listeners to reach dismissDialog.
	 */
	static void closeDialog(SettingFragment fragment, DialogInterface dialog) {
		fragment.dismissDialog(dialog);
	}

	/**
	 * Does nothing when the dialog is null or the fragment is detached; any exception from dismiss
	 * is printed and swallowed.
	 */
	private void dismissDialog(DialogInterface dialog) {
		try {
			if ((dialog != null) && (getActivity() != null)) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reached through handler message 2. With a live call session it sends a device unbind request
	 * built from the current phone number, device id and server host. Otherwise it sets
	 * MyApplication.recording and calls login with the stored account and token. It then calls
	 * logout2 and starts a fresh login, using the message variant when notificationsEnabled is
	 * set, whose success callback reinitialises the call SDK. needRefresh is set true last.
	 */
	final void logout() {
		if (LetvCallManager.getInstance().isLogin()) {
			this.logger.d("logoutBusiness sendDevUnBindReq");
			LetvCallManager.getInstance().sendDevUnBindReq(
					AccountPrefs.getInstanceWithContext(
							MyApplication.getInstance())
							.getCurrentPhoneNumber(), MyApplication
							.getInstance().getAppDeviceId(), MyApplication
							.getInstance().getServerHost());
		} else {
			MyApplication.recording = true;
			LetvCallManager.getInstance().login(
					MyApplication.getInstance().getUserAccount(),
					AccountUtil.getInstance().getToken(), false);
			MyApplication.getInstance().setServerHost(
					AccountUtil.getInstance().getToken());
		}
		AccountUtil.getInstance().logout2();
		if (MyApplication.notificationsEnabled) {
			AccountUtil.getInstance().messageLoginWithCallback(
					getActivity(), new LoginCompleteListener(
							this));
		} else {
			AccountUtil.getInstance().loginWithCallback(getActivity(),
					new LoginRetryListener(this));
		}
		MainTabActivity.needRefresh = true;
	}

	// Reads the first line of the wlan0 address file; "000000" if there is none
	private String readMacAddress() {
		String macAddress = "000000";
		String strLine = "";
		Process pp = null;
		try {
			// The first line cat prints is trimmed and returned; on IOException or empty output
			// the default stays, and the finally block destroys the child process on every path.
			pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			while (strLine != null) {
				strLine = input.readLine();
				if (strLine != null) {
					macAddress = strLine.trim();
					break;
				}
			}
			input.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (pp != null) {
				pp.destroy();
			}
		}
		return macAddress;
	}

	/**
	 * The cast requires a MainTabActivity host. Opens the launch intent of the same account
	 * package held in accountPackage and clears the push token, so the next LoadPhotoTask finds it
	 * empty and fetches the avatar URL again.
	 */
	private void jumpToAccountCenter() {
		MainTabActivity.needRefresh = true;
		MainTabActivity activity = (MainTabActivity) getActivity();
		Intent launchIntent = activity.getPackageManager()
				.getLaunchIntentForPackage("com.letv.android.account");
		startActivity(launchIntent);
		activity.overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
		MyApplication.getInstance().setPushToken("");
	}

	/**
	 * Shows the checking toast, then creates an UpdateChecker and gives it an UpdateCheckListener,
	 * whose onUpdateChecked receives the result.
	 */
	private void startUpdate() {
		ToastHelper.getInstance().show(getActivity().getApplication(),
				getString(R.string.check_update), 0);
		UpdateChecker updateChecker = new UpdateChecker();
		updateChecker.init(getActivity().getApplication());
		updateChecker.setListener(new UpdateCheckListener(this));
	}

	/**
	 * Cancels then dismisses the progress dialog; skipped when none was shown or the fragment is
	 * detached, and exceptions are printed and swallowed.
	 */
	final void hideDialog() {
		try {
			if ((this.progressDialog != null) && (getActivity() != null)) {
				this.progressDialog.cancel();
				this.progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs rootView inflated first; setClickListeners runs last because it uses the fields bound
	 * here.
	 */
	private void bindViews() {
		this.headLayout = ((RelativeLayout) this.rootView.findViewById(R.id.head_layout));
		this.feedbackLayout = ((RelativeLayout) this.rootView.findViewById(R.id.feedback_layout));
		this.currencyLayout = ((RelativeLayout) this.rootView.findViewById(R.id.currency_layout));
		this.upgradeLayout = ((RelativeLayout) this.rootView.findViewById(R.id.upgrade_layout));
		this.inviteLayout = ((RelativeLayout) this.rootView.findViewById(R.id.invite_layout));
		this.aboutLayout = ((RelativeLayout) this.rootView.findViewById(R.id.about_layout));
		this.messageLayout = ((RelativeLayout) this.rootView.findViewById(R.id.message_layout));
		this.loginButton = ((TextView) this.rootView.findViewById(R.id.button_login));
		this.avatarImage = ((CircleImageView) this.rootView.findViewById(R.id.user_avatar));
		this.phoneText = ((TextView) this.rootView.findViewById(R.id.phone_number));
		ColorDrawable localColorDrawable = new ColorDrawable(getResources().getColor(R.color.colorTransparent));
		this.updateBadge = ((CircleImageView) this.rootView.findViewById(R.id.update_badge));
		this.updateBadge.setImageDrawable(localColorDrawable);
		setClickListeners();
	}

	final void refreshUserInfo() {
		showPhoneNumber();
	}

	/**
	 * The number comes from the account helper when MyApplication.isInitialized(), otherwise from
	 * the stored user account; either value is also copied to MyApplication.lastMessage.
	 */
	private void showPhoneNumber() {
		if (MyApplication.isInitialized()) {
			this.phoneNumber = LetvAccountHelper.getInstance().getAccountPhone();
			this.logger.d("MyApplication.isNovaPhone()>>>>>");
			this.phoneText.setText(this.phoneNumber);
			MyApplication.lastMessage = this.phoneNumber;
		} else {
			this.logger.d("myphone:");
			this.phoneNumber = MyApplication.getInstance().getUserAccount();
			this.phoneText.setText(this.phoneNumber);
			MyApplication.lastMessage = this.phoneNumber;
		}
	}

	private void setClickListeners() {
		this.headLayout.setOnClickListener(this);
		this.loginButton.setOnClickListener(this);
		this.upgradeLayout.setOnClickListener(this);
		this.aboutLayout.setOnClickListener(this);
		this.feedbackLayout.setOnClickListener(this);
		this.currencyLayout.setOnClickListener(this);
		this.inviteLayout.setOnClickListener(this);
		this.messageLayout.setOnClickListener(this);
	}

	/**
	 * The avatar is drawn only when LoadPhotoTask's message -1 reaches the handler.
	 */
	private void loadUserPhoto() {
		this.logger.d("getPhoto");
		ThreadPoolManager.getInstance().execute(new LoadPhotoTask(this));
	}

	/**
	 * When not yet initialized, WaitLoginTask polls for an account in the background and reports
	 * through message 3.
	 */
	public void refreshOnShow() {
		if (MyApplication.isInitialized()) {
			MainTabActivity.needRefresh = false;
			refreshUserInfo();
		} else {
			ThreadPoolManager.getInstance().execute(new WaitLoginTask(this));
		}
	}

	/**
	 * The positive button is labelled cancel and only closes the dialog; the negative button,
	 * labelled yes, goes to LogoutConfirmListener and starts the logout.
	 */
	protected void showExitDialog() {
		DialogBuilder builder = new DialogBuilder(getActivity());
		builder.setDialogType(DialogTypeEnum.SETTING_EXIT.value());
		builder.setPositiveButton(R.string.dialog_choices_cancel,
				new ExitConfirmListener(this));
		builder.setNegativeButton(R.string.dialog_choices_yes,
				new LogoutConfirmListener(this));
		builder.create().show();
	}

	public void onClick(View v) {
		long currentTime = System.currentTimeMillis();
		// Clicks within 400 ms of the last accepted one are dropped, e.g. one accepted at 1000
		// means 1300 is ignored (300 ms) and 1401 is accepted (401 ms).
		if (currentTime - this.lastClickTime > 400L) {
			this.lastClickTime = currentTime;
			switch (v.getId()) {
			case R.id.button_login:
				// Only with no pending refresh and an uninitialized app: online shows the exit
				// dialog, offline opens DialogActivity with the exit texts and status "0".
				if (!MainTabActivity.needRefresh && !MyApplication.isInitialized()) {
					if (NetworkChecker.getInstance().isNetworkAvailable(
							MyApplication.getInstance())) {
						showExitDialog();
					} else if (getActivity() != null) {
						Intent intent = new Intent(getActivity(),
								DialogActivity.class);
						intent.putExtra("DIALOG_TITLE",
								getActivity().getResources().getString(
										R.string.exit_message_first));
						intent.putExtra("DIALOG_POSITIVE",
								getActivity().getResources().getString(
										R.string.exit_message_second));
						intent.putExtra("DIALOG_NEGATIVE",
								getActivity().getResources().getString(
										R.string.dialog_choices_cancel));
						intent.putExtra("DIALOG_STATUS", "0");
						getActivity().startActivity(intent);
					}
				}

				// Requires isInitialized, so it does not run in the same pass as the block above
				// unless that state changes in between.
				if (getActivity() != null && MyApplication.isInitialized()) {
					logger.i("SettingFragment goto nova account center!!!");
					jumpToAccountCenter();
				}			
				break;
			case R.id.about_layout:
				Intent about = new Intent(getActivity(), SettingActivity.class);
				about.putExtra("type", "SettingActivity_about");
				startActivity(about);
				break;
			
			case R.id.currency_layout:
				Intent currency = new Intent(getActivity(), SettingActivity.class);
				currency.putExtra("type", "SettingActivity_currency");
				startActivity(currency);
				break;
			case R.id.feedback_layout:
				Intent feedback = new Intent(getActivity(),
						SettingActivity.class);
				feedback.putExtra("type", "SettingActivity_feedback");
				startActivity(feedback);
				break;
			case R.id.head_layout:
				// As with the login button, the uninitialized case opens HeadPortraitActivity with
				// picUrl and the initialized case goes to the account centre.
				if (!MainTabActivity.needRefresh) {
					if ((getActivity() != null)
							&& !MyApplication.isInitialized()) {
						Intent intent = new Intent();
						intent.setClass(getActivity(),
								HeadPortraitActivity.class);
						intent.putExtra(
								"pic_url",
								SettingFragment.this.picUrl);
						getActivity().startActivity(intent);
					}
				}

				if (getActivity() != null && MyApplication.isInitialized()) {
					logger.i("SettingFragment goto nova account center!!!");
					jumpToAccountCenter();
				}
				break;
			case R.id.invite_layout:
				startActivity(new Intent(getActivity(), ShareActivity.class));
				break;
			case R.id.message_layout:
				startActivity(new Intent(getActivity(), SystemMessage.class));
				break;
			case R.id.upgrade_layout:
				// Recorded before the network check, so offline taps also move the 2000 ms window
				// used by UpdateCheckListener.
				this.updateClickTime = System.currentTimeMillis();
				this.logger.d(">>>upadte>>");
				if (new NetworkChecker()
						.isNetworkAvailable(getActivity().getApplication())) {
					// Request code 1 ties this to onRequestPermissionsResult; if the permission is
					// not yet held, the update starts there once it is granted.
					if (PermissionUtils.isMarshmallowOrLater()) {
						boolean havePermission = PermissionUtils
								.ensurePermission(getActivity(),
										Manifest.permission.READ_PHONE_STATE, 1);
						if (havePermission) {
							this.logger.d("havePermission" + havePermission);
							startUpdate();
						}
					} else {
						startUpdate();
					}
				} else {
					ToastHelper.getInstance().show(getActivity()
							.getApplication(),
							getString(R.string.connected_no), ToastTypeEnum.UPDATE_TOAST.value());
				}	
			}
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		this.logger.i("onCreateView");
		// Inflated and bound once, then reused each time the fragment's view is recreated.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.setting, null);
			bindViews();
			refreshUserInfo();
		}
		// A view can have only one parent, so the cached view is removed from its previous
		// container before it is returned.
		ViewGroup parent = (ViewGroup) this.rootView.getParent();
		if (parent != null) {
			parent.removeView(this.rootView);
		}
		return this.rootView;
	}

	@Override
	public void onRequestPermissionsResult(int requestcode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestcode, permissions, grantResults);
		switch (requestcode) {
		case 1:
			this.logger.d(requestcode + "--" + permissions.length);
			if ((grantResults.length > 0)
					&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				this.logger
						.i("has RUN_PERMISSION: " + grantResults.length);
				startUpdate();
			} else {
				this.logger.i("permission dinner");
				PermissionUtils.showPermissionDialog(getActivity(),
						getResources().getString(R.string.upgrade_permission),
						getResources().getString(R.string.permission_good),
						getResources().getString(R.string.dialog_choices_cancel), false);
			}
			break;
		}
	}

	public void onResume() {
		this.logger.d("---------------------------------onResume--------------------------------------");
		// openIntent is used once by simulating a tap on the matching row, then cleared so the
		// next resume does not repeat it.
		if (!TextUtils.isEmpty(MainTabActivity.openIntent)) {
			if ("invite".equals(MainTabActivity.openIntent)) {
				inviteLayout.performClick();
			} else if ("upgrade".equals(MainTabActivity.openIntent)) {
				upgradeLayout.performClick();
			} else if ("common_setting".equals(MainTabActivity.openIntent)) {
				currencyLayout.performClick();
			}
			MainTabActivity.openIntent = null;
		}
		// connected is set by UpdateCheckListener: true when an update is needed, false when the
		// server reports no package.
		if (MyApplication.connected) {
			this.logger.d("=================ISUPDATE======================="
					+ MyApplication.connected);
			this.updateBadge.setVisibility(View.VISIBLE);
		} else {
			this.logger.d("==================ISUPDATE======================"
					+ MyApplication.connected);
			this.updateBadge.setVisibility(View.INVISIBLE);
		}
		loadUserPhoto();
		showPhoneNumber();
		// The MAC address is read only while pendingNumber is empty, so later resumes reuse it.
		if (TextUtils.isEmpty(MyApplication.pendingNumber)) {
			MyApplication.pendingNumber = readMacAddress();
		}
		this.logger.d("MAC=" + MyApplication.pendingNumber);
		super.onResume();
	}
}
