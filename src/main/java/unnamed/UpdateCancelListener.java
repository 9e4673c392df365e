/*
 * Cancel handler for the update dialog. It dismisses the dialog and finishes the update activity,
 * and unlike DismissDialogClickListener it never sets the download-complete flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;

/** 更新取消监听器 */
public class UpdateCancelListener implements DialogInterface.OnCancelListener {
  final UpdateDialogActivity activity;

  public UpdateCancelListener(UpdateDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dialog.dismiss();
    activity.finish();
  }
}
