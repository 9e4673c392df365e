/*
 * Reloads the contact list: it refills the fragment's source list from the data manager, gives
 * avatar-less entries a color, sorts with the pinyin comparator and posts message 2. The handler
 * then copies the result into the list that is shown.
 */
package unnamed;

import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.Collections;
import java.util.List;

/**
 * 将刷新通讯录的图片、数据封装在一个任务中
 */
class ContactDataLoader implements Runnable {
	final ContactListFragment fragment;

	ContactDataLoader(ContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.sourceList.clear();
		List<ContactNumerInfo> pruned = ContactDataManager.getInstance().queryAllVoipContacts();
		fragment.sourceList.addAll(pruned);

		fragment.assignColors();
		List<ContactNumerInfo> contacts = ContactUtils.buildSortedList(fragment.sourceList);

		Collections.sort(contacts, fragment.pinyinComparator);
		// The sorted list replaces sourceList; refreshList later copies it into contactList, the
		// list the adapter holds.
		fragment.sourceList = contacts;
		fragment.handler.sendEmptyMessage(2);
		fragment.log.d("mSourceList:" + fragment.sourceList.size());
	}
}
