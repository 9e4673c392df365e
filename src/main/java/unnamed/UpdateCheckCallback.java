package unnamed;

/** 更新检查回调接口 */
public interface UpdateCheckCallback {
  /** 更新检查完成 */
  void onUpdateChecked(boolean update, UpdateInfo info);
}
