package standins;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the push service's servers: the server-list HTTP endpoint
 * (push.pushservice.example, push.g.pushservice.example) and the long-lived TCP push server that
 * the app's StvPushService connects to. It registers apps, keeps their topics, bindings and pause
 * state, answers commands with the request's seq, answers heartbeats, and delivers pushes that a
 * caller hands it, recording the client's acknowledgements. The protocol is in the README.
 * Bodies are plain JSON: the client's AES key is a placeholder, so the client sends plain bytes.
 */
public final class PushServer {
    static final String LIST_IP = "127.0.4.1";
    static final String LIST_OVERSEAS_IP = "127.0.4.2";
    static final String TCP_IP = "127.0.4.3";
    static final int TCP_PORT = 20000;

    /** A registration: one app on one device, reached over the connection that registered it. */
    static final class Registration {
        final String regId;
        final String devId;
        final String appId;
        final String pkg;
        volatile Connection connection;
        volatile String token;
        volatile boolean paused;
        final Set<String> topics = ConcurrentHashMap.newKeySet();

        Registration(String regId, String devId, String appId, String pkg) {
            this.regId = regId;
            this.devId = devId;
            this.appId = appId;
            this.pkg = pkg;
        }
    }

    private static final Map<String, Registration> REGISTRATIONS = new ConcurrentHashMap<>();
    /** Every frame the clients sent: "type:json", in arrival order. */
    private static final List<String> RECEIVED = new CopyOnWriteArrayList<>();
    private static final AtomicLong MSG_IDS = new AtomicLong(System.currentTimeMillis() / 1000);
    private static final AtomicInteger SEQS = new AtomicInteger();
    private static boolean sStarted;

    private PushServer() {
    }

    public static synchronized void start() throws IOException {
        if (sStarted) {
            return;
        }
        Map<String, com.sun.net.httpserver.HttpHandler> routes = Map.of("/api/v1/server", exchange -> {
            Map<String, String> params = Http.params(exchange);
            if (params.getOrDefault("devid", "").isEmpty()) {
                Http.json(exchange, "{\"errno\":1,\"error\":\"devid missing\"}");
                return;
            }
            Http.json(exchange, "{\"errno\":0,\"data\":{\"servers\":[\"" + TCP_IP + ":" + TCP_PORT + "\"]}}");
        });
        Http.serve(LIST_IP, 80, routes);
        Http.serve(LIST_OVERSEAS_IP, 80, routes);
        ServerSocket server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getByName(TCP_IP), TCP_PORT));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Connection connection = new Connection(server.accept());
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "push stand-in");
        accept.setDaemon(true);
        accept.start();
        sStarted = true;
    }

    /**
     * Pushes a message to every device that registered appId and has not paused it: msgType 1 is a
     * notification (JSON), 2 a pass-through text. Returns the message id, or -1 when no device
     * took it.
     */
    public static long push(String appId, int msgType, String msg) throws JSONException {
        return push(appId, null, msgType, msg);
    }

    /** The same, to the one device devId (every device when null). */
    public static long push(String appId, String devId, int msgType, String msg) throws JSONException {
        long msgId = MSG_IDS.incrementAndGet();
        boolean sent = false;
        for (Registration r : REGISTRATIONS.values()) {
            Connection c = r.connection;
            if (r.appId != null && r.appId.equals(appId) && (devId == null || devId.equals(r.devId))
                    && !r.paused && c != null && c.isAlive()) {
                JSONObject body = new JSONObject().put("appid", appId).put("msgid", msgId).put("regid", r.regId)
                        .put("pkg", r.pkg).put("msg_type", msgType).put("msg", msg)
                        .put("expire", System.currentTimeMillis() + 3600 * 1000L);
                sent |= c.send(10, SEQS.incrementAndGet(), body);
            }
        }
        return sent ? msgId : -1;
    }

    /** How many frames of this type the clients have sent. */
    public static int frames(int type) {
        return (int) RECEIVED.stream().filter(frame -> frame.startsWith(type + ":")).count();
    }

    /** Whether a client has sent a frame of this type whose JSON body contains the fragment. */
    public static boolean received(int type, String fragment) {
        return RECEIVED.stream().anyMatch(frame -> frame.startsWith(type + ":") && frame.contains(fragment));
    }

    /** One client connection: reads its frames and answers them. */
    static final class Connection extends Thread {
        private final Socket socket;
        private final DataOutputStream out;
        private String devId;

        Connection(Socket socket) throws IOException {
            super("push stand-in connection");
            setDaemon(true);
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    int type = in.readUnsignedByte();
                    if (type == 0) {
                        RECEIVED.add("0:{}");
                        synchronized (out) {
                            out.write(0);
                            out.flush();
                        }
                        continue;
                    }
                    in.readByte();
                    int seq = in.readInt();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    String text = new String(body, StandardCharsets.UTF_8);
                    JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                    RECEIVED.add(type + ":" + json);
                    JSONObject reply = answer(type, json);
                    if (reply != null) {
                        send(type + 1, seq, reply);
                    }
                }
            } catch (IOException | JSONException | RuntimeException e) {
                // the client closed the connection
            }
        }

        /** The reply to a client frame, or null for frames that get none (acks, pong, ctrl reply). */
        private JSONObject answer(int type, JSONObject json) throws JSONException {
            JSONObject ok = new JSONObject().put("result", 0);
            switch (type) {
                case 1:
                    // a device that connects again gets its registrations' pushes here
                    devId = json.optString("devid");
                    for (Registration reg : REGISTRATIONS.values()) {
                        if (devId.equals(reg.devId)) {
                            reg.connection = this;
                        }
                    }
                    return ok;
                case 3:
                case 23:
                    String appId = json.optString("appid", null);
                    String pkg = json.optString("pkg", null);
                    String regId = "reg-" + Integer.toHexString((devId + "|" + (appId != null ? appId : pkg)).hashCode());
                    Registration r = REGISTRATIONS.computeIfAbsent(regId, id -> new Registration(id, devId, appId, pkg));
                    r.connection = this;
                    r.token = json.optString("token", r.token);
                    r.paused = false;
                    return ok.put("appid", appId).put("regid", regId);
                case 50:
                    return ok;
                case 11:
                case 27:
                case 8:
                case 21:
                case 100:
                    return null;
                default:
                    break;
            }
            Registration r = REGISTRATIONS.get(json.optString("regid"));
            if (r == null && (type == 31 || type == 29)) {
                r = REGISTRATIONS.values().stream().filter(x -> x.connection == this
                        && json.optString("appid").equals(x.appId)).findFirst().orElse(null);
            }
            if (r == null) {
                return new JSONObject().put("result", -1).put("error", "app has not been registered");
            }
            switch (type) {
                case 5:
                case 25:
                    REGISTRATIONS.remove(r.regId);
                    break;
                case 12:
                    r.topics.add(json.optString("topic"));
                    break;
                case 14:
                    r.topics.remove(json.optString("topic"));
                    break;
                case 16:
                    return ok.put("regid", r.regId).put("topics", String.join(",", r.topics));
                case 31:
                    r.token = json.optString("token");
                    break;
                case 33:
                    r.token = null;
                    break;
                case 35:
                    r.paused = true;
                    break;
                case 37:
                    r.paused = false;
                    break;
                case 29:
                    break;
                default:
                    return new JSONObject().put("result", -1).put("error", "unknown command " + type);
            }
            return ok.put("regid", r.regId);
        }

        boolean send(int type, int seq, JSONObject json) {
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            ByteBuffer frame = ByteBuffer.allocate(10 + body.length);
            frame.put((byte) type).put((byte) 0x80).putInt(seq).putInt(body.length).put(body);
            try {
                synchronized (out) {
                    out.write(frame.array());
                    out.flush();
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
