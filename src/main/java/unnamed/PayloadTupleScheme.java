/*
 * Encodes a bm as an untagged sequence: the map a with a leading int count, a two-bit presence
 * set, then the list b and the string c only when their bits are set. readFields walks the same
 * order, rebuilding the map and list from their counts and marking each field it fills as set.
 */
package unnamed;

import com.umeng.analytics.pro.bk;
import com.umeng.analytics.pro.bl;
import com.umeng.analytics.pro.bm;
import com.umeng.analytics.pro.cm;
import com.umeng.analytics.pro.dl;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

public class PayloadTupleScheme extends TupleScheme<bm> {

    PayloadTupleScheme() {
    }

    @Override
    public void writeFields(Protocol prot, bm struct) throws cm {
        dl oprot = (dl) prot;
        // The map is written unconditionally, so a must be non-null here; its size goes first so
        // the reader knows how many key and value pairs follow.
        oprot.writeInt(struct.a.size());
        for (Map.Entry<String, bl> entry : struct.a.entrySet()) {
            oprot.writeString(entry.getKey());
            entry.getValue().b(oprot);
        }
        // Presence flags of the optional fields precede their values.
        BitSet optionals = new BitSet();
        if (struct.k()) {
            optionals.set(0);
        }
        if (struct.n()) {
            optionals.set(1);
        }
        // Bit 0 comes from k() for b and bit 1 from n() for c; with only c present the bits are
        // {1}, so just the string follows.
        oprot.a(optionals, 2);
        if (struct.k()) {
            oprot.writeInt(struct.b.size());
            for (bk element : struct.b) {
                element.b(oprot);
            }
        }
        if (struct.n()) {
            oprot.writeString(struct.c);
        }
    }

    @Override
    public void readFields(Protocol prot, bm struct) throws cm {
        dl iprot = (dl) prot;
        // The stream holds no map header here; the MapHeader is built locally from the count just
        // read.
        MapHeader map = new MapHeader((byte) 11, (byte) 12, iprot.readInt());
        struct.a = new HashMap<>(map.size * 2);
        for (int i = 0; i < map.size; i++) {
            String key = iprot.readString();
            bl value = new bl();
            value.a(iprot);
            struct.a.put(key, value);
        }
        struct.a(true);
        BitSet incoming = iprot.b(2);
        if (incoming.get(0)) {
            ListHeader list = new ListHeader((byte) 12, iprot.readInt());
            struct.b = new ArrayList<>(list.size);
            for (int i = 0; i < list.size; i++) {
                bk element = new bk();
                element.a(iprot);
                struct.b.add(element);
            }
            struct.b(true);
        }
        if (incoming.get(1)) {
            struct.c = iprot.readString();
            struct.c(true);
        }
    }
}
