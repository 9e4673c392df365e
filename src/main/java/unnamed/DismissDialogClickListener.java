/*
 * Closes the given dialog, finishes the update activity, then marks the download as complete by
 * calling UpdateDialogActivity.setDownloadComplete with true.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;

/** 取消对话框点击监听器 */
public class DismissDialogClickListener implements View.OnClickListener {
  final UpdateDialogActivity activity;
  final Dialog dialog;

  public DismissDialogClickListener(UpdateDialogActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    activity.finish();
    // This runs after finish(), which only schedules the activity to close, so the flag is still
    // set on a live activity object.
    UpdateDialogActivity.setDownloadComplete(activity, true);
  }
}
