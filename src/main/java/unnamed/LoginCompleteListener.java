/*
 * Login callback used by SettingFragment.logout when notifications are enabled. On success it
 * initialises the call SDK with the current user account, starts BusinessService and syncs the
 * account phone; on failure it does nothing.
 */
package unnamed;

import android.content.Intent;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.call.service.BusinessService;

class LoginCompleteListener implements LoginRefreshCallback
{
  final SettingFragment fragment;

  LoginCompleteListener(SettingFragment paramSettingFragment)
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
