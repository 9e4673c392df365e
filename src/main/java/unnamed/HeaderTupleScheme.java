/*
 * Writes a bl as three bare values (string a, long b, int c) with no headers or presence bits, and
 * reads them back in the same order, marking all three as set.
 */
package unnamed;

import com.umeng.analytics.pro.bl;
import com.umeng.analytics.pro.cm;
import com.umeng.analytics.pro.dl;

public class HeaderTupleScheme extends TupleScheme<bl> {

    HeaderTupleScheme() {
    }

    @Override
    public void writeFields(Protocol prot, bl struct) throws cm {
        dl oprot = (dl) prot;
        oprot.writeString(struct.a);
        oprot.writeLong(struct.b);
        oprot.writeInt(struct.c);
    }

    @Override
    public void readFields(Protocol prot, bl struct) throws cm {
        dl iprot = (dl) prot;
        struct.a = iprot.readString();
        struct.a(true);
        struct.b = iprot.readLong();
        struct.b(true);
        struct.c = iprot.readInt();
        struct.c(true);
    }
}
