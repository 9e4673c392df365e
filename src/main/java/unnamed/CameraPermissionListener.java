/*
 * Dialog button handler that dismisses the dialog and opens the camera through InfoActivity,
 * asking for camera permission first on Marshmallow or later.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.personal.InfoActivity;

public class CameraPermissionListener implements DialogInterface.OnClickListener {

	final InfoActivity activity;
	
	public CameraPermissionListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		if (PermissionUtils.isMarshmallowOrLater()) {
			InfoActivity.getLogger(activity).d("need permission ");
			// The camera opens only when ensurePermission returns true; on false nothing more
			// happens here, and 4 is the request code it is given.
			if (PermissionUtils.ensurePermission(activity, "android.permission.CAMERA", 4)) {
				InfoActivity.openCamera(activity);
			} 
		} else {
			InfoActivity.openCamera(activity);
		}
	}
}
