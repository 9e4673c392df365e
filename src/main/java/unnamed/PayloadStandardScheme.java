/*
 * Converts a bm struct to and from tagged fields: a map from strings to bl, a list of bk, and a
 * string c. Nested values go through their own a(Protocol) and b(Protocol) methods, so this class
 * only frames the containers and their sizes. Reading accepts ids 1 to 3 in any order and skips
 * the rest, and struct.o() runs at the end of reading and before writing.
 */
package unnamed;

import com.umeng.analytics.pro.bk;
import com.umeng.analytics.pro.bl;
import com.umeng.analytics.pro.bm;
import com.umeng.analytics.pro.cg;
import com.umeng.analytics.pro.cm;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayloadStandardScheme extends StandardScheme {
    PayloadStandardScheme() {
    }

    public void readFields(Protocol iProt, bm struct) throws cm {
        iProt.readStructBegin();
        while (true) {
            FieldHeader schemeField = iProt.readFieldBegin();
            // No required-field check happens here, so a stream holding only the stop header is
            // accepted and leaves a, b and c as they were.
            if (schemeField.type == (byte) 0) {
                iProt.readStructEnd();
                struct.o();
                return;
            }
            switch (schemeField.id) {
                case (short) 1:
                    if (schemeField.type != (byte) 13) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    MapHeader map = iProt.readMapBegin();
                    // Capacity is twice the announced size, so 4 entries give 8; a size of 0 gives
                    // an empty map that is still marked as set.
                    struct.a = new HashMap<>(map.size * 2);
                    for (int i = 0; i < map.size; i++) {
                        String key = iProt.readString();
                        bl value = new bl();
                        // Each value is a new bl that fills itself from the same stream, so keys
                        // and values alternate in the input.
                        value.a(iProt);
                        // A repeated key replaces the earlier value, so the map can end up smaller
                        // than the announced count.
                        struct.a.put(key, value);
                    }
                    iProt.readMapEnd();
                    struct.a(true);
                    break;
                case (short) 2:
                    if (schemeField.type != (byte) 15) {
                        SchemeUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    ListHeader list = iProt.readListBegin();
                    struct.b = new ArrayList<>(list.size);
                    for (int i = 0; i < list.size; i++) {
                        bk element = new bk();
                        element.a(iProt);
                        struct.b.add(element);
                    }
                    iProt.readListEnd();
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
        writeFields(oProt, (bm) struct);
    }

    public void writeFields(Protocol oProt, bm struct) throws cm {
        struct.o();
        oProt.writeStructBegin(bm.q());
        if (struct.a != null) {
            oProt.writeFieldBegin(bm.r());
            // The header carries key type 11, value type 12 and the entry count, which the reader
            // uses to know how many pairs to read.
            oProt.writeMapBegin(new MapHeader((byte) 11, (byte) 12, struct.a.size()));
            for (Map.Entry<String, bl> entry : struct.a.entrySet()) {
                oProt.writeString(entry.getKey());
                entry.getValue().b(oProt);
            }
            oProt.writeMapEnd();
            oProt.writeFieldEnd();
        }
        // b needs a non-null list and k() true, and c needs a non-null string and n() true, while
        // a only has to be non-null.
        if (struct.b != null && struct.k()) {
            oProt.writeFieldBegin(bm.s());
            oProt.writeListBegin(new ListHeader((byte) 12, struct.b.size()));
            for (bk element : struct.b) {
                element.b(oProt);
            }
            oProt.writeListEnd();
            oProt.writeFieldEnd();
        }
        if (struct.c != null && struct.n()) {
            oProt.writeFieldBegin(bm.t());
            oProt.writeString(struct.c);
            oProt.writeFieldEnd();
        }
        oProt.writeFieldStop();
        oProt.writeStructEnd();
    }

    @Override
    public void readFields(Protocol iProt, cg struct) throws cm {
        readFields(iProt, (bm) struct);
    }
}
