/*
 * Binary frames are decoded as a LeProto header and then the command's body, and all of it is
 * handled while holding the CallServer class lock, the same lock that online() and onClose() take.
 * An IN frame's signal header and body go to route(), which forwards the signal's original bytes
 * wrapped in an OUT header; replies the router writes itself are built by signal(). A session
 * enters the sessions map only when call() finds a device to ring, and leaves it through end(), on
 * a STOP or a declined answer. start() blocks until onStart() runs or a socket-less onError()
 * records a failure, and any unreadable frame closes its socket.
 */
package standins;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.letv.lenet.LeProto;
import com.letv.lesignal.LeProtoSignal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.msgpack.MessagePack;

/**
 * Stands in for the call server's signalling side: the WebSocket that LeNet opens (binary msgpack
 * frames, a LeProto header and its payload). It signs devices in as their users (a login needs a
 * user, a device id and the user's token), answers heartbeats, binds and unbinds devices, and
 * routes each call's signals between the caller's device and the callee's devices: the call goes
 * to the callee's online devices, and by push (PushServer) to its phones that are not online,
 * unless the callee has listed the caller, an echo is confirmed to the ringing device, an answer
 * settles the call on one device and stops the others, and every ended call is filed with
 * CallServer. A phone that binds its account has the account's other phones kicked off by push.
 */
final class CallSignalRouter extends WebSocketServer {
    private static final int HEARTBEAT_SECONDS = 10;
    private static CallSignalRouter sRouter;

    /** A signed-in socket. */
    static final class Conn {
        final WebSocket socket;
        CallServer.Device device;

        Conn(WebSocket socket) {
            this.socket = socket;
        }
    }

    private final Map<WebSocket, Conn> conns = new HashMap<WebSocket, Conn>();
    private final Map<String, CallServer.Session> sessions = new HashMap<String, CallServer.Session>();
    private final CountDownLatch started = new CountDownLatch(1);
    private Exception failure;

    private CallSignalRouter(String ip, int port) {
        super(new InetSocketAddress(ip, port));
        setReuseAddr(true);
    }

    static void start(String ip, int port) throws Exception {
        CallSignalRouter router = new CallSignalRouter(ip, port);
        router.start();
        router.started.await();
        if (router.failure != null) {
            throw router.failure;
        }
        sRouter = router;
    }

    static int online() {
        synchronized (CallServer.class) {
            return sRouter.conns.size();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        synchronized (CallServer.class) {
            Conn conn = conns.remove(socket);
            if (conn != null && conn.device != null && conn.device.conn == conn) {
                conn.device.conn = null;
            }
        }
    }

    /** Without a socket, the server itself failed, e.g. to bind its address. */
    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) {
            failure = e;
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
    }

    @Override
    public void onMessage(WebSocket socket, ByteBuffer bytes) {
        byte[] frame = new byte[bytes.remaining()];
        bytes.get(frame);
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(frame);
            MessagePack msgpack = new MessagePack();
            LeProto.Header header = msgpack.read(in, LeProto.Header.class);
            synchronized (CallServer.class) {
                Conn conn = conns.get(socket);
                switch (LeProto.CMD_TYPE.generate(header.Cmd)) {
                    case MSG_LOGIN:
                        login(socket, msgpack.read(in, LeProto.Login.class));
                        break;
                    case MSG_HEARTBEAT:
                        send(socket, LeProto.CMD_TYPE.MSG_HEARTBEAT_ECHO, new LeProto.HeartBeatEcho());
                        break;
                    case MSG_LOGOUT:
                        onClose(socket, 0, "logout", true);
                        break;
                    case MSG_IN:
                        msgpack.read(in, LeProto.In.class);
                        if (conn != null) {
                            int start = frame.length - in.available();
                            LeProtoSignal.Header signal = msgpack.read(in, LeProtoSignal.Header.class);
                            byte[] body = Arrays.copyOfRange(frame, frame.length - in.available(), frame.length);
                            route(conn, signal, Arrays.copyOfRange(frame, start, frame.length), body);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException | RuntimeException e) {
            socket.close();
        }
    }

    private void login(WebSocket socket, LeProto.Login login) throws IOException {
        LeProto.LoginResponse response = new LeProto.LoginResponse();
        if (empty(login.User) || empty(login.Devid) || empty(login.UToken)) {
            response.Errno = (byte) LeProto.ERR_NO.RESP_AUTH_FAIL.ordinal();
            response.ErrMsg = "user, device and token are required";
            send(socket, LeProto.CMD_TYPE.MSG_LOGIN_RESP, response);
            socket.close();
            return;
        }
        CallServer.Device device = CallServer.device(login.User, login.Devid);
        device.appId = login.Appid;
        if (!empty(login.UserData)) {
            device.userData = JsonParser.parseString(login.UserData).getAsJsonObject();
        }
        Conn conn = new Conn(socket);
        conn.device = device;
        device.conn = conn;
        conns.put(socket, conn);
        response.ErrMsg = "";
        response.HeartBeatInterval = HEARTBEAT_SECONDS;
        send(socket, LeProto.CMD_TYPE.MSG_LOGIN_RESP, response);
    }

    private void route(Conn from, LeProtoSignal.Header header, byte[] signal, byte[] body) throws IOException {
        MessagePack msgpack = new MessagePack();
        LeProtoSignal.CMD_ID cmd = LeProtoSignal.CMD_ID.generate(header.ID);
        CallServer.Device device = from.device;
        switch (cmd) {
            case CALL: {
                LeProtoSignal.Call call = msgpack.read(body, LeProtoSignal.Call.class);
                call(from, header, signal, call);
                break;
            }
            case ECHO: {
                LeProtoSignal.Echo echo = msgpack.read(body, LeProtoSignal.Echo.class);
                CallServer.Session session = sessions.get(echo.SessionId);
                if (session != null && session.ringing.contains(device)) {
                    out(session.callerDevice, signal);
                    LeProtoSignal.EchoConfirm confirm = new LeProtoSignal.EchoConfirm();
                    confirm.SessionId = echo.SessionId;
                    confirm.FromDevice = device.devId;
                    signal(device, LeProtoSignal.CMD_ID.ECHO_CONFIRM, session, confirm);
                }
                break;
            }
            case CALL_RESPONSE: {
                LeProtoSignal.CallResponse response = msgpack.read(body, LeProtoSignal.CallResponse.class);
                CallServer.Session session = sessions.get(response.SessionId);
                if (session != null && session.answered == null && session.ringing.contains(device)) {
                    out(session.callerDevice, signal);
                    session.answered = device;
                    session.accepted = response.Response == LeProtoSignal.CallResponseType.CALLEE_ACCEPT.get();
                    stopOthers(session, device);
                    if (!session.accepted) {
                        end(session);
                    }
                }
                break;
            }
            case STOP: {
                LeProtoSignal.Stop stop = msgpack.read(body, LeProtoSignal.Stop.class);
                CallServer.Session session = sessions.get(stop.SessionId);
                if (session != null) {
                    for (CallServer.Device to : others(session, device)) {
                        out(to, signal);
                    }
                    end(session);
                }
                break;
            }
            case CANDIDATE:
            case VIDEO_AUDIO_SIGNAL:
            case VIDEO_RESOLUTION:
            case VIDEO_RESOLUTION_RES:
            case ENDPOINT_CUSTOM: {
                String sessionId = msgpack.read(body).asArrayValue().get(0).asRawValue().getString();
                CallServer.Session session = sessions.get(sessionId);
                if (session != null) {
                    for (CallServer.Device to : others(session, device)) {
                        out(to, signal);
                    }
                }
                break;
            }
            case DEV_BIND_REQ: {
                LeProtoSignal.UidDevBindReq req = msgpack.read(body, LeProtoSignal.UidDevBindReq.class);
                LeProtoSignal.UidDevBindResp resp = new LeProtoSignal.UidDevBindResp();
                resp.DevType = req.DevType;
                resp.Uid = req.Uid;
                resp.DevId = req.DevId;
                resp.Time = String.valueOf(System.currentTimeMillis());
                if (empty(req.Token)) {
                    resp.Result = LeProtoSignal.UidDevBindResult.TOKEN_INVALID.get();
                } else if (!device.uid.equals(req.Uid) || !device.devId.equals(req.DevId)) {
                    resp.Result = LeProtoSignal.UidDevBindResult.PARAM_ERROR.get();
                } else {
                    device.devType = req.DevType;
                    resp.Result = LeProtoSignal.UidDevBindResult.CHECK_PASS.get();
                    if (req.DevType == LeProtoSignal.UidDevBindType.PHONE.get()) {
                        kickOff(device);
                    }
                }
                signal(device, LeProtoSignal.CMD_ID.DEV_BIND_RESP, null, resp);
                break;
            }
            case UID_DEV_UNBIND_REQ: {
                LeProtoSignal.UidDevUnBindReq req = msgpack.read(body, LeProtoSignal.UidDevUnBindReq.class);
                LeProtoSignal.UidDevUnBindResp resp = new LeProtoSignal.UidDevUnBindResp();
                Map<String, CallServer.Device> devices = CallServer.sUsers.get(req.Uid);
                if (empty(req.Token) || devices == null || !devices.containsKey(req.DevId)) {
                    resp.Result = LeProtoSignal.UidDevUnBindResult.UNBIND_PARAM_ERROR.get();
                } else {
                    devices.remove(req.DevId);
                    resp.Result = LeProtoSignal.UidDevUnBindResult.UNBIND_CHECK_PASS.get();
                }
                signal(device, LeProtoSignal.CMD_ID.UID_DEV_UNBIND_RESP, null, resp);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The callee's online devices ring, or those of CalleeDevices; its phones that are not online
     * get the call by push and ring once they sign in and echo it. A call to one's own user never
     * rings the calling device.
     */
    private void call(Conn from, LeProtoSignal.Header header, byte[] signal, LeProtoSignal.Call call) throws IOException {
        CallServer.Session session = new CallServer.Session();
        session.id = call.SessionId;
        session.caller = from.device.uid;
        session.callee = call.Callee;
        session.video = call.SdpOffer != null && call.SdpOffer.contains("m=video");
        session.callerDevice = from.device;
        Map<String, CallServer.Device> devices = CallServer.sUsers.get(call.Callee);
        boolean anyOnline = false;
        List<CallServer.Device> asleep = new ArrayList<CallServer.Device>();
        if (devices != null) {
            for (CallServer.Device device : devices.values()) {
                anyOnline |= device.conn != null && device != from.device;
                if (device != from.device && (call.CalleeDevices == null
                        || call.CalleeDevices.length == 0 || Arrays.asList(call.CalleeDevices).contains(device.devId))) {
                    if (device.conn != null) {
                        session.ringing.add(device);
                    } else if (device.devType == LeProtoSignal.UidDevBindType.PHONE.get()) {
                        asleep.add(device);
                    }
                }
            }
        }
        boolean listed = CallServer.listed(call.Callee, session.caller);
        for (CallServer.Device device : asleep) {
            if (!listed && push(device, "VIDEOCALL", call)) {
                session.ringing.add(device);
            }
        }
        LeProtoSignal.CallResponseError error = null;
        if (listed) {
            error = LeProtoSignal.CallResponseError.IN_BLACKLIST;
        } else if (!anyOnline && session.ringing.isEmpty()) {
            error = LeProtoSignal.CallResponseError.CALLEE_ILLEGAL;
        } else if (session.ringing.isEmpty()) {
            error = LeProtoSignal.CallResponseError.CALLEE_RSP_NO_CALLABLE_DEVICE;
        }
        if (error != null) {
            LeProtoSignal.CallResponse response = new LeProtoSignal.CallResponse();
            response.SessionId = call.SessionId;
            response.Error = error.get();
            response.Response = LeProtoSignal.CallResponseType.CALLEE_DENY.get();
            response.SdpAnswer = "";
            response.Callee = call.Callee;
            signal(from.device, LeProtoSignal.CMD_ID.CALL_RESPONSE, session, response);
            CallServer.record(session);
            return;
        }
        sessions.put(session.id, session);
        for (CallServer.Device device : session.ringing) {
            out(device, signal);
        }
    }

    /** The account's other phones hear, by push, that it signed in on this phone. */
    private void kickOff(CallServer.Device phone) throws IOException {
        LeProtoSignal.KickoffMsg kick = new LeProtoSignal.KickoffMsg();
        kick.Uid = phone.uid;
        kick.DevId = phone.devId;
        kick.DevName = phone.data("DeviceName");
        kick.DevType = (byte) phone.devType;
        kick.Time = String.valueOf(System.currentTimeMillis());
        kick.Tag = "";
        for (CallServer.Device device : CallServer.sUsers.get(phone.uid).values()) {
            if (device != phone && device.devType == LeProtoSignal.UidDevBindType.PHONE.get()) {
                push(device, "KICKOFF", kick);
            }
        }
    }

    /** Pushes type&base64(msgpack body) to the device's app; whether the push server reached it. */
    private static boolean push(CallServer.Device to, String type, Object body) throws IOException {
        String msg = type + "&" + Base64.getEncoder().encodeToString(new MessagePack().write(body));
        try {
            return PushServer.push(to.appId, to.devId, 2, msg) != -1;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A device that rang but did not answer hears that the call was taken elsewhere. */
    private void stopOthers(CallServer.Session session, CallServer.Device answered) throws IOException {
        for (CallServer.Device device : session.ringing) {
            if (device != answered) {
                LeProtoSignal.Stop stop = new LeProtoSignal.Stop();
                stop.SessionId = session.id;
                stop.Reason = LeProtoSignal.CallStopType.TYPE_CANCEL.get();
                signal(device, LeProtoSignal.CMD_ID.STOP, session, stop);
            }
        }
    }

    private List<CallServer.Device> others(CallServer.Session session, CallServer.Device from) {
        List<CallServer.Device> to = new ArrayList<CallServer.Device>();
        if (from != session.callerDevice) {
            to.add(session.callerDevice);
        } else if (session.answered != null) {
            to.add(session.answered);
        } else {
            to.addAll(session.ringing);
        }
        return to;
    }

    private void end(CallServer.Session session) {
        sessions.remove(session.id);
        CallServer.record(session);
    }

    /** Sends a signal of the server's own to a device, as OUT. */
    private void signal(CallServer.Device to, LeProtoSignal.CMD_ID cmd, CallServer.Session session, Object body) throws IOException {
        LeProtoSignal.Header header = new LeProtoSignal.Header();
        header.ID = cmd.get();
        header.FromUsrId = "";
        header.CallerUsrId = session == null ? "" : session.caller;
        header.CalleeUsrId = session == null ? "" : session.callee;
        ByteArrayOutputStream signal = new ByteArrayOutputStream();
        MessagePack msgpack = new MessagePack();
        msgpack.write(signal, header);
        msgpack.write(signal, body);
        out(to, signal.toByteArray());
    }

    /** Hands a signal (its header and body as they came) to a device that is online. */
    private void out(CallServer.Device to, byte[] signal) throws IOException {
        if (to.conn != null) {
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            new MessagePack().write(payload, new LeProto.Out());
            payload.write(signal);
            send(to.conn.socket, LeProto.CMD_TYPE.MSG_OUT, payload.toByteArray());
        }
    }

    private static void send(WebSocket socket, LeProto.CMD_TYPE cmd, Object payload) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new MessagePack().write(out, payload);
        send(socket, cmd, out.toByteArray());
    }

    private static void send(WebSocket socket, LeProto.CMD_TYPE cmd, byte[] payload) throws IOException {
        LeProto.Header header = new LeProto.Header();
        header.Version = LeProto.PROTOCOL_VERSION;
        header.Cmd = (byte) cmd.ordinal();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new MessagePack().write(out, header);
        out.write(payload);
        if (socket.isOpen()) {
            socket.send(out.toByteArray());
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
