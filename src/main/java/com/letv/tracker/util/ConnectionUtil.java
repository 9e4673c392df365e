package com.letv.tracker.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP GET for the config and exception-report endpoints.
 */
public final class ConnectionUtil {
    private static final int TIMEOUT = 10 * 1000;

    private ConnectionUtil() {
    }

    /**
     * The query is given as "k=v&k2=v2" in plain text; each value is URL-encoded here. Returns the
     * body, or throws on a failed connection or a status other than 200.
     */
    public static String sendGet(String url, String query) throws IOException {
        StringBuilder q = new StringBuilder();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (q.length() > 0) {
                q.append('&');
            }
            q.append(eq < 0 ? pair : pair.substring(0, eq + 1) + URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + q).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
