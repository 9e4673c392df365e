/*
 * Looks up, on a background thread, the picture of the devices bound to the given phone numbers,
 * and hands a result code and picture to a PictureCallback on the main thread. queryPicture sets
 * the resultCode and picture fields and returns null; onPostExecute reads those fields and passes
 * them on. The codes are 100 for a picture found, 101 for no account behind the number, 102 for an
 * empty list and 103 for no entry with a device.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;

public class DevicePictureTask extends AsyncTask<String, Void, String> {
	private final String tag = DevicePictureTask.class.getSimpleName();
	private LogUtils log = LogUtils.getInstance("letvvoipphone", tag);
	private PictureCallback callback;
	private String picture;
	private int resultCode;
	private boolean fromLocal;

	public DevicePictureTask(PictureCallback callback) {
		super();
		this.callback = callback;
		fromLocal = false;
	}

	protected String queryPicture(String... phones) {
		// At least one phone is required, since the first argument is logged.
		log.i("params: " + phones[0].toString());
		if (fromLocal
				&& !MyApplication.isInitialized()) {
			picture = AccountUtil.getInstance().getPicture();
			resultCode = 100;
		} else {
			UserDeviceInfo[] list = LetvCallManager
					.getInstance()
					.getUserDeviceByPhone(
							phones,
							MyApplication.getInstance()
									.getUserAccount(),
							MyApplication.getInstance()
									.getAppDeviceId()).userDeviceInfos;
			String pic = null;
			if (list == null) {
				log.i("the phone number is not letv account phonenumber");
				resultCode = 101;
				picture = "";
			} else if (list.length == 0) {
				resultCode = 102;
				picture = "";
			} else {
				log.i("user devices length = " + list.length);
				// Only entries with a device list or a bound device id count, and a later match
				// overwrites an earlier one; for example, if entries 0 and 2 both qualify, entry
				// 2's picture is returned.
				for (int i = 0; i < list.length; i++) {
					if(list[i] != null) {
					if ((list[i].devies != null && list[i].devies.size() > 0)
							|| (list[i].bindInfo != null && !TextUtils
									.isEmpty(list[i].bindInfo.devId))) {
						pic = list[i].picture;
					}
					log.i("picture: " + pic);
					}
				}
				if (pic == null) {
					resultCode = 103;
					picture = "";
				} else {
					resultCode = 100;
					picture = pic;
				}
			}

		}
		return null;
	}

	protected void deliverResult(String result) {
		super.onPostExecute(result);
		callback.onPictureResult(resultCode, picture);
	}

	@Override
	protected String doInBackground(String... params) {
		return queryPicture(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

}
