/*
 * Lets the user pick up to three contacts for a group chat from a searchable list, and shows the
 * picks in a grid with a count and a send button. onCreate binds the title and search box, creates
 * the lists and adapters, submits GroupChatLoadTask to the ThreadControl pool, and then binds the
 * remaining views and listeners. The helper handler, tasks and listeners reach back into the
 * activity through the public static accessors. The selection lives in selectedContacts, which
 * toggleContact, removeSelected and both adapters share, and refreshSelectionUi must run after it
 * changes so the grid, list and counter redraw.
 */
package com.quadatec.android.videochat.contacts.groupchat;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.personal.InfoActivity;
import com.quadatec.android.videochat.util.ToastTypeEnum;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.util.ThreadControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.ToastHelper;
import unnamed.PinyinComparator;
import unnamed.GroupChatHandler;
import unnamed.GroupChatSearchWatcher;
import unnamed.GroupChatContactClickListener;
import unnamed.GroupChatSearchTask;
import unnamed.GroupChatItemClickListener;
import unnamed.GroupChatLoadTask;
import unnamed.ContactUtils;
import unnamed.GroupChatAdapter;
import unnamed.SelectedContactsAdapter;

public class GroupChatActivity extends BaseSlideActivity implements View.OnClickListener {

  private final String tag = GroupChatActivity.class.getSimpleName();
  private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
  private final int requestCodeFirst = 101;
  private final int requestCodeSecond = 102;
  private final int requestCodeThird = 103;
  private final int maxGroupMembers = 3;
  private RelativeLayout titleBar = null;// 标题栏
  public TextView backButton = null;// 返回

  private EditText searchInput = null;// 用户名
  private ListView contactListView = null;// 联系人列表
  private GroupChatAdapter contactAdapter = null;// 联系人列表adapter

  private SelectedContactsAdapter selectedAdapter = null;// 选择人列表适配器

  private List<ContactNumerInfo> contactList = null;
  private List<ContactNumerInfo> cachedContactList = null;
  private List<ContactNumerInfo> selectedContacts = null;

  private GridView selectedGrid = null;
  private CircleImageView avatarImage = null;// 头像
  private ImageLoader imageLoader = null;
  private TextView sendButton = null;// 发送

  private ImageView clearButton = null;// 清除
  private TextView countText = null;// 选择的人数
  private LinearLayout listLayout = null;
  private PinyinComparator pinyinComparator = null;
  /**
   * Created with the instance, so it already exists when onCreate submits the load task.
   */
  private Handler handler = new GroupChatHandler(this);
  private AdapterView.OnItemClickListener itemClickListener =
      new GroupChatItemClickListener(this);

  /**
   * These static accessors take the activity as an argument and expose its private fields and
   * methods to the helper classes built around it. They return the live objects, so callers see
   * and replace the actual lists.
   */
  public static LogUtils getLogger(GroupChatActivity activity) {
    return activity.logger;
  }

  public static Handler getHandler(GroupChatActivity activity) {
    return activity.handler;
  }

  public static List<ContactNumerInfo> getContactList(GroupChatActivity activity) {
    return activity.contactList;
  }

  public static List<ContactNumerInfo> setContactList(GroupChatActivity activity,
      List<ContactNumerInfo> list) {
    activity.contactList = list;
    return list;
  }

  public static List<ContactNumerInfo> getCachedContactList(GroupChatActivity activity) {
    return activity.cachedContactList;
  }

  public static List<ContactNumerInfo> setCachedContactList(GroupChatActivity activity,
      List<ContactNumerInfo> list) {
    activity.cachedContactList = list;
    return list;
  }

  public static List<ContactNumerInfo> getSelectedContacts(GroupChatActivity activity) {
    return activity.selectedContacts;
  }

  public static ListView getContactListView(GroupChatActivity activity) {
    return activity.contactListView;
  }

  public static GroupChatAdapter getContactAdapter(GroupChatActivity activity) {
    return activity.contactAdapter;
  }

  public static ImageView getClearButton(GroupChatActivity activity) {
    return activity.clearButton;
  }

  public static LinearLayout getListLayout(GroupChatActivity activity) {
    return activity.listLayout;
  }

  public static void updateContactList(GroupChatActivity activity, List<ContactNumerInfo> list) {
    activity.updateContactList(list);
  }

  public static void revealContacts(GroupChatActivity activity) {
    activity.onFirstOption();
  }

  public static void sortContactList(GroupChatActivity activity) {
    activity.sortContacts();
  }

  public static void refreshSelection(GroupChatActivity activity) {
    activity.refreshSelectionUi();
  }

  public static void startLoadingContacts(GroupChatActivity activity) {
    activity.loadRemoteContacts();
  }

  /**
   * Returns a new empty list at once and hands that same list object to GroupChatSearchTask on the
   * ThreadControl pool, with the search text and phone flag. The method does not wait, so what the
   * list holds at return depends on whether the task has run yet.
   */
  public List<ContactNumerInfo> queryContacts(String param, boolean checkPhone) {
    ArrayList<ContactNumerInfo> localList = new ArrayList<ContactNumerInfo>();
    ThreadControl.getInstance().execute(
        new GroupChatSearchTask(this, localList, checkPhone, param));
    return localList;
  }

  /**
   * Adds or removes the contact at position i of contactList and flips the row's check box to
   * match; stub true means add and false means remove.
   */
  public void toggleContact(int i, CheckBox check, boolean stub) {
    if (stub) {
      // Duplicates are found by phone number only, and the loop stops at the first match.
      ContactNumerInfo p = this.contactList.get(i);
      if (this.selectedContacts.size() != 0) {
        boolean flag = true;
        for (int j = 0; j < this.selectedContacts.size(); j++) {
          if (!this.selectedContacts.get(j).getPhoneNumber()
              .equals(p.getPhoneNumber())) {
            continue;
          }
          flag = false;
          break;
        }
        // A new number is added only while fewer than three are selected. For example, with three
        // already selected, a fourth new contact is ignored: the box stays as it was and no toast
        // appears, though the views are still refreshed.
        if (flag && this.selectedContacts.size() < 3) {
          this.logger.d("add agin "
              + this.selectedContacts.size());
          check.setChecked(!check.isChecked());
          this.selectedContacts.add(p);
        }
        // A number that is already selected shows the toast instead of being added a second time.
        if (!flag) {
          ToastHelper.getInstance().show(this, getString(R.string.toast_contacts),
              ToastTypeEnum.CHOICE_PIC.value());
          this.logger.d(getString(R.string.toast_contacts));
        }
      } else {
        // With an empty selection there is nothing to compare against, so the contact is added
        // without the size check.
        this.logger.d("first add \uff1a"
            + this.selectedContacts.size());
        check.setChecked(!check.isChecked());
        this.selectedContacts.add(p);
      }
      refreshSelectionUi();
    } else {
      // Removal flips the box first, then deletes every selected entry whose phone number and
      // display name both match. Walking from the end keeps the unvisited indexes valid as entries
      // are removed, and the views refresh once per removed entry.
      check.setChecked(!check.isChecked());
      for (int j = this.selectedContacts.size() - 1; j >= 0; j--) {
        if (this.selectedContacts.get(j).getPhoneNumber()
            .equals(contactList.get(i).getPhoneNumber())
            && this.selectedContacts.get(j).getDisPlayName()
                .equals(contactList.get(i).getDisPlayName())) {

          this.selectedContacts.remove(j);
          refreshSelectionUi();
          this.logger.d("deleter people\uff1a"
              + contactList.get(i).getDisPlayName()
              + contactList.get(i).getPhoneNumber() + "remaning :" + this.selectedContacts.size());

        }
      }
    }
  }

  /**
   * Removes every selected entry matching both name and phone, again from the end so removals
   * don't shift unvisited indexes. It refreshes no view itself, so refreshSelection has to follow
   * for the grid, list and counter to change.
   */
  public void removeSelected(String name, String phone) {
    for (int j = this.selectedContacts.size() - 1; j >= 0; j--) {
      if (name.equals(this.selectedContacts.get(j)
          .getDisPlayName())
          && phone.equals(this.selectedContacts.get(j).getPhoneNumber())) {
        this.logger.d("deleter :" + name
            + phone);
        this.selectedContacts.remove(j);
      }
    }
  }

  /**
   * Gives the adapter both the new rows and the current selection, then asks the list to redraw.
   */
  private void updateContactList(List<ContactNumerInfo> it) {
    this.logger.d("notifyListData :" + it.size());
    this.contactAdapter.setContacts(it, this.selectedContacts);
    this.contactAdapter.notifyDataSetChanged();
  }

  /**
   * Makes the contact list visible and removes listLayout from the layout.
   */
  private void onFirstOption() {
    this.contactListView.setVisibility(View.VISIBLE);
    this.listLayout.setVisibility(View.GONE);
  }

  /**
   * Needs searchInput to be bound already, which onCreate does before calling this. It also
   * creates the two lists that toggleContact and refreshSelectionUi expect to be non-null.
   */
  private void initData() {
    imageLoader = ImageLoader.getInstance();
    pinyinComparator = new PinyinComparator();
    contactList = new ArrayList<ContactNumerInfo>();
    selectedContacts = new ArrayList<ContactNumerInfo>();
    selectedAdapter = new SelectedContactsAdapter(this);
    searchInput.addTextChangedListener(new GroupChatSearchWatcher(this));
  }

  private void findViews() {
    contactListView = (ListView) findViewById(R.id.common_listview);
    contactAdapter = new GroupChatAdapter(this);// adapter

    avatarImage = (CircleImageView) findViewById(R.id.pic_img);// 头像
    sendButton = (TextView) findViewById(R.id.send_group);// 发送
    selectedGrid = (GridView) findViewById(R.id.contacts_waiting_added);
    // A transparent selector means tapped grid cells show no highlight.
    selectedGrid
        .setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
    clearButton = (ImageView) findViewById(R.id.clear_img);// 清除
    countText = (TextView) findViewById(R.id.group_add_text);// 选择人数
    listLayout = (LinearLayout) findViewById(R.id.group_list_layout);
  }

  /**
   * Requires findViews to have run, since every view used here except backButton and searchInput
   * is bound there.
   */
  private void setListeners()
  {
    backButton.setOnClickListener(this);

    contactListView.setOnItemClickListener(itemClickListener);

    // 搜索框状态修改
    searchInput.setOnClickListener(this);

    // 发送按钮
    sendButton.setOnClickListener(this);

    selectedGrid.setOnItemClickListener(new GroupChatContactClickListener(this));

    searchInput.setOnClickListener(this);
  }

  /**
   * Each ContactUtils step's result replaces contactList before the next step runs. So duplicate
   * removal works on the expanded list, and the pinyin sort orders whatever buildSortedList
   * returned.
   */
  private void sortContacts() {
    this.contactList = ContactUtils.expandVoipNumbers(contactList);
    this.contactList = ContactUtils.removeDuplicates(contactList);
    this.contactList = ContactUtils.buildSortedList(contactList);
    Collections.sort(this.contactList, this.pinyinComparator);
    this.logger.d("has hometime  contacts:"
        + this.contactList.size());
  }

  /**
   * Redraws both adapters and the counter from selectedContacts. The counter shows the selection
   * size plus one, so two selected gives "(3". The send button is white when at least one contact
   * is picked and gray_18 otherwise.
   */
  private void refreshSelectionUi() {
    this.logger.d("showSendGroupInfo");
    selectedAdapter.notifyDataSetChanged();
    contactAdapter.notifyDataSetChanged();
    countText.setText("(" + (selectedContacts.size() + 1));

    if (selectedContacts.size() > 0) {
      sendButton.setTextColor(getResources().getColor(R.color.white));
    } else {
      sendButton.setTextColor(getResources().getColor(R.color.gray_18));
    }
  }

  /**
   * Synchronized on the activity, so callers submit one at a time; each call submits a new
   * GroupChatLoadTask without cancelling earlier ones.
   */
  private synchronized void loadRemoteContacts() {
    ThreadControl.getInstance()
        .execute(new GroupChatLoadTask(this));
  }

  @Override
  public void finish() {
    super.finish();
  }

  // 点击返回按钮
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.img_back:// 返回键
        this.finish();
        break;
      case R.id.edt_query:// 编辑框获取焦点事件
        // Shows the cursor and puts the back icon at the left of the field. setCompoundDrawables
        // draws with the bounds already set, so they are set to the drawable's minimum size first.
        searchInput.setCursorVisible(true);
        Drawable back = getResources().getDrawable(R.drawable.ic_action_back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        searchInput.setCompoundDrawables(back, null, null, null);
        break;
      case R.id.send_group:
        // With at least one contact selected this only logs; nothing else happens here.
        if (selectedContacts != null && selectedContacts.size() > 0) {
          this.logger.d("\u53d1\u8d77\u804a\u5929");
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_groupchat);
    titleBar = (RelativeLayout) findViewById(R.id.title_bar);// 标题
    backButton = (TextView) findViewById(R.id.img_back);
    backButton.setText(getString(R.string.group_chat));
    // searchInput must be bound before initData, which attaches the search watcher to it.
    searchInput = (EditText) findViewById(R.id.edt_query);
    searchInput.setCursorVisible(false);
    initData();
    // The load task is submitted before findViews binds the list views and creates contactAdapter.
    loadRemoteContacts();
    findViews();
    setListeners();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Reports to analytics that this screen has ended when it leaves the foreground.
    AnalyticsReporter.getInstance().reportActivityEnd(GroupChatActivity.class.getSimpleName());
  }

  @Override
  protected void onResume() {
    super.onResume();
    logger.d("onResume");
    // The value from getPushToken is used as the avatar image address; when it is null or empty,
    // the bundled default avatar is shown.
    String avatarUrl = MyApplication.getInstance().getPushToken();
    if (avatarUrl == null || "".equals(avatarUrl)) {
      logger.d("pic_url:null");
      avatarImage.setImageResource(R.drawable.ic_default_avatar_small);
    } else {
      imageLoader.loadImage(avatarUrl, avatarImage, true);
    }
    // On every resume the grid's adapter is handed the live selectedContacts list and attached
    // again.
    selectedAdapter.setContacts(selectedContacts);
    selectedGrid.setAdapter(selectedAdapter);
  }

  @Override
  protected void onStart() {
    super.onStart();

  }

  @Override
  protected void onStop() {
    super.onStop();

  }
}
