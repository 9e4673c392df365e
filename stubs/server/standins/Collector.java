package standins;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.BatchRequestProto.BatchRequest;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics collector (collector.example:80, raw TCP). Each connection carries
 * one frame, [type][hardware][ext][length, 4 bytes big-endian][protobuf request]; the type code
 * (the tracker's Server.Type) picks the request class that decodes the body. The request is kept
 * and one status byte answered: 0 (OK) unless a test sets another.
 */
public final class Collector {
    public static final String IP = "127.0.2.1";
    public static final int PORT = 80;

    private static final List<Message> RECEIVED = new CopyOnWriteArrayList<>();
    private static volatile int sReply = 0;
    private static ServerSocket sServer;

    private Collector() {
    }

    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        sServer = new ServerSocket();
        sServer.bind(new InetSocketAddress(IP, PORT));
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = sServer.accept()) {
                    socket.setSoTimeout(10 * 1000);
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    int type = in.readUnsignedByte();
                    in.readUnsignedByte();
                    in.readUnsignedByte();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    Message request = decode(type, body);
                    RECEIVED.add(request);
                    System.out.println("collector: " + request.getDescriptorForType().getName() + " "
                            + TextFormat.printer().emittingSingleLine(true).printToString(request));
                    socket.getOutputStream().write(sReply);
                } catch (IOException e) {
                    System.out.println("collector: " + e);
                }
            }
        }, "stand-in collector");
        thread.setDaemon(true);
        thread.start();
    }

    private static Message decode(int type, byte[] body) throws IOException {
        switch (type) {
            case 1: return AppRequest.parseFrom(body);
            case 2: return EventRequest.parseFrom(body);
            case 3: return PlayRequest.parseFrom(body);
            case 4: return MusicPlayRequest.parseFrom(body);
            case 5: return WidgetRequest.parseFrom(body);
            case 6: return EnvironmentRequest.parseFrom(body);
            case 7: return BatchRequest.parseFrom(body);
            default: throw new InvalidProtocolBufferException("unknown request type " + type);
        }
    }

    /** Every request decoded since the start, in the order they came. */
    public static List<Message> received() {
        return RECEIVED;
    }

    /** The status byte answered from now on: 0 is OK, anything else an error. */
    public static void setReply(int code) {
        sReply = code;
    }
}
