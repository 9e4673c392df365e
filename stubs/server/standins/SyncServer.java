/*
 * Answers sync requests from in-memory maps keyed by the token header, all under one class-wide
 * lock; a write checks any etag it carries against the stored body before changing anything, then
 * bumps the collection's change counter.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stands in for the contact sync server (WebDAV on sync.cloud.example): each token has its own
 * store of collections (/sync/<sid>) holding contact bodies verbatim, each with the etag
 * W/"md5(body)" and the collection with a ctag counted up on every change. PROPFIND (Depth 1)
 * lists a collection, REPORT returns the note-data of the hrefs asked for, PUT creates
 * (If-None-Match: *) or replaces (If-Match) one contact, DELETE (If-Match) removes one. With
 * Multi-Task: 1 a PUT on the collection carries many (multiput: response elements with href,
 * getetag for a replace, note-data), and so does a DELETE on the collection (multidelete: href and
 * getetag); a batch is applied whole or, on any stale etag, refused with 412.
 */
public final class SyncServer {
    public static final String IP = "127.0.6.1";

    private static HttpServer sServer;
    /** token -> href -> body */
    private static final Map<String, Map<String, String>> sStores = new HashMap<>();
    /** token + collection -> ctag */
    private static final Map<String, Long> sCtags = new HashMap<>();

    private SyncServer() {
    }

    public static synchronized void start() throws IOException {
        if (sServer == null) {
            sServer = Http.serve(IP, 80, Map.of("/sync/", SyncServer::handle));
        }
    }

    /** What the server holds for a token: href -> body. */
    public static synchronized Map<String, String> contents(String token) {
        return new LinkedHashMap<>(store(token));
    }

    public static String etag(String body) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return "W/\"" + hex + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> store(String token) {
        return sStores.computeIfAbsent(token, t -> new LinkedHashMap<>());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            Http.reply(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        // /sync/<sid> is a collection, /sync/<sid>/<source_id> a contact
        boolean collection = path.split("/").length == 3;
        String method = exchange.getRequestMethod();
        String ifMatch = exchange.getRequestHeaders().getFirst("If-Match");
        boolean create = "*".equals(exchange.getRequestHeaders().getFirst("If-None-Match"));
        byte[] body = Http.body(exchange);
        synchronized (SyncServer.class) {
            Map<String, String> store = store(token);
            String ctagKey = token + " " + (collection ? path : path.substring(0, path.lastIndexOf('/')));
            if (collection && "PROPFIND".equals(method)) {
                StringBuilder xml = new StringBuilder("<D:response><D:href>").append(path).append("/</D:href>")
                        .append("<D:propstat><D:prop><D:resourcetype><D:collection/></D:resourcetype><D:getctag>")
                        .append(sCtags.getOrDefault(ctagKey, 0L)).append("</D:getctag></D:prop><D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response>");
                for (Map.Entry<String, String> item : store.entrySet()) {
                    if (item.getKey().startsWith(path + "/")) {
                        xml.append(response(item.getKey(), item.getValue(), false));
                    }
                }
                multistatus(exchange, xml);
            } else if (collection && "REPORT".equals(method)) {
                StringBuilder xml = new StringBuilder();
                for (String[] item : items(body)) {
                    if (store.containsKey(item[0])) {
                        xml.append(response(item[0], store.get(item[0]), true));
                    }
                }
                multistatus(exchange, xml);
            } else if (collection && "1".equals(exchange.getRequestHeaders().getFirst("Multi-Task")) && "PUT".equals(method)
                    || collection && "DELETE".equals(method)) {
                List<String[]> items = items(body);
                for (String[] item : items) {
                    boolean fresh = "PUT".equals(method) && create ? !store.containsKey(item[0])
                            : store.containsKey(item[0]) && etag(store.get(item[0])).equals(item[1]);
                    if (!fresh) {
                        Http.reply(exchange, 412, "text/plain", new byte[0]);
                        return;
                    }
                }
                StringBuilder xml = new StringBuilder();
                for (String[] item : items) {
                    if ("PUT".equals(method)) {
                        store.put(item[0], item[2]);
                        xml.append(response(item[0], item[2], false));
                    } else {
                        xml.append(response(item[0], store.remove(item[0]), false));
                    }
                }
                sCtags.merge(ctagKey, 1L, Long::sum);
                multistatus(exchange, xml);
            } else if (!collection && "PUT".equals(method)) {
                String old = store.get(path);
                if (create ? old != null : ifMatch != null && (old == null || !etag(old).equals(ifMatch))) {
                    Http.reply(exchange, 412, "text/plain", new byte[0]);
                    return;
                }
                String data = new String(body, StandardCharsets.UTF_8);
                store.put(path, data);
                sCtags.merge(ctagKey, 1L, Long::sum);
                exchange.getResponseHeaders().set("ETag", etag(data));
                Http.reply(exchange, old == null ? 201 : 204, "text/plain", new byte[0]);
            } else if (!collection && "DELETE".equals(method)) {
                String old = store.get(path);
                if (old == null) {
                    Http.reply(exchange, 404, "text/plain", new byte[0]);
                } else if (ifMatch != null && !etag(old).equals(ifMatch)) {
                    Http.reply(exchange, 412, "text/plain", new byte[0]);
                } else {
                    store.remove(path);
                    sCtags.merge(ctagKey, 1L, Long::sum);
                    Http.reply(exchange, 204, "text/plain", new byte[0]);
                }
            } else {
                Http.reply(exchange, 405, "text/plain", new byte[0]);
            }
        }
    }

    /** The request's response elements: {href, getetag, note-data}, absent ones null. */
    private static List<String[]> items(byte[] body) throws IOException {
        List<String[]> items = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList responses = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body))
                    .getElementsByTagNameNS("*", "response");
            for (int i = 0; i < responses.getLength(); i++) {
                Element response = (Element) responses.item(i);
                items.add(new String[] {text(response, "href"), text(response, "getetag"), text(response, "note-data")});
            }
        } catch (Exception e) {
            throw new IOException("bad request body", e);
        }
        return items;
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS("*", name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    private static String response(String href, String body, boolean withData) {
        return "<D:response><D:href>" + href + "</D:href><D:propstat><D:prop><D:getetag>" + escape(etag(body)) + "</D:getetag>"
                + (withData ? "<D:note-data>" + escape(body) + "</D:note-data>" : "")
                + "</D:prop><D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
    }

    private static void multistatus(HttpExchange exchange, CharSequence responses) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><D:multistatus xmlns:D=\"DAV:\">" + responses + "</D:multistatus>";
        Http.reply(exchange, 207, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }
}
