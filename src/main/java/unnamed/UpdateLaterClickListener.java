/*
 * Later button of the non-Wi-Fi warning built by UpdateNetworkClickListener. It dismisses the
 * warning and finishes the update activity, which it reaches through the parent listener's field.
 */
package unnamed;

import android.content.DialogInterface;

/** 稍后更新点击监听器 */
class UpdateLaterClickListener implements DialogInterface.OnClickListener {
  final UpdateNetworkClickListener parent;
  UpdateLaterClickListener(UpdateNetworkClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    parent.activity.finish();
  }
}
