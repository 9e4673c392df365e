/*
 * Receives a lookup result code and picture from DevicePictureTask.
 */
package unnamed;

public interface PictureCallback {
	
	public void onPictureResult(int resultCode, String picture);

}
