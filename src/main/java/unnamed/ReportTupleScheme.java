/*
 * Encodes a bn as a headerless sequence: an int entry count, the string key and nested bo for each
 * entry, then the int b and the string c. There are no presence bits, so readFields reads all
 * three fields back in that order and marks each one set.
 */
package unnamed;

import com.umeng.analytics.pro.bn;
import com.umeng.analytics.pro.bo;
import com.umeng.analytics.pro.cm;
import com.umeng.analytics.pro.dl;
import java.util.HashMap;
import java.util.Map;

public class ReportTupleScheme extends TupleScheme<bn> {

    ReportTupleScheme() {
    }

    @Override
    public void writeFields(Protocol prot, bn struct) throws cm {
        dl oprot = (dl) prot;
        // A null map is written as an empty one, a count of 0 with no entries, so the reader still
        // finds the count it expects.
        Map<String, bo> entries = struct.a == null ? new HashMap<String, bo>() : struct.a;
        oprot.writeInt(entries.size());
        for (Map.Entry<String, bo> entry : entries.entrySet()) {
            oprot.writeString(entry.getKey());
            entry.getValue().b(oprot);
        }
        oprot.writeInt(struct.b);
        oprot.writeString(struct.c);
    }

    @Override
    public void readFields(Protocol prot, bn struct) throws cm {
        dl iprot = (dl) prot;
        MapHeader map = new MapHeader((byte) 11, (byte) 12, iprot.readInt());
        struct.a = new HashMap<>(map.size * 2);
        for (int i = 0; i < map.size; i++) {
            String key = iprot.readString();
            bo value = new bo();
            value.a(iprot);
            struct.a.put(key, value);
        }
        struct.a(true);
        struct.b = iprot.readInt();
        struct.b(true);
        struct.c = iprot.readString();
        struct.c(true);
    }
}
