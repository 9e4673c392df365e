package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.personal.InfoActivity;

/**
 * Opens the album, asking for storage read permission first on API 23 and later.
 */
public class StoragePermissionListener implements DialogInterface.OnClickListener {

	final InfoActivity activity;
	
	public StoragePermissionListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Clears the pending camera flag so that a later permission result is not taken as a
		// camera request.
		InfoActivity.setPendingCamera(this.activity,false);

		if (PermissionUtils.isMarshmallowOrLater()) {
			if (PermissionUtils.hasPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
				InfoActivity.openAlbum(activity);
			} else {
				// Request code 5 identifies this request. The album is not opened here when
				// permission is missing.
				PermissionUtils.ensurePermission(activity, "android.permission.READ_EXTERNAL_STORAGE", 5);
			}
		} else {
			InfoActivity.openAlbum(activity);
		}
	}
}
