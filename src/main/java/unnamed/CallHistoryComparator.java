/*
 * Orders ContactHistoryInfo records newest first by comparing their data strings in reverse;
 * NetworkRetryManager uses it to sort its history list.
 */
package unnamed;

import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;

import java.util.Comparator;

class CallHistoryComparator implements Comparator {
    final NetworkRetryManager manager;

    CallHistoryComparator(NetworkRetryManager networkRetryManager) {
        this.manager = networkRetryManager;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareByTimeDesc((ContactHistoryInfo) object, (ContactHistoryInfo) object2);
    }

    public int compareByTimeDesc(ContactHistoryInfo contactHistoryInfo, ContactHistoryInfo contactHistoryInfo2) {
        // Swapping the operands gives descending order. The comparison is on String, so numeric
        // order holds only when the strings have equal length: "9" sorts ahead of "10".
        return contactHistoryInfo2.getData().compareTo(contactHistoryInfo.getData());
    }
}
