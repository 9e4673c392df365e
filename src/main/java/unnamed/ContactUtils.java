/*
 * Static helpers that prepare contact lists for display and search. buildSortedList copies each
 * named contact and gives the copy sort letters taken from the pinyin of its display name.
 * expandVoipNumbers splits a contact holding several '#'-joined numbers into one entry per number
 * flagged '1', and removeDuplicates drops repeated name-and-number pairs. isDigits tells whether a
 * string is made only of decimal digits, which the group-chat search watcher uses to choose phone
 * or name matching. Only removeDuplicates changes the list it is given.
 */
package unnamed;

import com.letv.logutil.LogUtils;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactUtils {
    private static String TAG = ContactUtils.class.getSimpleName();
    private static LogUtils LOG = LogUtils.getInstance("letvvoipphone", TAG);

    /**
     * Builds a new ContactNumerInfo field by field from the getters, so buildSortedList can set
     * sort letters on it without touching the caller's contact.
     */
    private static ContactNumerInfo copyContact(ContactNumerInfo contact) {
        ContactNumerInfo contactInfo = new ContactNumerInfo();
        contactInfo.setId(contact.getId());
        contactInfo.setDisplayName(contact.getDisPlayName());
        contactInfo.setBackgoundColor(contact.getBackgoundColor());
        contactInfo.setAccount_user_url(contact.getAccount_user_url());
        contactInfo.setAccount_name(contact.getAccount_name());
        contactInfo.setAccount_phone_number(contact.getAccount_phone_number());
        contactInfo.setSource_id(contact.getSource_id());
        contactInfo.setChat_start_time(contact.getChat_start_time());
        contactInfo.setChat_end_time(contact.getChat_end_time());
        contactInfo.setContact_email(contact.getContact_email());
        contactInfo.setDeviceinfo(contact.getDeviceinfo());
        contactInfo.setContactId(contact.getContactId());
        contactInfo.setDisplayName(contact.getDisPlayName());
        contactInfo.setVoipNumberFlag(contact.isVoipNumber());
        contactInfo.setBackgoundColor(contact.getBackgoundColor());
        contactInfo.setSortLetters(contact.getSortLetters());
        contactInfo.setPhoneNumber(contact.getPhoneNumber());
        contactInfo.setRemark_name(contact.getRemark_name());
        contactInfo.setContact_from(contact.getContact_from());
        contactInfo.setContact_type(contact.getContact_type());
        contactInfo.setLast_display_name(contact.getLast_display_name());
        contactInfo.setData_1(contact.getData_1());
        contactInfo.setData_2(contact.getData_2());
        contactInfo.setData_3(contact.getData_3());
        contactInfo.setData_4(contact.getData_4());
        contactInfo.setData_5(contact.getData_5());
        contactInfo.setEtag(contact.getEtag());
        return contactInfo;
    }

    public static List<ContactNumerInfo> buildSortedList(List<ContactNumerInfo> contactList) {
        PinyinConverter pinyinConversion = PinyinConverter.getInstance();
        List<ContactNumerInfo> conList = new ArrayList<ContactNumerInfo>();
        for (int i = 0; i < contactList.size(); i++) {
            ContactNumerInfo contactInfo = copyContact(contactList.get(i));
            // Contacts with a null or empty display name, or whose pinyin comes back null or
            // empty, are left out of the result entirely.
            if (contactList.get(i).getDisPlayName() != null && !"".equals(contactList.get(i).getDisPlayName())) {
                String pinyin = pinyinConversion.toPinyin((contactList.get(i).getDisPlayName()));
                if (pinyin != null && !"".equals(pinyin)) {
                    String sortString = pinyin.toUpperCase();
                    // Only the first character decides, but the whole upper-cased pinyin is kept
                    // as the sort letters: 'wang' becomes 'WANG', while pinyin starting with a
                    // digit or symbol, such as '3d', gets '#'.
                    if (sortString.substring(0, 1).matches("[A-Z]"))
                        contactInfo.setSortLetters(sortString);
                    else
                        contactInfo.setSortLetters("#");

                    // Contacts of type 1 appear twice, first as a copy whose sort letters end in
                    // '☆' (for example 'WANG☆'), then as the plain entry, added one after the
                    // other.
                    if (contactInfo.getContact_type() == 1) {
                        ContactNumerInfo mContactNumerInfo = copyContact(contactInfo);
                        mContactNumerInfo.setSortLetters(mContactNumerInfo.getSortLetters() + "☆");
                        conList.add(mContactNumerInfo);
                    }
                    conList.add(contactInfo);
                }
            }
        }

        return conList;
    }

    /**
     * Returns true only for a non-empty string of ASCII digits: '138' gives true, '13a' and ''
     * give false, and null gives false rather than throwing.
     */
    public static boolean isDigits(String str) {
        boolean isNumber = false;
        Pattern pattern = null;
        Matcher matcher = null;
        if (str == null || "".equals(str)) {
            isNumber = false;
        } else {
            pattern = Pattern.compile("[0-9]*");
            matcher = pattern.matcher(str);
            isNumber = matcher.matches();
        }
        return isNumber;
    }

    /**
     * 将有2个以上1的直播号，分组
     *
     * @param contacts-联系人列表
     * @return contactList-所有联系人列表（已分组）
     */
    public static List<ContactNumerInfo> expandVoipNumbers(List<ContactNumerInfo> contacts) {
        // A null input gives an empty list rather than an exception.
        List<ContactNumerInfo> contactList = new ArrayList<ContactNumerInfo>();
        if (contacts != null) {
            for (int j = 0; j < contacts.size(); j++) {
                ContactNumerInfo remarker = contacts.get(j);
                String displayName = remarker.getDisPlayName();
                String phoneNumber = remarker.getPhoneNumber();
                String voipNumber = remarker.isVoipNumber();
                String url = remarker.getAccount_user_url();
                int bg = remarker.getBackgoundColor();
                // Each contact's phone number must be non-null here; a number without '#' is added
                // unchanged, as the same object rather than a copy.
                if (phoneNumber.contains("#")) {
                    String voipTag[] = voipNumber.split("#");
                    String tag[] = phoneNumber.split("#");
                    // Numbers and flags are paired by position up to the shorter list: phone
                    // '111#222#333' with flags '1#0#1' yields two new entries, for 111 and 333,
                    // each carrying only the name, colour, url and flag.
                    for (int i = 0; (i < tag.length) && (i < voipTag.length); i++) {
                        if (voipTag != null && tag != null && voipTag[i].equals("1")) {
                            ContactNumerInfo contactTemp = new ContactNumerInfo();
                            contactTemp.setPhoneNumber(tag[i]);
                            contactTemp.setDisplayName(displayName);
                            contactTemp.setBackgoundColor(bg);
                            contactTemp.setAccount_user_url(url);
                            contactTemp.setVoipNumberFlag("1");
                            contactList.add(contactTemp);
                        }
                    }
                } else {
                    contactList.add(remarker);
                }

            }

        }
        return contactList;
    }

    /**
     * 按名称和号码去重
     *
     * @param orgList 需要处理的list
     * @return 返回去重后的list
     */
    public static List<ContactNumerInfo> removeDuplicates(List<ContactNumerInfo> orgList) {
        LOG.d("all：" + orgList.size());
        // Keeps the first of each duplicate: for every i, later entries are scanned from the end
        // back to i+1 and removed when name and phone number both match. Scanning backwards means
        // a removal never shifts an entry still to be checked.
        for (int i = 0; i < orgList.size() - 1; i++) {
            for (int j = orgList.size() - 1; j > i; j--) {
                // Pairs where either display name is null are never compared, so all nameless
                // entries stay.
                if (orgList.get(j).getDisPlayName() != null && orgList.get(i).getDisPlayName() != null) {
                    if (orgList.get(j).getDisPlayName().equals(orgList.get(i).getDisPlayName())
                            && orgList.get(j).getPhoneNumber().equals(orgList.get(i).getPhoneNumber())) {
                        LOG.d("deleter :" + orgList.get(j).getDisPlayName() + orgList.get(j).getPhoneNumber());
                        orgList.remove(j);
                    }
                }
            }
        }
        LOG.d("surplus ：" + orgList.size());
        // The same list object is returned, shortened in place.
        return orgList;

    }

}
