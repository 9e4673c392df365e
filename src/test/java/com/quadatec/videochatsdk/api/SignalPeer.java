package com.quadatec.videochatsdk.api;

import com.letv.lenet.LeNet;
import com.letv.lenet.LeNetEvent;
import com.letv.lesignal.LeCometSvr;
import com.letv.lesignal.LeProtoSignal;

import java.io.ByteArrayInputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.msgpack.MessagePack;

/**
 * A second device in a test, signed in to the call server on the project's own signalling classes
 * (LeNet, LeProtoSignal), since the SDK is one per process. It keeps every signal it receives.
 */
final class SignalPeer implements LeNetEvent {
    final String user;
    final String devId;
    private final LeNet net = new LeNet();
    private final CountDownLatch opened = new CountDownLatch(1);
    private final BlockingQueue<Integer> logins = new LinkedBlockingQueue<Integer>();
    private final BlockingQueue<Object[]> signals = new LinkedBlockingQueue<Object[]>();

    SignalPeer(String user, String devId) {
        this.user = user;
        this.devId = devId;
    }

    /** Asks the comet list, opens the first server's socket and signs in; returns the errno. */
    int login(String cometUrl, String token) throws Exception {
        net.open(LeCometSvr.getCometServers(cometUrl).get(0).ServerUrl, 10, this);
        opened.await(10, TimeUnit.SECONDS);
        net.login("peer-app", devId, "", user, token, "{\"Model\":\"PeerPhone\"}", "region_cn", "android_common");
        return logins.poll(10, TimeUnit.SECONDS);
    }

    void close() {
        net.close();
    }

    void send(LeProtoSignal.CMD_ID id, String sessionId, String caller, String callee, Object body) {
        LeProtoSignal.Header header = new LeProtoSignal.Header();
        header.ID = id.get();
        header.FromUsrId = user;
        header.CallerUsrId = caller;
        header.CalleeUsrId = callee;
        net.in(sessionId, header, body);
    }

    /** The next signal of that kind, skipping the others; null after ten seconds. */
    <T> T next(LeProtoSignal.CMD_ID id, Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (Object[] signal; (signal = signals.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (((LeProtoSignal.Header) signal[0]).ID == id.get()) {
                return new MessagePack().read((byte[]) signal[1], type);
            }
        }
        return null;
    }

    @Override
    public void onOpen() {
        opened.countDown();
    }

    @Override
    public void onLogin(int errno, String errMsg) {
        logins.add(errno);
    }

    @Override
    public void onMsg(ByteArrayInputStream in) {
        try {
            LeProtoSignal.Header header = new MessagePack().read(in, LeProtoSignal.Header.class);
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
