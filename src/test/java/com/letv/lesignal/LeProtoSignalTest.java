/*
 * Checks the msgpack wire form of signals by writing a CALL Header and its Call body back to back
 * into one stream and reading them back in the same order. It also pins the command-id enum to its
 * numeric codes in both directions.
 */
package com.letv.lesignal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.msgpack.MessagePack;

/**
 * A signal is a msgpack Header followed by its body, written back to back as LeNet.in does and
 * read back as LeSignal's onMsg does.
 */
public class LeProtoSignalTest {

    @Test
    public void callSignalRoundTrips() throws Exception {
        LeProtoSignal.Header header = new LeProtoSignal.Header();
        // CMD_ID.get() gives the number that goes on the wire, and generate maps a number back to
        // the enum on the read side.
        header.ID = LeProtoSignal.CMD_ID.CALL.get();
        header.FromUsrId = "13800000001";
        header.CallerUsrId = "13800000001";
        header.CalleeUsrId = "13800000002";
        LeProtoSignal.Call call = new LeProtoSignal.Call();
        call.SessionId = "s1";
        call.Callee = "13800000002";
        call.CalleeDevices = new String[] {"dev-a", "dev-b"};
        call.SdpOffer = "v=0";
        call.Caller = "13800000001";

        MessagePack msgpack = new MessagePack();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        msgpack.write(out, header);
        msgpack.write(out, call);

        // Nothing marks where the Header ends except msgpack's own framing, so the reads must
        // follow the write order: Header first, then Call.
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        LeProtoSignal.Header h = msgpack.read(in, LeProtoSignal.Header.class);
        assertEquals(LeProtoSignal.CMD_ID.CALL, LeProtoSignal.CMD_ID.generate(h.ID));
        LeProtoSignal.Call c = msgpack.read(in, LeProtoSignal.Call.class);
        assertEquals("s1", c.SessionId);
        assertArrayEquals(new String[] {"dev-a", "dev-b"}, c.CalleeDevices);
        // Tag was left unset before writing, and the round trip must keep it null.
        assertNull(c.Tag);
    }

    @Test
    public void commandIdsKeepTheirWireCodes() {
        assertEquals(12, LeProtoSignal.CMD_ID.VIDEO_RESOLUTION.get());
        assertEquals(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM, LeProtoSignal.CMD_ID.generate(14));
        // 15 names no command, so generate returns null for it.
        assertNull(LeProtoSignal.CMD_ID.generate(15));
    }
}
