/*
 * Dialog button handler that dismisses the dialog and then calls the feedback fragment's
 * submitFeedback with the path given at construction.
 */
package unnamed;

import android.content.DialogInterface;

/** 路径删除点击监听器 */
class PathDeleteClickListener implements DialogInterface.OnClickListener {
  final FeedbackFragment fragment;
  final String path;
  PathDeleteClickListener(FeedbackFragment fragment, String path) {
    this.fragment = fragment;
    this.path = path;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    fragment.submitFeedback(path);
  }
}
