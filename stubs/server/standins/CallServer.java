package standins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the call server that the SDK's CallUrl and LeCometSvr ask (host vcall.cloud.example,
 * plain HTTP on port 80): the comet list, ICE servers, device binding, blacklists, call records,
 * users' devices by phone, device data and the key/value table. It keeps users, their devices,
 * blacklists and call records; CallSignalRouter, its WebSocket side, signs devices in and fills
 * them. A user is known by the account number that its devices sign in with.
 */
public final class CallServer {
    public static final String IP = "127.0.3.1";
    public static final String HOST = "vcall.cloud.example";
    public static final int SIGNAL_PORT = 8080;

    /** A device that has signed in as a user; conn is null while it is offline. */
    static final class Device {
        String uid;
        String devId;
        String appId;
        int devType;
        JsonObject userData = new JsonObject();
        CallSignalRouter.Conn conn;

        String data(String key) {
            JsonElement value = userData.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    /** One call, from the caller's device to the callee's devices that ring. */
    static final class Session {
        String id;
        String caller;
        String callee;
        Device callerDevice;
        List<Device> ringing = new ArrayList<Device>();
        Device answered;
        long startTime = System.currentTimeMillis();
        boolean accepted;
        boolean video;
    }

    /** uid -> devId -> device. */
    static final Map<String, Map<String, Device>> sUsers = new LinkedHashMap<String, Map<String, Device>>();
    /** uid -> the device bound to the account over HTTP. */
    static final Map<String, Device> sBinds = new LinkedHashMap<String, Device>();
    /** uid -> listed uid -> since when. */
    static final Map<String, Map<String, Long>> sBlacklists = new LinkedHashMap<String, Map<String, Long>>();
    static final List<JsonObject> sRecords = new ArrayList<JsonObject>();
    static final Map<String, String> sValues = new TreeMap<String, String>();

    private static HttpServer sServer;

    private CallServer() {
    }

    public static synchronized void start() throws Exception {
        if (sServer != null) {
            return;
        }
        sValues.put("PHONE_P2U_FULL_QUERY_COUNT", "7#5");
        CallSignalRouter.start(IP, SIGNAL_PORT);
        Map<String, HttpHandler> routes = new LinkedHashMap<String, HttpHandler>();
        routes.put("/getcomet", CallServer::getComet);
        routes.put("/ice", CallServer::ice);
        routes.put("/bind", exchange -> bind(exchange, true));
        routes.put("/unbind", exchange -> bind(exchange, false));
        routes.put("/blacklist", CallServer::blacklist);
        routes.put("/getsessrecord", CallServer::records);
        routes.put("/p2u", CallServer::phoneToUser);
        routes.put("/userdata", CallServer::userData);
        routes.put("/kv/", CallServer::keyValue);
        sServer = Http.serve(IP, 80, routes);
    }

    static synchronized Device device(String uid, String devId) {
        Map<String, Device> devices = sUsers.get(uid);
        if (devices == null) {
            devices = new LinkedHashMap<String, Device>();
            sUsers.put(uid, devices);
        }
        Device device = devices.get(devId);
        if (device == null) {
            device = new Device();
            device.uid = uid;
            device.devId = devId;
            devices.put(devId, device);
        }
        return device;
    }

    static synchronized boolean listed(String uid, String blackUid) {
        Map<String, Long> list = sBlacklists.get(uid);
        return list != null && list.containsKey(blackUid);
    }

    /** Files a finished call for the history query. */
    static synchronized void record(Session session) {
        Device callee = session.answered != null ? session.answered
                : session.ringing.isEmpty() ? null : session.ringing.get(0);
        JsonObject record = new JsonObject();
        record.addProperty("callerKey", session.caller);
        record.addProperty("calleeKey", session.callee);
        record.addProperty("callerDevId", session.callerDevice.devId);
        record.addProperty("calleeDevId", callee == null ? "" : callee.devId);
        record.addProperty("callStartTimeKey", String.valueOf(session.startTime));
        record.addProperty("callEndTimeKey", String.valueOf(System.currentTimeMillis()));
        record.addProperty("callerModelName", session.callerDevice.data("Model"));
        record.addProperty("calleeModelName", callee == null ? "" : callee.data("Model"));
        record.addProperty("sessState", session.accepted ? 1 : 2);
        record.addProperty("callType", session.video ? 0 : 1);
        sRecords.add(record);
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(Http.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void getComet(HttpExchange exchange) throws IOException {
        JsonObject server = new JsonObject();
        server.addProperty("ServerUrl", "ws://" + HOST + ":" + SIGNAL_PORT + "/comet");
        server.addProperty("ServerBalance", CallSignalRouter.online());
        JsonArray list = new JsonArray();
        list.add(server);
        JsonObject answer = new JsonObject();
        answer.add("ServerList", list);
        Http.json(exchange, answer.toString());
    }

    private static void ice(HttpExchange exchange) throws IOException {
        JsonObject stun = new JsonObject();
        stun.addProperty("Address", "stun:" + HOST + ":3478");
        stun.addProperty("User", "");
        stun.addProperty("Password", "");
        JsonArray list = new JsonArray();
        list.add(stun);
        JsonObject answer = new JsonObject();
        answer.add("ICEServers", list);
        Http.json(exchange, answer.toString());
    }

    private static void bind(HttpExchange exchange, boolean bind) throws IOException {
        JsonObject request = body(exchange);
        String uid = text(request, "UsrId");
        String devId = text(request, "DevId");
        int errNo = 0;
        String errMsg = "";
        synchronized (CallServer.class) {
            if (uid.isEmpty() || devId.isEmpty() || text(request, "Token").isEmpty()) {
                errNo = 1;
                errMsg = "UsrId, DevId and Token are required";
            } else if (bind) {
                Device device = device(uid, devId);
                device.devType = request.get("Type").getAsInt();
                sBinds.put(uid, device);
            } else if (sBinds.get(uid) == null || !sBinds.get(uid).devId.equals(devId)) {
                errNo = 2;
                errMsg = "device " + devId + " is not bound to " + uid;
            } else {
                sBinds.remove(uid);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ErrNo", errNo);
        answer.addProperty("ErrMsg", errMsg);
        Http.json(exchange, answer.toString());
    }

    /** OpType 0 lists, 1 inserts, 2 deletes, 3 tells which of BlackUids are listed. */
    private static void blacklist(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        int opType = request.get("OpType").getAsInt();
        String uid = text(request, "Uid");
        List<String> blackUids = new ArrayList<String>();
        if (request.get("BlackUids") != null && request.get("BlackUids").isJsonArray()) {
            for (JsonElement blackUid : request.getAsJsonArray("BlackUids")) {
                blackUids.add(blackUid.getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        JsonArray found = new JsonArray();
        synchronized (CallServer.class) {
            Map<String, Long> list = sBlacklists.get(uid);
            if (list == null) {
                list = new LinkedHashMap<String, Long>();
                sBlacklists.put(uid, list);
            }
            int result = uid.isEmpty() || (opType != 0 && blackUids.isEmpty()) || opType < 0 || opType > 3 ? 1 : 0;
            if (result == 0 && opType == 1) {
                for (String blackUid : blackUids) {
                    if (!list.containsKey(blackUid)) {
                        list.put(blackUid, System.currentTimeMillis());
                    }
                }
            } else if (result == 0 && opType == 2) {
                list.keySet().removeAll(blackUids);
            }
            for (Map.Entry<String, Long> entry : list.entrySet()) {
                if (opType == 0 || (opType == 3 && blackUids.contains(entry.getKey()))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("Uid", uid);
                    item.addProperty("Blackuid", entry.getKey());
                    item.addProperty("TimeStamp", String.valueOf(entry.getValue()));
                    found.add(item);
                }
            }
            answer.addProperty("Result", result);
        }
        answer.addProperty("OpType", opType);
        answer.add("Blacklist", found);
        Http.json(exchange, answer.toString());
    }

    /** The calls of callerKey and of calleeKey since searchStartTime, sessState 0 meaning any. */
    private static void records(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        String callerKey = text(request, "callerKey");
        String calleeKey = text(request, "calleeKey");
        int state = Integer.parseInt(text(request, "sessState"));
        long since = Long.parseLong(text(request, "searchStartTime"));
        JsonArray found = new JsonArray();
        synchronized (CallServer.class) {
            for (JsonObject record : sRecords) {
                boolean mine = (!callerKey.isEmpty() && callerKey.equals(text(record, "callerKey")))
                        || (!calleeKey.isEmpty() && calleeKey.equals(text(record, "calleeKey")));
                if (mine && (state == 0 || state == record.get("sessState").getAsInt())
                        && Long.parseLong(text(record, "callStartTimeKey")) >= since) {
                    found.add(record);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("sessionInfoSliceKey", found.size() == 0 ? null : found);
        Http.json(exchange, answer.toString());
    }

    /** Errno 0 with the user's devices for an account number that has signed in, else 1. */
    private static void phoneToUser(HttpExchange exchange) throws IOException {
        JsonObject request = body(exchange);
        JsonArray users = new JsonArray();
        synchronized (CallServer.class) {
            for (JsonElement phoneElement : request.getAsJsonArray("Phones")) {
                String phone = phoneElement.getAsString();
                Map<String, Device> devices = sUsers.get(phone);
                JsonObject user = new JsonObject();
                user.addProperty("Errno", devices == null ? 1 : 0);
                user.addProperty("Phone", phone);
                user.addProperty("UserName", devices == null ? "" : phone);
                user.addProperty("Picture", "");
                if (devices != null) {
                    Device bound = sBinds.get(phone);
                    user.add("BindInfo", bound == null ? null : deviceInfo(bound));
                    JsonArray list = new JsonArray();
                    for (Device device : devices.values()) {
                        list.add(deviceInfo(device));
                    }
                    user.add("DeviceInfo", list);
                }
                users.add(user);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("UserDeviceInfo", users);
        Http.json(exchange, answer.toString());
    }

    private static JsonObject deviceInfo(Device device) {
        JsonObject info = new JsonObject();
        info.addProperty("Devid", device.devId);
        info.addProperty("DevType", device.devType);
        info.addProperty("DeviceModel", device.data("Model"));
        info.addProperty("DeviceName", device.data("DeviceName"));
        info.addProperty("Status", device.conn != null ? 1 : 0);
        info.addProperty("SdkVersion", device.data("SdkVersion"));
        info.addProperty("AppVersion", device.data("AppVersion"));
        info.addProperty("SupportFeature", device.data("SupportFeature"));
        return info;
    }

    /** Form devid=...&userdata=...: the device's data replaces what it signed in with. */
    private static void userData(HttpExchange exchange) throws IOException {
        Map<String, String> params = Http.params(exchange);
        Device found = null;
        synchronized (CallServer.class) {
            for (Map<String, Device> devices : sUsers.values()) {
                if (devices.containsKey(params.get("devid"))) {
                    found = devices.get(params.get("devid"));
                    found.userData = JsonParser.parseString(params.get("userdata")).getAsJsonObject();
                }
            }
        }
        Http.reply(exchange, found == null ? 404 : 200, "text/plain", new byte[0]);
    }

    private static void keyValue(HttpExchange exchange) throws IOException {
        String value;
        synchronized (CallServer.class) {
            value = sValues.get(exchange.getRequestURI().getPath().substring("/kv/".length()));
        }
        Http.reply(exchange, value == null ? 404 : 200, "text/plain", value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }
}
