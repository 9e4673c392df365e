/*
 * Hosts the main screen: a three-tab host (contact list, dial pad, settings) under a title bar
 * that can switch into a contact search mode, and it drives account login plus kick-off and
 * re-login handling. onCreate builds the tabs, requests runtime permissions and may start an SDK
 * login. Each onResume then runs checkLogOut, checkLoginState and the persisted kick and re-login
 * flags in a fixed order, using firstResume, gotoLogin, needRefresh and reLogin as shared state.
 * SDK events arrive through onKickOff and onReLogin, which post handler messages in the foreground
 * or set flags for a later resume. Helper classes reach private state through the static
 * accessors.
 */
package com.quadatec.android.videochat;

import android.Manifest;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.call.manager.CallEventManager;
import com.quadatec.android.videochat.call.service.BusinessService;
import com.quadatec.android.videochat.contacts.groupchat.GroupChatActivity;
import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;
import com.quadatec.android.videochat.util.DialogTypeEnum;
import com.quadatec.android.videochat.view.FragmentTabHost;
import com.quadatec.videochatsdk.api.event.KickOffEvent;
import com.quadatec.videochatsdk.api.event.ReLoginEvent;

import unnamed.AccountPrefs;
import unnamed.AccountUtil;
import unnamed.AppForegroundChecker;
import unnamed.AnalyticsReporter;
import unnamed.CallLogTabClickListener;
import unnamed.CallSdkInitializer;
import unnamed.ContactDataManager;
import unnamed.ContactListFragment;
import unnamed.DateFormatter;
import unnamed.LetvAccountHelper;
import unnamed.DeviceAccountLoginSuccessCallback;
import unnamed.DeviceLoginFailCallback;
import unnamed.DeviceLoginSuccessCallback;
import unnamed.DialogBuilder;
import unnamed.DialogManager;
import unnamed.DialpadFragment;
import unnamed.ImageUtils;
import unnamed.InstallDialogListener;
import unnamed.KickDialogListener;
import unnamed.LogDialog;
import unnamed.MessageHandler;
import unnamed.NetworkChecker;
import unnamed.PermissionUtils;
import unnamed.SessionEventListener;
import unnamed.SettingFragment;
import unnamed.TabChangeListener;
import unnamed.TabSetupArgs;
import unnamed.ThirdPartyLoginCallback;
import unnamed.UpdateChecker;

public class MainTabActivity extends BaseActivity implements View.OnClickListener , SessionEventListener {

    private final String tag2 = MainTabActivity.class.getSimpleName();

    private LogUtils log = LogUtils.getInstance("letvvoipphone", tag2);
    private FragmentTabHost tabHost  = null;
    private FrameLayout contentLayout = null;
    private LayoutInflater inflater = null;
    /**
     * Set by startLogin when no built-in account exists and the device login sheet is shown.
     * checkLoginState clears it once the outcome is known. While it is true, onKickOff ignores
     * events and onResume skips its re-login branches.
     */
    public boolean gotoLogin = false;
    /**
     * True from onCreate until the very end of the first onResume. onKickOff ignores events while
     * it is set. onReLogin clears it in the foreground so the next resume is treated as a later
     * one.
     */
    public boolean firstResume = true;
    /**
     * Public flag read only by onResume: on a later resume with no pending login, a true value
     * switches to tab 1 and is then reset to false.
     */
    public boolean reLogin = false;
    /**
     * Overwritten from the "open_intent" extra in both onCreate and onNewIntent. volatile makes a
     * write visible to any thread that reads it afterwards.
     */
    public static volatile String openIntent = null;
    private RelativeLayout titleLayout = null;
    // 标题名字
    private TextView titleView = null;
    // 搜索按钮
    public ImageView searchButton = null;
    // 取消按钮
    public TextView cancelButton = null;
    public LinearLayout searchLayout = null;
    public EditText searchInput = null;
    /**
     * Static, so it outlives a single instance, and onCreate resets it. When it is true,
     * checkLogOut re-validates the login on the next resume and refreshes the fragments. onKickOff
     * also ignores events while it is set.
     */
    public static boolean needRefresh = false;
    private ImageView groupChatButton = null;
    private InputMethodManager inputMethodManager = null;
    private LogDialog kickDialog = null;
    private boolean kicked = false;
    private boolean needRelogin = false;
    /**
     * Set by showKickDialog. While it is true, onResume neither shows a second kick dialog nor
     * starts a re-login. It is cleared only through setKickDialogShown.
     */
    private boolean kickDialogShown = false;
    /**
     * Captured in onAttachFragment when the tab host attaches each tab fragment. Each stays null
     * until its tab is first created, so most callers check for null first.
     */
    private ContactListFragment contactsFragment = null;
    private DialpadFragment callLogFragment = null;
    private SettingFragment settingFragment = null;

    /**
     * Handler message codes. onKickOff, and onReLogin with the CHECK_RELOGIN reason, send
     * kickOffMessage with the event time in obj. Other re-login reasons send reLoginMessage with
     * no payload.
     */
    private final int kickOffMessage = 100;
    private final int reLoginMessage = 101;
    private final int logoutMessage = 102;
    /**
     * Parallel arrays indexed by tab position 0 to 2. initViews loops over
     * tabFragmentClasses.length, so tabIcons and tabTitles must be at least as long. tabAltTitles
     * differs only at index 1 and is handed out through getTabAltTitles.
     */
    private Class[] tabFragmentClasses = {ContactListFragment.class, DialpadFragment.class,
            SettingFragment.class};
    private int[] tabIcons = {R.drawable.tab_contacts_selector, R.drawable.tab_calllog_selector,
            R.drawable.tab_setting_selector};
    private int[] tabTitles = {R.string.tab_contacts, R.string.tab_calllog, R.string.tab_setting};
    private int[] tabAltTitles = {R.string.tab_contacts, R.string.tab_calllog_alt, R.string.tab_setting};
    /**
     * Starts true and is read and written here only through isInitialized and setInitialized.
     */
    private boolean initialized = true;
    /**
     * Held so that onPause can dismiss the install dialog and drop it when the activity leaves the
     * foreground.
     */
    private LogDialog installDialog = null;

    //needed permissions
    private final String[] permissions = {Manifest.permission.READ_SMS,
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.READ_CONTACTS,
          Manifest.permission.WRITE_CONTACTS,
          Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.RECORD_AUDIO};

    /**
     * Gate for the update check in onResume. On API 23 and later, no check runs until this
     * permission is granted.
     */
    private String phonePermission = Manifest.permission.READ_PHONE_STATE;

    private boolean isFirstLogin = false;


    /**
     * Receives the kick-off and re-login messages posted by onKickOff and onReLogin.
     * MessageHandler gets this activity so it can act on it.
     */
    private Handler handler = new MessageHandler(this);

    /**
     * Attached to the indicator of tab 1 in initViews. Because setOnClickListener replaces the tab
     * widget's own listener, taps on that tab reach this listener.
     */
    private View.OnClickListener tabClickListener = new CallLogTabClickListener(this);


    @Override
    public void onCreate(Bundle bundle) {

        // Drops the saved fragment state before super.onCreate restores it, so the framework does
        // not recreate the tab fragments itself. initViews then builds the tabs again from
        // scratch.
        if (bundle != null) {
            bundle.remove("android:fragments");
        }
        super.onCreate(bundle);

        setContentView(R.layout.main_tab);

        // Reads key "login_key" from the private "login" preferences and defaults to true when the
        // key is absent. On a first login the permission request below is skipped.
        isFirstLogin = getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("login_key", true);
        log.d("is first login ?" + isFirstLogin);
        log.i("MainTAbActivity onCreate");

        // Runtime permission requests exist only from API 23 onward. Older versions get their
        // permissions at install time.
        if (PermissionUtils.isMarshmallowOrLater()) {

            if (!isFirstLogin) {
                log.d("no first login to check permission");
                PermissionUtils.requestPermissions2(this, permissions, 13);
            } else {
                log.d("isFristLogin");
            }

        } else {
            log.d("version < 23");
        }

        // Must run before the tab selection below, because tabHost is only assigned inside
        // initViews.
        initViews();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        openIntent = getIntent().getStringExtra("open_intent");
        // A missing extra yields -1. Only 0 to 2 are valid tab positions; any other value opens
        // tab 1. For example, CurrentTab=5 or no extra selects tab 1, while 0 selects tab 0.
        int currentTab = getIntent().getIntExtra("CurrentTab", -1);
        log.d("onCreate:currentTab=" + currentTab);
        if (currentTab >= 0 && currentTab <= 2) {
            tabHost.setCurrentTab(currentTab);
        } else {
            tabHost.setCurrentTab(1);
        }

        // Resets the resume state for the new instance. needRefresh is static and could still hold
        // a value from an earlier instance.
        needRefresh = false;
        gotoLogin = false;
        firstResume = true;

        // Registers this activity for the onKickOff and onReLogin callbacks. onDestroy removes it
        // with the matching clean call.
        CallEventManager.getInstance().addCallLoginEventListener(this);
        AccountUtil.getInstance().setLoginInProgress(false);

        // If an account is already stored, the SDK is initialized and logged in at once, without
        // waiting for the permission results.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserAccount())) {
            CallSdkInitializer.getInstance().initAndLogin(MyApplication.getInstance(), MyApplication.getInstance().getUserAccount(), false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.i("MainTabActivity onDestroy");
        // Unregisters the listener so SDK events no longer reach the destroyed instance.
        CallEventManager.getInstance().cleanCallLoginEventListener(this);

        AccountUtil.getInstance().setLoginInProgress(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back while the contact search list is visible closes the search instead of leaving the
        // screen. It resets the search, hides the bar, and clicks cancel so onClick also hides the
        // soft keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK && (null != contactsFragment && (null != contactsFragment.searchListView
              && contactsFragment.searchListView.getVisibility() == View.VISIBLE))) {
            log.d("onkeyDown:" + keyCode);
            resetSearch();
            searchLayout.setVisibility(View.GONE);
            cancelButton.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back otherwise sends the whole task to the background rather than finishing, so the
            // activity and its tab fragments stay alive.
            moveTaskToBack(false);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openIntent = intent.getStringExtra("open_intent");
        // Unlike onCreate, a missing or out-of-range index leaves the current tab unchanged.
        int currentTab = intent.getIntExtra("CurrentTab", -1);
        log.d("onNewIntent:currentTab=" + currentTab);
        if (currentTab >= 0 && currentTab <= 2) {
            tabHost.setCurrentTab(currentTab);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismisses the install dialog before the activity leaves the foreground. Nulling the
        // field ensures a later pause does not dismiss it again.
        if (null != installDialog) {
            log.d("cancle  install dailog");
            installDialog.dismiss();
            installDialog = null;
        }

        AnalyticsReporter.getInstance().reportActivityEnd(MainTabActivity.class.getSimpleName());
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 13 answers the batch request made in onCreate. Code 1 belongs to the settings
        // fragment and is forwarded to it.
        switch (requestCode) {
            case 13:
                // An empty result array, which is what a cancelled request returns, does nothing.
                if (grantResults != null && grantResults.length > 0) {

                    // The permissions and grantResults arrays run in parallel, so index i names
                    // the permission whose result is grantResults[i].
                    for (int i = 0; i < grantResults.length; i ++ ) {
                        switch (permissions[i]) {

                            // Granting SMS access starts the login flow at once.
                            case Manifest.permission.READ_SMS:
                                log.d(permissions[i] + "----" + i);
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    log.d("permission.READ_SMS:" + permissions[i]);
                                    startLogin();
                                } else {
                                    log.d("*" + permissions[i]);
                                }
                                break;

                            case Manifest.permission.READ_PHONE_STATE:
                                log.d(permissions[i] + "----"  + i);

                                // Granting phone state runs the SDK login if it is still needed,
                                // plus the update check that onResume skipped while this
                                // permission was missing.
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    log.d("READ_PHONE_STATE: " + permissions[i]);

                                    CallSdkInitializer.getInstance().initAndLoginIfNeeded(MyApplication.getInstance(), MyApplication.getInstance().getUserAccount(), false, false);

                                    checkNewVersion();
                                } else {
                                    log.d("*" + permissions[i]);
                                }
                                break;
                        // Contacts, camera, storage, location and audio results are only logged;
                        // nothing else reacts to them here.
                        case Manifest.permission.READ_CONTACTS:
                        case Manifest.permission.WRITE_CONTACTS:
                                log.d(permissions[i] + "----"  + i);

                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    log.d("READ_CONTACTS: " + permissions[i] + "------" + permissions[i]);
                                } else {
                                    log.d("*READ_CONTACTS: " + permissions[i] + "-----" + permissions[i]);
                                }
                                break;
                            case Manifest.permission.CAMERA:
                                log.d(permissions[i] + "----" + i);
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    log.d("CAMERA : " + permissions[i]);
                                } else {
                                    log.d("*" + permissions[i]);
                                }
                                break;

                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                log.d(permissions[i] + "----" + i);
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    log.d("WRITE_EXTERNAL_STORAGE: " + permissions[i]);
                                } else {
                                    log.d("*" + permissions[i]);
                                }
                                break;

                            case Manifest.permission.ACCESS_FINE_LOCATION:
                            case Manifest.permission.ACCESS_COARSE_LOCATION:
                                log.d(permissions[i] + "----" + i);
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    log.d("ACCESS_FINE_LOCATION: " + permissions[i]);
                                } else {
                                    log.d("*" + permissions[i]);
                                }
                                break;

                            case Manifest.permission.RECORD_AUDIO:
                                log.d(permissions[i] + "----" + i);
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    log.d("RECORD_AUDIO: " + permissions[i]);
                                } else {
                                    log.d("*" + permissions[i]);
                                }
                                break;
                        }
                    }

                }
                break;
            case 1:
                // The me tab asks for the phone permission of its update check through this activity.
                if (settingFragment != null) {
                    settingFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }

    }

    /**
     * From KitKat on, the translucent status bar lets content draw beneath it. Top padding equal
     * to the status bar height keeps the view below the bar; older versions are left untouched.
     */
    public void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            view.setPadding(0, ImageUtils.getStatusBarHeight(this), 0, 0);
        }

    }

    /**
     * Runs only when a network is available. The checker is initialized with this activity, and
     * its result goes to the TabSetupArgs listener.
     */
    private void checkNewVersion() {
        log.d("checkNewVersion");
        if (NetworkChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
            UpdateChecker updateChecker = new UpdateChecker();
            updateChecker.init(this);
            updateChecker.setListener(new TabSetupArgs(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.i("MainTabActivity onResume");

        // On API 23 and later, the update check waits for READ_PHONE_STATE. Older versions always
        // run it.
        if (PermissionUtils.isMarshmallowOrLater()) {
            if (!PermissionUtils.hasPermission(this, phonePermission)) {
                log.d("not have READ_PHONE_STATE  permission");
            } else {
                checkNewVersion();
            }
        } else {
            checkNewVersion();
        }

        AnalyticsReporter.getInstance().reportResume(MainTabActivity.class.getSimpleName());
        // These run before the kick and re-login flags are read; either call may finish the
        // activity.
        checkLogOut();
        checkLoginState();
        // Both flags are re-read from AccountPrefs, so a kick-off or re-login recorded while this
        // screen was not in front is handled on this resume.
        kicked = AccountPrefs.getInstanceWithContext(getApplicationContext()).isKickedOff();
        needRelogin = AccountPrefs.getInstanceWithContext(getApplicationContext()).isNeedRelogin();
        // On the first resume, a login starts only when no kick-off or re-login is pending; those
        // cases are handled below instead.
        if (firstResume && !kicked && !needRelogin) {
            startLogin();
        }

        // Shows the kick dialog with the stored time, then clears both flags in memory and in
        // AccountPrefs so the dialog appears only once. Clearing needRelogin here also keeps the
        // re-login branch below from running.
        if (kicked && !kickDialogShown) {
            log.i("kicked is true");
            showKickDialog(AccountPrefs.getInstanceWithContext(getApplicationContext()).getKickedTime());
            kicked = false;
            needRelogin = false;
            AccountPrefs
                  .getInstanceWithContext(getApplicationContext())
                  .setKickedOff(false).setNeedRelogin(false);
        }

        // A re-login runs only when no kick dialog is showing, and its persisted flag is cleared
        // so it does not repeat on the next resume.
        if (needRelogin && !kickDialogShown) {
            log.i("needRelogin is true");
            startLogin();
            needRelogin = false;
            AccountPrefs.getInstanceWithContext(getApplicationContext()).setNeedRelogin(false);
        }

        // The condition already requires reLogin to be true, so the toggle below always sets it to
        // false.
        if (!gotoLogin && !firstResume && reLogin) {
            tabHost.setCurrentTab(1);
            reLogin = reLogin ? false : true;
            log.d("mGotoLogin:" + gotoLogin + "mFirstResume=" + firstResume + "---isReLogin----" + reLogin);
        }

        log.i(" onResume, mGotoLogin:" + gotoLogin + "   mFirstResum:" + firstResume);
        // On a later resume with no pending login or refresh, a missing SSO token starts a new
        // login.
        if (!gotoLogin && !needRefresh && !firstResume && !AccountUtil.getInstance().hasSsoToken()) {
            startLogin();
        }

        // Cleared last, so every check above can still tell whether this is the first resume.
        firstResume = false;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ContactListFragment) {
            contactsFragment = (ContactListFragment) fragment;
            log.d("---mAllContactsFragment--");
        } else if (fragment instanceof DialpadFragment) {
            callLogFragment = (DialpadFragment) fragment;
            log.d("---mCallLogFragment--");

        } else if (fragment instanceof SettingFragment) {
            settingFragment = (SettingFragment) fragment;
            log.d("---mSettingFragment--");

        }
    }

    public void refreshCallLog() {
            if (null != callLogFragment) {
                callLogFragment.showDialpad();
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the search needs the contacts fragment and its searchListView to exist
            // already. The keyboard is toggled, the input is focused, and the search list is shown
            // over the content with zero margins.
            case R.id.search_btn:
                searchLayout.setVisibility(View.VISIBLE);
                inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN,
                      InputMethodManager.HIDE_NOT_ALWAYS);
                searchInput.requestFocus();
                contactsFragment.searchListView.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                layout.setMargins(0, 0, 0, 0);
                contactsFragment.searchListView.setBackgroundResource(R.color.common_bg);
                break;
            case R.id.group_chat_btn:
                startActivity(new Intent(this,GroupChatActivity.class));
                break;
            // Cancel undoes the search: it hides the bar, clears the results and input through
            // resetSearch, and hides the keyboard.
            case R.id.cancel_button:
                searchLayout.setVisibility(View.GONE);
                resetSearch();
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                break;
        }
    }

    /**
     * Reports whether the dial pad is hidden. It returns true when the call log fragment is not
     * attached yet.
     */
    public boolean isCallLogEditing() {
        if (null != callLogFragment) {
           return callLogFragment.isDialpadHidden();
        }
        return true;
    }

    /**
     * Returns the dial pad height from the fragment, or 0 while the fragment is not attached.
     */
    public int getCallLogCount() {
        if (null != callLogFragment) {
        return callLogFragment.getDialpadHeight();
    }
        return 0;
    }

    // Intentionally empty.
    public void onEditModeChanged(boolean isEdit) {}

    /**
     * The call log tells whether it has become empty; an empty log brings the dial pad up.
     */
    public void onStateChanged(boolean isEmpty) {
        if (isEmpty) {
            refreshCallLog();
        }
    }

    // Cancels every notification with an id above 110.
    public void cancelNotifications() {
        // Counts down from BusinessService.notificationIdBase to 111, cancelling each id and
        // decrementing the shared counter in step. For example, a base of 113 cancels 113, 112 and
        // 111 and leaves the base at 110. A base of 110 or less cancels nothing.
        int id = BusinessService.notificationIdBase;
        if (id > 110) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            for (; id > 110; id--) {
                notificationManager.cancel(id);
                BusinessService.notificationIdBase--;
            }
        }
    }

    /**
     * Only asks LetvAccountHelper to sync the account phone. checkLoginState calls it after a
     * built-in login succeeds.
     */
    private void clearSession() {
        LetvAccountHelper.getInstance().syncAccountPhone();
    }

    /**
     * This and the other static accessors give helper classes such as the listeners and callbacks
     * built with this activity access to its private state and methods.
     */
    public static void clearSessionOf(MainTabActivity activity) {
        activity.clearSession();
    }

    public static LogUtils getLog(MainTabActivity activity) {
        return activity.log;
    }

    public static LogDialog setKickDialog(MainTabActivity activity, LogDialog value) {
        activity.kickDialog = value;
        return activity.kickDialog;
    }

    public static LogDialog getKickDialog(MainTabActivity activity) {
        return activity.kickDialog;
    }

    public static TextView getTitleView(MainTabActivity activity) {
        return activity.titleView;
    }

    public static Handler getHandler(MainTabActivity activity) {
        return activity.handler;
    }

    /**
     * Hides the search list, empties the matches and refreshes the adapter, then clears the input
     * and the fragment's last search text. It does nothing while the contacts fragment is not
     * attached.
     */
    private void resetSearch() {
        if (null != contactsFragment) {
            ListView searchListView = contactsFragment.searchListView;
            if (null != searchListView) {
                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                layout.setMargins(0, 0, 0, 0);
                searchListView.setVisibility(View.GONE);
                contactsFragment.voipMatches.clear();
                contactsFragment.searchAdapter.notifyDataSetChanged();
            }
            searchInput.setText("");
            contactsFragment.lastSearchText = null;
            if (null != contactsFragment.searchLayout) {
             contactsFragment.searchLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Despite its name, this runs resetSearch, not clearSession.
     */
    public static void clearSessionOfHelper(MainTabActivity activity) {
        activity.resetSearch();
    }

    public static void startLoginFor(MainTabActivity activity) {
        activity.startLogin();
    }

    public static FragmentTabHost getTabHost(MainTabActivity activity) {
        return activity.tabHost;
    }

    /**
     * The title is the install string followed by the package name, and the message is the
     * download URL. The dialog is kept in installDialog so that onPause can dismiss it.
     */
    private void showInstallDialog(final String dialogType, String packageName, String downloadURL) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setDialogType(dialogType);
        builder.setMessage(downloadURL);
        builder.setTitle(getString(R.string.install_chajianfenshen) + packageName);
        builder.setPositiveButton(getString(R.string.install), new InstallDialogListener(this));
        installDialog = builder.create();
        installDialog.show();
    }

    /**
     * Launches UpdateDialogActivity in a new task, passes the update details as string extras, and
     * stores the connected flag in MyApplication.connected.
     */
    private void openUpdateDialog(boolean connected, String fileUrl, String upgradeType, String description, String apkVersion, String packageSize) {

        Intent i = new Intent(this, UpdateDialogActivity.class);
        i.putExtra("fileUrl", fileUrl);
        i.putExtra("upgradeType", upgradeType);
        i.putExtra("description", description);
        i.putExtra("apkVersion", apkVersion);
        i.putExtra("packageSize", packageSize);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        log.d("---------------have---newversion--------" + apkVersion);
        MyApplication.connected = connected;
    }

    /**
     * Hides the dial pad when editing starts and passes false when it ends. It does nothing before
     * the call log fragment attaches.
     */
    public void setCallLogEditMode(boolean isEdit) {
        if (null != callLogFragment) {
            callLogFragment.hideDialpad(isEdit);
        }

    }

    public void showKickDialog(String time) {
        log.i("=showKickDialog===============");
        // Marked before the dialog is built, so onResume cannot show a second dialog or start a
        // re-login meanwhile.
        kickDialogShown = true;
        DialogBuilder builder = new DialogBuilder(this);
        builder.setDialogType(DialogTypeEnum.KICK_LOGIN.value());
        String message;
        try {
            // The stored time is formatted into the resource string. If formatting throws, the raw
            // time string is used in the same message instead.
            message = getResources().getString(2131362015, DateFormatter.getInstance().formatTime(time));
        } catch (Exception e) {
            e.printStackTrace();
            message = getResources().getString(2131362015, time);
        }
        builder.setTitle(message);
        builder.setPositiveButton(2131362014, new KickDialogListener(this));
        this.kickDialog = builder.create();
        this.kickDialog.show();
    }

    private void initViews() {
        // setup must run before addTab. It places each tab's fragment into main_page_layout.
        inflater = LayoutInflater.from(this);
        contentLayout = (FrameLayout) findViewById(R.id.main_page_layout);
        tabHost = (FragmentTabHost) findViewById(R.id.tab_host);
        tabHost.setup(this, getFragmentManager(), R.id.main_page_layout);

        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        titleView = (TextView) findViewById(R.id.title);
        // 搜索
        searchButton = (ImageView) findViewById(R.id.search_btn);  //搜索按钮
        // 群聊
        groupChatButton = (ImageView) findViewById(R.id.group_chat_btn);  //群聊按钮
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        cancelButton = (TextView) findViewById(R.id.cancel_button);  //取消按钮
        searchInput = (EditText) findViewById(R.id.search_input);
        cancelButton.setOnClickListener(this);
        // 点击搜索按钮
        searchButton.setOnClickListener(this);
        // 点击群聊按钮
        groupChatButton.setOnClickListener(this);
        // Both title buttons start hidden, and only their visibility is changed here.
        searchButton.setVisibility(View.GONE);
        groupChatButton.setVisibility(View.GONE);
        setImmerseLayout(titleLayout);
        tabHost.setOnTabChangedListener(new TabChangeListener(this, null));

        // One tab per fragment class, tagged by its title string. Each indicator gets the shared
        // tab_selector background.
        final int len = tabFragmentClasses.length;
        for (int i = 0; i < len; i++) {
            TabHost.TabSpec tab = tabHost.newTabSpec(getString(tabTitles[i])).setIndicator(
                  createTabView(i));
            tabHost.addTab(tab, tabFragmentClasses[i], null);
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_selector);
        }
        tabHost.getTabWidget().getChildAt(1).setOnClickListener(tabClickListener);

    }

    /**
     * Each indicator gets weight 1, so the three tabs share the width equally. Tab 0 gets a start
     * margin and tab 2 an end margin of dimen_8dp, insetting only the outer edges. The index
     * checks assume exactly three tabs.
     */
    private View createTabView(int index) {
        View tabIndicator = inflater.inflate(R.layout.tab_indicator_view, null);
        ImageView tabIcon = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
        tabIcon.setImageResource(tabIcons[index]);
        TextView tabTitle = (TextView) tabIndicator.findViewById(R.id.tab_title);
        tabTitle.setText(tabTitles[index]);

        Resources res = getResources();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.MATCH_PARENT);
        if (index == 0) {
            params.setMarginStart(res.getDimensionPixelSize(R.dimen.dimen_8dp));
        }
        if (index == 2 ) {
            params.setMarginEnd(res.getDimensionPixelSize(R.dimen.dimen_8dp));
        }
        params.weight = 1;
        tabIndicator.setLayoutParams(params);
        return tabIndicator;
    }

    /**
     * Sets the level of the tab 1 icon drawable. Drawables that respond to levels, such as a level
     * list, then switch their image.
     */
    public void setTabIconLevel(int level) {
        ImageView img = (ImageView) tabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_icon);
        img.getDrawable().setLevel(level);
    }

    public static boolean setInitialized(MainTabActivity activity, boolean mInitialized) {
        activity.initialized = mInitialized;
        return mInitialized;
    }

    public static boolean isInitialized(MainTabActivity activity) {
        return activity.initialized;
    }

    public static int[] getTabAltTitles(MainTabActivity activity) {
        return activity.tabAltTitles;
    }

    public static boolean setKickDialogShown(MainTabActivity activity, boolean value) {
        activity.kickDialogShown = value;
        return activity.kickDialogShown;
    }

    private void startLogin() {
        // On a built-in device with no account, the content is hidden, gotoLogin is set, and the
        // login sheet is shown; checkLoginState finishes the flow on a later resume. An account
        // whose phone is empty or the literal "null" in any case goes through the profile dialog.
        // Otherwise the phone is stored as the current number.
        if (MyApplication.isInitialized()) {
            if (!LetvAccountHelper.getInstance().hasAccount()) {
                gotoLogin = true;
                contentLayout.setVisibility(View.INVISIBLE);
                startDeviceLogin();
            } else {
                if (TextUtils.isEmpty(LetvAccountHelper.getInstance().getAccountPhone())
                      || "null".equals(LetvAccountHelper.getInstance().getAccountPhone().toLowerCase())) {
                    startDeviceLoginWithAccount();
                } else {
                    AccountPrefs.getInstanceWithContext(this).setCurrentPhoneNumber(LetvAccountHelper.getInstance().getAccountPhone());
                }
            }
        } else {
            // Third-party device.
            AccountUtil.getInstance().checkLogin(this, new ThirdPartyLoginCallback(this));
        }
    }

    /**
     * Both login dialogs share the same failure callback; they differ only in the success
     * callback.
     */
    private void startDeviceLoginWithAccount() {
        DialogManager.getInstance().showProfileDialog(this,
              new DeviceAccountLoginSuccessCallback(this),
              new DeviceLoginFailCallback(this));
    }

    private void startDeviceLogin() {
        DialogManager.getInstance().showActionSheet(this,
              new DeviceLoginSuccessCallback(this),
              new DeviceLoginFailCallback(this));
    }

    public static void showInstallDialogFor(MainTabActivity activity, String dialogType, String packageName, String saveName) {
        activity.showInstallDialog(dialogType, packageName, saveName);
    }

    public static void showUpdateDialogFor(MainTabActivity activity, boolean isInstall, String filePath, String updateType, String description, String updateSize, String middle) {
        activity.openUpdateDialog(isInstall, filePath, updateType, description, updateSize, middle);
    }

    public static ContactListFragment getContactsFragment(MainTabActivity activity) {
        return activity.contactsFragment;
    }

    public static ImageView getGroupChatButton(MainTabActivity activity) {
        return activity.groupChatButton;
    }

    @Override
    public void onKickOff(KickOffEvent kickOffEvent) {
        log.i("kickOff, need to relogin!!");
        // Ignored before the first resume finishes, while a login is pending, or while a refresh
        // is pending.
        if (needRefresh || gotoLogin || firstResume) {
            log.i("kickOff, do nothing and return!");
            return;
        }
        // Any SSO session is logged out first, whether or not the app is in the foreground.
        if (AccountUtil.getInstance().hasSsoToken()) {
            AccountUtil.getInstance().logout2();
        }
        // In the foreground, the kick dialog is triggered through the handler with the event time.
        // In the background, only the in-memory kicked flag is set.
        if (!AppForegroundChecker.isAppInBackground(getApplicationContext())) {
            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = kickOffMessage;
                msg.obj = kickOffEvent.time;
                handler.sendMessage(msg);
            }
        } else {
            log.i("kickOff, and app is in background");
            kicked = true;
        }
    }

    @Override
    public void onReLogin(ReLoginEvent reLoginEvent) {
        log.i("onReLoginEvent, to relogin!! reson== " + reLoginEvent.reason);
        if (AccountUtil.getInstance().hasSsoToken()) {
            AccountUtil.getInstance().logout2();
        }

        // In the foreground, firstResume is cleared so the next onResume treats itself as a later
        // resume.
        if (!AppForegroundChecker.isAppInBackground(getApplicationContext())) {
            firstResume = false;
            // The CHECK_RELOGIN reason is handled like a kick-off, with the same message code and
            // the event time. Other reasons request a plain re-login and also clear the persisted
            // kick and re-login flags.
            if (reLoginEvent.reason == ReLoginEvent.ReLoginReason.CHECK_RELOGIN) {
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = kickOffMessage;
                    msg.obj = reLoginEvent.time;
                    handler.sendMessage(msg);
                }
            } else {
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = reLoginMessage;
                    handler.sendMessage(msg);
                    AccountPrefs.getInstanceWithContext(getApplicationContext()).setKickedOff(false).setNeedRelogin(false);
                }
            }
        } else {
            log.i("onReLoginEvent, and app is in background");
            // In the background, the flag is only kept in memory here.
            needRelogin = true;
        }
    }

    private void checkLogOut() {
        // Runs only after something set needRefresh. A built-in device without an account, or a
        // third-party device without an SSO token, finishes the activity and leaves needRefresh
        // set.
        if (needRefresh) {
            if (MyApplication.isInitialized() && !LetvAccountHelper.getInstance().hasAccount()) {
                log.i(" acme phone not login");
                finish();
            } else if (!MyApplication.isInitialized() && !AccountUtil.getInstance().hasSsoToken()) {
                log.i(" 3rd phone not login");
                finish();
            } else {
                log.i(" onResumelogout then login, so refresh ui");

                if (settingFragment != null) {
                    settingFragment.refreshOnShow();
                }

                if (contactsFragment != null) {
                    contactsFragment.onDataChanged();
                }

                // The current number comes from the account helper on built-in devices and from
                // the app's user account otherwise.
                String curNumber = "";
                if (MyApplication.isInitialized()) {
                    curNumber = LetvAccountHelper.getInstance().getAccountPhone();
                } else {
                    curNumber = MyApplication.getInstance().getUserAccount();
                }

                String saveNumber = AccountPrefs.getInstanceWithContext(this).getCurrentPhoneNumber();
                log.i("checkLogOut ====curNumber=" + curNumber + "===save curNumber==" + saveNumber);
                // A non-empty number that differs from the saved one means another account signed
                // in. Contacts and counters are cleared, and the new number is saved. For example,
                // saved "A" with current "B" clears the contacts and stores "B". Only built-in
                // devices then log in and start BusinessService.
                if (!TextUtils.isEmpty(curNumber) && !curNumber.equals(saveNumber)) {
                    ContactDataManager.getInstance().clearAllContacts();
                    AccountPrefs.getInstance().resetP2uCounters();

                    AccountPrefs.getInstanceWithContext(this).setCurrentPhoneNumber(curNumber);
                    CallSdkInitializer.getInstance().startBackgroundServices();
                    if (MyApplication.isInitialized()) {
                        CallSdkInitializer.getInstance().initAndLogin(MyApplication.getInstance(), curNumber, true);
                        startService(new Intent(this, BusinessService.class));
                    }
                }
                needRefresh = false;
            }
        }
    }

    private void checkLoginState() {
        // Acts only on a resume after the first one while gotoLogin is set, meaning the user is
        // coming back from the login sheet.
        if (!firstResume && gotoLogin && MyApplication.isInitialized()) {
            if (LetvAccountHelper.getInstance().hasAccount()) { // Built-in account is logged in.
                // The account exists but has no phone yet, so the profile dialog is shown again
                // and gotoLogin stays set for the next resume.
                if (TextUtils.isEmpty(LetvAccountHelper.getInstance().getAccountPhone())) {
                    startDeviceLoginWithAccount();
                } else {
                    // The login succeeded, so the SDK logs in, the pending flags are cleared, the
                    // hidden content is shown again, and the background services start.
                    CallSdkInitializer.getInstance().initAndLogin(getApplicationContext(), LetvAccountHelper.getInstance().getAccountPhone(), true);
                    gotoLogin = false;
                    needRefresh = false;
                    contentLayout.setVisibility(View.VISIBLE);

                    CallSdkInitializer.getInstance().startBackgroundServices();
                    startService(new Intent(this, BusinessService.class));
                    clearSession();
                }
            } else {
                log.i(" onResume isAcme  not login finish");
                finish();
            }
        } else if (!firstResume && gotoLogin && !MyApplication.isInitialized()) {
            // On API 23 and later, the result is true when any of contacts, phone state or storage
            // read access is missing.
            boolean showPermissionDialog = PermissionUtils.isMarshmallowOrLater()
                    && (!PermissionUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)
                    || !PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
                    || !PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE));

            // With no SSO token, the user either gets a permission dialog when permissions are
            // missing or the activity finishes. With a token, only gotoLogin is cleared.
            if (!AccountUtil.getInstance().hasSsoToken()) {
                gotoLogin = false;
                if (showPermissionDialog) {
                    // A one-element array is passed as the varargs of String.format, so the joined
                    // list fills the first placeholder. Names are joined with "、". For example,
                    // missing contacts and phone state yields the contact string, then "、", then
                    // the phone state string.
                    String value[] = new String[1];
                    value[0] = "";
                    if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_CONTACTS) && value[0].length() == 0) {
                        value[0] = value[0] + getString(R.string.contact);
                    }
                    if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                        if (value[0].length() == 0) {
                            value[0] = value[0] + getString(R.string.phone_state);
                        } else {
                            value[0] = value[0] + "、";
                            value[0] = value[0] + getString(R.string.phone_state);
                        }
                    }
                    if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (value[0].length() == 0) {
                            value[0] = value[0] + getString(R.string.write_external_storage);
                        } else {
                            value[0] = value[0] + "、";
                            value[0] = value[0] + getString(R.string.write_external_storage);
                        }
                    }
                    PermissionUtils.showPermissionDialog(this, String.format(getResources().getString(R.string.permission_no_granted), (Object[]) value),
                          getResources().getString(R.string.goto_permission_setting),
                          getResources().getString(R.string.cancel), true);
                } else {
                    log.i(" onResume 3rd phone not logined!!!!!");
                    finish();
                }
            } else {
                gotoLogin = false;
            }

        }
    }
}
