/*
 * Shows a dialog-style screen whose text and behaviour come from intent extras: a title, button
 * labels, a video flag, a status string and a call type. Status "0" wires confirm, cancel and
 * outside-tap listeners. Status "1" shows the user's other devices and calls the one tapped, and
 * the call type picks a remote-control call or an own-device call. onCreate must bind views before
 * reading the intent, because both the intent step and the listener step write to those views.
 */
package com.quadatec.android.videochat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.stvpush.util.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsReporter;
import unnamed.CallLauncher;
import unnamed.DevicePositiveListener;
import unnamed.DeviceDismissListener;
import unnamed.DeviceDataManager;
import unnamed.LetvAccountHelper;
import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;

public class DialogActivity extends Activity implements AdapterView.OnItemClickListener {
    private final String tag = DialogActivity.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("voipphone",tag);
	private TextView titleView = null;
	private TextView positiveButton = null;
	private TextView negativeButton = null;
	/**
	 * Mode from DIALOG_STATUS: "0" is the plain confirm dialog and "1" the device picker. Null,
	 * empty or any other value leaves the buttons without listeners.
	 */
	private String status = null;
	private ListView deviceList = null;
	/**
	 * Filled and filtered in place by loadOtherDevices, and indexed directly by onItemClick.
	 */
	private List<Device> devices = null;
	private LinearLayout rootLayout = null;
	private boolean isVideo = true;
	private View dismissView = null;
	/**
	 * Defaults to 0. Values 2 and 3 switch both the device source and the kind of call started.
	 */
	private int callType = 0;

	private void setupListeners() {
		if (TextUtils.isEmpty(status)) {
			return;
		}
		if("0".equals(status)){
			positiveButton.setOnClickListener(new PositiveClickListener(this));
			negativeButton.setOnClickListener(new NegativeClickListener(this));
			dismissView.setOnClickListener(new DeviceDismissListener(this));
		}else if ("1".equals(status)){
			positiveButton.setOnClickListener(new DevicePositiveListener(this));
			dismissView.setOnClickListener(new DeviceDismissListener(this));
		}
	}

	/**
	 * Static hook so code outside the class can run the private animated close.
	 */
	public static void dismiss(DialogActivity dialog) {
		dialog.finishWithAnimation();
	}

	private void initFromIntent() {
		Intent i = getIntent();
		String title = i.getStringExtra("DIALOG_TITLE");
		String positiveStr = i.getStringExtra("DIALOG_POSITIVE");
		String negativeStr = i.getStringExtra("DIALOG_NEGATIVE");
		isVideo = i.getBooleanExtra("DIALOG_ISVIDEO",true);
		status = i.getStringExtra("DIALOG_STATUS");
		callType = i.getIntExtra("DIALOG_CALL_TYPE", 0);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(positiveStr)) {
			positiveButton.setText(positiveStr);
		}
		if (!TextUtils.isEmpty(negativeStr)) {
			negativeButton.setText(negativeStr);
		}

		// Picker mode hides the cancel button and shows the list.
		if ("1".equals(status)){
			deviceList.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.GONE);
			logger.d("MY_DEVICES------->");
			String [] from = { "icon" , "device_name"};
			int [] to = {R.id.device_icon , R.id.device_name};
			List<? extends Map<String, ?>> data = loadOtherDevices();
			// Rows are built walking devices backwards, so reversing restores list order. E.g.
			// devices [A, self, C] give rows [C, A] and leave devices [A, C]; reversed, the rows
			// are [A, C] and positions match.
			Collections.reverse(data);
			// With more than four rows, the list is capped at half the display height, e.g. 960 px
			// on a 1920 px display. Four or fewer keep the layout height.
			if(data!=null && data.size() > 4){
				int height  = getWindowManager().getDefaultDisplay().getHeight();
				ViewGroup.LayoutParams layoutParams = deviceList.getLayoutParams();
				layoutParams.height = height/2;
				deviceList.setLayoutParams(layoutParams);
			}
			SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), data, R.layout.main_my_devices_item,from,to);
			deviceList.setAdapter(adapter);
			deviceList.setOnItemClickListener(this);
		}
	}

    /**
     * Makes one row map per device, skipping this phone's own device id. It iterates from the end
     * so remove(j) never shifts an index not yet visited. The output is therefore in reverse
     * order, which initFromIntent undoes.
     */
    private List<? extends Map<String, ?>> loadOtherDevices() {
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // call types 2 and 3 list the remote-control devices
        if(callType == 2 || callType == 3){
            devices = DeviceDataManager.getInstance().getRemoteControlDevices();
        }else{
            devices = DeviceDataManager.getInstance().getLocalDevices();
        }
        logger.d("OtherDevices------->" + devices.toString());
        // Holds the drawable id for the row icon: deviceType 1 gets the mobile icon and every
        // other type the lebox icon.
        int height = R.drawable.lebox;
        for (int j = devices.size() - 1; j >= 0; j--) {
            if(devices.get(j).getDeviceId().equals((SystemUtils.getDeviceId(this)))){
                devices.remove(j);
            }else{
                Map<String, Object> map = new HashMap<String, Object>();
                switch (devices.get(j).deviceType) {
                    case 1:
                        height = R.drawable.mobile;
                        break;
                    case 2:
                    case 100:
                        height = R.drawable.lebox;
                        break;
                    default:
                        height = R.drawable.lebox;
                        break;
                }
                map.put("icon", height);
                // An empty device name falls back to the device model, the same rule onItemClick
                // uses for the call.
                if (!TextUtils.isEmpty(devices.get(j).getDeviceName())) {
                    map.put("device_name", devices.get(j).getDeviceName());
                } else {
                    map.put("device_name", devices.get(j).getDeviceMode());
                }
                map.put("deivceid", devices.get(j).getDeviceId());
                dataList.add(map);
            }
        }
        return dataList;
    }

    private void bindViews() {
		titleView = (TextView) findViewById(R.id.dialog_title);
		positiveButton = (TextView) findViewById(R.id.dialog_positive_btn);
		negativeButton = (TextView) findViewById(R.id.dialog_negative_btn);
		deviceList = (ListView) findViewById(R.id.device_list);
		rootLayout = (LinearLayout) findViewById(R.id.ll_root);
		dismissView = findViewById(R.id.main_dismiss);
		setTranslucentStatusBar();
	}

	 private void setTranslucentStatusBar() {  
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)     
         {  
        	 getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
         }   
    }

	/**
	 * finish() only schedules the close, so the background can still be cleared and the popup exit
	 * transition set afterwards.
	 */
	private void finishWithAnimation() {
		finish();
		rootLayout.setBackgroundResource(R.drawable.transparent);
		overridePendingTransition(R.anim.popup_enter_animation, R.anim.popup_exit_animation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_dialog);
		bindViews();
		initFromIntent();
		setupListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used straight on devices, which holds the same order as the reversed
		// rows.
		Device d = devices.get(position);
		// The account comes from LetvAccountHelper when MyApplication reports it is initialised,
		// otherwise from the stored user account.
		String account = MyApplication.isInitialized() ? LetvAccountHelper.getInstance().getAccountPhone() : MyApplication.getInstance().getUserAccount();
		String deviceName = d.getDeviceName();
		if(TextUtils.isEmpty(deviceName)){
			deviceName = d.getDeviceMode();
		}

        if(callType == 2 || callType == 3){
            // The flag computed from deviceType is true for every device that is not type 1.
            CallLauncher.getInstance().startRemoteControlCall(this, account, deviceName, true, true,d.deviceType!=1, d.deviceId, callType);
        }else{
            CallLauncher.getInstance().startOwnCallFromActivity(this, deviceName,isVideo, d.deviceId, d.deviceType!=1, this);
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the back key from reaching the default
		// handler, so back does not close this dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Pause and resume are reported to AnalyticsReporter under the class's simple name.
		AnalyticsReporter.getInstance().reportActivityEnd(DialogActivity.class.getSimpleName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsReporter.getInstance().reportResume(DialogActivity.class.getSimpleName());
	}
}
