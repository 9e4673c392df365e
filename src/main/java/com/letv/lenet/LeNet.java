/*
 * Keeps a client session over a WebSocket: open connects, login sends credentials once the socket
 * is open, and the server's login reply starts a Timer that sends heartbeats at the interval the
 * reply gives. Each outgoing frame is a MessagePack Header followed by a packed body; incoming
 * frames are split by the header's command byte, and message frames reach LeNetEvent as a stream
 * positioned after the headers. Status, the socket and the listener are shared by caller threads,
 * socket callbacks and the timer thread, and changes to them mostly happen under the lock string.
 * Calls go open, then login after onOpen, and close ends the session.
 */
package com.letv.lenet;

import com.letv.logutil.LogUtils;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.msgpack.MessagePack;

public class LeNet {
    static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "LeNet");
    LeNetEvent event;
    /**
     * Heartbeat period in seconds; open sets it and a successful login response overwrites it.
     */
    int hbElapse;
    /**
     * Milliseconds of the last received binary frame, compared by the heartbeat task and
     * getDeadCountdown.
     */
    long last_recv_time;
    private Timer timer;
    private String url;
    private WebSocketConnection ws;
    int seq = 0;
    /**
     * Codes returned by the send paths, which use the matching literals -1, -2 and -3 directly.
     */
    public final int ERROR_MSGPACK = -1;
    public final int ERROR_NOT_CONNECTED = -2;
    public final int ERROR_STATUS = -3;
    /**
     * Monitor object for changes to status, ws and event across caller, socket and timer threads.
     */
    private final String lock = "lock";
    NetStatus status = NetStatus.idle;

    /**
     * Puts a packed Header with version 0 and the given command in front of an already packed body
     * and sends both as one binary frame. Returns 0 on success, -1 if packing fails, -2 without a
     * connected socket and -3 if the socket throws.
     */
    private int send(byte aCmd, byte[] aPayload) {
        int iRet = 0;
        synchronized (this.lock) {
            if (this.ws != null && this.ws.isConnected()) {
                LeProto.Header header = new LeProto.Header();
                // 16 random bits of a UUID as sequence number
                int seq = (int) ((UUID.randomUUID().getMostSignificantBits() & 0xffff00000000L) >>> 32);
                header.Seq = seq;
                header.Version = (byte) 0;
                header.Cmd = aCmd;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    MessagePack msgpack = new MessagePack();
                    msgpack.write(out, header);
                    out.write(aPayload);
                } catch (IOException e) {
                    e.printStackTrace();
                    return -1;
                }
                logUtils.d("LeNet.send  cmd=" + ((int) aCmd) + " length=" + out.toByteArray().length);
                try {
                    // Any exception from the socket becomes -3 and the frame is not retried.
                    this.ws.sendBinaryMessage(out.toByteArray());
                } catch (Exception e) {
                    iRet = -3;
                }
            } else {
                logUtils.d("LeNet.send error: ERROR_NOT_CONNECTED");
                iRet = -2;
            }
        }
        return iRet;
    }

    /**
     * Login proceeds only from opened or loginerr; open, login, onOpen, onLoginResp, close and
     * onClose move between these states.
     */
    public enum NetStatus {
        idle,
        error,
        opening,
        opened,
        logining,
        logined,
        loginerr,
        closing,
        closed
    }

    /**
     * conn records the connection this handler was registered on, so callbacks from a replaced
     * socket can be told apart.
     */
    class MyWebSocketHandler implements WebSocket.ConnectionHandler {
        final LeNet net;
        WebSocketConnection conn;

        MyWebSocketHandler(LeNet net) {
            this.net = net;
        }

        @Override
        public void onOpen() {
            // After opened is set the listener may call login, which accepts that state.
            synchronized (LeNet.this.lock) {
                LeNet.logUtils.d("LeNet.onOpen");
                this.net.status = NetStatus.opened;
                if (this.net.event != null) {
                    this.net.event.onOpen();
                }
            }
        }

        @Override
        public void onClose(int code, String reason) {
            synchronized (LeNet.this.lock) {
                LeNet.logUtils.d("LeNet.onClose: code=" + code + " reason=" + reason);
                // A close from an older connection, after open has already installed a new one, is
                // ignored so it cannot mark the new session closed. When close has set ws to null,
                // the close is still reported.
                if (this.net.ws != null && this.net.ws != this.conn) {
                    return;
                }
                this.net.status = NetStatus.closed;
                if (this.net.event != null) {
                    this.net.event.onClose(code, reason);
                }
            }
        }

        @Override
        public void onTextMessage(String payload) {
        }

        @Override
        public void onRawTextMessage(byte[] payload) {
        }

        /**
         * Reads the header, then the body for its command from the same stream; any parse error is
         * printed and the frame dropped.
         */
        @Override
        public void onBinaryMessage(byte[] payload) {
            LeNet.logUtils.d("onBinaryMessage: payload.length=" + payload.length);
            // Any received frame, not only a heartbeat echo, refreshes this time, which keeps the
            // heartbeat task from judging the link dead.
            this.net.last_recv_time = System.currentTimeMillis();
            try {
                ByteArrayInputStream in = new ByteArrayInputStream(payload);
                MessagePack msgpack = new MessagePack();
                LeProto.Header header = msgpack.read(in, LeProto.Header.class);
                // generate returns null for an unknown command byte, and switching on null throws
                // a NullPointerException that the catch below prints; the default branch handles
                // known commands without a case here.
                switch (LeProto.CMD_TYPE.generate(header.Cmd)) {
                    case MSG_LOGIN_RESP:
                        LeProto.LoginResponse r = msgpack.read(in, LeProto.LoginResponse.class);
                        LeNet.logUtils.d("onBinaryMessage: MSG_LOGIN_RESP: Errno=" + ((int) r.Errno) + " ErrMsg=" + r.ErrMsg + " HeartBeatInterval=" + r.HeartBeatInterval);
                        onLoginResp(r);
                        return;
                    case MSG_IN_RESP:
                        LeProto.InResponse inResp = msgpack.read(in, LeProto.InResponse.class);
                        LeNet.logUtils.d("onBinaryMessage: MSG_IN_RESP: Errno=" + ((int) inResp.Errno) + " ErrMsg" + inResp.ErrMsg);
                        return;
                    case MSG_OUT:
                        // The Out body is read only to advance the stream, so the listener gets
                        // the bytes that follow it.
                        LeProto.Out outMsg = msgpack.read(in, LeProto.Out.class);
                        LeNet.logUtils.d("onBinaryMessage: MSG_OUT: in.available=" + in.available());
                        if (this.net.event != null) {
                            this.net.event.onMsg(in);
                            return;
                        }
                        return;
                    case MSG_HEARTBEAT_ECHO:
                        LeProto.HeartBeatEcho echo = msgpack.read(in, LeProto.HeartBeatEcho.class);
                        LeNet.logUtils.d("onBinaryMessage: MSG_HEARTBEAT_ECHO:");
                        return;
                    default:
                        LeNet.logUtils.e("onBinaryMessage: error message cmd=" + ((int) header.Cmd));
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets logined or loginerr from Errno before notifying the listener, so getStatus inside
         * the callback already shows the result. Only on success does the server interval replace
         * hbElapse and heartbeats restart.
         */
        public void onLoginResp(LeProto.LoginResponse r) {
            synchronized (LeNet.this.lock) {
                if (r.Errno == 0) {
                    this.net.status = NetStatus.logined;
                } else {
                    this.net.status = NetStatus.loginerr;
                }
                if (this.net.event != null) {
                    this.net.event.onLogin(r.Errno, r.ErrMsg);
                }
                if (r.Errno == 0) {
                    this.net.hbElapse = r.HeartBeatInterval;
                    this.net.triggerHeartBeat();
                }
            }
        }
    }

    /**
     * Runs on the Timer thread every hbElapse seconds, starting at once, and stops itself once the
     * session is no longer healthy.
     */
    class TaskHeartBeat extends TimerTask {
        final LeNet net;
        /**
         * Time this task last sent a heartbeat; 0 before the first run, so the first dead-link
         * check cannot close a connection that has received a frame.
         */
        long last_heart_beat = 0;

        TaskHeartBeat(LeNet net) {
            this.net = net;
        }

        @Override
        public void run() {
            long id = Thread.currentThread().getId();
            LeNet.logUtils.d("TaskHeartBeat(" + id + ")  hbElapse=" + this.net.hbElapse + " status=" + this.net.status + " elapse_last_heart_beat=" + (System.currentTimeMillis() - this.last_heart_beat) + " elapse_last_recv=" + (System.currentTimeMillis() - this.net.last_recv_time) + " elapse_recv_heart_beat=" + (this.net.last_recv_time - this.last_heart_beat));
            // Stops after close, a failed relogin or any other state than logined.
            if (this.net.status != NetStatus.logined) {
                cancel();
                LeNet.logUtils.d("TaskHeartBeat(" + id + ") break hbElapse=" + this.net.hbElapse + " status=" + this.net.status);
            } else if (this.net.last_recv_time < this.last_heart_beat) {
                this.net.close();
                cancel();
                LeNet.logUtils.d("TaskHeartBeat(" + id + ") break hbElapse=" + this.net.hbElapse + " status=" + this.net.status);
            } else {
                this.last_heart_beat = System.currentTimeMillis();
                this.net.sendHeartBeat();
                if (this.net.event != null) {
                    this.net.event.onHeartBeat();
                }
            }
        }
    }

    /**
     * Cancels any earlier timer so only one heartbeat task runs, then schedules with no delay and
     * a period of hbElapse times 1000 ms. A zero or negative hbElapse makes Timer.schedule throw
     * IllegalArgumentException.
     */
    final void triggerHeartBeat() {
        logUtils.d("LeNet.triggerHeartBeat");
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        this.timer.schedule(new TaskHeartBeat(this), 0L, this.hbElapse * 1000);
    }

    /**
     * Packs the credentials into a Login body and sends it; any other state than opened or
     * loginerr returns -3 without sending. Status becomes logining before the send and stays there
     * if the send fails, so a later call then returns -3.
     */
    public int login(String Appid, String Devid, String Token, String User, String UToken, String UserData, String DevRegions, String DevPlatform) {
        int iRet;
        synchronized (this.lock) {
            logUtils.d("LeNet.login Appid=" + Appid + " Devid=" + Devid + " user=" + User + " UserData=" + UserData + " DevRegions=" + DevRegions + " DevPlatform=" + DevPlatform + " status=" + this.status);
            if (this.status != NetStatus.opened && this.status != NetStatus.loginerr) {
                iRet = -3;
            } else {
                this.status = NetStatus.logining;
                LeProto.Login payload = new LeProto.Login();
                payload.Appid = Appid;
                payload.Devid = Devid;
                payload.Token = Token;
                payload.User = User;
                payload.UToken = UToken;
                payload.UserData = UserData;
                payload.DevRegions = DevRegions;
                payload.DevPlatform = DevPlatform;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    MessagePack msgpack = new MessagePack();
                    msgpack.write(out, payload);
                    iRet = send(LeProto.CMD_TYPE.MSG_LOGIN.get(), out.toByteArray());
                } catch (IOException e) {
                    e.printStackTrace();
                    iRet = -1;
                }
            }
        }
        return iRet;
    }

    /**
     * Sends an empty Logout body in any state and leaves status unchanged.
     */
    public int logout() {
        int iRet;
        logUtils.d("LeNet.logout");
        LeProto.Logout payload = new LeProto.Logout();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            MessagePack msgpack = new MessagePack();
            msgpack.write(out, payload);
            iRet = send(LeProto.CMD_TYPE.MSG_LOGOUT.get(), out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            iRet = -1;
        }
        return iRet;
    }

    /**
     * Sends an empty HeartBeat body; the heartbeat task ignores the returned code.
     */
    public int sendHeartBeat() {
        int iRet;
        logUtils.d("LeNet.sendHeartBeat");
        LeProto.HeartBeat payload = new LeProto.HeartBeat();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            MessagePack msgpack = new MessagePack();
            msgpack.write(out, payload);
            iRet = send(LeProto.CMD_TYPE.MSG_HEARTBEAT.get(), out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            iRet = -1;
        }
        return iRet;
    }

    /**
     * Sets closing and drops the socket reference before the close callback arrives; onClose then
     * still reports, because ws is null, and sets closed.
     */
    public void close() {
        synchronized (this.lock) {
            logUtils.d("LeNet.close");
            this.status = NetStatus.closing;
            if (this.ws != null) {
                this.ws.disconnect();
                this.ws = null;
            }
        }
    }

    /**
     * An existing socket, connected or still connecting, is closed first. A connect exception is only printed, which
     * leaves status at opening. hbElapse here is used until a login response replaces it.
     */
    public void open(String url, int hbElapse, LeNetEvent event) {
        synchronized (this.lock) {
            if (this.ws != null) {
                close();
            }
            logUtils.d("LeNet.open: " + url);
            this.event = event;
            this.hbElapse = hbElapse;
            this.url = url;
            this.status = NetStatus.opening;
            this.ws = new WebSocketConnection();
            try {
                MyWebSocketHandler handler = new MyWebSocketHandler(this);
                // Ties the handler to this connection so onClose can recognize closes from earlier
                // ones.
                handler.conn = this.ws;
                this.ws.connect(url, handler);
            } catch (WebSocketException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Body is the packed routing key followed by the caller's already packed bytes; send adds the
     * header in front.
     */
    int in(String rKey, byte[] payload) {
        logUtils.d("LeNet.in rkey=" + rKey + ", length=" + payload.length);
        LeProto.In command = new LeProto.In();
        command.Rkey = rKey;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            MessagePack msgpack = new MessagePack();
            msgpack.write(out, command);
            out.write(payload);
            return send(LeProto.CMD_TYPE.MSG_IN.get(), out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Packs header and payload back to back and forwards them to the byte overload; a packing
     * error returns -1 before anything is sent.
     */
    public int in(String rKey, Object header, Object payload) {
        ByteArrayOutputStream aPayload = new ByteArrayOutputStream();
        try {
            MessagePack msgpack = new MessagePack();
            msgpack.write(aPayload, header);
            msgpack.write(aPayload, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return in(rKey, aPayload.toByteArray());
    }

    /**
     * Milliseconds left before four heartbeat periods pass with no received frame. Example:
     * hbElapse 30 gives a maximum of 120000; 50000 ms after the last frame it returns 70000. When
     * the time is used up, or the clock is behind last_recv_time, it returns the full maximum.
     */
    public long getDeadCountdown() {
        long nCountDownMax = this.hbElapse * 4 * 1000;
        long nCountDown = nCountDownMax - (System.currentTimeMillis() - this.last_recv_time);
        long nRet;
        if (nCountDown <= 0) {
            nRet = nCountDownMax;
        } else if (nCountDown > nCountDownMax) {
            nRet = nCountDownMax;
        } else {
            nRet = nCountDown;
        }
        logUtils.d("getDeadCountdown: hbElapse=" + this.hbElapse + " last_recv_time=" + this.last_recv_time + " currentTimeMillis=" + System.currentTimeMillis() + " nCountDownMax=" + nCountDownMax + " nCountDown=" + nCountDown + " ret=" + nRet);
        return nRet;
    }

    public NetStatus getStatus() {
        return this.status;
    }
}
