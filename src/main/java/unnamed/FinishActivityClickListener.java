/*
 * Dialog button handler that dismisses the dialog and then finishes the activity hosting the given
 * feedback fragment.
 */
package unnamed;

import android.content.DialogInterface;

/** Activity 完成点击监听器 */
class FinishActivityClickListener implements DialogInterface.OnClickListener {
  final FeedbackFragment fragment;
  FinishActivityClickListener(FeedbackFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    fragment.getActivity().finish();
  }
}
