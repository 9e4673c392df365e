package unnamed;

/** 照片移除回调 */
public interface PhotoRemoveCallback {
  /**
   * 照片移除事件回调
   *
   * @param path 移除照片的路径
   */
  void onPhotoRemoved(String path);
}
