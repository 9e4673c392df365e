/*
 * Callback for HttpPoster's multipart request. onPrepare builds the body from the SSO token and
 * the photo, onSuccess returns the response body text, and onFailure returns a message carrying
 * the status code.
 */
package unnamed;

import org.apache.http.entity.ContentType;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * POST请求的响应回调
 * Response callback method for POST request
 */
final class MultipartUploadCallback implements HttpResponseCallback {
    final String url;
    final String ssoToken;
    final String photo;
    private String charset;
    private ContentType contentType;

    MultipartUploadCallback(String url, String ssoToken, String photo) {
        this.url = url;
        this.ssoToken = ssoToken;
        this.photo = photo;
        this.charset = "UTF-8";
        this.contentType = ContentType.create("text/plain", Charset.forName(charset));
    }

    @Override
    public String onSuccess(int satusCode, MultipartHttpRequest request) {
        // A null request gives an empty string rather than an exception.
        if (request == null)
            return "";
        String text = request.readResponseBody();
        HttpPoster.log.d("onSucceed: " + text);
        return text;
    }

    @Override
    public void onPrepare(MultipartHttpRequest request) {
        // The request URL is also sent as a header whose name is 'POST'.
        request.addHeader("POST", this.url);
        /* --------- 若需要并发发送多种请求数据请使用MultipartEntityBuilder --------------- */
        /* --------- Please use MultipartEntityBuilder if needs to send multiple request data --------------- */
        MultipartEntityBuilder builder = request.getMultipartBuilder();
        /*    发送文本数据      */
        builder.addTextBody("sso_tk", this.ssoToken);
        // The photo path is sent as a text field named 'photo', and the file itself is added below
        // under the same name.
        builder.addTextBody("photo", this.photo);
        /*   发送参数图片数据   :用二进制数组写入到HTTP body中    */
        if (this.photo != null && !"".equals(this.photo)) {
            // A file part is added only for a non-empty path; with an empty string the request
            // carries only the text fields.
            builder.addBinaryBody("photo", new File(photo));
        }
        /*    创建请求实体     */
        request.buildEntity();
    }

    @Override
    public String onFailure(int statusCode, MultipartHttpRequest request) {
        // A null request gives an empty string instead of a failure message.
        if (request == null)
            return "";
        HttpPoster.log.d("onFailed" + statusCode + "--" + request.readResponseBody());
        // The body is logged but not returned; the caller gets only the status code, for example
        // 'POST The request faild：statusCode 500'.
        String str = "POST The request faild：statusCode " + statusCode;
        return str;
    }
}
