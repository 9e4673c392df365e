/*
 * Dialog button handler that dismisses the prompt and opens the download dialog through
 * UpdateDialogActivity.openDownloadDialog. It skips the network-type check made by
 * UpdateNetworkClickListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;

/** 更新下载点击监听器 */
public class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
  final UpdateDialogActivity activity;

  public UpdateDownloadClickListener(UpdateDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    UpdateDialogActivity.openDownloadDialog(activity);
  }
}
