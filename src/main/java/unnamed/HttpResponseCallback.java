package unnamed;

/** 发送Http 响应回调 自定义返回数据处理 */
public interface HttpResponseCallback {
  /** 即将发送请求, 可在些方法设置请求头等配置 */
  void onPrepare(MultipartHttpRequest request);

  /** 请求成功执行 */
  String onSuccess(int status, MultipartHttpRequest request);

  /** 请求返回失败状态时执行 */
  String onFailure(int status, MultipartHttpRequest request);
}
