/*
 * Shows devices followed by sorted contacts in one list, with a letter side bar, a footer of
 * invite and blacklist counts, and an empty state. Loads go through ContactDataLoader, which
 * rebuilds sourceList and posts message 2. ContactListHandler then copies sourceList and the local
 * devices into contactList and deviceList, which the adapter reads by reference. The fragment
 * observes ContactImageManager and ContactChangeObservable, and update turns their events into
 * delayed or throttled reload messages. The click, scroll and search helpers read and write its
 * package-level fields directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;
import com.quadatec.android.videochat.contacts.DevicesInfoActivity;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.android.videochat.contacts.view.AlphabetWavesView;
import com.quadatec.android.videochat.contacts.view.ContactFootView;
import com.quadatec.android.videochat.util.ColorEnum;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.util.ThreadControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContactListFragment extends Fragment implements Observer {

	private final String className = ContactListFragment.class.getSimpleName();
	LogUtils log = LogUtils.getInstance("voipphone", className);

	private View rootView = null;
	ListView contactListView = null;
	/**
	 * Message codes handled by ContactListHandler: 1 shows the empty state, 2 reloads devices and
	 * copies sourceList before redrawing, 3 starts a reload, and 4 only redraws.
	 */
	private final int modeNone = 0;
	private final int modeNoData = 1;
	private final int modeRefresh = 2;
	private final int modeUpdate = 3;
	private final int modeDeviceAdd = 4;

	/**
	 * contactList and deviceList are shared with contactAdapter, so after initViews they are
	 * changed in place and never reassigned; sourceList is the loader's output and is replaced on
	 * each load.
	 */
	List<ContactNumerInfo> contactList = null;
	List<ContactNumerInfo> sourceList = null;
	ContactDeviceListAdapter contactAdapter = null;
	AlphabetWavesView sideBar = null;
	View noDataView = null;
	MainTabActivity mainTab = null;
	public ListView searchListView = null;
	/**
	 * Both lists are rebuilt by the search watcher on every text change; voipMatches holds the
	 * ordered rows that the search list shows.
	 */
	public List<ContactNumerInfo> searchResults = null;
	public List<ContactNumerInfo> voipMatches = null;

	public SearchResultAdapter searchAdapter = null;
	public RelativeLayout searchLayout = null;
	private TextView headerText = null;
	private boolean selectable = true;
	/**
	 * Time of the last immediate reload sent by update, used for its 600 ms throttle.
	 */
	private long lastUpdateTime = 0;

	private PinyinConverter sortHelper = null;
	PinyinComparator pinyinComparator = null;
	private int colorIndex = 0;
	private ContactFootView footView = null;

	String[] sideLetters = null;

	Button inviteButton = null;
	Button blacklistButton = null;
	LinearLayout emptyLayout = null;
	public final String inviteAction = "INVITE";
	private final String closeBracket = " )";
	private final String openBracket = "( ";

	/**
	 * Time of the last accepted item tap, used by the click listener's 400 ms debounce.
	 */
	long lastClickTime = 0;
	List<Device> deviceList = null;

	int scrollState = 0;

	public String lastSearchText = null;
	/**
	 * Set by the menu's edit callback so the next image-manager update reloads at once.
	 */
	boolean needRefresh = false;

	/**
	 * Removes matching entries from contactList and posts message 4 after each removal, so the
	 * list redraws without a reload. The loop stops right after removing an entry whose contact
	 * type is 0; entries of other types with the same id keep being removed.
	 */
	void removeContactById(int id) {
		if (null != contactList) {
			for (Iterator<ContactNumerInfo> iterator = contactList.iterator(); iterator.hasNext(); ) {
				ContactNumerInfo briefInfo = iterator.next();
				if (briefInfo.getId() == id) {
					iterator.remove();
					handler.sendEmptyMessage(modeDeviceAdd);
					if (briefInfo.getContact_type() == 0) {
						return;
					}
				}
			}
		}
	}


	/**
	 * Finds the views, creates the lists, adapters and listeners, and starts the first load;
	 * onCreateView calls it once per fragment, while rootView is still null.
	 */
	private void initViews(View rootView) {
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
		inviteButton = (Button) rootView.findViewById(R.id.button_invite);
		blacklistButton = (Button) rootView.findViewById(R.id.button_blacklist);

		contactListView = (ListView) rootView.findViewById(R.id.contacts_vs_listview);
		noDataView = rootView.findViewById(R.id.relative_no_data);
		searchListView = (ListView) rootView.findViewById(R.id.listview_contact_search);
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.layout_contact_search);

		searchResults = new ArrayList<ContactNumerInfo>();
		voipMatches = new ArrayList<ContactNumerInfo>();
		sortHelper = PinyinConverter.getInstance();
		pinyinComparator = new PinyinComparator();

		contactListView.setOnItemClickListener(itemClickListener);
		contactListView.setOnItemLongClickListener(itemLongClickListener);
		searchListView.setOnItemClickListener(itemClickListener);
		footView = new ContactFootView(getActivity());
		searchAdapter = new SearchResultAdapter(getActivity(), searchResults);
		contactList = new ArrayList<ContactNumerInfo>();
		sourceList = new ArrayList<ContactNumerInfo>();
		deviceList = new ArrayList<>();

		// The adapter keeps these two list objects, which is why later refreshes clear and refill
		// them rather than replace them.
		contactAdapter = new ContactDeviceListAdapter(getActivity(), selectable, deviceList, contactList);

		log.d("footview---Count：" + contactListView.getFooterViewsCount());
		// The footer is added only when none is present, so footers never stack.
		if (contactListView.getFooterViewsCount() == 0) {
			contactListView.addFooterView(footView);
		}
		contactListView.setAdapter(contactAdapter);
		// sourceList and pinyinComparator must exist before this call, because the loader uses
		// both.
		loadContacts();
		mainTab = (MainTabActivity) getActivity();
		SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this);
		// The search watcher reads mainTab.searchInput and mainTab.searchLayout, so the host
		// activity must be a MainTabActivity.
		mainTab.searchInput.addTextChangedListener(searchTextWatcher);

		sideBar = (AlphabetWavesView) rootView.findViewById(R.id.alaphabet_view);
		headerText = (TextView) rootView.findViewById(R.id.contact_index);
		sideBar.setOnAlphabetListener(alphabetListener);
		if (sideLetters != null && sideLetters.length > 0) {
			if (contactList != null && contactList.size() > 0) {
				log.d("initView:mConstactList:" + contactList.size());
				updateSideBar();
			}
			else {
				log.d("initView:mConstactList:null");
				sideBar.setVisibility(View.GONE);
			}
		}
		ContactScrollListener contactScrollListener = new ContactScrollListener(this);
		contactListView.setOnScrollListener(contactScrollListener);
    }

	/**
	 * Field initializers run at construction, before onCreateView, so the handler and the
	 * listeners already exist when initViews wires them.
	 */
	Handler handler = new ContactListHandler(this);

	private AlphabetChangeListener alphabetListener = new SideBarAlphabetListener(this);

	/**
	 * Applies loaded data on the handler thread. With isUpdateDevice true, it reloads the local
	 * devices and copies sourceList into contactList. In both cases it redraws the adapter and
	 * side bar, then shows the list, or posts message 1 when both lists are empty.
	 */
	void refreshList(boolean isUpdateDevice) {
		if (isUpdateDevice) {
			deviceList.clear();
			deviceList.addAll(DeviceDataManager.getInstance().getLocalDevices());
			contactList.clear();
			contactList.addAll(sourceList);
		}
		contactAdapter.notifyDataSetChanged();
		updateSideBar();
		if ((contactList != null && contactList.size() > 0) || (deviceList != null && deviceList.size() > 0)) {
			emptyLayout.setVisibility(View.INVISIBLE);
			contactListView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		}
		else {
			handler.sendEmptyMessage(modeNoData);
		}
	}

	/**
	 * Queues the history update for a deleted contact on ThreadPoolManager instead of running it
	 * here.
	 */
	void recordHistory(ContactNumerInfo contact) {
		ThreadPoolManager.getInstance()
				.execute(new ContactHistoryRecorder(this, contact));
	}

	private AdapterView.OnItemClickListener itemClickListener = new ContactItemClickListener(this);

	/**
	 * Counts non-VoIP contacts for the invite number and contacts of type -1 for the blacklist
	 * number, and puts both on the footer. While the empty state is visible, it also labels the
	 * empty-state buttons with those counts in brackets.
	 */
	final void refreshInviteSum() {
		log.d("setNeedInviteSum");
		final long countContactsNoVoip = ContactDataManager.getInstance()
				.countDistinctNonVoipContacts();
		log.i("setNeedInviteSum->count:" + countContactsNoVoip);
		// getResources on a detached fragment would throw, so the method stops here when there is
		// no activity.
		if (getActivity() == null) {
			log.i("getActivity=null");
			return;
		}
		final long inviteSum = countContactsNoVoip;
		final long blackListSum = ContactDataManager.getInstance().queryContactsByType(-1).size();

		try {

			footView.setInvitationNum(inviteSum);
			footView.setBlacklistNum(blackListSum);
			if (blackListSum > 0) {
				footView.setBlacklistState(true);
			}
			else {
				footView.setBlacklistState(false);
			}
			// empty
			if (emptyLayout.getVisibility() == View.VISIBLE) {
				log.d("setNeedInviteSum:not contact");
				inviteButton.setText(getResources().getString(R.string.invite_title)
									 + openBracket + inviteSum + closeBracket);
				if (blackListSum > 0) {
					// 显示黑名单
					rootView.findViewById(R.id.layout_bottom_buttons).setVisibility(
							View.VISIBLE);
					// Example: with 4 entries, the button reads the blacklist title followed by "(
					// 4 )".
					blacklistButton.setText(getResources().getString(R.string.blacklist_title)
											+ openBracket + blackListSum + closeBracket);
				}
				else {
					rootView.findViewById(R.id.layout_bottom_buttons).setVisibility(
							View.GONE);
				}
			}
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Rebuilds the side-bar letters from contactList, and hides the bar when no letters come back.
	 */
	private void updateSideBar() {
		sideLetters = ContactIndexHelper.getInstance().buildSectionIndex(contactList, true);
		if (sideLetters != null && sideLetters.length > 0) {
			log.d("showSideBar:mFirstCode=" + sideLetters.length);
			sideBar.setAlphabetList(Arrays.asList(sideLetters));
			sideBar.setVisibility(View.VISIBLE);
		}
		else {
			sideBar.setVisibility(View.GONE);
		}
	}


	// Contacts without their own avatar get a background color from the rotating palette
	final void assignColors() {
		colorIndex = 0;
		for (int i = 0; i < sourceList.size(); i++) {
			String avatarUrl = sourceList.get(i).getAccount_user_url();
			// An entry counts as lacking an avatar when its URL is empty, equals the fixed string
			// below, or contains tx298.png. Only those entries get a color and advance the
			// palette.
			if (TextUtils.isEmpty(avatarUrl)
				|| "http://i1.images.example/img/201207/30/tx298.png,http://i0.images.example/img/201207/30/tx200.png,http://i0.images.example/img/201207/30/tx70.png,http://i3.images.example/img/201207/30/tx50.png".equals(avatarUrl)
				|| avatarUrl.contains("tx298.png")) {
				sourceList.get(i).setBackgoundColor(nextColor());
			}
		}
	}

	/**
	 * Each call hands a new ContactDataLoader to ThreadControl; synchronized covers only that
	 * hand-off, not the load itself.
	 */
	final synchronized void loadContacts() {
		ThreadControl.getInstance().execute(new ContactDataLoader(this));
	}


	/**
	 * The index advances before it is read, so after a reset the slots go 1, 2 … 10, 0, 1 across
	 * the eleven colors.
	 */
	private int nextColor() {
		colorIndex++;
		int colorIndexR = colorIndex % 11;
		int nextColor = ColorEnum.getColor(colorIndexR);
		return nextColor;
	}

	public void onDataChanged() {
	}

	private AdapterView.OnItemLongClickListener itemLongClickListener = new ContactItemLongClickListener(this);

	/**
	 * @param object 跳转时要传递的参数
	 * @param isContact 如果为true，说明是联系人
	 */
	protected void gotoContactInfo(Object object, boolean isContact) {
		log.d("----gotoContactInfoActivity----");
		Intent intent = new Intent();
		// Contacts open the details screen for a result with request code 100, which
		// onActivityResult uses to drop a contact; devices open the device screen without waiting
		// for a result.
		if (isContact) {
			ContactNumerInfo contactInfo = (ContactNumerInfo) object;
			intent.putExtra("contactinfo", contactInfo);
			if (getActivity() != null) {
				intent.setClass(getActivity(), ContactsDetailsActivity.class);
				startActivityForResult(intent, 100);
			}
		}
		else {
			Device contactInfo = (Device) object;
			intent.putExtra("type", "TV");
			intent.putExtra("devices", contactInfo);
			if (getActivity() != null) {
				intent.setClass(getActivity(), DevicesInfoActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 100 for request 100 carries an id that removeContactById removes from the list; a
		// missing id defaults to 0.
		if (requestCode == 100 && resultCode == 100 && data != null) {
			final int id = data.getIntExtra("id", 0);
			removeContactById(id);
		}
		else if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			String name = data.getStringExtra("new_name");
			String devId = data.getStringExtra("name");
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(devId) && null != deviceList) {
				for (int i = 0; i < deviceList.size(); i++) {
					if (deviceList.get(i).getDeviceId().equals(devId)) {
						deviceList.get(i).setLocalName(name);
						handler.sendEmptyMessage(modeDeviceAdd);
						break;
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		log.d("onCreateView");
		// The root view is inflated and initialized once and kept when the view is recreated.
		// Observers are registered in the same block, so they are added once, matching the single
		// removal in onDestroy.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_contact_list, null);
			initViews(rootView);
			ContactImageManager.getInstance().addObserver(this);
			ContactChangeObservable.getInstance().addObserver(this);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A cached root view may still be attached to its old container, and adding a view that
		// already has a parent throws, so it is detached first.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ContactImageManager.getInstance().deleteObserver(this);
		ContactChangeObservable.getInstance().deleteObserver(this);
	}

	@Override
	public void onResume() {
		// Counts are refreshed on every resume, so returning from another screen shows current
		// numbers.
		refreshInviteSum();
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object data) {
		log.d("update");
		if (observable instanceof ContactImageManager) {
			// Progress 1 or a pending edit reloads at once, but at most once per 600 ms; an update
			// inside that window is delayed until the window ends. All other events restart a 3000 ms
			// delayed reload, so a burst of events gives one reload.
			if (ContactImageManager.getInstance().getProgress() == 1 || needRefresh) {
				needRefresh = false;
				// Throttle immediate reloads to at most one per 600 ms
				long delta = System.currentTimeMillis() - lastUpdateTime;
				if (delta > 600) {
					log.d("update->send");
					handler.removeMessages(modeUpdate);
					handler.sendEmptyMessage(modeUpdate);
					lastUpdateTime = System.currentTimeMillis();
				}
				else {
					handler.removeMessages(modeUpdate);
					// Example: an update 250 ms after the last immediate reload is rescheduled to
					// 350 ms later; lastUpdateTime is not advanced on this path.
					handler.sendEmptyMessageDelayed(modeUpdate, 600 - delta);
				}
			}
			else {
				handler.removeMessages(modeUpdate);
				handler.sendEmptyMessageDelayed(modeUpdate, 3000);
			}
		}
		else {
			handler.removeMessages(modeUpdate);
			handler.sendEmptyMessageDelayed(modeUpdate, 3000);
		}
	}


}
