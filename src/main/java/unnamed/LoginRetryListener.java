/*
 * Login callback used by SettingFragment.logout when notifications are disabled. Its handling
 * matches LoginCompleteListener: call SDK init with the current account, a BusinessService start
 * and a phone sync on success, and nothing on failure.
 */
package unnamed;

import android.content.Intent;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.call.service.BusinessService;

class LoginRetryListener implements LoginRefreshCallback
{
  final SettingFragment fragment;

  LoginRetryListener(SettingFragment paramSettingFragment)
  {
    this.fragment = paramSettingFragment;
  }
  
  public void onLoginSuccess()
  {
    CallSdkInitializer.getInstance().initAndLogin(this.fragment.getActivity().getApplication(), MyApplication.getInstance().getUserAccount(), true);
    MyApplication.getInstance().startService(new Intent(MyApplication.getInstance(), BusinessService.class));
    LetvAccountHelper.getInstance().syncAccountPhone();
  }
  
  public void onLoginFailed() {}
}
