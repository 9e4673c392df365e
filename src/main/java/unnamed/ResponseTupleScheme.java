/*
 * Encodes a bp as the int a, then a two-bit presence set, then the string b and the nested bn c
 * only for bits that are set; readFields mirrors this order and marks what it fills.
 */
package unnamed;

import com.umeng.analytics.pro.bn;
import com.umeng.analytics.pro.bp;
import com.umeng.analytics.pro.cm;
import com.umeng.analytics.pro.dl;
import java.util.BitSet;

public class ResponseTupleScheme extends TupleScheme<bp> {

    ResponseTupleScheme() {
    }

    @Override
    public void writeFields(Protocol prot, bp struct) throws cm {
        dl oprot = (dl) prot;
        oprot.writeInt(struct.a);
        // Presence flags of the optional fields precede their values.
        BitSet optionals = new BitSet();
        if (struct.h()) {
            optionals.set(0);
        }
        if (struct.k()) {
            optionals.set(1);
        }
        // Bit 0 follows h() and bit 1 follows k(); when both are true the bits are {0, 1} and both
        // values are written, b before c.
        oprot.a(optionals, 2);
        if (struct.h()) {
            oprot.writeString(struct.b);
        }
        if (struct.k()) {
            struct.c.b(oprot);
        }
    }

    @Override
    public void readFields(Protocol prot, bp struct) throws cm {
        dl iprot = (dl) prot;
        struct.a = iprot.readInt();
        struct.a(true);
        BitSet incoming = iprot.b(2);
        if (incoming.get(0)) {
            struct.b = iprot.readString();
            struct.b(true);
        }
        // c is a new bn that reads its own content from the stream, and it is left untouched when
        // bit 1 is clear.
        if (incoming.get(1)) {
            struct.c = new bn();
            struct.c.a(iprot);
            struct.c(true);
        }
    }
}
