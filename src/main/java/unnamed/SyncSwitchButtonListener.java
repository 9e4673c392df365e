package unnamed;

import android.widget.CompoundButton;

import com.quadatec.android.videochat.MyApplication;

/**
 * Used below API 21. Stores the auto-sync choice, and turning it on also sets SyncNotifier's
 * pending notify flag.
 */
class SyncSwitchButtonListener implements CompoundButton.OnCheckedChangeListener {
  final GeneralSettingFragment fragment;

  SyncSwitchButtonListener(GeneralSettingFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    fragment.logger.d("sync switch------" + checked);
    AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext()).setSyncEnable(checked);
    if (checked) {
      SyncNotifier.getInstance().setPendingNotify(true);
    }
  }
}
