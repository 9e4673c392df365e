/*
 * Sends a multipart POST carrying a photo and an SSO token, and parses the reply as JSON;
 * MultipartUploadCallback fills the request body and turns the response into text.
 */
package unnamed;

import com.letv.logutil.LogUtils;

import java.io.IOException;

import org.json.JSONObject;

/* 通过Http请求，向Sever提交信息，并返回结果
 */
public class HttpPoster {

    private static final String TAG = HttpPoster.class.getSimpleName();

    static LogUtils log = LogUtils.getInstance("voipphone", TAG);

    /**
     * Returns null when the request throws or the reply is not valid JSON; the outcome, whether
     * reply text or error message, is logged once at the end.
     */
    public static JSONObject postForJson(String photo, String url, String ssoToken) {
        log.d(photo + "---" + url);
        String dataResult = "";
        MultipartHttpRequest request = new MultipartHttpRequest();
        request.setCharset("UTF-8");//设置默认编码
        request.setConnectTimeout(5000);//设置连接超时时间(ms)
        request.setReadTimeout(10000);//设置读取数据超时时间(ms)
        request.setCallback(new MultipartUploadCallback(url, ssoToken, photo));//设置请求回调
        JSONObject jobj = null;
        try {
            dataResult = request.executePost(url);
            jobj = new JSONObject(dataResult);
            // Reached only after parsing succeeds, so this prefixed log line appears only for
            // replies that parse as JSON.
            dataResult = "POST data：isPost" + (request.isPost() ? "yes" : "no") + " =>" + dataResult;
        } catch (IOException e) {
            dataResult = "IOException：" + e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            dataResult = "Exception：" + e.getMessage();
            e.printStackTrace();
        }
        log.d(dataResult);
        return jobj;
    }
}
