/*
 * Builds the contacts tab's list from five names through ContactUtils.buildSortedList and sorts it
 * with PinyinComparator. It then checks the sort letters, the section index that
 * ContactIndexHelper builds from the sorted list, the name ContactHelper resolves from a Chinese
 * name, and the positions that ContactDeviceListAdapter returns for side-bar letters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order and the letters of the contacts tab: names in Chinese by their pinyin, others under
 * "#", a starred contact (type 1) also once on top, and the side bar's letter to a row.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactIndexTest {

    static ContactNumerInfo contact(String name, int type) {
        ContactNumerInfo info = new ContactNumerInfo();
        info.setDisplayName(name);
        info.setContact_type(type);
        return info;
    }

    @Test
    public void chineseNamesGoUnderTheirPinyinOthersUnderHashAndStarredOnTop() {
        List<ContactNumerInfo> contacts = ContactUtils.buildSortedList(Arrays.asList(
                contact("张三", 0), contact("3 Kings", 0), contact("bob", 1), contact("Alice", 0), contact("", 0)));
        Collections.sort(contacts, new PinyinComparator());
        List<String> letters = new ArrayList<String>();
        for (ContactNumerInfo info : contacts) {
            letters.add(info.getSortLetters());
        }
        // Five names in, five rows out, with bob listed twice: once with the star on top and once
        // under B.
        assertEquals(Arrays.asList("BOB☆", "ALICE", "BOB", "ZHANGSAN", "#"), letters);
        // With true passed, the index starts with ☆ for the starred row and ends with "&" after
        // "#".
        assertEquals(Arrays.asList("☆", "A", "B", "Z", "#", "&"),
                Arrays.asList(ContactIndexHelper.getInstance().buildSectionIndex(contacts, true)));
        assertEquals("三", ContactHelper.getInstance().resolveName("张三"));

        ContactDeviceListAdapter adapter = new ContactDeviceListAdapter(RuntimeEnvironment.getApplication(), true,
                Arrays.asList(new Device()), contacts);
        // B's sorted row is at index 2, and the adapter, given one Device, reports 3 for it; a
        // letter with no row gives -1.
        assertEquals(3, adapter.getPositionForLetter('B'));
        assertEquals(-1, adapter.getPositionForLetter('C'));
    }
}
