/*
 * On a successful lookup (code 100), passes the picture to the application push token, the saved
 * prefs and then the caller's callback. Any other code is dropped and the caller is never called.
 */
package unnamed;

import com.quadatec.android.videochat.MyApplication;

class SwitchCallback implements PictureCallback {

	final LetvAccountHelper helper;
	final PictureUrlCallback callback;

	SwitchCallback(LetvAccountHelper helper, PictureUrlCallback callback) {
		super();
		this.helper = helper;
		this.callback = callback;
	}
	@Override
	public void onPictureResult(int resultCode, String picture) {
		if(resultCode == 100){
            MyApplication.getInstance().setPushToken(picture);
			AccountPrefs prefs = AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext());
	        prefs.setPhonePicture(picture);     
	        callback.onPictureUrl(picture);
		}
	}
}
