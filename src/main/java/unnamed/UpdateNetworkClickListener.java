/*
 * Handles the start-update button. It dismisses the prompt, then checks the network type. Off
 * Wi-Fi it shows a second dialog: its negative button, labelled allow, starts the download through
 * UpdateStartClickListener, and its positive button, labelled later, finishes the activity through
 * UpdateLaterClickListener. On Wi-Fi it opens the download dialog at once.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.DialogInterface;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;
import com.quadatec.android.videochat.util.DialogTypeEnum;

/** 更新网络点击监听器 */
public class UpdateNetworkClickListener implements DialogInterface.OnClickListener {
  final UpdateDialogActivity activity;

  public UpdateNetworkClickListener(UpdateDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // Any type other than exactly "wifi", including null, takes the warning path, because equals
    // is called on the literal.
    if (!"wifi".equals(NetworkUtil.getNetworkType(activity))) {
      UpdateDialogActivity.getLogger(activity).d("network :" + NetworkUtil.getNetworkType(activity));
      DialogBuilder builder = new DialogBuilder(activity);
      builder.setDialogType(DialogTypeEnum.UPDATE_CHOICE.value());
      builder.setTitle(activity.getResources().getString(R.string.update_status_unwifi));
      // Both child listeners get this object and reach the activity through its field.
      builder.setNegativeButton(
          activity.getResources().getString(R.string.allow),
          new UpdateStartClickListener(this)
          );
      builder.setPositiveButton(
          activity.getResources().getString(R.string.later),
          new UpdateLaterClickListener(this)
          );
      builder.create().show();
    } else {
      UpdateDialogActivity.openDownloadDialog(activity);
    }
  }
}
