/*
 * Lists contacts who can be invited, with an alphabet side bar for jumping and a search mode that
 * shows results over the list. onCreate fetches the input method service, creates the search
 * result adapter, binds views and listeners, subscribes to SyncProgress and submits
 * ContactLoadTask to the thread pool. Search and sync notifications do not touch views directly:
 * searchContacts and update post message codes to InvitationHandler, which works on the lists
 * through the public static accessors. The observer registered in onCreate is removed again in
 * onDestroy.
 */
package com.quadatec.android.videochat.contacts.invitation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.view.AlphabetWavesView;
import com.quadatec.android.videochat.util.ColorEnum;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.ThreadPoolManager;
import unnamed.ContactIndexHelper;
import unnamed.AnalyticsReporter;
import unnamed.PinyinConverter;
import unnamed.PinyinComparator;
import unnamed.InvitationHandler;
import unnamed.CloseClickListener;
import unnamed.InvitationSelectCallback;
import unnamed.InvitationSearchWatcher;
import unnamed.ContactSearchItemClickListener;
import unnamed.ContactLoadTask;
import unnamed.AlphabetBarListener;
import unnamed.InvitationScrollListener;
import unnamed.SyncProgress;
import unnamed.AlphabetChangeListener;
import unnamed.ContactListAdapter;
import unnamed.SearchResultAdapter;
import unnamed.ContactDataManager;

public class InviTationActivity extends BaseSlideActivity implements View.OnClickListener, Observer {
	private String						tag							= InviTationActivity.class
																			.getSimpleName();
	private LogUtils					logger						= LogUtils.getInstance("letvvoipphone", tag);

	private final int					codeFirst					= 101;
	private final int					codeSecond					= 102;
	private final int					codeThird					= 103;
	/**
	 * Message codes posted to handler: 104 after a sync progress notification, 105 when a search
	 * finds nothing, and 106 when it finds results.
	 */
	private final int					msgInviteUpdate				= 104;
	private final int					msgNoResult					= 105;
	private final int					msgSearchResult				= 106;

	private ListView					contactListView				= null;
	private AlphabetWavesView			alphabetView				= null;
	private ContactListAdapter			searchAdapter				= null;
	private TextView					countText					= null;
	private List<ContactNumerInfo>		contactList					= null;

	private ImageView					searchButton				= null;
	/**
	 * Passed to ContactListAdapter when it is constructed; nothing in this class sets it to
	 * anything but false.
	 */
	private boolean						isMultiSelect				= false;
	private LinearLayout				searchLayout				= null;
	private TextView					cancelButton				= null;
	public EditText						searchEditText				= null;
	private InputMethodManager			inputMethodManager			= null;
	private String						searchKeyword				= null;
	public List<ContactNumerInfo>		searchResults				= null;
	private TextView					emptyText					= null;
	private ListView					searchResultList			= null;
	private RelativeLayout				searchResultLayout			= null;
	public SearchResultAdapter			inviteAdapter				= null;
	/**
	 * Index letters for the side bar, rebuilt from contactList by updateSideBar.
	 */
	private String[]					sectionLetters				= null;
	private int							scrollPosition				= 0;
	private PinyinComparator			pinyinComparator			= null;
	/**
	 * Counter used by nextColor; assignAvatarColors resets it to 0.
	 */
	private int							colorIndex					= 0;
	private PinyinConverter				pinyinHelper				= null;

	/**
	 * Created with the instance; searchContacts and update post message codes to it instead of
	 * changing views themselves.
	 */
	private Handler						handler						= new InvitationHandler(this);

	private AlphabetChangeListener				alphabetListener			= new AlphabetBarListener(this);

	/**
	 * These static accessors give the handler, tasks and listeners built around this activity
	 * access to its private state. They return the live objects, so changes made through them act
	 * on the activity directly.
	 */
	public static LogUtils getLogger(InviTationActivity activity) {
		return activity.logger;
	}

	public static Handler getHandler(InviTationActivity activity) {
		return activity.handler;
	}

	public static List<ContactNumerInfo> getContactList(InviTationActivity activity) {
		return activity.contactList;
	}

	public static ContactListAdapter getSearchAdapter(InviTationActivity activity) {
		return activity.searchAdapter;
	}

	public static ListView getContactListView(InviTationActivity activity) {
		return activity.contactListView;
	}

	public static TextView getCountText(InviTationActivity activity) {
		return activity.countText;
	}

	public static ImageView getSearchButton(InviTationActivity activity) {
		return activity.searchButton;
	}

	public static AlphabetWavesView getAlphabetView(InviTationActivity activity) {
		return activity.alphabetView;
	}

	public static String getSearchKeyword(InviTationActivity activity) {
		return activity.searchKeyword;
	}

	public static ListView getSearchResultList(InviTationActivity activity) {
		return activity.searchResultList;
	}

	public static RelativeLayout getSearchResultLayout(InviTationActivity activity) {
		return activity.searchResultLayout;
	}

	public static String[] getSectionLetters(InviTationActivity activity) {
		return activity.sectionLetters;
	}

	public static int getScrollPosition(InviTationActivity activity) {
		return activity.scrollPosition;
	}

	public static PinyinComparator getPinyinComparator(InviTationActivity activity) {
		return activity.pinyinComparator;
	}

	public static List<ContactNumerInfo> setContactList(InviTationActivity activity, List<ContactNumerInfo> list) {
		activity.contactList = list;
		return list;
	}

	public static int setScrollPosition(InviTationActivity activity, int position) {
		activity.scrollPosition = position;
		return position;
	}

	public static List<ContactNumerInfo> assignSortLetters(InviTationActivity activity, List<ContactNumerInfo> list) {
		return activity.assignSortLetters(list);
	}

	public static void applyAvatarColors(InviTationActivity activity) {
		activity.assignAvatarColors();
	}

	public static void showSideBar(InviTationActivity activity) {
		activity.updateSideBar();
	}

	public static void runSearch(InviTationActivity activity, String keyWord) {
		activity.searchContacts(keyWord);
	}

	public static void reloadInviteContacts(InviTationActivity activity) {
		activity.loadInviteContacts();
	}

	/**
	 * Sets each contact's sort letters in place and returns the same list. The display name is
	 * turned into pinyin and upper-cased; the whole string is stored if it starts with a letter
	 * A–Z, and "#" otherwise. For example, a pinyin result "li" is stored as "LI", and one
	 * starting with a digit as "#". Contacts with a null or empty name, or an empty pinyin result,
	 * keep whatever sort letters they had.
	 */
	private List<ContactNumerInfo> assignSortLetters(List<ContactNumerInfo> caches) {
		for (int i = 0; i < caches.size(); i++) {

			if (caches.get(i).getDisPlayName() != null && !"".equals(caches.get(i).getDisPlayName())) {
				String sortString = pinyinHelper.toPinyin(caches.get(i).getDisPlayName());
				if (sortString != null && !"".equals(sortString)) {
					sortString = sortString.toUpperCase();
					if (sortString.substring(0, 1).matches("[A-Z]")) {
						caches.get(i).setSortLetters(sortString);
					} else {
						caches.get(i).setSortLetters("#");
					}
				}
			}
		}
		return caches;
	}

	/**
	 * Empties the previous result list in place before replacing the reference, so anything still
	 * holding that list object sees it empty.
	 */
	private void searchContacts(String keyWord) {

		if (searchResults != null && searchResults.size() > 0) {
			searchResults.clear();
		}
		searchResults = ContactDataManager.getInstance().searchNonVoipContacts(keyWord);
		// On a hit, the keyword is stored and any pending result message is dropped before a new
		// one is sent, so only one result message is ever queued. On a miss, the no-result message
		// is sent and the stored keyword keeps its old value.
		if (searchResults != null && searchResults.size() > 0) {
			logger.d("search size\uff1a" + searchResults.size());
			this.searchKeyword = keyWord;
			handler.removeMessages(msgSearchResult);
			handler.sendEmptyMessage(msgSearchResult);
		} else {
			handler.sendEmptyMessage(msgNoResult);
			logger.d("search result no contact!");
		}
	}

	/**
	 * Binds the views and attaches every listener of the screen.
	 */
	private void onFirstOption() {
		findViewById(R.id.back).setOnClickListener(new CloseClickListener(this));
		searchButton = (ImageView) findViewById(R.id.img_search);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		cancelButton = (TextView) findViewById(R.id.cancel_img);
		searchEditText = (EditText) findViewById(R.id.contact_search);
		searchResultList = (ListView) findViewById(R.id.weixin_listview);
		searchResultLayout = (RelativeLayout) findViewById(R.id.contact_null);
		contactListView = (ListView) findViewById(R.id.filter_listview);
		pinyinComparator = new PinyinComparator();
		pinyinHelper = PinyinConverter.getInstance();
		countText = (TextView) findViewById(R.id.common_contact_count);
		alphabetView = (AlphabetWavesView) findViewById(R.id.sidrbar);
		emptyText = (TextView) findViewById(R.id.dialog);

		alphabetView.setOnAlphabetListener(alphabetListener);
		// Acts only once updateSideBar has built section letters: it refreshes the side bar if
		// contacts exist and hides it if contactList is null or empty.
		if (sectionLetters != null && sectionLetters.length > 0) {
			if (contactList != null && contactList.size() > 0) {
				logger.d("initView:mConstactList:" + contactList.size());
				updateSideBar();
			} else {
				logger.d("initView:mConstactList:null");
				alphabetView.setVisibility(View.GONE);
			}
		}
		contactListView.setOnScrollListener(new InvitationScrollListener(this, null));
		searchAdapter = new ContactListAdapter(this, isMultiSelect);
		searchAdapter.setInviteListener(new InvitationSelectCallback(this));

		// 点击搜索放大镜按钮
		searchButton.setOnClickListener(this);

		searchEditText.addTextChangedListener(new InvitationSearchWatcher(this));
		// 搜索结果item点击事件，点击后执行方法
		searchResultList.setOnItemClickListener(new ContactSearchItemClickListener(this));

		// 取消搜索
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Synchronized on the activity; each call submits a new ContactLoadTask to ThreadPoolManager
	 * without cancelling earlier ones.
	 */
	private synchronized void loadInviteContacts() {
		logger.d("---start get need invite person---");
		ThreadPoolManager.getInstance().execute(new ContactLoadTask(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_search:
				// Opening search starts with a fresh empty result list, shows the search bar and
				// keyboard, clears the text, and points the result list at the full contactList.
				searchResults = new ArrayList<ContactNumerInfo>();
				searchLayout.setVisibility(View.VISIBLE);
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				searchEditText.requestFocus();
				searchEditText.getText().clear(); // 默认清空
				searchResultList.setVisibility(View.VISIBLE);
				inviteAdapter.setData(contactList, 0, false);
				searchResultList.setAdapter(inviteAdapter);
				inviteAdapter.notifyDataSetChanged();
				break;
			case R.id.cancel_img:
				// Cancelling hides the search views and keyboard, clears the adapter's keyword and
				// points the adapter back at searchResults.
				searchLayout.setVisibility(View.GONE);
				searchResultList.setVisibility(View.GONE);
				searchResultLayout.setVisibility(View.GONE);
				inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
				inviteAdapter.setKeyword("");
				inviteAdapter.setData(this.searchResults, 0, false);
				searchResultList.setAdapter(inviteAdapter);
				inviteAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	/**
	 * Increments before taking the remainder, so calls after a reset use indexes 1, 2, … 10, 0, 1.
	 * For example, the eleventh call gives 11 % 11 = 0.
	 */
	private int nextColor() {
		colorIndex++;
		return ColorEnum.getColor(colorIndex % 11);
	}

	/**
	 * Restarting the index makes each run hand out the same color sequence in list order. Only
	 * contacts whose avatar address is empty, equal to the fixed string below, or containing
	 * tx298.png take a color, so contacts with their own picture do not move the sequence on.
	 */
	private void assignAvatarColors() {
		colorIndex = 0;
		for (int j = 0; j < contactList.size(); j++) {
			String picUrl = contactList.get(j).getAccount_user_url();
			// 无头像或默认头像时使用配色头像
			if (TextUtils.isEmpty(picUrl)
					|| "http://i1.avatars.example/img/201207/30/tx298.png,http://i0.avatars.example/img/201207/30/tx200.png,http://i0.avatars.example/img/201207/30/tx70.png,http://i3.avatars.example/img/201207/30/tx50.png"
							.equals(picUrl)
					|| picUrl.contains("tx298.png")) {
				contactList.get(j).setBackgoundColor(nextColor());
			}
		}
	}

	private void updateSideBar() {
		// The letters are rebuilt from contactList even when alphabetView is not bound yet. The
		// side bar shows only when at least one letter exists, and Arrays.asList wraps the array
		// in a fixed-size list backed by it.
		sectionLetters = ContactIndexHelper.getInstance().buildSectionIndex(contactList, false);
		if (alphabetView != null) {
			if (sectionLetters != null && sectionLetters.length > 0) {
				logger.d("showSideBar:mFristCode=" + sectionLetters.length);
				List<String> holder = Arrays.asList(sectionLetters);
				alphabetView.setAlphabetList(holder);
				alphabetView.setVisibility(View.VISIBLE); // 显示侧边栏
			} else {
				alphabetView.setVisibility(View.GONE); // 隐藏侧边栏
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_invitation);
		// Fetched before onFirstOption wires the buttons, because the search and cancel clicks use
		// it.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// searchResults is still null at this point, so the adapter is constructed with null.
		inviteAdapter = new SearchResultAdapter(this, searchResults);

		onFirstOption();
		// Registers for sync progress before starting the load; onDestroy unregisters so the
		// shared observable stops holding this activity.
		SyncProgress.getInstance().addObserver(this);
		loadInviteContacts();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SyncProgress.getInstance().deleteObserver(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the search results are showing closes the search through the cancel button
		// and returns false, so the activity stays open.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (searchResults != null) && (searchResultList != null)
				&& searchResultList.getVisibility() == View.VISIBLE) {
			this.cancelButton.performClick();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsReporter.getInstance().reportActivityEnd(InviTationActivity.class.getSimpleName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the end report in onPause, so analytics sees each visit to this screen.
		AnalyticsReporter.getInstance().reportResume(InviTationActivity.class.getSimpleName());
	}

	@Override
	public void update(Observable observable, Object data) {
		logger.d("<--invite   update-->");
		handler.removeMessages(msgInviteUpdate);
		Message msg = new Message();
		msg.what = msgInviteUpdate;
		handler.sendMessageDelayed(msg, 3000);
	}
}
