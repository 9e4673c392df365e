/*
 * Dialog button handler that dismisses the dialog and finishes the update activity. It does not
 * call setDownloadComplete, unlike DismissDialogClickListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;

/** 下载更新关闭的监听器 */
public class UpdateDismissClickListener implements DialogInterface.OnClickListener {
  final UpdateDialogActivity activity;
  public UpdateDismissClickListener(UpdateDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
