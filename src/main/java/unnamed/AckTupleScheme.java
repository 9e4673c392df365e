/*
 * Encodes a bo as a fixed-order tuple with no field headers: the long b, the string c, one
 * presence bit for a, then a only if present. Nothing in the stream names the values, so
 * readFields must consume them in exactly the order writeFields emits them.
 */
package unnamed;

import com.umeng.analytics.pro.bo;
import com.umeng.analytics.pro.cm;
import com.umeng.analytics.pro.dl;
import java.util.BitSet;

public class AckTupleScheme extends TupleScheme<bo> {

    AckTupleScheme() {
    }

    @Override
    public void writeFields(Protocol prot, bo struct) throws cm {
        dl oprot = (dl) prot;
        oprot.writeLong(struct.b);
        oprot.writeString(struct.c);
        // Presence flag of the optional field precedes its value.
        BitSet optionals = new BitSet();
        if (struct.e()) {
            optionals.set(0);
        }
        oprot.a(optionals, 1);
        if (struct.e()) {
            oprot.writeString(struct.a);
        }
    }

    @Override
    public void readFields(Protocol prot, bo struct) throws cm {
        dl iprot = (dl) prot;
        struct.b = iprot.readLong();
        struct.b(true);
        struct.c = iprot.readString();
        struct.c(true);
        // Bit 0 of the one-bit set alone decides whether a third string follows; when it is clear,
        // a and its flag are left untouched.
        if (iprot.b(1).get(0)) {
            struct.a = iprot.readString();
            struct.a(true);
        }
    }
}
