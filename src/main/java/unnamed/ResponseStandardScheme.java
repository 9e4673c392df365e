/*
 * Reads and writes a bp struct as tagged fields: an int a at id 1, a string b at id 2 and a nested
 * bn at id 3, with other ids and wrong types skipped. The nested bn is created here and then reads
 * or writes itself through the same Protocol, so its content sits inside field 3. The cg overloads
 * cast and delegate, and l() runs at the end of reading and before writing.
 */
package unnamed;

import com.umeng.analytics.pro.bn;
import com.umeng.analytics.pro.bp;
import com.umeng.analytics.pro.cg;
import com.umeng.analytics.pro.cm;
import com.umeng.analytics.pro.dg;

public class ResponseStandardScheme extends StandardScheme {
    ResponseStandardScheme() {
    }

    public void readFields(Protocol iProt, bp struct) throws cm {
        iProt.readStructBegin();
        while (true) {
            FieldHeader schemeField = iProt.readFieldBegin();
            if (schemeField.type == (byte) 0) {
                iProt.readStructEnd();
                // If e() is false at the stop header, the stream is rejected with dg naming
                // 'resp_code'; otherwise l() runs and the method returns.
                if (!struct.e()) {
                    throw new dg("Required field 'resp_code' was not found in serialized data! Struct: " + toString());
                }
                struct.l();
                return;
            }
            switch (schemeField.id) {
                case (short) 1:
                    if (schemeField.type != (byte) 8) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    struct.a = iProt.readInt();
                    struct.a(true);
                    break;
                case (short) 2:
                    if (schemeField.type != (byte) 11) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    struct.b = iProt.readString();
                    struct.b(true);
                    break;
                case (short) 3:
                    if (schemeField.type != (byte) 12) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    // A fresh bn replaces any earlier c, so a repeated id 3 keeps only the last
                    // nested struct.
                    struct.c = new bn();
                    struct.c.a(iProt);
                    struct.c(true);
                    break;
                default:
                    SchemeUtil.skip(iProt, schemeField.type);
                    break;
            }
            iProt.readFieldEnd();
        }
    }

    @Override
    public void writeFields(Protocol oProt, cg struct) throws cm {
        writeFields(oProt, (bp) struct);
    }

    public void writeFields(Protocol oProt, bp struct) throws cm {
        struct.l();
        oProt.writeStructBegin(bp.m());
        // a goes out unconditionally, while b and c follow only when they are non-null and their
        // h() or k() check is true.
        oProt.writeFieldBegin(bp.n());
        oProt.writeInt(struct.a);
        oProt.writeFieldEnd();
        if (struct.b != null && struct.h()) {
            oProt.writeFieldBegin(bp.o());
            oProt.writeString(struct.b);
            oProt.writeFieldEnd();
        }
        if (struct.c != null && struct.k()) {
            oProt.writeFieldBegin(bp.q());
            struct.c.b(oProt);
            oProt.writeFieldEnd();
        }
        oProt.writeFieldStop();
        oProt.writeStructEnd();
    }

    @Override
    public void readFields(Protocol iProt, cg struct) throws cm {
        readFields(iProt, (bp) struct);
    }
}
