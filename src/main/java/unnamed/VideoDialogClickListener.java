/*
 * Handles a tap on an invite row's call icon. It starts a video call to the row's number, or shows
 * an info dialog when that number is the user's own account.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.MyApplication;

class VideoDialogClickListener implements View.OnClickListener {
    final InviteAdapter outer;
    final String number;

    VideoDialogClickListener(InviteAdapter outer, String number) {
        this.outer = outer;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        String account = "";
        // The own account comes from the account helper once the application reports it is
        // initialized. Otherwise it comes from the application's stored user account.
        if (MyApplication.isInitialized()) {
            account = LetvAccountHelper.getInstance().getAccountPhone();
        } else {
            account = MyApplication.getInstance().getUserAccount();
        }
        if(number.equals(account)) {
            outer.startDialog(true);
        } else {
            CallLauncher.getInstance().startNamedCall(outer.context, true, number, outer.sessionKey);
        }
    }
}
