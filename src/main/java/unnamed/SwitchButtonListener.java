/*
 * Saves each change of the switch used below API 21 as the Wi-Fi alert preference, with the
 * fragment's activity as context, in the same way as LocalSwitchListener.
 */
package unnamed;

import android.widget.CompoundButton;

class SwitchButtonListener
  implements CompoundButton.OnCheckedChangeListener
{
  final GeneralSettingFragment fragment;

  SwitchButtonListener(GeneralSettingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onCheckedChanged(CompoundButton button, boolean checked)
  {
    fragment.logger.d("switch------" + checked);
    AccountPrefs.getInstanceWithContext(fragment.getActivity()).setWifiAlert(checked);
  }
}
