/*
 * Builds and sends a multipart POST with the Apache HttpClient and hands the outcome to an
 * HttpResponseCallback. Callers set timeouts, charset and callback through chained setters, then
 * executePost creates the HttpPost, runs execute and returns whatever handleResponse gets from the
 * callback. The callback must be set first, because execute calls its onPrepare and handleResponse
 * calls onSuccess or onFailure. Headers and a multipart body need the HttpPost to exist, so they
 * can only be added from onPrepare, the one hook between creating the request and sending it.
 */
package unnamed;

import com.letv.logutil.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** 支持multipart/form-data请求, 用于上传图片和文件 */
public class MultipartHttpRequest {
  private final String tag = MultipartHttpRequest.class.getSimpleName();
  private LogUtils logger = LogUtils.getInstance("samplevoipphone", tag);
  /** HTTP GET 方法 */
  public final String getMethod = "GET";
  /** HTTP POST 方法 */
  public final String postMethod = "POST";
  /** 接口地址 */
  protected String url = "http://feedback.example/api/v2/feedback?";
  /** 请求类型（ GET、 POST ）大写 */
  protected String method = getMethod;
  /** 请求超时时间 */
  protected int connectTimeout = 5000;
  /** 读取返回超时时间 */
  protected int readTimeout = 10000;
  /** 请求返回状态码 */
  protected int statusCode = -1;
  /** 编码方式 */
  protected String charset = "UTF-8";
  /** 请求结构配置 */
  protected HttpRequestBase request = null;
  /** 请求参数配置 */
  protected HttpParams params = null;
  /** 请求响应 */
  protected HttpResponse response = null;
  /** 请求客户端 */
  protected HttpClient client = null;
  /** multipart 实体 Build */
  protected MultipartEntityBuilder multipartBuilder = null;
  /** 请求结果响应回调 */
  protected HttpResponseCallback callback = null;

  /**
   * 设置超时时间
   *
   * @param timeout 响应客户端超时时间毫秒
   * @return MultipartHttpRequest
   */
  public MultipartHttpRequest setConnectTimeout(int timeout) {
    // Takes effect only on the next execute, which copies it into fresh HttpParams as the
    // connection timeout in milliseconds.
    this.connectTimeout = timeout;
    return this;
  }

  /**
   * 设置请求回调
   *
   * @param callback 结果响应回调
   * @return MultipartHttpRequest
   */
  public MultipartHttpRequest setCallback(HttpResponseCallback callback) {
    this.callback = callback;
    return this;
  }

  /**
   * 设置请求地址
   *
   * @param url 请求地址
   * @return MultipartHttpRequest
   */
  public MultipartHttpRequest setUrl(String url) {
    this.url = url;
    return this;
  }

  /**
   * 添加请求头
   *
   * @param name 请求头的名
   * @param value 请求头的值
   */
  public MultipartHttpRequest addHeader(String name, String value) {
    // Throws NullPointerException until executePost has created request, so headers can only be
    // added from onPrepare or later.
    this.request.addHeader(name, value);
    return this;
  }

  /** 判断是否是POST请求 */
  public boolean isPost() {
    // Compares references, which works because this class only ever assigns method the getMethod
    // or postMethod field.
    return method == postMethod;
  }

  /**
   * 设置读超时时间
   *
   * @param timeout 读取返回超时时间毫秒数
   */
  public MultipartHttpRequest setReadTimeout(int timeout) {
    this.readTimeout = timeout;
    return this;
  }

  /**
   * 设置编码方式
   *
   * @param charset 编码方式
   */
  public MultipartHttpRequest setCharset(String charset) {
    this.charset = charset;
    return this;
  }

  /** 获取 HttpPost 请求实例 */
  public HttpPost getPostRequest() {
    // The cast holds because executePost is the only place in this class that creates request, and
    // it always creates an HttpPost.
    return (HttpPost) this.request;
  }

  /** 执行post 上传请求 */
  public String executePost(String url) throws IOException {
    // The url argument goes to both the field and the HttpPost, so the field's default address is
    // not used by this call.
    this.method = postMethod;
    this.setUrl(url);
    request = new HttpPost(url);
    execute();
    return handleResponse();
  }

  /** MultipartEntity Builder */
  public MultipartEntityBuilder getMultipartBuilder() {
    // Created once and then reused, and the charset is read only at creation, so setCharset must
    // come before the first call.
    if (multipartBuilder == null) {
      multipartBuilder = MultipartEntityBuilder.create();
      multipartBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
      multipartBuilder.setCharset(Charset.forName(charset));
    }
    return multipartBuilder;
  }

  /** 构建请求实体 */
  public void buildEntity() {
    // Reads the field directly, so getMultipartBuilder must have been called first, and
    // executePost must already have created the HttpPost.
    HttpEntity entity = multipartBuilder.build();
    getPostRequest().setEntity(entity);
  }

  /** 执行请求并记录HTTP 状态码 */
  protected void execute() {
    // Fresh params and a new client are built on every call, so setter changes apply to the next
    // request only.
    params = new BasicHttpParams();
    // 请求报文编码方式
    params.setParameter("charset", this.charset);
    // 连接响应超时时间
    HttpConnectionParams.setConnectionTimeout(params, this.connectTimeout);
    // 读取远程接口返回数据超时时间
    HttpConnectionParams.setSoTimeout(params, this.readTimeout);
    client = new DefaultHttpClient(params);
    // Throws NullPointerException if no callback was set. Body and header setup done inside
    // onPrepare is in place before the request is sent.
    getCallback().onPrepare(this);
    // 执行请求
    try {
      response = client.execute(request);
    } catch (IOException e) {
      // The IOException leaves undeclared here; executePost declares it for its callers.
      closeConnection();
      // The returned value is never used, because sneakyThrow throws on its own. The throw only
      // tells the compiler that control stops here, after the connection manager has been shut
      // down.
      throw sneakyThrow(e);
    }
    // Reached only when the request succeeded; statusCode stays -1 until then.
    statusCode = response.getStatusLine().getStatusCode();
  }

  /**
   * 获取请求响应返回的Body数据
   *
   * @return String
   */
  public String readResponseBody() {
    try {
      // Must be called from the callback, before handleResponse shuts the connection manager down.
      InputStream instream = response.getEntity().getContent();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int readed = -1;
      // Copies the body into memory in chunks of up to 1024 bytes, for example 1024, 1024 and then
      // 452 for a 2500-byte body. It then decodes the whole body at once with the configured
      // charset.
      while ((readed = instream.read(buffer)) != -1) {
        out.write(buffer, 0, readed);
      }
      instream.close();
      return new String(out.toByteArray(), this.charset);
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  /** 关闭连接 */
  protected void closeConnection() {
    /* 用完 HttpClient 后对 ConnectionManager 进行 shut down 调用 */
    if (client != null && client.getConnectionManager() != null) {
      // Releases the client's connections. Both execute on failure and handleResponse call this.
      client.getConnectionManager().shutdown();
    }
  }

  /**
   * 响应处理
   *
   * @return String
   */
  protected String handleResponse() {
    String result = null;
    HttpResponseCallback callback = getCallback();
    // Only an exact 200 counts as success, so 201 or 204 also go to onFailure with their code.
    result =
        (this.statusCode == 200)
            ? callback.onSuccess(statusCode, this)
            : callback.onFailure(statusCode, this);
    // Shutdown comes after the callback returns, so the callback can still read the body with
    // readResponseBody.
    this.closeConnection();
    return result;
  }

  /** 获取返回结果回调接口 */
  public HttpResponseCallback getCallback() {
    return callback;
  }

  /** 不声明受检异常而原样抛出 */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The generic cast is erased at runtime, so the original Throwable is thrown unchanged while
    // the caller need not declare it.
    throw (T) thrown;
  }
}
