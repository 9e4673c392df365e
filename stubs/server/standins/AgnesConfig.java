package standins;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the analytics tracker's configuration service (HTTP,
 * config.example/agnes_home/config/query?imei=...): it answers the queues, heartbeat and sync
 * intervals that the tracker's own defaults give.
 */
public final class AgnesConfig {
    public static final String IP = "127.0.2.2";
    public static final int PORT = 80;

    private static final String CONFIG = "{\"res\":{\"value\":{"
            + "\"queues\":{\"count\":{\"a\":50,\"b\":30,\"c\":20},\"interval\":{\"a\":1,\"b\":1,\"c\":1}},"
            + "\"heartbeat\":{\"interval\":15},\"sync\":{\"interval\":60}}}}";

    private static HttpServer sServer;

    private AgnesConfig() {
    }

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            Map<String, HttpHandler> routes = Collections.singletonMap("/agnes_home/config/query",
                    exchange -> Http.json(exchange, CONFIG));
            sServer = Http.serve(IP, PORT, routes);
        }
    }
}
