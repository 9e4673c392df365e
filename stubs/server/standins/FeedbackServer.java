package standins;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the feedback server that unnamed/LogUploader posts to (host feedback.cloud.example,
 * plain HTTP on port 80). POST /api/v2/feedback takes the multipart report: the "data" part (the
 * report's JSON), the "type" field and, when logs were zipped, a "log" file part. A report whose
 * data is no JSON object gets errno 10001; the others are kept, in order, for received().
 */
public final class FeedbackServer {
    public static final String IP = "127.0.7.2";
    public static final String HOST = "feedback.cloud.example";

    /** One report as it arrived. */
    public static final class Report {
        public final JsonObject data;
        public final String type;
        public final byte[] log;

        Report(JsonObject data, String type, byte[] log) {
            this.data = data;
            this.type = type;
            this.log = log;
        }
    }

    private static final List<Report> REPORTS = new ArrayList<>();
    private static HttpServer sServer;

    private FeedbackServer() {
    }

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            sServer = Http.serve(IP, 80, Collections.singletonMap("/api/v2/feedback", FeedbackServer::feedback));
        }
    }

    public static List<Report> received() {
        synchronized (REPORTS) {
            return new ArrayList<>(REPORTS);
        }
    }

    private static void feedback(HttpExchange exchange) throws IOException {
        JsonObject data = null;
        String type = null;
        byte[] log = null;
        for (Multipart.Part part : Multipart.parts(exchange)) {
            if ("data".equals(part.name)) {
                try {
                    data = JsonParser.parseString(part.text()).getAsJsonObject();
                } catch (RuntimeException e) {
                    data = null;
                }
            } else if ("type".equals(part.name)) {
                type = part.text();
            } else if ("log".equals(part.name) && part.filename != null) {
                log = part.data;
            }
        }
        JsonObject answer = new JsonObject();
        if (data == null) {
            answer.addProperty("errno", 10001);
            answer.addProperty("errmsg", "no report data");
        } else {
            synchronized (REPORTS) {
                REPORTS.add(new Report(data, type, log));
            }
            answer.addProperty("errno", 10000);
            answer.addProperty("errmsg", "success");
        }
        Http.json(exchange, answer.toString());
    }
}
