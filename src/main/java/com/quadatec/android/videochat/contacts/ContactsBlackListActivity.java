/*
 * Shows a list of contacts and reloads it whenever the activity resumes or the sync progress
 * singleton notifies it. Loading runs as a ContactListLoadTask on the shared executor. That task,
 * the handler and the item-click listener each receive this activity and reach its list, adapter,
 * comparator and logger through the static accessors. Contacts with an empty avatar URL, or one
 * equal to a fixed string, get background colours that cycle through 11 values.
 */
package com.quadatec.android.videochat.contacts;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.util.ColorEnum;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.util.ThreadControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.AnalyticsReporter;
import unnamed.BlacklistHandler;
import unnamed.BlacklistItemClickListener;
import unnamed.ContactInfoAdapter;
import unnamed.ContactListLoadTask;
import unnamed.PinyinComparator;
import unnamed.SyncProgress;

public class ContactsBlackListActivity extends BaseSlideActivity implements View.OnClickListener, Observer{
    private String tag = ContactsBlackListActivity.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
    private final int emptyState = 0;
    private final int noSelection = -1;
    private ListView listView = null;
    private List<ContactNumerInfo> contacts = null;
    private ContactInfoAdapter adapter = null;
    private PinyinComparator dataHelper = null;
    /**
     * Shared by applyColors and takeNextColor; each pass of applyColors restarts it from 0.
     */
    private int colorIndex = 0;

    /**
     * Built with this activity and handed out through getHandler.
     */
    private Handler handler = new BlacklistHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_blacklist_view);
        onFirstOption();
        // Registered after the views exist, because update triggers loadContacts.
        SyncProgress.getInstance().addObserver(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregistering stops the singleton from holding and notifying this finished activity.
        SyncProgress.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        loadContacts();
    }


    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsReporter.getInstance().reportResume(ContactsBlackListActivity.class.getSimpleName());
        // Reloads on every resume, not only the first, so a return from another screen shows
        // current data.
        loadContacts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsReporter.getInstance().reportActivityEnd(ContactsBlackListActivity.class.getSimpleName());
    }

    private void onFirstOption() {
        dataHelper = new PinyinComparator();
        findViewById(R.id.tv_back_button).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_contact_list);
        // The list starts empty; the same list object goes to the adapter and, through
        // getContacts, to the helpers.
        contacts = new ArrayList<>();
        adapter = new ContactInfoAdapter(this, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BlacklistItemClickListener(this));
    }

    private void loadContacts() {
        // The class-wide lock covers only handing the task to the executor; the load itself runs
        // later on that executor.
        synchronized (ContactsBlackListActivity.class) {
            ThreadControl.getInstance().execute(new ContactListLoadTask(this));
        }
    }

    // 没有头像或使用默认头像的联系人分配背景色
    private void applyColors() {
        colorIndex = 0;
        for (int i = 0; i < contacts.size(); i++) {
            String picUrl = contacts.get(i).getAccount_user_url();
            // The test is whole-string equality, so an avatar URL that matches only part of the
            // fixed string still keeps its own picture.
            if (TextUtils.isEmpty(picUrl) || "http://i1.img.example/img/201207/30/tx298.png,http://i0.img.example/img/201207/30/tx200.png,http://i0.img.example/img/201207/30/tx70.png,http://i3.img.example/img/201207/30/tx50.png".equals(picUrl)) {
                int nColor = nextColor();
                contacts.get(i).setBackgoundColor(nColor);
            }
        }
    }

    private int nextColor() {
        colorIndex++;
        // The index is incremented before the modulo, so after a reset the first contact gets
        // colour 1, the tenth gets 10, the eleventh 0, and the twelfth 1 again.
        return ColorEnum.getColor(colorIndex % 11);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button is the only view registered here; other ids fall through and do
            // nothing.
            case R.id.tv_back_button:
                closeActivity();
                break;
        }
    }

    // 供辅助类访问的方法
    public static ContactInfoAdapter getAdapter(ContactsBlackListActivity activity) {
        return activity.adapter;
    }

    public static List getContacts(ContactsBlackListActivity activity) {
        return activity.contacts;
    }

    public static LogUtils getLogger(ContactsBlackListActivity activity) {
        return activity.logger;
    }

    /**
     * Advances the same colorIndex that applyColors uses, so calls from helpers shift the colours
     * that later contacts get.
     */
    public static int takeNextColor(ContactsBlackListActivity activity) {
        return activity.nextColor();
    }

    public static PinyinComparator getDataHelper(ContactsBlackListActivity activity) {
        return activity.dataHelper;
    }

    public static void refreshColors(ContactsBlackListActivity activity) {
        activity.applyColors();
    }

    public static Handler getHandler(ContactsBlackListActivity activity) {
        return activity.handler;
    }
    
}
