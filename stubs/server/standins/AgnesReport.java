package standins;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics tracker's exception reports (HTTP,
 * report-home.example/report_home/report?imei=&type=&msg=): it keeps each report's parameters.
 */
public final class AgnesReport {
    public static final String IP = "127.0.2.3";
    public static final int PORT = 80;

    private static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();
    private static HttpServer sServer;

    private AgnesReport() {
    }

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            Map<String, HttpHandler> routes = Collections.singletonMap("/report_home/report", exchange -> {
                REPORTS.add(Http.params(exchange));
                Http.reply(exchange, 200, "text/plain", new byte[0]);
            });
            sServer = Http.serve(IP, PORT, routes);
        }
    }

    /** The parameters of every report received, in order. */
    public static List<Map<String, String>> reports() {
        return REPORTS;
    }
}
