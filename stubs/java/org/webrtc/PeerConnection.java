package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the WebRTC library's peer connection: a peer with no media. It writes SDP offers
 * and answers with an audio line and, when video is asked for or offered, a video line; it emits
 * one host candidate per media line once its local description is set, and it reports ICE
 * connected once both descriptions are set. Callbacks come on the connection's own thread, as the
 * library's signalling thread does. Peer connections of this process that connect to each other
 * (by the ICE user fragments of their descriptions) join their data channels.
 */
public class PeerConnection {
    private static final Map<String, PeerConnection> sByUfrag = new ConcurrentHashMap<String, PeerConnection>();

    private final Observer observer;
    private final ExecutorService signalingThread;
    private final String ufrag = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    private final List<MediaStream> localStreams = new ArrayList<MediaStream>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<IceCandidate>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private DataChannel dataChannel;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;

    public enum IceConnectionState {
        NEW,
        CHECKING,
        CONNECTED,
        COMPLETED,
        FAILED,
        DISCONNECTED,
        CLOSED
    }

    public enum TcpCandidatePolicy {
        ENABLED,
        DISABLED
    }

    public enum BundlePolicy {
        BALANCED,
        MAXBUNDLE,
        MAXCOMPAT
    }

    public enum RtcpMuxPolicy {
        NEGOTIATE,
        REQUIRE
    }

    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        @Override
        public String toString() {
            return uri + "[" + username + ":" + password + "]";
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.NEGOTIATE;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    PeerConnection(Observer observer) {
        this.observer = observer;
        this.signalingThread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "signaling_thread");
            t.setDaemon(true);
            return t;
        });
        sByUfrag.put(ufrag, this);
    }

    void post(Runnable task) {
        if (!signalingThread.isShutdown()) {
            signalingThread.execute(task);
        }
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        dataChannel = new DataChannel(label, this);
        return dataChannel;
    }

    public void createOffer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        boolean video = "true".equals(constraints.get("OfferToReceiveVideo"));
        for (MediaStream stream : localStreams) {
            video |= !stream.videoTracks.isEmpty();
        }
        final String sdp = writeSdp(video, dataChannel != null);
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp)));
    }

    /**
     * The answer takes the media lines of the remote offer.
     */
    public void createAnswer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
                return;
            }
            String offer = remoteDescription.description;
            String sdp = writeSdp(offer.contains("m=video"), offer.contains("m=application"));
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
        });
    }

    private String writeSdp(boolean video, boolean data) {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n")
                .append("o=- ").append(Math.abs(UUID.randomUUID().getLeastSignificantBits())).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n")
                .append("a=ice-ufrag:").append(ufrag).append("\r\n")
                .append("m=audio 9 UDP/TLS/RTP/SAVPF 111 103\r\n")
                .append("c=IN IP4 0.0.0.0\r\n")
                .append("a=mid:audio\r\n")
                .append("a=sendrecv\r\n")
                .append("a=rtpmap:111 opus/48000/2\r\n")
                .append("a=fmtp:111 minptime=10;useinbandfec=1\r\n")
                .append("a=rtpmap:103 ISAC/16000\r\n");
        if (video) {
            sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 100 101 107\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:video\r\n")
                    .append("a=sendrecv\r\n")
                    .append("a=rtpmap:100 VP8/90000\r\n")
                    .append("a=rtpmap:101 VP9/90000\r\n")
                    .append("a=rtpmap:107 H264/90000\r\n");
        }
        if (data) {
            sdp.append("m=application 9 DTLS/SCTP 5000\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:data\r\n");
        }
        return sdp.toString();
    }

    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            String[] mids = {"audio", "video", "data"};
            int index = 0;
            for (String mid : mids) {
                if (sdp.description.contains("a=mid:" + mid)) {
                    // The candidates are fixed loopback host addresses on ports 50000, 50001 and
                    // so on, not addresses gathered from the network as the library does.
                    observer.onIceCandidate(new IceCandidate(mid, index, "candidate:" + (index + 1)
                            + " 1 udp 2122260223 127.0.0.1 " + (50000 + index) + " typ host generation 0"));
                    index++;
                }
            }
            connectIfReady();
        });
    }

    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            remoteDescription = sdp;
            sdpObserver.onSetSuccess();
            // Each remote description gives a new stream with the fixed ids ARDAMS, ARDAMSa0 and
            // ARDAMSv0, even when a description is set again; the library takes stream ids from
            // the SDP and reports each stream once.
            MediaStream remote = new MediaStream("ARDAMS");
            remote.addTrack(new AudioTrack("ARDAMSa0"));
            if (sdp.description.contains("m=video")) {
                remote.addTrack(new VideoTrack("ARDAMSv0"));
            }
            observer.onAddStream(remote);
            connectIfReady();
        });
    }

    private void connectIfReady() {
        if (localDescription == null || remoteDescription == null || iceConnectionState != IceConnectionState.NEW) {
            return;
        }
        // ICE goes from CHECKING straight to CONNECTED with no connectivity check and never
        // reaches COMPLETED, unlike the library, which moves through these states as candidate
        // pairs are tested.
        iceConnectionState = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        if (dataChannel == null && remoteDescription.description.contains("m=application")) {
            dataChannel = new DataChannel("RTCDataChannel", this);
            observer.onDataChannel(dataChannel);
        }
        iceConnectionState = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        PeerConnection peer = sByUfrag.get(ufragOf(remoteDescription.description));
        if (dataChannel != null && dataChannel.partner == null && peer != null && peer.dataChannel != null) {
            dataChannel.partner = peer.dataChannel;
            peer.dataChannel.partner = dataChannel;
            dataChannel.setState(DataChannel.State.OPEN);
            final DataChannel peerChannel = peer.dataChannel;
            peer.post(() -> peerChannel.setState(DataChannel.State.OPEN));
        }
    }

    private static String ufragOf(String sdp) {
        int at = sdp.indexOf("a=ice-ufrag:");
        return at < 0 ? "" : sdp.substring(at + 12, sdp.indexOf("\r\n", at));
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        // Remote candidates are only stored, and connecting never depends on them; the library
        // feeds them to its ICE checks.
        remoteCandidates.add(candidate);
        return true;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    /**
     * No media flows, so the audio connection's counters stay at zero.
     */
    public boolean getStats(final StatsObserver statsObserver, MediaStreamTrack track) {
        // The track argument is ignored, and the result is one fixed candidate-pair report, not
        // the full set of reports the library returns.
        final double now = System.currentTimeMillis();
        post(() -> statsObserver.onComplete(new StatsReport[] {
                new StatsReport("Conn-audio-1-0", "googCandidatePair", now, new StatsReport.Value[] {
                        new StatsReport.Value("googActiveConnection", String.valueOf(iceConnectionState == IceConnectionState.CONNECTED)),
                        new StatsReport.Value("bytesSent", "0"),
                        new StatsReport.Value("bytesReceived", "0")})}));
        return true;
    }

    public void dispose() {
        sByUfrag.remove(ufrag);
        // Local streams are left as they are, whereas the library's dispose also disposes each
        // stream that was added.
        iceConnectionState = IceConnectionState.CLOSED;
        if (dataChannel != null) {
            dataChannel.close();
        }
        signalingThread.shutdown();
    }
}
