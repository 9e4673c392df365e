/*
 * Sends one feedback report per upload call. Each call creates a fresh MultipartHttpRequest with a
 * 5000 ms connect timeout and a 10000 ms read timeout, lets LogUploadCallback fill the body, and
 * posts to the feedback URL from DomainConfig. IOException and other exceptions are caught, and
 * only the outcome text is logged.
 */
package unnamed;

import android.content.Context;

import com.letv.logutil.LogUtils;

import java.io.IOException;

public class LogUploader {
    private static final String TAG = LogUploader.class.getSimpleName();
    static LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
    private MultipartHttpRequest httpRequest = null;
    /**
     * Read once when the uploader is built; LogUploadCallback appends the signed query to it.
     */
    String postUrl = DomainConfig.getInstance().getFeedbackUrl();
    /**
     * Filled by LogUploadCallback.buildJson on each prepare.
     */
    String json = "";
    String uploadFlag = "0";

    /**
     * 上传日志
     *
     * @param logPath 日志路径
     * @param message 消息
     */
    public void upload(String logPath, String message, Context context, String branch, String issueType, String tel, String batteryStatus) {
        // uploadFlag is "1" for a non-empty log path and "0" otherwise on each call.
        // It is sent as the JSON "log" field.
        if ((logPath != null) && (logPath.length() > 0)) {
            this.uploadFlag = "1";
        } else {
            this.uploadFlag = "0";
        }
        logger.d("log path:" + logPath + "    message:" + message + "   sPostUrl:" + postUrl);
        this.httpRequest = new MultipartHttpRequest();
        this.httpRequest.setCharset("UTF-8");
        this.httpRequest.setConnectTimeout(5000);
        this.httpRequest.setReadTimeout(10000);
        this.httpRequest.setCallback(new LogUploadCallback(this, logPath, issueType, message, batteryStatus, tel, branch));

        String str = null;
        try {
            String response = this.httpRequest.executePost(this.postUrl);
            str = "POST ：isPost" + (this.httpRequest.isPost() ? "yes" : "no") + " =>" + response;
        } catch (IOException e) {
            str = "IOException：" + e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            str = "Exception：" + e.getMessage();
        }
        logger.d(str);
    }
}
