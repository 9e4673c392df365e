/*
 * Lets the user rename a device. The Device comes in under the "name" extra and the device type
 * under "type"; the field is prefilled with the local name, or with the device name when the local
 * name is empty, and the cursor is placed at the end. Save is disabled at first, and
 * SetDeviceNameWatcher, attached to the input, is the only code here that reacts to edits;
 * inputName is set only through the static setInputName. Saving stores the name through
 * DeviceDataManager, returns it as "new_name" with RESULT_OK, queues DeviceNameUploadTask and
 * finishes the screen. Cancel finishes without setting a result.
 */
package com.quadatec.android.videochat.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.videochatsdk.util.ThreadControl;

import unnamed.DeviceNameUploadTask;
import unnamed.DeviceDataManager;
import unnamed.ImageUtils;
import unnamed.SetDeviceNameWatcher;

public class SetDeviceActivity extends BaseSlideActivity implements
        View.OnClickListener {

    private String tag4 = SetDeviceActivity.class.getSimpleName();

    private LogUtils logger4 = LogUtils.getInstance("letvvoipphone", tag4);
    /**
     * Name shown when the screen opens; outside code reads it through getDisplayName.
     */
    private String displayName = null;

    private LinearLayout headerLayout = null;

    public TextView cancelButton = null;

    private TextView saveButton = null;

    private EditText nameInput = null;

    /**
     * Edited name as held for saving; it is written only through setInputName and read on save and
     * by outside code.
     */
    private String inputName = null;

    private Device device = null;

    private String deviceType = null;

    private Button clearButton = null;

    /**
     * Fetched in onCreate before initViews; both close paths check it for null before hiding the
     * keyboard.
     */
    private InputMethodManager inputMethodManager = null;

    public static String getInputName(SetDeviceActivity activity) {
        return activity.inputName;
    }

    public static String setInputName(SetDeviceActivity activity,
            String value) {
        activity.inputName = value;
        return value;
    }

    public static String getDisplayName(
            SetDeviceActivity activity) {
        return activity.displayName;
    }

    // 初始化视图
    private void initViews() {
        Intent intent = getIntent();
        deviceType = intent.getStringExtra("type");
        // Assumes the "name" extra holds a Device; the lines that follow use it without a null
        // check.
        device = (Device) intent.getSerializableExtra("name");

        // 优先取自定义属性
        displayName = TextUtils.isEmpty(device.getLocalName()) ? device
                .getDeviceName() : device.getLocalName();

        logger4.d("inniView :" + displayName + "--" + device.getDeviceName());

        headerLayout = (LinearLayout) findViewById(R.id.ll_titlebar_set_device);
        cancelButton = (TextView) findViewById(R.id.tv_cancel_setdevice);
        saveButton = (TextView) findViewById(R.id.tv_save_setdevice);
        clearButton = (Button) findViewById(R.id.btn_clear_setdevice);

        // Starts disabled so an unchanged name cannot be saved before any edit has been made.
        saveButton.setEnabled(false);
        setImmerseLayout(headerLayout);
        nameInput = (EditText) findViewById(R.id.et_setname_setdevice);
        nameInput.setText(displayName);

        // setText places the cursor at the start, so it is moved to the end of the prefilled name;
        // for example a 5-character name puts it at index 5.
        int nameLength = nameInput.getText().length();
        nameInput.setSelection(nameLength);// 光标定位到最后

        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        nameInput.addTextChangedListener(new SetDeviceNameWatcher(this));
    }

    public static LogUtils getLogger(SetDeviceActivity activity) {
        return activity.logger4;
    }

    public static TextView getSaveButton(SetDeviceActivity activity) {
        return activity.saveButton;
    }

    // 响应控件点击事件
    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
        case R.id.tv_save_setdevice:
            logger4.d("save edit name ");
            // The local store is updated only for "TV" and "phone"; for any other type the result
            // is still returned and the upload still starts.
            if (deviceType != null && deviceType.equals("TV"))
                DeviceDataManager.getInstance().updateLocalName(device, inputName);
            if (deviceType != null && deviceType.equals("phone")) {
                logger4.d("this is phone ");
                DeviceDataManager.getInstance().updateLocalName(device, inputName);
                logger4.d(device.toString() + "--" + inputName);
            }

            Intent paramIntent = new Intent();
            paramIntent.putExtra("new_name", inputName);
            // The passed-in Device is updated as well, so the upload task, which gets this
            // activity, can read the new name from it.
            device.setLocalName(inputName);
            // In the result, "name" holds the device id string, whereas in the launching Intent
            // the same key held the Device object.
            if (!TextUtils.isEmpty(device.getDeviceId())) {
                paramIntent.putExtra("name", device.getDeviceId());
            }

            // The result is set before finish, so DevicesInfoActivity.onActivityResult receives
            // RESULT_OK with "new_name".
            setResult(android.app.Activity.RESULT_OK, paramIntent);

            // 开启线程上传设备名称
            ThreadControl.getInstance().execute(
                    new DeviceNameUploadTask(this));

            // 隐藏输入法
            if (inputMethodManager != null && nameInput != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        nameInput.getWindowToken(), 0);
            }

            finish();
            break;
        case R.id.tv_cancel_setdevice:
            // 隐藏输入法
            if (inputMethodManager != null && nameInput != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        nameInput.getWindowToken(), 0);
            }
            finish();
            break;
        case R.id.btn_clear_setdevice:
            // Clearing the text goes through the registered text watcher like any other edit.
            nameInput.setText("");
            break;
        default:
            break;
        }
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_setdevice);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On KitKat and later the status bar is translucent and the title bar is padded down by its
     * height; on older versions nothing changes.
     */
    public void setImmerseLayout(View view) {
        // 适配4.4版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 用于设置activity显示，也就是显示的位置，statusBar的位置
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = ImageUtils
                    .getStatusBarHeight(this);
            // 设置头布局padding值
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

}
