/*
 * Handles a path removed in the photo preview. If the feedback fragment's photo list holds that
 * path, it removes it, refreshes the grid adapter and shows a deleted toast.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import com.quadatec.android.videochat.util.ToastTypeEnum;

/** 照片移除处理器 */
class PhotoRemoveHandler implements PhotoRemoveCallback {
  final FeedbackFragment fragment;
  PhotoRemoveHandler(FeedbackFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPhotoRemoved(String path) {
    // Paths not in the list are ignored, so a repeated call for the same path changes nothing and
    // shows no toast.
    if (fragment.photoPaths.contains(path)) {
      fragment.photoPaths.remove(path);
      fragment.photoAdapter.notifyDataSetChanged();
      ToastHelper.getInstance()
          .show(
              fragment.getActivity(),
              fragment.getString(R.string.permission_deleted),
              ToastTypeEnum.CHOICE_PIC.value());
    }
  }
}
