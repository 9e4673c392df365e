/*
 * Builds a GET url by URL-encoding name and value pairs as UTF-8 and joining them onto the url.
 */
package com.letv.loginsdk.network.volley.toolbox;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ParameterBuilder {

    /** Appends the parameters to the url as an encoded query, after its "?" if it ends in one. */
    public static String getQueryUrl(List<BasicNameValuePair> parameters, String url) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.endsWith("?") ? 0 : (url.contains("?") ? '&' : '?');
        for (BasicNameValuePair pair : parameters) {
            if (sep != 0) {
                sb.append(sep);
            }
            sep = '&';
            sb.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
        }
        return sb.toString();
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime supports, so this branch returns the raw text.
            return s;
        }
    }
}
