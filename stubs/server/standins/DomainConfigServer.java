package standins;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the domain-config server that com.quadatec.domainsdk's DomainRequestTask asks
 * (host dns-list.example, plain HTTP on port 80). GET /api/v1/domain/list answers errno 10000
 * with the label table of the asked region, whose domains point at the other stand-ins' hosts
 * (stubs/hosts maps them). A request that lacks a parameter, or asks for a region that isn't
 * served, gets another errno and an errmsg.
 */
public final class DomainConfigServer {
    public static final String IP = "127.0.1.1";
    public static final String HOST = "dns-list.example";

    static final List<String> REGIONS = Arrays.asList("cn", "hk", "in", "us");
    static final String[] PARAMS = {"terminalType", "deviceLabel", "region", "_ak", "_time", "_sign"};

    private static HttpServer sServer;

    private DomainConfigServer() {
    }

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            sServer = Http.serve(IP, 80, Collections.singletonMap("/api/v1/domain/list", DomainConfigServer::list));
        }
    }

    private static void list(HttpExchange exchange) throws IOException {
        Map<String, String> params = Http.params(exchange);
        for (String name : PARAMS) {
            if (!params.containsKey(name)) {
                Http.json(exchange, reply(10001, "missing parameter " + name).toString());
                return;
            }
        }
        String region = params.get("region");
        if (!REGIONS.contains(region)) {
            Http.json(exchange, reply(10002, "region " + region + " is not served").toString());
            return;
        }
        JsonArray regions = new JsonArray();
        regions.add(label("dns", HOST));
        regions.add(label("hometime_gateway", "http://vcall.cloud.example&region=region_" + region));
        regions.add(label("hometime_bind", "https://device.cloud.example"));
        regions.add(label("hometime_upgrade", "http://ota.cloud.example/api/v1/apk/upgradeProfile"));
        regions.add(label("hometime_feedback", "http://feedback.cloud.example/api/v2/feedback"));
        regions.add(label("hometime_headerpic", "http://api.tv.example/iptv/api/user/modifyPhoto"));
        regions.add(label("hometime_contract", "http://page.cloud.example/contract/content"));
        regions.add(label("sync", "http://sync.cloud.example"));
        JsonObject data = new JsonObject();
        data.add("regions", regions);
        // No device is in a group here, so a TV's request falls back to its region's table.
        data.add("groups", new JsonArray());
        JsonObject answer = reply(10000, "success");
        answer.add("data", data);
        Http.json(exchange, answer.toString());
    }

    private static JsonObject label(String label, String domain) {
        JsonObject item = new JsonObject();
        item.addProperty("label", label);
        item.addProperty("domain", domain);
        return item;
    }

    private static JsonObject reply(int errno, String errmsg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errno", errno);
        reply.addProperty("errmsg", errmsg);
        return reply;
    }
}
