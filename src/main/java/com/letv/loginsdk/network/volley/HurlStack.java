/*
 * Opens an HttpURLConnection to the request's URL with fixed timeouts and caching off. Non-empty
 * post parameters become a UTF-8 form body sent by POST; otherwise the connection's default GET is
 * used. The status line, every named header and the whole body are then copied into a
 * BasicHttpResponse that BasicNetwork, as Volley builds it, receives.
 */
package com.letv.loginsdk.network.volley;

import com.letv.loginsdk.network.volley.listener.HttpStack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Performs a request with HttpURLConnection and hands the answer on as an Apache HttpResponse:
 * GET, or a form POST when the request has post parameters.
 */
public class HurlStack implements HttpStack {

    /**
     * 15000 ms applies separately to connecting and to each wait for data, so a whole request can
     * take longer in total.
     */
    private static final int TIMEOUT_MS = 15000;

    @Override
    public HttpResponse performRequest(VolleyRequest<?> request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        Map<String, String> params = request.getPostParams();
        // A null or empty map sends no body and leaves the method as GET.
        if (params != null && !params.isEmpty()) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // '&' goes before every pair but the first, e.g. a=1 and b="x y" give "a=1&b=x+y",
                // in the map's own iteration order.
                if (body.length() > 0) {
                    body.append('&');
                }
                // A null value is sent as an empty one, e.g. "key=".
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            connection.setRequestMethod("POST");
            // Output must be enabled before getOutputStream is called, and the body is written in
            // full before the response is read.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
        }
        // Reading the code sends the request if it has not gone yet. A connection or timeout
        // failure throws out of performRequest.
        int code = connection.getResponseCode();
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, code, connection.getResponseMessage()));
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, and it is skipped here
            // since BasicStatusLine already holds it.
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    response.addHeader(header.getKey(), value);
                }
            }
        }
        // From 400 upward getInputStream throws, so the error stream is read instead. It can be
        // null when there is no body, and then no entity is set.
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try {
                // Reads 4096 bytes at a time until -1, holding the whole body in memory. The
                // stream is closed even if a read fails.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            response.setEntity(new ByteArrayEntity(bytes.toByteArray()));
        }
        return response;
    }
}
