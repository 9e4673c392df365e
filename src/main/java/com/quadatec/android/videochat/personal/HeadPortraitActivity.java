/*
 * Shows the signed-in user's profile: an avatar loaded through ImageLoader from the "pic_url"
 * extra, the account name, and a label for this phone's device record. Tapping the avatar opens
 * InfoActivity with request code 1, and tapping the device row opens SetDeviceActivity with
 * request code 2; onActivityResult applies the returned URL or name. On Marshmallow and later,
 * looking up the device needs READ_PHONE_STATE. It is requested with code 11, and the lookup runs
 * again in onRequestPermissionsResult.
 */
package com.quadatec.android.videochat.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.SetDeviceActivity;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.stvpush.util.SystemUtils;

import unnamed.DeviceDataManager;
import unnamed.ImageUtils;
import unnamed.AnalyticsReporter;
import unnamed.LetvAccountHelper;
import unnamed.PermissionUtils;

/**
 * 用户信息页面
 */
public class HeadPortraitActivity extends BaseSlideActivity implements View.OnClickListener{

	private final String TAG = HeadPortraitActivity.class.getSimpleName();
	private LogUtils logger7 =  LogUtils.getInstance("examplevoipphone", TAG);
	private LinearLayout rootLayout = null;
	public TextView backButton = null;
	private CircleImageView avatarView = null; //头像展示控件
	private TextView userNameText = null; //用户名称
	private TextView deviceNameText = null;

	// 头像的地址
	private String picUrl = null;
	private ImageLoader imageLoader = null; //图片加载器

	//用户点击时布局对象
	private RelativeLayout avatarLayout = null;
	private RelativeLayout deviceLayout = null;
	/**
	 * Found by the ID from SystemUtils.getDeviceId; it stays null if permission is missing or the
	 * lookup finds no match, and it is passed unchanged to SetDeviceActivity.
	 */
	private Device device =null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_head_portrait);
		// May be null or empty; the check below falls back to a bundled drawable in that case.
		picUrl = getIntent().getStringExtra("pic_url"); //获取地址

		rootLayout = (LinearLayout) findViewById(R.id.linear_layout_main);
		backButton = (TextView) findViewById(R.id.textview_back_button);
		backButton.setText(getString(R.string.text_setting));
		//设置沉浸式布局样式
		setImmerseLayout(rootLayout);
		// 隐藏联系人同步设置
		findViewById(R.id.linearlayout_contacts).setVisibility(View.GONE);

		avatarLayout = (RelativeLayout) findViewById(R.id.relative_layout_info_avatar);
		avatarView = (CircleImageView) findViewById(R.id.imageview_info_avatar);
		userNameText = (TextView) findViewById(R.id.info_tv_username);
		deviceLayout = (RelativeLayout) findViewById(R.id.relative_layout_set_device);
		deviceNameText = (TextView) findViewById(R.id.tv_devices_name);

		imageLoader = ImageLoader.getInstance();
		if(!TextUtils.isEmpty(picUrl)){
			imageLoader.loadImage(picUrl, avatarView, true); //需要从网络上加载
		}else {
			avatarView.setImageResource(R.drawable.ic_contact); //没有头像地址，则用本地图片代替
		}
		onFirstOption(); //获取用户名称
		deviceLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		backButton.setOnClickListener(this); //返回


		// Before Marshmallow, permissions are granted at install time, so the else branch looks up
		// the device without asking.
		if(PermissionUtils.isMarshmallowOrLater()){
			//读取权限
			if(PermissionUtils.hasPermission(this,"android.permission.READ_PHONE_STATE")){
				device = DeviceDataManager.getInstance().findDeviceById(SystemUtils.getDeviceId(this));
				logger7.d("this devices："+device);
			}else {
				logger7.d("not have READ_PHONE_STATE permission  ");
				// The request code 11 must match the case handled in onRequestPermissionsResult.
				PermissionUtils.requestPermissionIfNeeded(this,"android.permission.READ_PHONE_STATE",
						11);
			}
		}else {
			device = DeviceDataManager.getInstance().findDeviceById(SystemUtils.getDeviceId(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(PermissionUtils.isMarshmallowOrLater()){
			if(PermissionUtils.hasPermission(this,"android.permission.READ_PHONE_STATE")){
				// Repeated on every resume, so a name changed on another screen shows up when the
				// user returns.
				device = DeviceDataManager.getInstance().findDeviceById(SystemUtils.getDeviceId(this));
				logger7.d("onResume this devices："+device);
				// A record with an empty deviceId starts a device sync and is filled in on this
				// object with type 2, this phone's ID and the build model; nothing here saves
				// those values back.
				if(device!=null&&TextUtils.isEmpty(device.deviceId)){
					DeviceDataManager.getInstance().syncDevices();
					device.deviceType = 2;
					device.deviceId = SystemUtils.getDeviceId(this);
					device.deviceName= Build.MODEL;
					if(LetvAccountHelper.isLetvPhone()){
						// On phones that pass the account helper's phone check, the model is
						// replaced by the global "device_name" setting, which can be null.
						device.deviceName = Settings.Global.getString(getContentResolver(), "device_name");
					}
				}
			}
			if(device!=null){
				// Label order is local name, then device name, then mode: a record with an empty
				// local name and device name "X" shows "X".
				if(!TextUtils.isEmpty(device.getLocalName())){
					deviceNameText.setText(device.getLocalName());
				}else if (!TextUtils.isEmpty(device.getDeviceName())){
					deviceNameText.setText(device.getDeviceName());
				}else {
					deviceNameText.setText(device.getDeviceMode());
				}

			}else{
				logger7.d("this devices info is null!!!!");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause(); //页面统计结束
		AnalyticsReporter.getInstance().reportActivityEnd(HeadPortraitActivity.class.getSimpleName());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 11:{
				logger7.d("have READ_PHONE_STATE permission");
				device = DeviceDataManager.getInstance().findDeviceById(SystemUtils.getDeviceId(this));
				// Unlike onResume, the label is set here only when the record's deviceId is
				// non-empty.
				if(device!=null&&deviceNameText!=null&&!TextUtils.isEmpty(device.deviceId)){
					if(!TextUtils.isEmpty(device.getLocalName())){
						deviceNameText.setText(device.getLocalName());
					}else if (!TextUtils.isEmpty(device.getDeviceName())){
						deviceNameText.setText(device.getDeviceName());
					}else {
						deviceNameText.setText(device.getDeviceMode());
					}
				}else{
					logger7.d("this devices info is null!!!!");
				}
				break;
			}
			default:
				break;
		}
	}

	private void onFirstOption() {
		// The account helper's phone number is used once initialization is done; before that, the
		// application's stored account name is used.
		if(MyApplication.isInitialized()){ //判断是否账户登录初始化是否OK
			userNameText.setText(LetvAccountHelper.getInstance().getAccountPhone());
		} else {
			userNameText.setText(MyApplication.getInstance().getUserAccount());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.relative_layout_info_avatar:
			case R.id.imageview_info_avatar:
				openPicEditor();
				break;
			case R.id.relative_layout_set_device:
				Intent intent = new Intent(this,SetDeviceActivity.class);
				intent.putExtra("type","phone");
				Bundle bundle=new Bundle();
				// Sent under the key "name"; it can be null if no device record was found.
				bundle.putSerializable("name",device);
				intent.putExtras(bundle);
				// The result comes back to case 2 of onActivityResult.
				startActivityForResult(intent,2);
				break;
			case R.id.textview_back_button:
				finish();
				break;
			default:
				break;
		}
	}

	private void openPicEditor(){
		Intent intent = new Intent(HeadPortraitActivity.this, InfoActivity.class);
		// The current URL is passed so the editor starts from it; the editor replies under
		// "new_url".
		intent.putExtra("pic_url", picUrl);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case 1: {
				if (resultCode == RESULT_OK) {
					String tempUrl = data.getStringExtra("new_url"); //获取新的图片url，然后更新
					if (!TextUtils.isEmpty(tempUrl)) {
						logger7.d(picUrl+"---+"+tempUrl);
						// Keeping the new URL means the next time the editor opens, it receives
						// the updated avatar and not the one from the launch intent.
						picUrl = tempUrl;
						imageLoader.loadImage(tempUrl, avatarView, true); //加载到avatarView中
					}
				}
				break;
			}
			case 2:	{
				if (resultCode == RESULT_OK) {
					String phoneName = data.getStringExtra("new_name"); //获取对应名字

					logger7.d("phone name ："+phoneName);

					if(deviceNameText != null){
						// The returned name is shown as it is, without the local, device, mode
						// fallback used elsewhere.
						deviceNameText.setText(phoneName);
					}
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 沉浸式布局：状态栏透明，并为根布局留出状态栏高度的上边距
	 */
	public void setImmerseLayout(View view) {
		// Only on KitKat or later; the call replaces all of the view's padding with a top inset
		// equal to the status bar height and zero on the other sides.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = ImageUtils.getStatusBarHeight(this);
			view.setPadding(0, statusBarHeight, 0, 0);
		}
	}
}
