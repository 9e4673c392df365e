package standins;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the third-party phone-number location service that unnamed/PhoneLocator asks
 * (host apis.juhe.cn, plain HTTP on port 80). GET /mobile/get?phone=...&key=... looks the number's
 * first seven digits up in its table of number segments and answers error_code 0 with the province and city. A missing key gives error_code 10001, a number
 * that is no 11-digit mobile number 201101, an unknown prefix 201102, each with no result.
 */
public final class PhoneLookupServer {
    public static final String IP = "127.0.7.4";
    public static final String HOST = "apis.juhe.cn";

    /** First seven digits of a mobile number, province, city. */
    private static final String[] SEGMENTS = {
        "1380000 北京 北京", "1380010 北京 北京", "1390210 上海 上海", "1380755 广东 深圳",
        "1380200 广东 广州", "1350571 浙江 杭州", "1860028 四川 成都", "1590431 吉林 长春",
    };
    private static final Map<String, String[]> PREFIXES = new HashMap<>();
    private static HttpServer sServer;

    private PhoneLookupServer() {
    }

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            for (String segment : SEGMENTS) {
                String[] fields = segment.split(" ");
                PREFIXES.put(fields[0], new String[]{fields[1], fields[2]});
            }
            sServer = Http.serve(IP, 80, Collections.singletonMap("/mobile/get", PhoneLookupServer::get));
        }
    }

    private static void get(HttpExchange exchange) throws IOException {
        Map<String, String> params = Http.params(exchange);
        String phone = params.getOrDefault("phone", "");
        JsonObject answer = new JsonObject();
        String[] place = phone.matches("1\\d{10}") ? PREFIXES.get(phone.substring(0, 7)) : null;
        if (params.getOrDefault("key", "").isEmpty()) {
            answer.addProperty("error_code", 10001);
            answer.addProperty("reason", "wrong key");
        } else if (!phone.matches("1\\d{10}")) {
            answer.addProperty("error_code", 201101);
            answer.addProperty("reason", "wrong phone number");
        } else if (place == null) {
            answer.addProperty("error_code", 201102);
            answer.addProperty("reason", "unknown number segment");
        } else {
            JsonObject result = new JsonObject();
            result.addProperty("province", place[0]);
            result.addProperty("city", place[1]);
            answer.addProperty("error_code", 0);
            answer.addProperty("reason", "Return Successd!");
            answer.add("result", result);
            Http.json(exchange, answer.toString());
            return;
        }
        answer.add("result", null);
        Http.json(exchange, answer.toString());
    }
}
