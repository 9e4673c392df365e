/*
 * Receives the fetched avatar URL for LoadPhotoTask and stores its first comma-separated part in
 * the fragment's picUrl, e.g. "a.png,b.png" gives "a.png"; text without a comma is kept whole.
 */
package unnamed;

class LoadPhotoCallback implements PictureUrlCallback
{
  final LoadPhotoTask task;

  LoadPhotoCallback(LoadPhotoTask paramLoadPhotoTask)
  {
    this.task = paramLoadPhotoTask;
  }
  
  public void onPictureUrl(String paramString)
  {
    if (paramString.contains(",")) {
      this.task.fragment.picUrl = paramString.split(",")[0];
    } else {
      this.task.fragment.picUrl = paramString;
    }
    this.task.fragment.logger.d("onFinishGetUserImage::::::::::" + paramString);
  }
}
