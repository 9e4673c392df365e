package standins;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the update (OTA) server that unnamed/UpdateCheckTask asks and ApkDownloadTask
 * downloads from (host ota.cloud.example, plain HTTP on port 80). GET /apk/api/v1/getUpgradeInfo
 * compares the asking app's apkVersion with the build published for its packageName: a newer build
 * is offered with its upgradeType ("1" optional, "2" optional with prompt, "3" forced), its
 * description, size, MD5 and a fileUrl under /apk/files/; otherwise upgradeType "0" says there is
 * none, with the latest version it knows (the published one, or else the asker's own). A request
 * without the signature parameters gets errno 10001.
 */
public final class OtaServer {
    public static final String IP = "127.0.7.1";
    public static final String HOST = "ota.cloud.example";
    static final String[] PARAMS = {"_ak", "_time", "_sign", "packageName", "apkVersion"};

    private static final Map<String, Build> BUILDS = new LinkedHashMap<>();
    private static final AtomicInteger ANSWERS = new AtomicInteger();
    private static HttpServer sServer;

    private OtaServer() {
    }

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            Map<String, com.sun.net.httpserver.HttpHandler> routes = new LinkedHashMap<>();
            routes.put("/apk/api/v1/getUpgradeInfo", OtaServer::upgradeInfo);
            routes.put("/apk/files/", OtaServer::file);
            sServer = Http.serve(IP, 80, routes);
        }
    }

    /** Publishes a build of the package; versionCode is its number, versionName the digits shown. */
    public static synchronized void publish(String packageName, int versionCode, String versionName,
                                            String upgradeType, String description, byte[] apk) {
        BUILDS.put(packageName, new Build(versionCode, versionName, upgradeType, description, apk));
    }

    public static synchronized void withdraw(String packageName) {
        BUILDS.remove(packageName);
    }

    /** How many update checks it has answered. */
    public static int answers() {
        return ANSWERS.get();
    }

    private static void upgradeInfo(HttpExchange exchange) throws IOException {
        Map<String, String> params = Http.params(exchange);
        JsonObject answer = new JsonObject();
        for (String name : PARAMS) {
            if (!params.containsKey(name)) {
                answer.addProperty("errno", 10001);
                answer.addProperty("errmsg", "missing parameter " + name);
                Http.json(exchange, answer.toString());
                return;
            }
        }
        String packageName = params.get("packageName");
        Build build;
        synchronized (OtaServer.class) {
            build = BUILDS.get(packageName);
        }
        JsonObject data = new JsonObject();
        if (build != null && build.versionCode > Integer.parseInt(params.get("apkVersion"))) {
            data.addProperty("upgradeType", build.upgradeType);
            data.addProperty("apkVersion", build.versionName);
            data.addProperty("description", build.description);
            data.addProperty("fileUrl", "http://" + HOST + "/apk/files/" + packageName + "-" + build.versionCode + ".apk");
            data.addProperty("packageName", packageName);
            data.addProperty("fileMd5", build.md5);
            data.addProperty("packageSize", String.valueOf(build.apk.length));
        } else {
            data.addProperty("upgradeType", "0");
            data.addProperty("apkVersion", build != null ? build.versionName : params.get("apkVersion"));
            data.addProperty("packageName", packageName);
        }
        answer.addProperty("errno", 10000);
        answer.addProperty("errmsg", "success");
        answer.add("data", data);
        Http.json(exchange, answer.toString());
        ANSWERS.incrementAndGet();
    }

    private static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/apk/files/".length());
        synchronized (OtaServer.class) {
            for (Map.Entry<String, Build> entry : BUILDS.entrySet()) {
                if (name.equals(entry.getKey() + "-" + entry.getValue().versionCode + ".apk")) {
                    Http.reply(exchange, 200, "application/vnd.android.package-archive", entry.getValue().apk);
                    return;
                }
            }
        }
        Http.reply(exchange, 404, "text/plain", new byte[0]);
    }

    private static final class Build {
        final int versionCode;
        final String versionName;
        final String upgradeType;
        final String description;
        final byte[] apk;
        final String md5;

        Build(int versionCode, String versionName, String upgradeType, String description, byte[] apk) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.upgradeType = upgradeType;
            this.description = description;
            this.apk = apk;
            try {
                this.md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
