/*
 * Allow button of the non-Wi-Fi warning. It dismisses the warning and opens the download dialog
 * for the activity held by the parent UpdateNetworkClickListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;

/** 允许更新点击监听器 */
class UpdateStartClickListener implements DialogInterface.OnClickListener {
  final UpdateNetworkClickListener parent;
  UpdateStartClickListener(UpdateNetworkClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    UpdateDialogActivity.openDownloadDialog(parent.activity);
  }
}
