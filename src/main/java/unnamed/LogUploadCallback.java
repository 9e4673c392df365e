/*
 * Supplies the request body for one feedback upload and turns the HTTP outcome into a string.
 * onPrepare signs the post URL with the current time and builds a multipart body. The body holds a
 * JSON part describing the device and issue, plus the log file when a path is given. The JSON text
 * is also stored on the owning LogUploader, whose postUrl and uploadFlag this class reads.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import org.apache.http.conn.util.InetAddressUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.personal.SettingActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

class LogUploadCallback
        implements HttpResponseCallback {
    final LogUploader uploader;
    final String logPath;
    final String issueType;
    final String description;
    final String batteryStatus;
    final String tel;
    final String branch;

    LogUploadCallback(LogUploader uploader, String logPath, String issueType, String description, String batteryStatus, String tel, String branch) {
        this.uploader = uploader;
        this.logPath = logPath;
        this.issueType = issueType;
        this.description = description;
        this.batteryStatus = batteryStatus;
        this.tel = tel;
        this.branch = branch;
    }

    /**
     * Collects the constructor values, Build fields, static SettingActivity and MyApplication
     * fields and the local address. If a put throws, the error is logged and the earlier
     * uploader.json is returned, which is the empty string on a new uploader.
     */
    private String buildJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("device", Build.MODEL);
            object.put("sys_version", Build.VERSION.RELEASE);
            object.put("time", currentTime());
            object.put("issue_type", issueType);
            object.put("description", description);
            object.put("battery_status", batteryStatus);
            object.put("tel", tel);
            object.put("account", SettingActivity.accountName);
            object.put("title", issueType);
            object.put("log", uploader.uploadFlag);
            object.put("net_type", SettingActivity.channelId);
            // A null or empty value is replaced by six zeros and written back to the shared static
            // field, so later reports reuse it.
            if (TextUtils.isEmpty(MyApplication.pendingNumber))
                MyApplication.pendingNumber = "000000";
            object.put("mac", MyApplication.pendingNumber);
            object.put("imei", SettingActivity.deviceId);
            object.put("operator", SettingActivity.appVersion);
            object.put("source", "HomeTime");
            object.put("branch", branch);
            object.put("ip", getLocalIp());
            uploader.json = object.toString();
            LogUploader.logger.d("----toJsion----" + uploader.json);
        } catch (Exception e) {
            e.printStackTrace();
            LogUploader.logger.d("******Jsion exception:" + e.toString());
        }
        return uploader.json;
    }

    /**
     * Uses the device default time zone and a 24-hour clock with second precision.
     */
    private String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns the first non-loopback IPv4 address found across the interfaces, trimmed. It returns
     * an empty string when none is found or when listing the interfaces throws SocketException.
     * The do-while skips addresses until one passes; when an interface runs out of addresses, the
     * labeled continue moves to the next interface.
     */
    private Object getLocalIp() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            interfaces:
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                InetAddress address;
                do {
                    if (!inetAddresses.hasMoreElements())
                        continue interfaces;
                    address = inetAddresses.nextElement();
                } while ((address.isLoopbackAddress()) || (!InetAddressUtils.isIPv4Address(address.getHostAddress())) || (address.getHostAddress().toString().equals("null")) || (address.getHostAddress() == null));
                return address.getHostAddress().toString().trim();
            }
        } catch (SocketException e) {
            LogUploader.logger.d("WifiPreference IpAddress");
        }
        return "";
    }

    public String onSuccess(int statusCode, MultipartHttpRequest request) {
        String str = request.readResponseBody();
        LogUploader.logger.d("onSucceed------" + str);
        return str;
    }

    public void onPrepare(MultipartHttpRequest request) {
        try {
            LogUploader.logger.d(this.logPath);
            long time = System.currentTimeMillis();
            // The query is appended directly, so postUrl must already end with a query separator.
            // The same time value goes into _time and into the signature, so the two match.
            String signedUrl = uploader.postUrl + "_ak=YOUR_ACCESS_KEY&_time=" + time + "&_sign=" + RequestSigner.sign("_ak=YOUR_ACCESS_KEY", "YOUR_SECRET_KEY", null, time);
            LogUploader.logger.d("Security mechanism：" + signedUrl);
            request.addHeader("POST", signedUrl);
            request.setCharset("UTF-8");
            MultipartEntityBuilder builder = request.getMultipartBuilder();
            builder.setCharset(Charset.forName("UTF-8"));
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            // The JSON is sent as a binary part named data. A text part named log carries the
            // path, and a non-empty path adds a file part with the same name.
            builder.addBinaryBody("data", buildJson().getBytes("UTF-8"));
            builder.addTextBody("log", logPath);
            builder.addTextBody("type", "2");
            if ((logPath != null) && (!"".equals(logPath))) {
                LogUploader.logger.d("sPostUrl  :  " + uploader.postUrl);
                builder.addBinaryBody("log", new File(logPath));
            }
            request.buildEntity();
        } catch (Throwable thrown) {
            // Checked exceptions, such as UnsupportedEncodingException from getBytes, pass out
            // through rethrow without being wrapped.
            throw LogUploadCallback.<RuntimeException>rethrow(thrown);
        }
    }

    /**
     * A failed post is reported as a returned string with the status code, not as an exception.
     */
    public String onFailure(int statusCode, MultipartHttpRequest request) {
        return "POST FAIL：statusCode " + statusCode;
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
