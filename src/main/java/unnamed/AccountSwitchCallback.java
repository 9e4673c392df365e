/*
 * Receives the result of a device picture lookup. Only when the code is 100 does it store the
 * picture, both as the application's push token and as the saved account picture.
 */
package unnamed;

import com.quadatec.android.videochat.MyApplication;

class AccountSwitchCallback implements PictureCallback {

	final LetvAccountHelper helper;
	
	AccountSwitchCallback(LetvAccountHelper helper) {
		super();
		this.helper = helper;
	}
	@Override
	public void onPictureResult(int resultCode, String picture) {
		if(resultCode == 100){
            String url = picture;
            MyApplication.getInstance().setPushToken(picture);
            
			AccountPrefs prefs = AccountPrefs.getInstanceWithContext(MyApplication.getInstance().getAppContext());
            prefs.setPhonePicture(url);
		}
	}
}
