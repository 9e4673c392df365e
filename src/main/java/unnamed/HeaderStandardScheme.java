/*
 * Serializes a bl struct as tagged fields through a Protocol and parses it back, matching ids 1 to
 * 3 against expected types and skipping everything else. The cg overloads cast to bl and hand off
 * to the typed methods. Writing emits the long b and the int c unconditionally and the string a
 * only when it is non-null, with l() called before any output.
 */
package unnamed;

import com.umeng.analytics.pro.bl;
import com.umeng.analytics.pro.cg;
import com.umeng.analytics.pro.cm;
import com.umeng.analytics.pro.dg;

public class HeaderStandardScheme extends StandardScheme {
    HeaderStandardScheme() {
    }

    public void readFields(Protocol iProt, bl struct) throws cm {
        iProt.readStructBegin();
        while (true) {
            FieldHeader schemeField = iProt.readFieldBegin();
            // A stop field ends the struct; required fields are checked there.
            if (schemeField.type == (byte) 0) {
                iProt.readStructEnd();
                // Two checks run in order: h() false fails first with the 'ts' message, then k()
                // false fails with the 'version' message; l() runs only when both pass.
                if (!struct.h()) {
                    throw new dg("Required field 'ts' was not found in serialized data! Struct: " + toString());
                } else if (struct.k()) {
                    struct.l();
                    return;
                } else {
                    throw new dg("Required field 'version' was not found in serialized data! Struct: " + toString());
                }
            }
            switch (schemeField.id) {
                case (short) 1:
                    // Each case reads its value only when the header type matches the type this
                    // reader pairs with that id (11 for a string, 10 for a long, 8 for an int);
                    // otherwise the value is skipped and its flag is left unset.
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
                    if (schemeField.type != (byte) 8) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    struct.c = iProt.readInt();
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
        writeFields(oProt, (bl) struct);
    }

    public void writeFields(Protocol oProt, bl struct) throws cm {
        struct.l();
        oProt.writeStructBegin(bl.m());
        if (struct.a != null) {
            oProt.writeFieldBegin(bl.n());
            oProt.writeString(struct.a);
            oProt.writeFieldEnd();
        }
        // b and c go out even if they were never set, so a struct left at default values still
        // writes both fields.
        oProt.writeFieldBegin(bl.o());
        oProt.writeLong(struct.b);
        oProt.writeFieldEnd();
        oProt.writeFieldBegin(bl.q());
        oProt.writeInt(struct.c);
        oProt.writeFieldEnd();
        oProt.writeFieldStop();
        oProt.writeStructEnd();
    }

    @Override
    public void readFields(Protocol iProt, cg struct) throws cm {
        readFields(iProt, (bl) struct);
    }
}
