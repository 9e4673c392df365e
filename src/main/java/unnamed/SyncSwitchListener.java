package unnamed;

import android.widget.CompoundButton;

import com.quadatec.android.videochat.MyApplication;

/**
 * Stores the auto-sync choice. Turning it on also sets SyncNotifier's pending notify flag, and
 * turning it off leaves that flag as it was.
 */
class SyncSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final GeneralSettingFragment fragment;

  SyncSwitchListener(GeneralSettingFragment fragment)
  {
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
