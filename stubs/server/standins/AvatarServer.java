package standins;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the avatar upload that unnamed/HttpPoster posts for InfoPostTask (host
 * api.tv.example, plain HTTP on port 80). POST /iptv/api/user/modifyPhoto takes the multipart
 * fields "sso_tk" (the sign-in token) and "photo" (the picture file). It keeps the picture, serves
 * it under /iptv/pic/, and answers errorCode "0" with the picture's URL as data; without a token
 * it answers "1032", without a picture "1033".
 */
public final class AvatarServer {
    public static final String IP = "127.0.7.3";
    public static final String HOST = "api.tv.example";

    private static final Map<String, byte[]> PICTURES = new LinkedHashMap<>();
    private static final Map<String, byte[]> FILES = new LinkedHashMap<>();
    private static HttpServer sServer;

    private AvatarServer() {
    }

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            Map<String, com.sun.net.httpserver.HttpHandler> routes = new LinkedHashMap<>();
            routes.put("/iptv/api/user/modifyPhoto", AvatarServer::modifyPhoto);
            routes.put("/iptv/pic/", AvatarServer::picture);
            sServer = Http.serve(IP, 80, routes);
        }
    }

    /** The pictures kept so far, by the token that uploaded them (the last one wins). */
    public static Map<String, byte[]> pictures() {
        synchronized (PICTURES) {
            return new LinkedHashMap<>(PICTURES);
        }
    }

    private static void modifyPhoto(HttpExchange exchange) throws IOException {
        String token = null;
        byte[] photo = null;
        for (Multipart.Part part : Multipart.parts(exchange)) {
            if ("sso_tk".equals(part.name)) {
                token = part.text();
            } else if ("photo".equals(part.name) && part.filename != null && part.data.length > 0) {
                photo = part.data;
            }
        }
        JsonObject answer = new JsonObject();
        if (token == null || token.isEmpty()) {
            answer.addProperty("errorCode", "1032");
            answer.addProperty("message", "not signed in");
            answer.addProperty("data", "");
        } else if (photo == null) {
            answer.addProperty("errorCode", "1033");
            answer.addProperty("message", "no picture");
            answer.addProperty("data", "");
        } else {
            String name;
            synchronized (PICTURES) {
                PICTURES.put(token, photo);
                name = (FILES.size() + 1) + ".jpg";
                FILES.put(name, photo);
            }
            answer.addProperty("errorCode", "0");
            answer.addProperty("message", "success");
            answer.addProperty("data", "http://" + HOST + "/iptv/pic/" + name);
        }
        Http.json(exchange, answer.toString());
    }

    private static void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/iptv/pic/".length());
        byte[] picture;
        synchronized (PICTURES) {
            picture = FILES.get(name);
        }
        if (picture == null) {
            Http.reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            Http.reply(exchange, 200, "image/jpeg", picture);
        }
    }
}
