/*
 * Lists the other TV devices tied to the current account. On create, the locally stored device
 * list is loaded, this device and every non-TV entry are filtered out, and one row per remaining
 * device is inflated into deviceListLayout, or an empty-state view is shown instead. The activity
 * registers as an Observer of ContactChangeObservable until onDestroy, and each change
 * notification is passed to its Handler. When the network is up, MyDeviceSyncTask is also queued
 * on the thread pool; refreshDevices is the static entry point that reloads the list from local
 * data.
 */
package com.quadatec.android.videochat.contacts;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.stvpush.util.SystemUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.LetvAccountHelper;
import unnamed.AnalyticsReporter;
import unnamed.ContactChangeObservable;
import unnamed.DeviceDataManager;
import unnamed.ImageUtils;
import unnamed.MyDeviceBackListener;
import unnamed.MyDeviceHandler;
import unnamed.MyDeviceItemCallListener;
import unnamed.MyDeviceItemClickListener;
import unnamed.MyDeviceLongClickListener;
import unnamed.MyDeviceSyncTask;
import unnamed.NetworkChecker;
import unnamed.ThreadPoolManager;

public class MyDeviceActivity extends BaseSlideActivity implements Observer {
    private final String tag3 = MyDeviceActivity.class.getSimpleName();
    private LogUtils logger3 = LogUtils.getInstance("letvvoipphone", tag3);
    private LinearLayout listContainer = null;
    private LinearLayout deviceListLayout = null;
    private LinearLayout emptyStateLayout = null;
    private TextView deviceNameText = null;
    /**
     * Holds the observable singleton so onDestroy can unregister from the same instance it
     * registered with in onCreate.
     */
    private ContactChangeObservable deviceManager = null;

    /**
     * Has the same value as the message that update sends, although update passes the literal 0
     * instead of this field.
     */
    private final int refreshMessage = 0;
    private final int deviceRequestCode = 1001;

    private Device currentDevice = null;

    private LinearLayout immerseLayout = null; //头布局
    public TextView backButton = null;//返回
    private long lastRefreshTime = 0;

    /**
     * Created together with the activity, so messages from update are handled on the thread that
     * created the activity and not on the thread that notified.
     */
    private Handler handler = new MyDeviceHandler(this);
    
    /**
     * The static getter and setter let code outside the class read and stamp the time of the last
     * refresh; the setter returns the value it stored.
     */
    public static long getLastRefreshTime(MyDeviceActivity activity) {
        return activity.lastRefreshTime;
    }
    
    public static long setLastRefreshTime(MyDeviceActivity activity,
            long value) {
        activity.lastRefreshTime = value;
        return value;
    }
    
    /**
     * Builds one row. Rows in deviceListLayout show the clickable area; rows
     * elsewhere hide it. A missing deviceMode is filled in on the Device object
     * itself.
     */
    private void addDeviceView(ViewGroup paramLayoutPram, Device device, boolean bool) {
        View layout = LayoutInflater.from(this).inflate(R.layout.activity_my_device_item, paramLayoutPram, false);
        ImageView iconView = (ImageView) layout.findViewById(R.id.myDeviceDeviceType);
        View clickableView = layout.findViewById(R.id.ll_tv_primary);
        View callView = layout.findViewById(R.id.iv_tv_secondary_viewfooter);
        TextView nameView = (TextView) layout.findViewById(R.id.tv_tv_primary);
        TextView modeView = (TextView) layout.findViewById(R.id.myDeviceDefaultName);

        // Compared by equals, so only rows built for deviceListLayout itself show the clickable
        // area.
        if (paramLayoutPram.equals(deviceListLayout)) {
            clickableView.setVisibility(View.VISIBLE);
        } else {
            clickableView.setVisibility(View.GONE);
        }
        
        //默认设备名字（机型）和图标
        int defaultNameResId;
        int iconResId;
        // Any type other than 1 gets the phone icon and phone default name, including 2, 100 and
        // unknown values.
        switch (device.deviceType) {
        case 1://电视
            iconResId = R.drawable.rectangle_avator_tv_icon;
            defaultNameResId = R.string.other_tv_default_name;
            break;
        case 2://手机
        case 100:
        default:
            iconResId = R.drawable.rectangle_avator_phone_icon;
            defaultNameResId = R.string.other_phone_default_name;
            break;
        }
        
        iconView.setImageResource(iconResId);
        // The default name is written into the Device object itself, so any later code that reads
        // deviceMode from the same object sees the default text.
        if (TextUtils.isEmpty(device.deviceMode)) {
            //没有机型，则设置默认机型。
            device.deviceMode = getString(defaultNameResId);
        }
        modeView.setText(device.deviceMode);
        
        //设置自定义设备名
        if (TextUtils.isEmpty(device.localName)) {
            if (TextUtils.isEmpty(device.deviceName)) {
                nameView.setText(defaultNameResId);
            } else {
                //有具体机型名，则显示实际的机型名。
                nameView.setText(device.deviceName);
            }
        } else {
            //用户定义的自定义设备名优先展示
            nameView.setText(device.localName);
        }
        
        // TV rows are inserted at index 0, so each one goes above the rows added before it: TVs A,
        // B, C in list order appear as C, B, A. Types 2 and 100 are appended at the bottom.
        switch (device.deviceType) {
            case 1://电视
                paramLayoutPram.addView(layout, 0);
                break;
            case 2://手机
            case 100:
                paramLayoutPram.addView(layout);
                break;
            default:
                break;
        }
        
        // Each listener gets the parent layout and the Device of its own row, so its handler knows
        // which entry was tapped.
        clickableView.setOnClickListener(new MyDeviceItemClickListener(this, paramLayoutPram, device));
        callView.setOnClickListener(new MyDeviceItemCallListener(this, paramLayoutPram, device));
        layout.setOnLongClickListener(new MyDeviceLongClickListener(this));
    }
    
    /**
     * A null list changes nothing on screen. An empty list shows the empty state but does not
     * remove rows from an earlier load; they only become hidden because deviceListLayout is set to
     * GONE.
     */
    private void showDevices(List<Device> remoteDeviceList) {
        if (remoteDeviceList != null) {
            int deviceCount = remoteDeviceList.size();
            //当有数据时, 显示设备列表
            boolean notEmpty = !(deviceCount == 0 );
            updateEmptyState(notEmpty);
            //删除原来的View
            if (notEmpty) {
                // Rows are cleared before the list is rebuilt, so repeated refreshes do not pile
                // up duplicate rows.
                deviceListLayout.removeAllViews();
                for (int i = 0 ;i < deviceCount; i++) {
                    addDeviceView(deviceListLayout, remoteDeviceList.get(i), i == deviceCount - 1);
                }
            }
        }
    }

    private void updateEmptyState(boolean hasDevices){
        deviceListLayout.setVisibility(hasDevices ? View.VISIBLE : View.GONE);
        emptyStateLayout.setVisibility(hasDevices ? View.GONE : View.VISIBLE);
    }
    
    public static LinearLayout getDeviceListContainer(
            MyDeviceActivity activity) {
        return activity.listContainer;
    }

    private void initViews() {
        listContainer = (LinearLayout) findViewById(R.id.myDevicecContainerLayout);
        deviceListLayout = (LinearLayout) findViewById(R.id.deviceListLayout);
        emptyStateLayout = (LinearLayout) findViewById(R.id.deviceEmptyStateLayout);
        // This is the device-name label in the activity layout, which has the same id as the name
        // label inside each row; it is looked up on the activity, not on a row.
        deviceNameText = (TextView) findViewById(R.id.tv_tv_primary);

        immerseLayout = (LinearLayout) findViewById(R.id.myDeviceImmerseLayout);
        backButton = (TextView) findViewById(R.id.ll_tv_back_modulename);
        // setImmerseLayout and initData run only after the views are bound, because initData
        // writes into deviceNameText and deviceListLayout.
        backButton.setOnClickListener(new MyDeviceBackListener(this));
        setImmerseLayout(immerseLayout);
        initData();
    }

    /**
     * Walks the list from the end so that removing an index never shifts entries that are still to
     * be visited; for example with size 3, index 2 is removed first and indices 0 and 1 stay in
     * place. Only type-1 devices whose id differs from this device's id remain, and the caller's
     * list itself is changed.
     */
    private void removeOwnDevice(List<Device> list){
        if(list != null && list.size() > 0){
            for(int index = list.size()-1; index > -1; index--){
                Device device = list.get(index);
                if (device.getDeviceId().equals(SystemUtils.getDeviceId(MyDeviceActivity.this))
                        || device.deviceType != 1) {
                    // 过滤掉自己, 以及非电视的设备
                    list.remove(index);
                }
            }
        }
    }

    private void initData() {
        initCurrentDevice();
        loadDeviceList();
    }

    public static void refreshDevices(MyDeviceActivity activity) {
        activity.loadDeviceList();
    }
    
    /**
     * Builds a Device for the handset that runs the app, of type 2. On devices where
     * LetvAccountHelper.isLetvPhone() is true, the name comes from the global "device_name"
     * setting; on all others it is Build.MODEL.
     */
    private void initCurrentDevice() {
        currentDevice = new Device();
        if (LetvAccountHelper.isLetvPhone()) {
            currentDevice.deviceName = Settings.Global.getString(
                    getContentResolver(), "device_name");
            logger3.d("----mCurDevice.deviceName="
                    + currentDevice.deviceName);
        } else {
            currentDevice.deviceName = android.os.Build.MODEL;
        }
        logger3.d("--1--mCurDevice.deviceName="
                + currentDevice.deviceName);
        currentDevice.deviceMode = android.os.Build.DEVICE;
        currentDevice.deviceType = 2;
        // Only an exactly empty name is skipped; a null name is still passed to setText.
        if (!"".equals(currentDevice.deviceName)) {
            deviceNameText.setText(currentDevice.deviceName);
        }
    }

    /**
     * Reads only locally cached data, so it is cheap enough to call again on every refresh; the
     * network sync is in startDeviceDiscovery.
     */
    private void loadDeviceList(){
        List<Device> localDeviceList = DeviceDataManager.getInstance().getLocalDevices();
        removeOwnDevice(localDeviceList);
        showDevices(localDeviceList);
    }

    private void startDeviceDiscovery() {
        // 网络可用时, 在后台同步设备数据
        if (NetworkChecker.getInstance().isNetworkAvailable(getApplicationContext())) {
            // The sync is queued on the shared pool and not run on the UI thread; without a
            // network it is skipped, and only the local list is shown.
            ThreadPoolManager.getInstance().execute(new MyDeviceSyncTask(this));
        }
    }

    public void onBack(View paramView) {
        finish();
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_my_device);
        initViews();
        deviceManager = ContactChangeObservable.getInstance();
        // Registering after initViews means the views exist before the first notification can
        // arrive.
        deviceManager.addObserver(this);
        startDeviceDiscovery();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the long-lived observable from keeping a reference to a
        // destroyed activity and posting to its handler.
        deviceManager.deleteObserver(this);
    }

    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        boolean state = true;
        // The toolbar's home item closes the screen, and every other item goes to the default
        // handling.
        if (paramMenuItem.getItemId() == android.R.id.home) {
            finish();
        } else {
            state = super.onOptionsItemSelected(paramMenuItem);
        }
        return state;
    }

    protected void onPause() {
        super.onPause();
        AnalyticsReporter.getInstance().reportActivityEnd(
                MyDeviceActivity.class.getSimpleName());
    }

    protected void onResume() {
        super.onResume();
        AnalyticsReporter.getInstance().reportResume(
                MyDeviceActivity.class.getSimpleName());
    }

    /**
     * On KitKat and later the status bar is translucent, so the header is padded by the status-bar
     * height to keep its content below the bar; on older versions nothing changes.
     */
    public void setImmerseLayout(View headerLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//用于设置activity显示，也就是显示的位置，statusBar的位置
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = ImageUtils.getStatusBarHeight(this);
            //设置头布局padding值
            headerLayout.setPadding(0, statusBarHeight, 0, 0);
        }
    }
    
    /**
     * Observable.notifyObservers calls update on the notifying thread, so the refresh is posted as
     * message 0 to the handler; notifications from any other Observable are ignored.
     */
    public void update(Observable paramObservable, Object paramObject) {
        if ((paramObservable instanceof ContactChangeObservable))
            handler.sendEmptyMessage(0);
    }

}
