/*
 * Handler bound to the looper of the thread that builds it, mapping picture-update outcome codes
 * in msg.what to a toast on InfoActivity. Codes 0 to 3 each clear the temporary files, and only
 * code 0 sets a result and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.personal.InfoActivity;
import com.quadatec.android.videochat.util.ToastTypeEnum;
import com.quadatec.android.videochat.R;

public class InfoActivityHandler extends Handler {

	final InfoActivity activity;
	
	public InfoActivityHandler(InfoActivity activity) {
    	// The no-argument super constructor binds to the current thread's looper, so this must be
    	// built on a thread that has one.
    	super();
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
		// On success, the picked path is read into the result before the temp files are cleared.
		// The result is RESULT_OK, and the activity closes.
		case 0:
			ToastHelper.getInstance().show(activity,
					activity.getString(R.string.setting_ok_pic), ToastTypeEnum.UPDATE_TOAST.value());

			Intent intent = new Intent();
			intent.putExtra("new_url", InfoActivity.getPickedPath(activity));
			activity.setResult(Activity.RESULT_OK, intent);

			InfoActivity.clearTempFiles(activity);

			activity.finish();
			break;
		// Codes 1, 2 and 3 show different messages and clear the temp files, but leave the
		// activity open with no result set.
		case 1:
			ToastHelper.getInstance().show(activity,
					activity.getString(R.string.setting_faile_pic), ToastTypeEnum.UPDATE_TOAST.value());

			InfoActivity.clearTempFiles(activity);
			break;
		case 2:
			ToastHelper.getInstance().show(activity,
					activity.getString(R.string.setting_big_pic), ToastTypeEnum.UPDATE_TOAST.value());

			InfoActivity.clearTempFiles(activity);
			break;
		case 3:
			ToastHelper.getInstance().show(activity,
					activity.getString(R.string.setting_pic_on), ToastTypeEnum.UPDATE_TOAST.value());

			InfoActivity.clearTempFiles(activity);
			break;
		// Any other code is ignored: no toast and no cleanup.
		default:
			break;
		}
	}
}
