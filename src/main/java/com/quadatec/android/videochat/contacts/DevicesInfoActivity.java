/*
 * Shows the details screen for one device passed in by the launching Intent, and offers the calls
 * that can be started to it plus a rename flow. onCreate binds the views and then fills them from
 * the Device and its "type" extra ("TV" or "phone"), which decides the icon, which call buttons
 * are shown and what a tap on the info row does. Every click goes through onClick, which drops
 * taps that come too fast and sends calls to CallLauncher. Renaming runs through
 * SetDeviceActivity; its result comes back in onActivityResult and updates both name labels and
 * the Device.
 */
package com.quadatec.android.videochat.contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.android.videochat.view.MarqueeText;
import com.quadatec.android.videochat.view.WaveView;

import unnamed.LetvAccountHelper;
import unnamed.AnalyticsReporter;
import unnamed.CallLauncher;
import unnamed.DensityUtils;
import unnamed.DevicesFocusListener;
import unnamed.DevicesInfoHandler;
import unnamed.ImageUtils;
import unnamed.MoreMenuListener;
import unnamed.MoreMenuPopup;
import unnamed.WaveHelper;

public class DevicesInfoActivity extends BaseSlideActivity implements View.OnClickListener, MoreMenuListener {
    private String tag = DevicesInfoActivity.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
    
    private CircleImageView avatarView = null;
    private ImageButton primaryButton = null;
    private ImageButton secondaryButton = null;    //连接设备
    private ImageButton remoteControlButton = null;    //远程控制
    
    private LinearLayout dropdownLayout = null;
    private LinearLayout backLayout = null;
    private LinearLayout loadingLayout = null;
    private Device device = null;
    private TextView nameText = null;
    private MoreMenuPopup popupMenu = null;

    /**
     * Created in initWaveView and cancelled in onPause, so it is non-null for the whole time the
     * activity is visible.
     */
    private WaveHelper waveController = null;
    /**
     * Time of the last accepted click in epoch milliseconds; it starts at 0, so the first click
     * always passes the debounce check.
     */
    private long lastClickTime = 0;
    
    private RelativeLayout infoLayout = null;
    private TextView titleText = null;
    private TextView statusText = null;
    
    /**
     * Last name returned by SetDeviceActivity; it stays null until a non-empty rename comes back,
     * and the back button hands it to the caller as-is.
     */
    private String newName = null;

    private String deviceType = null;
    private ImageView deviceIcon = null;
    private MarqueeText marqueeText = null;
    /**
     * Same value (1) as the case that onActivityResult checks, so a rename result is only handled
     * when it answers this request.
     */
    private final int editRequestCode = 0x001;
    /**
     * Used both as the minimum gap between accepted clicks and as the delay of the handler message
     * posted in onResume.
     */
    private final int clickIntervalMillis = 400;
    
    /**
     * Built in the field initializer, so it is bound to the thread that creates the activity;
     * onResume posts message 0x1 to it.
     */
    private Handler handler = new DevicesInfoHandler(this);
    
    /**
     * Static accessor giving code outside this class read access to the private wave helper.
     */
    public static WaveHelper getWaveController(DevicesInfoActivity activity) {
        return activity.waveController;
    }
    
    /**
     * Static accessor for the popup; it returns null until the edit area has been tapped once,
     * because the popup is created lazily.
     */
    public static MoreMenuPopup getPopupMenu(DevicesInfoActivity activity) {
        return activity.popupMenu;
    }
    
    private void initViews() {
        // Both extras are read once here; later methods use the cached fields and do not read the
        // Intent again.
        deviceType = getIntent().getStringExtra("type");
        device = (Device) getIntent().getSerializableExtra("devices");
        avatarView = (CircleImageView) findViewById(R.id.iv_head_portrait);
        primaryButton = (ImageButton) findViewById(R.id.falcon_iv_button_online);
        secondaryButton = (ImageButton) findViewById(R.id.falcon_iv_button_videochat);
        dropdownLayout = (LinearLayout) findViewById(R.id.ll_tv_black_edit_contacts);
        backLayout = (LinearLayout) findViewById(R.id.ll_tv_back);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_tv_loading_bg_devicelistfragment);
        nameText = (TextView) findViewById(R.id.falcon_tv_device_name);
        infoLayout = (RelativeLayout) findViewById(R.id.falcon_tv_rl_info);
        infoLayout.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.falcon_tv_title);
        statusText = (TextView) findViewById(R.id.falcon_tv_status);
        deviceIcon = (ImageView) findViewById(R.id.falcon_iv_device_icon);
        findViewById(R.id.rl_devices_info).setBackgroundColor(getResources().getColor(R.color.falcon_all_background));
        
        remoteControlButton = (ImageButton) findViewById(R.id.falcon_iv_button_remote_control);
        remoteControlButton.setOnClickListener(this);
        marqueeText = (MarqueeText) findViewById(R.id.falcon_tv_remote_control);
        
        // The loading image is switched to wrap_content and its drawable is set here; the layout
        // becomes visible only while loadingLayout is shown.
        ImageView layout = (ImageView) findViewById(R.id.iv_tv_loading);
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) layout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layout.setImageResource(R.drawable.cyd_loading_icon);
        findViewById(R.id.ll_imgbtn_switch).setVisibility(View.INVISIBLE);
        avatarView.setVisibility(View.INVISIBLE);
        //语音，视频图标那栏
        RelativeLayout localRelativeLayout = (RelativeLayout) findViewById(R.id.falcon_iv_videochat_head);
        // onCreate adds FLAG_TRANSLUCENT_STATUS on KitKat and later, so content draws under the
        // status bar; pushing the header bar down by the bar height keeps it below. The margin is
        // applied on every version.
        int i = ImageUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) localRelativeLayout.getLayoutParams();
        localLayoutParams.setMargins(0, i, 0, 0);
        localRelativeLayout.setLayoutParams(localLayoutParams);
        initWaveView();
    }
    
    /**
     * Binds the helper to the layout's WaveView and resets it to its default settings before the
     * first frame.
     */
    private void initWaveView() {
        WaveView waveView = (WaveView) findViewById(R.id.wave_view);
        waveController = new WaveHelper(waveView);
        waveController.resetDefaults();
    }
    
    //根据不同的设备类型, 刷新界面, 手机设备没有在线, 视频语音按钮
    private void refreshDeviceView() {
        // Hides the loading overlay as soon as data is applied, because the Device is already in
        // hand from the Intent and nothing is fetched.
        loadingLayout.setVisibility(View.GONE);
        if(device != null){
            // Only a null localName falls back to deviceName; an empty localName is shown, which
            // leaves both labels blank.
            if(device.getLocalName() != null){
                nameText.setText(device.getLocalName());
                titleText.setText(device.getLocalName());
            }else{
                nameText.setText(device.getDeviceName());
                titleText.setText(device.getDeviceName());
            }
            statusText.setText(getResources().getString(R.string.falcon_status_connecting));
        }
        
        // For any type other than "TV" or "phone", the icons and button visibility keep the values
        // from the layout.
        if(deviceType != null && deviceType.equals("TV")){
            avatarView.setImageResource(R.drawable.rectangle_avator_icon);
            deviceIcon.setImageResource(R.drawable.rectangle_avator_icon);
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
        }
        
        if(deviceType != null && deviceType.equals("phone")){
            avatarView.setImageResource(R.drawable.rectangle_avator_phone_icon);
            deviceIcon.setImageResource(R.drawable.rectangle_avator_phone_icon);
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
        }
        
        // Listeners on the two call buttons are set only for TVs, so on other devices those
        // buttons, which are hidden for phones, do nothing.
        if(deviceType != null && deviceType.equals("TV")){
            primaryButton.setOnClickListener(this);
            secondaryButton.setOnClickListener(this);
        }
        dropdownLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        
        updateRemoteControlState();
    }
    
    /**
     * Enables the remote-control button only when accountName contains "remote_control", and dims
     * its label to 30% opacity otherwise; it returns early if the views or the Device are missing.
     */
    private void updateRemoteControlState(){
        if (marqueeText == null || remoteControlButton == null || device == null){
            return;
        }
        //判断这个设备是否能远程控制
        if(!TextUtils.isEmpty(device.accountName)
                && device.accountName.contains("remote_control")){
            remoteControlButton.setEnabled(true);
            marqueeText.setAlpha(1);
        }else{
            remoteControlButton.setEnabled(false);
            marqueeText.setAlpha(0.3f);
        }
    }
    
    /**
     * Requires device to be non-null. The peer name is deviceName, or deviceMode when deviceName
     * is empty; for example deviceName "" and deviceMode "X1" gives "X1".
     */
    private void connectDevice() {
        //通话对方的名字, 优先使用device.deviceName
        String otherName = device.deviceName;
        if (TextUtils.isEmpty(otherName)) {
            otherName = device.deviceMode;
        }
        // The last argument is false only for deviceType 1 and true for every other type.
        CallLauncher.getInstance().startOwnCall(this, otherName, true,
                device.deviceId, device.deviceType == 1 ? false : true);
    }

    /**
     * Requires device to be non-null; the peer name uses the same deviceName then deviceMode
     * fallback as connectDevice.
     */
    private void connectRemoteControl() {
        //通话对方的名字, 优先使用device.deviceName
        String otherName = device.deviceName;
        if (TextUtils.isEmpty(otherName)) {
            otherName = device.deviceMode;
        }
        //本地账户, 可能是手机号登录, 也可能是账户登录, 需要区分
        String localName = null;
        if (MyApplication.isInitialized()) {//手机号
            localName = LetvAccountHelper.getInstance().getAccountPhone();
        } else {//账户
            localName = MyApplication.getInstance().getUserAccount();
        }
        // As in connectDevice, the sixth argument is false only when deviceType is 1.
        CallLauncher.getInstance().startRemoteControlCall(this, localName, otherName,
                true, true, device.deviceType == 1 ? false : true,
                device.deviceId, 2);
    }

    /**
     * Sends the whole Device under the "name" key, which is the key SetDeviceActivity reads; the
     * result returns to onActivityResult with request code 1.
     */
    private void openSetDeviceScreen() {
        Intent intent = new Intent(this, SetDeviceActivity.class);
        intent.putExtra("type", deviceType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("name", device);
        intent.putExtras(bundle);
        startActivityForResult(intent, editRequestCode);
    }
    
    /**
     * Menu callback for the toggle option; it only logs and changes no state.
     */
    @Override
    public void onToggled(boolean paramBoolean) {
        logger.d("setContactsBlackState");
    }
    
    @Override
    public void onFirstOption() {
        logger.d("editContacts");
        openSetDeviceScreen();
    }
    
    @Override
    public void onThirdOption() {
    }
    
    /**
     * Only request code 1 with RESULT_OK and a non-empty "new_name" extra changes anything; all
     * other results, including a cancel, leave the labels and the Device as they are.
     */
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        switch (paramInt1) {
        default:
            return;
        case 0x01:
            if (paramInt2 == android.app.Activity.RESULT_OK) {
                newName = paramIntent.getStringExtra("new_name");
                if (!TextUtils.isEmpty(newName)) {
                    logger.d("onActivityResult:" + newName);
                    nameText.setText(newName);
                    titleText.setText(newName);
                    // Updating the in-memory Device keeps it in step with the labels, so a later
                    // rename screen starts from the new name.
                    device.setLocalName(newName);
                }
            }
        }
    }
    
    @Override
    public void onClick(View paramView) {
        // Debounce: with clicks at 1000 ms and 1300 ms, the gap of 300 is not above 400 and the
        // second click is dropped; a click at 1401 ms is accepted.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTime;
            switch (paramView.getId()) {
            default:
                break;
            // Unlike connectDevice, this passes deviceName without the deviceMode fallback and
            // gives false as the third argument.
            case R.id.falcon_iv_button_online:
                CallLauncher.getInstance().startOwnCall(this, device.deviceName,
                        false, device.deviceId, device.deviceType == 1 ? false : true);
                break;
            case R.id.falcon_iv_button_videochat:
                connectDevice();
                break;
            case R.id.falcon_iv_button_remote_control:
                // Repeats the same accountName check as updateRemoteControlState, so a device
                // without the capability only gets a toast.
                if(device != null){
                    if(!TextUtils.isEmpty(device.accountName)
                            && device.accountName.contains("remote_control")){
                        connectRemoteControl();
                    }else{
                        Toast.makeText(this, R.string.remote_control_not_enable, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ll_tv_back:
                // Only the phone flow returns a result to the caller; newName is null when no
                // rename took place.
                if (deviceType != null && deviceType.equals("phone")) {
                    Intent localIntent = new Intent();
                    localIntent.putExtra("new_name", newName);
                    setResult(android.app.Activity.RESULT_OK, localIntent);
                }
                finish();
                break;
            case R.id.falcon_tv_rl_info:
                // A tap on the info row starts a call for a TV and opens the rename screen for a
                // phone.
                if (deviceType != null && deviceType.equals("TV"))
                    connectDevice();
                if (deviceType != null && deviceType.equals("phone"))
                    openSetDeviceScreen();
                break;
            case R.id.ll_tv_black_edit_contacts:
                // The popup is built once and then reused; its content view gets a focus listener
                // and the popup is made focusable so it can take key focus.
                if (popupMenu == null) {
                    popupMenu = new MoreMenuPopup(this, this, false);
                    popupMenu.getContentView().setOnFocusChangeListener(new DevicesFocusListener(this));
                    popupMenu.setFocusable(true);
                }
                // The popup's checked state is reset to unchecked on every tap before it is shown
                // or hidden.
                popupMenu.setChecked(false);
                if (!popupMenu.isShowing()) {
                    // Tapping toggles the popup; the -20 dp y-offset pulls it up so it overlaps
                    // the bottom of the anchor by 20 dp.
                    popupMenu.showAsDropDown(dropdownLayout, 0, DensityUtils.dip2px(this, -20.0f));
                    popupMenu.update();
                } else {
                    popupMenu.dismiss();
                }
                break;
            }
        }
    }
    
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_devices_info);
        // The status bar is made translucent before initViews runs, and initViews then offsets the
        // header by the status-bar height to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initViews();
        refreshDeviceView();
    }
    
    protected void onPause() {
        super.onPause();
        AnalyticsReporter.getInstance().reportActivityEnd(DevicesInfoActivity.class.getSimpleName());
        // Stops the wave animation while the screen is not visible; nothing here starts it again.
        waveController.cancelWave();
    }
    
    protected void onResume() {
        super.onResume();
        // Reuses the 400 ms click interval as the delay before message 0x1 reaches the handler.
        handler.sendEmptyMessageDelayed(0x1, clickIntervalMillis);
    }
    
    protected void onStart() {
        super.onStart();
    }
    
    protected void onStop() {
        super.onStop();
    }
    
}
