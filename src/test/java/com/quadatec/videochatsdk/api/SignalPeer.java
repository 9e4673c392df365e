/*
 * Acts as a second signed-in device for call tests: it talks to the call server over its own LeNet
 * socket and keeps its own WebRTC peer connection. Signing in opens the first server from the
 * comet list, waits for the socket, logs in and returns the server's errno. Every incoming signal
 * is split into its header and the remaining body bytes and queued; next scans that queue by
 * command id and decodes the body with MessagePack. describe creates the peer connection and has
 * to run before remoteAnswer, connected or sendData. ICE state and data-channel messages feed the
 * latches and queues that tests wait on.
 */
package com.quadatec.videochatsdk.api;

import com.letv.lenet.LeNet;
import com.letv.lenet.LeNetEvent;
import com.letv.lesignal.LeCometSvr;
import com.letv.lesignal.LeProtoSignal;
import com.quadatec.android.videochat.Wait;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.msgpack.MessagePack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * A second device in a test, signed in to the call server on the project's own signalling classes
 * (LeNet, LeProtoSignal), since the SDK is one per process, with a peer connection of its own. It
 * keeps every signal it receives.
 */
public final class SignalPeer implements LeNetEvent, PeerConnection.Observer {
    public final String user;
    public final String devId;
    /**
     * One socket per peer, opened by login and closed by close.
     */
    private final LeNet net = new LeNet();
    private final CountDownLatch opened = new CountDownLatch(1);
    private final BlockingQueue<Integer> logins = new LinkedBlockingQueue<Integer>();
    /**
     * Each entry holds the decoded header and the bytes that follow it in the message.
     */
    private final BlockingQueue<Object[]> signals = new LinkedBlockingQueue<Object[]>();
    private final CountDownLatch connected = new CountDownLatch(1);
    private final BlockingQueue<String> data = new LinkedBlockingQueue<String>();
    /**
     * Created anew by each describe call, and null until then.
     */
    private PeerConnection pc;
    /**
     * Set from onDataChannel, whichever side created the channel.
     */
    private DataChannel channel;

    public SignalPeer(String user, String devId) {
        this.user = user;
        this.devId = devId;
    }

    /** Asks the comet list, opens the first server's socket and signs in; returns the errno. */
    public int login(String cometUrl, String token) throws Exception {
        return login(cometUrl, token, "{\"Model\":\"PeerPhone\"}");
    }

    /** The same, with the device's own description (model, supported features). */
    public int login(String cometUrl, String token, String userData) throws Exception {
        // Only the first comet server is used.
        net.open(LeCometSvr.getCometServers(cometUrl).get(0).ServerUrl, 10, this);
        // The login goes out only after onOpen has fired, because the socket has to be open first.
        Wait.await(opened, "the peer's signalling socket to open");
        // The region and the other fixed fields are the same for every peer; only the device,
        // user, token and description vary.
        net.login("peer-app", devId, "", user, token, userData, "region_cn", "android_common");
        return Wait.next(logins, "the call server's answer to the peer's login");
    }

    public void close() {
        net.close();
        // pc is null if this peer never described a session.
        if (pc != null) {
            pc.dispose();
        }
    }

    public void send(LeProtoSignal.CMD_ID id, String sessionId, String caller, String callee, Object body) {
        LeProtoSignal.Header header = new LeProtoSignal.Header();
        header.ID = id.get();
        header.FromUsrId = user;
        header.CallerUsrId = caller;
        header.CalleeUsrId = callee;
        // The body goes out in the given session under this header. FromUsrId is always this
        // peer's user, whatever the caller and callee are.
        net.in(sessionId, header, body);
    }

    /** The next signal of that kind, skipping the others. */
    public <T> T next(LeProtoSignal.CMD_ID id, Class<T> type) throws Exception {
        T next = next(id, type, Wait.MINUTE);
        if (next == null) {
            throw new AssertionError("waited a minute for the signal " + id);
        }
        return next;
    }

    /** The same, or null once that many milliseconds have passed. */
    public <T> T next(LeProtoSignal.CMD_ID id, Class<T> type, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Each poll waits only for the time left. Signals of other commands are taken off the
        // queue and not kept.
        for (Object[] signal; (signal = signals.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (((LeProtoSignal.Header) signal[0]).ID == id.get()) {
                // The body bytes after the header are decoded as the requested type.
                return new MessagePack().read((byte[]) signal[1], type);
            }
        }
        return null;
    }

    /** A local offer (video or voice) or, given the remote offer, a local answer. */
    public String describe(String remoteOffer, boolean video) throws Exception {
        pc = new PeerConnectionFactory().createPeerConnection(new PeerConnection.RTCConfiguration(null), null, this);
        MediaConstraints constraints = new MediaConstraints();
        // OfferToReceiveVideo decides whether the SDP has a video section, which CallTest checks
        // for as "m=video".
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(video)));
        Sdp sdp = new Sdp();
        if (remoteOffer == null) {
            // A channel created locally is not announced through onDataChannel, so it is passed in
            // by hand to get the same message observer. In the answer case the remote side's
            // channel arrives through onDataChannel instead.
            onDataChannel(pc.createDataChannel("RTCDataChannel", new DataChannel.Init()));
            pc.createOffer(sdp, constraints);
        } else {
            // The remote offer is set before createAnswer, which builds the answer from it.
            pc.setRemoteDescription(new Sdp(), new SessionDescription(SessionDescription.Type.OFFER, remoteOffer));
            pc.createAnswer(sdp, constraints);
        }
        // Blocks until the observer receives the created description.
        SessionDescription local = Wait.next(sdp.created, "the peer connection's local description");
        // Set as the local description before the SDP text is returned to be sent in a signal.
        pc.setLocalDescription(new Sdp(), local);
        return local.description;
    }

    public void remoteAnswer(String answer) {
        // Applies to the pc from an earlier describe call that made a local offer.
        pc.setRemoteDescription(new Sdp(), new SessionDescription(SessionDescription.Type.ANSWER, answer));
    }

    public boolean connected() throws InterruptedException {
        // Returns true only after onIceConnectionChange has seen CONNECTED and released the latch.
        Wait.await(connected, "the peer's connection to come up");
        return true;
    }

    /**
     * Collects created descriptions for describe; the set and failure callbacks do nothing.
     */
    private static final class Sdp implements SdpObserver {
        final BlockingQueue<SessionDescription> created = new LinkedBlockingQueue<SessionDescription>();

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            created.add(sdp);
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
        }

        @Override
        public void onSetFailure(String error) {
        }
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        if (newState == PeerConnection.IceConnectionState.CONNECTED) {
            // The latch opens at the first CONNECTED state and stays open.
            connected.countDown();
        }
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
    }

    @Override
    public void onAddStream(MediaStream stream) {
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        channel = dataChannel;
        channel.registerObserver(new DataChannel.Observer() {
            @Override
            public void onStateChange() {
            }

            @Override
            public void onMessage(DataChannel.Buffer buffer) {
                // Messages are decoded as UTF-8 text, the same encoding sendData uses.
                data.add(StandardCharsets.UTF_8.decode(buffer.data).toString());
            }
        });
    }

    public boolean sendData(String message) {
        // false marks the buffer as text rather than binary.
        return channel.send(new DataChannel.Buffer(ByteBuffer.wrap(message.getBytes(StandardCharsets.UTF_8)), false));
    }

    public String nextData() throws InterruptedException {
        return Wait.next(data, "a message on the peer's data channel");
    }

    @Override
    public void onOpen() {
        opened.countDown();
    }

    @Override
    public void onLogin(int errno, String errMsg) {
        // The errno of each login answer is queued for login to return.
        logins.add(errno);
    }

    @Override
    public void onMsg(ByteArrayInputStream in) {
        try {
            LeProtoSignal.Header header = new MessagePack().read(in, LeProtoSignal.Header.class);
            // The header has already been read off the stream, so the remaining bytes are the
            // body.
            signals.add(new Object[] {header, in.readAllBytes()});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClose(int code, String reason) {
    }

    @Override
    public void onHeartBeat() {
    }
}
