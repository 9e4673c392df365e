/*
 * Sends one request per call over a fresh HttpURLConnection. The Client's timeouts and headers are
 * copied onto it at send time, so any change to the Client applies to every later request. A POST
 * writes its body as UTF-8. The reply body is read whole as UTF-8 text, and the connection is
 * disconnected before returning, even on failure.
 */
package eui.lighthttp;

import com.letv.logutil.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The app's small HTTP helper on HttpURLConnection: GET and POST with the client's headers and
 * timeouts, which stay set for the requests that follow.
 */
public class Helper {
    private static LogUtils log = LogUtils.getInstance("lighthttp", "Helper");

    private final Client mClient = new Client();

    public Client getClient() {
        return mClient;
    }

    public Response requestByGet(String url) throws IOException {
        return request(url, "GET", null);
    }

    public Response requestByPost(String url, String body) throws IOException {
        return request(url, "POST", body);
    }

    private Response request(String url, String method, String body) throws IOException {
        log.d(method + " " + url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(mClient.connectTimeout);
            conn.setReadTimeout(mClient.readTimeout);
            for (Map.Entry<String, String> header : mClient.headers.headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            // getResponseCode sends the request and waits for the status; an IOException here or
            // while reading propagates after the disconnect.
            int code = conn.getResponseCode();
            // From 400 upward the body comes from the error stream, which can be null; the content
            // is then the empty string.
            InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
            return new Response(code, in == null ? "" : read(in));
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * The settings that Helper's requests use.
     */
    public static class Client {
        int connectTimeout = 15000;
        int readTimeout = 15000;
        Headers headers = new Headers();

        /**
         * Converted to milliseconds and cast to int, so 30 seconds gives 30000.
         */
        public void setConnectTimeout(long timeout, TimeUnit unit) {
            connectTimeout = (int) unit.toMillis(timeout);
        }

        public void setReadTimeout(long timeout, TimeUnit unit) {
            readTimeout = (int) unit.toMillis(timeout);
        }

        /**
         * Replaces the whole header set; later additions to the old Headers object no longer reach
         * requests.
         */
        public void setHeaders(Headers headers) {
            this.headers = headers;
        }
    }
}
