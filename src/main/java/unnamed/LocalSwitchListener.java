/*
 * Saves each change of the switch used on API 21 and later as the Wi-Fi alert preference, with the
 * fragment's activity as context.
 */
package unnamed;

import android.widget.CompoundButton;

class LocalSwitchListener implements CompoundButton.OnCheckedChangeListener {
  final GeneralSettingFragment fragment;

  LocalSwitchListener(GeneralSettingFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    fragment.logger.d("switch------" + checked);
    AccountPrefs.getInstanceWithContext(fragment.getActivity()).setWifiAlert(checked);
  }
}
