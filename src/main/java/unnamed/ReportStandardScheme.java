/*
 * Maps a bn struct to and from tagged fields through a Protocol: a map from strings to bo at id 1,
 * an int b at id 2 and a string c at id 3, with unknown ids and mismatched types skipped on read.
 * Map values read and write themselves through a(Protocol) and b(Protocol), so this class only
 * frames the map. The cg overloads cast and delegate, and m() is called at the end of reading and
 * at the start of writing.
 */
package unnamed;

import com.umeng.analytics.pro.bn;
import com.umeng.analytics.pro.bo;
import com.umeng.analytics.pro.cg;
import com.umeng.analytics.pro.cm;
import com.umeng.analytics.pro.dg;
import java.util.HashMap;
import java.util.Map;

public class ReportStandardScheme extends StandardScheme {
    ReportStandardScheme() {
    }

    public void readFields(Protocol iProt, bn struct) throws cm {
        iProt.readStructBegin();
        while (true) {
            FieldHeader schemeField = iProt.readFieldBegin();
            if (schemeField.type == (byte) 0) {
                iProt.readStructEnd();
                // Only i() is checked at the stop header; if it is false, the stream is rejected
                // with dg naming 'version' before m() runs.
                if (struct.i()) {
                    struct.m();
                    return;
                }
                throw new dg("Required field 'version' was not found in serialized data! Struct: " + toString());
            }
            switch (schemeField.id) {
                case (short) 1:
                    if (schemeField.type != (byte) 13) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    MapHeader map = iProt.readMapBegin();
                    // Capacity is twice the announced count, so 3 entries give 6; duplicate keys
                    // keep the last value read.
                    struct.a = new HashMap<>(map.size * 2);
                    for (int i = 0; i < map.size; i++) {
                        String key = iProt.readString();
                        bo value = new bo();
                        value.a(iProt);
                        struct.a.put(key, value);
                    }
                    iProt.readMapEnd();
                    struct.a(true);
                    break;
                case (short) 2:
                    if (schemeField.type != (byte) 8) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    struct.b = iProt.readInt();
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
        writeFields(oProt, (bn) struct);
    }

    public void writeFields(Protocol oProt, bn struct) throws cm {
        struct.m();
        oProt.writeStructBegin(bn.n());
        if (struct.a != null) {
            oProt.writeFieldBegin(bn.o());
            // The header announces key type 11, value type 12 and the entry count, so the reader
            // knows how many pairs follow.
            oProt.writeMapBegin(new MapHeader((byte) 11, (byte) 12, struct.a.size()));
            for (Map.Entry<String, bo> entry : struct.a.entrySet()) {
                oProt.writeString(entry.getKey());
                entry.getValue().b(oProt);
            }
            oProt.writeMapEnd();
            oProt.writeFieldEnd();
        }
        // b is written unconditionally, so a struct whose b was never set still emits its default
        // int.
        oProt.writeFieldBegin(bn.q());
        oProt.writeInt(struct.b);
        oProt.writeFieldEnd();
        if (struct.c != null) {
            oProt.writeFieldBegin(bn.r());
            oProt.writeString(struct.c);
            oProt.writeFieldEnd();
        }
        oProt.writeFieldStop();
        oProt.writeStructEnd();
    }

    @Override
    public void readFields(Protocol iProt, cg struct) throws cm {
        readFields(iProt, (bn) struct);
    }
}
