/*
 * Reads and writes the fields of a bo struct through a field-tagged Protocol, where each field
 * carries a header with its id and type and a stop marker closes the struct. On reading, ids 1 to
 * 3 are matched by number and type, and anything else is skipped. The cg overloads cast to bo and
 * delegate, so callers holding a cg reach the same code. struct.l() runs at the end of a read and
 * before any output on a write, and reading fails with dg when h() reports false.
 */
package unnamed;

import com.umeng.analytics.pro.bo;
import com.umeng.analytics.pro.cg;
import com.umeng.analytics.pro.cm;
import com.umeng.analytics.pro.dg;

public class AckStandardScheme extends StandardScheme {
    AckStandardScheme() {
    }

    public void readFields(Protocol iProt, bo struct) throws cm {
        iProt.readStructBegin();
        while (true) {
            FieldHeader schemeField = iProt.readFieldBegin();
            // A header of type 0 ends the loop, and the required check runs only here, after all
            // fields have been consumed, so field order in the stream does not matter.
            if (schemeField.type == (byte) 0) {
                iProt.readStructEnd();
                if (!struct.h()) {
                    throw new dg("Required field 'ts' was not found in serialized data! Struct: " + toString());
                }
                struct.l();
                return;
            }
            switch (schemeField.id) {
                case (short) 1:
                    // A known id with an unexpected type is skipped whole rather than misread, and
                    // its set flag stays untouched.
                    if (schemeField.type != (byte) 11) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    struct.a = iProt.readString();
                    struct.a(true);
                    break;
                case (short) 2:
                    if (schemeField.type != (byte) 10) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    struct.b = iProt.readLong();
                    struct.b(true);
                    break;
                case (short) 3:
                    if (schemeField.type != (byte) 11) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    struct.c = iProt.readString();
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
        writeFields(oProt, (bo) struct);
    }

    /**
     * The long in b is written unconditionally, a only when it is non-null and e() is true, and c
     * only when it is non-null.
     */
    public void writeFields(Protocol oProt, bo struct) throws cm {
        struct.l();
        oProt.writeStructBegin(bo.m());
        if (struct.a != null && struct.e()) {
            oProt.writeFieldBegin(bo.n());
            oProt.writeString(struct.a);
            oProt.writeFieldEnd();
        }
        oProt.writeFieldBegin(bo.o());
        oProt.writeLong(struct.b);
        oProt.writeFieldEnd();
        if (struct.c != null) {
            oProt.writeFieldBegin(bo.q());
            oProt.writeString(struct.c);
            oProt.writeFieldEnd();
        }
        oProt.writeFieldStop();
        oProt.writeStructEnd();
    }

    @Override
    public void readFields(Protocol iProt, cg struct) throws cm {
        readFields(iProt, (bo) struct);
    }
}
