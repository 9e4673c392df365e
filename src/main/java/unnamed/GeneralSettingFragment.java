/*
 * Shows a general settings screen with two switches, one for the Wi-Fi alert preference and one
 * for auto-sync. Each switch is loaded from AccountPrefs and saved back by its own listener.
 * onCreateView picks the layout and switch type by API level, then takes over the host
 * SettingActivity's title bar. Tapping the title finishes the activity, and the shared submit
 * button is hidden.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.personal.SettingActivity;
import com.quadatec.android.videochat.view.LeSwitch;
import com.quadatec.android.videochat.view.SwitchButton;

public class GeneralSettingFragment
        extends Fragment
        implements View.OnClickListener {
    private final String TAG = GeneralSettingFragment.class.getSimpleName();
    LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
    /**
     * Set only after the switches are built; bindViews dereferences it.
     */
    private SettingActivity settingActivity = null;
    private SwitchButton switchButton = null;
    private SwitchButton syncSwitchButton = null;
    private LeSwitch leSwitch = null;
    private LeSwitch syncLeSwitch = null;
    /**
     * Holds the stored Wi-Fi alert value at creation. The listeners save changes to AccountPrefs
     * but do not update this field.
     */
    private boolean localSwitchOn = true;

    public static GeneralSettingFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        GeneralSettingFragment fragment = new GeneralSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works only on views owned by the activity, so the inflated view argument is not used. Clicks
     * on the tip icon reach onClick but fall to the default branch.
     */
    private void bindViews(View view) {
        this.settingActivity.titleView.setText(getString(R.string.Home_setting));
        this.settingActivity.titleView.setOnClickListener(this);
        this.settingActivity.findViewById(R.id.tip_icon).setOnClickListener(this);
        this.settingActivity.findViewById(R.id.tv_feed_submit).setVisibility(View.GONE);
    }

    /**
     * Only the title id acts, and it finishes the host activity.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            default:
                break;
            case R.id.tv_feed_title:
                getActivity().finish();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // API 21 and later use LeSwitch, and the local switch starts from the stored isWifiAlert
        // value. Older versions use SwitchButton and start from the same stored value. Both
        // layouts must keep the ids swh_enable and swh_im_auto_sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view = inflater.inflate(R.layout.setting_layout, container, false);
            this.localSwitchOn = AccountPrefs.getInstanceWithContext(getActivity()).isWifiAlert();
            logger.d("SharedPreferenceManager::::" + this.localSwitchOn);
            this.leSwitch = ((LeSwitch) view.findViewById(R.id.swh_enable));
            this.leSwitch.setChecked(this.localSwitchOn);
            this.leSwitch.setOnCheckedChangeListener(new LocalSwitchListener(this));
            this.syncLeSwitch = ((LeSwitch) view.findViewById(R.id.swh_im_auto_sync));
            // The sync value is read through the application context, while the Wi-Fi alert value
            // above uses the activity.
            this.syncLeSwitch.setChecked(AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext()).isSyncEnable());
            this.syncLeSwitch.setOnCheckedChangeListener(new SyncSwitchListener(this));
        } else {
            view = inflater.inflate(R.layout.net_setting_layout_5, container, false);
            this.localSwitchOn = AccountPrefs.getInstanceWithContext(getActivity()).isWifiAlert();
            this.switchButton = ((SwitchButton) view.findViewById(R.id.swh_enable));
            this.switchButton.setChecked(this.localSwitchOn);
            this.switchButton.setOnCheckedChangeListener(new SwitchButtonListener(this));
            this.syncSwitchButton = ((SwitchButton) view.findViewById(R.id.swh_im_auto_sync));
            this.syncSwitchButton.setChecked(AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext()).isSyncEnable());
            this.syncSwitchButton.setOnCheckedChangeListener(new SyncSwitchButtonListener(this));
        }

        // Must come before bindViews, which writes through settingActivity.
        this.settingActivity = ((SettingActivity) getActivity());
        bindViews(view);
        return view;
    }
}
