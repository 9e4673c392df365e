/*
 * Turns a tap on a photo grid cell into a call to the fragment's pickPhoto with the tapped
 * position, gated on write access to external storage. When PermissionUtils.isMarshmallowOrLater
 * is true, it first checks the permission through PackageManager. If the permission is missing, it
 * asks PermissionUtils.ensurePermission with request code 2 and stores the answer in the
 * fragment's enabled flag. It then either picks the photo or shows an explanation dialog.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import com.quadatec.android.videochat.R;

/** 照片项点击监听器 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
  final FeedbackFragment fragment;

  PhotoItemClickListener(FeedbackFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (PermissionUtils.isMarshmallowOrLater()) {
      int result =
          fragment.getActivity()
              .getPackageManager()
              .checkPermission(
                  "android.permission.WRITE_EXTERNAL_STORAGE", fragment.getActivity().getPackageName());
      if (result == PackageManager.PERMISSION_GRANTED) {
        fragment.logger.d("have WRITE_EXTERNAL_STORAGE permission");
        fragment.pickPhoto(position);
      } else {
        fragment.logger.d("not have WRITE_EXTERNAL_STORAGE permission");
        // The outcome is saved on the fragment, so code elsewhere in the fragment can read the
        // last answer.
        fragment.enabled =
            PermissionUtils.ensurePermission(
                fragment.getActivity(),
                "android.permission.WRITE_EXTERNAL_STORAGE",
                2);
        if (fragment.enabled) {
          fragment.pickPhoto(position);
        } else {
          // On refusal nothing is picked. Only the dialog, with its photo-permission title,
          // message and a later button, is shown.
          PermissionUtils.showPermissionDialog(
              fragment.getActivity(),
              fragment.getResources().getString(R.string.permission_title_photo),
              fragment.getResources().getString(R.string.permission_photo),
              fragment.getResources().getString(R.string.later),
              false);
        }
      }
    } else {
      // Below that version the permission is not checked at runtime, so the picker opens at once.
      fragment.pickPhoto(position);
    }
  }
}
