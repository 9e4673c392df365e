/*
 * Shows the account's call history in a slide list, with an empty placeholder when there are no
 * rows. loadHistory sets loadingContacts and runs CallLogLoadTask on a pool thread. The task fills
 * loadedContacts and posts message 1000, and CallLogHandler then copies those rows into contacts,
 * refreshes the adapter, toggles the placeholder and sends the first number to the callback.
 * Notifications from ChatHistoryNotifier reach update, which posts message 1001 to reload. The
 * handler postpones that reload while a load is running. The click, long-click and scroll
 * listeners are separate classes that read this fragment's package fields directly.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.Manifest;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;
import com.quadatec.android.videochat.util.ColorEnum;
import com.quadatec.android.videochat.view.SlideItemListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class CallLogFragment extends Fragment implements Observer {

    private final String tag = CallLogFragment.class.getSimpleName();
    LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
    /**
     * Inflated once and then reused; onCreateView inflates only while this is null, and onCreate
     * reloads only when this instance already built its view.
     */
    View rootView = null;
    LinearLayout emptyLayout = null;

    private SlideItemListView listView = null;
    /**
     * Written by CallLogLoadTask on a pool thread; rows reach the screen only when message 1000
     * copies them into contacts.
     */
    List<ContactHistoryInfo> loadedContacts = new ArrayList<>();
    /**
     * The adapter's backing list; the handler clears and refills it in place so the adapter built
     * in initViews keeps seeing it, and the listeners index it by row position.
     */
    List<ContactHistoryInfo> contacts = new ArrayList<>();
    CallLogAdapter adapter = null;
    /**
     * Assigned on the first onResume; CallLogScrollListener calls it on every scroll state change,
     * so it must be set before the list scrolls.
     */
    ContactSyncManager notifier = null;

    /**
     * These values must match the literal cases 1000 and 1001 in CallLogHandler. CallLogLoadTask
     * also posts 1000 directly.
     */
    private final int updateWhat = 1000;    // show the loaded history
    private final int loadWhat = 1001;      // reload the history
    /**
     * Reset to 0 by each load pass so colors are handed out in the same order every time.
     */
    int colorIndex = 0;

    // time of the last accepted item click, used to ignore repeated clicks
    long lastClickTime = 0;

    /**
     * loadHistory sets this to true, and CallLogLoadTask clears it after a non-null load.
     * CallLogHandler reads it to postpone a reload.
     */
    boolean loadingContacts = false;    // true while a load task is running
    /**
     * Set by DialpadFragment before the transaction that adds this fragment; used in message 1000.
     */
    CallLogCallback callback = null;

    /**
     * Each listener holds this fragment to read contacts, logger and the other package fields.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CallLogItemClickListener(this);
    private android.widget.AbsListView.OnScrollListener scrollListener = new CallLogScrollListener(this);
    private AdapterView.OnItemLongClickListener longClickListener = new CallLogLongClickListener(this);

    /**
     * CallLogHandler's constructor uses the no-argument Handler constructor, which binds to the
     * Looper of the constructing thread, so results posted from the pool thread are applied on
     * that thread, where views may be touched.
     */
    Handler handler = new CallLogHandler(this);

    /**
     * Starting the load before the adapter exists is harmless: rows only enter contacts in message
     * 1000, and that message runs on this same thread after initViews has returned.
     */
    private void initViews() {
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.calllog_empty_layout);
        listView = (SlideItemListView) rootView.findViewById(R.id.listViewCallLog);
        // Without READ_CONTACTS on Marshmallow or later, no load starts and the list stays empty.
        if (PermissionUtils.isMarshmallowOrLater()) {
            if (PermissionUtils
                    .hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                // The task fills loadedContacts off the main thread. Rows appear when message 1000
                // copies the result into contacts.
                loadHistory();
            } else {
                logger.d("not have READ_CONTACTS  permission");
            }
        } else {
            loadHistory();
        }
        adapter = new CallLogAdapter(getActivity(), listView, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemLongClickListener(longClickListener);
        listView.setLongClickable(false);
    }

    // starts loading the history in the background; the result arrives in loadedContacts
    final synchronized List<ContactHistoryInfo> loadHistory() {
        loadingContacts = true;
        ThreadPoolManager.getInstance().execute(new CallLogLoadTask(this));
        return loadedContacts;
    }

    /**
     * Increments before use, so after a reset the first call passes 1, the 11th passes 11 % 11 = 0
     * and the 12th passes 1 again.
     */
    final int nextColor() {
        colorIndex++;
        return ColorEnum.getColor(colorIndex % 11);
    }

    /**
     * Used when no activity is available; it clears the content margins that
     * moveEmptyViewAboveTabs may have set.
     */
    public void centerEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setGravity(Gravity.CENTER);
            LinearLayout inner = (LinearLayout) emptyLayout
                    .findViewById(R.id.calllog_empty_content);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inner
                    .getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Bottom margin in pixels is the activity's call log count plus 10, so a count of 5 gives 15
     * px; a count of zero or less keeps the old margins.
     */
    public void moveEmptyViewAboveTabs(MainTabActivity activity) {
        if (emptyLayout != null) {
            emptyLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            int callLogCount = activity.getCallLogCount();
            if (callLogCount > 0) {
                LinearLayout inner = (LinearLayout) emptyLayout
                        .findViewById(R.id.calllog_empty_content);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inner
                        .getLayoutParams();

                int height = callLogCount + 10;
                params.setMargins(0, 0, 0, height);
            }
        }
    }

    public void setCallback(CallLogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Not retained, so a configuration change builds a new instance with its own observers and
        // handler.
        setRetainInstance(false);

        // Paired with deleteObserver in onDestroy; until then, history changes trigger update.
        ChatHistoryNotifier.getInstance().addObserver(this);

        // In the usual order onCreate runs before onCreateView, so this branch applies only to an
        // instance whose view already exists.
        if (rootView != null) {
            if (PermissionUtils.isMarshmallowOrLater()) {
                if (PermissionUtils
                        .hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    loadHistory();
                } else {
                    logger.d("not have READ_CONTACTS permission");
                }
            } else {
                loadHistory();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first creation inflates and starts loading; a reused view with no rows tells the
        // activity that the list is empty.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_call_log, container, false);
            // Obtains the tracker singleton before the first load task reads its number map.
            ChangedNumberTracker.getInstance();
            initViews();
        } else if (contacts.size() <= 0) {
            ((MainTabActivity) getActivity()).onStateChanged(true);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the cached view from its container, because the view outlives the fragment's
        // view cycle.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

            // Stops notifications from reaching this fragment after it is destroyed.
            ChatHistoryNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // reset the private child fragment manager of the platform Fragment
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            // A failure is only logged; detach carries on either way.
            logger.e(tag + "  onDetach  e: " + e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The scroll listener needs this to be set before the list scrolls.
        if (notifier == null) {
            notifier = ContactSyncManager.getInstance();
        }

        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        if (language != null && country != null) {
            logger.d("========language==: " + language + " ========country==: " + country);
            // Stores the lowercase language and country through setDisplayName and setAuthKey, and
            // compares against them on each resume; for example, a locale of fr_CA against stored
            // en/us saves fr/ca and redraws the rows.
            if ((!language.toLowerCase().equals(MyApplication.getInstance().getDisplayName())
                || (!country.toLowerCase().equals(MyApplication.getInstance().getAuthKey()))) ) {
                MyApplication.getInstance().setDisplayName(language.toLowerCase());
                MyApplication.getInstance().setAuthKey(country.toLowerCase());
                logger.i("language or country changed to notify change!");
                if (adapter != null) {
                    // The date strings are refreshed before notifying the adapter, so the rebound
                    // rows use the new locale.
                    DateFormatter.getInstance().refreshStrings();
                    adapter.notifyDataSetChanged();
                }
            }

            // This is reached only when the language and country checks above pass.
            if (getActivity() != null) {
                ((MainTabActivity) getActivity()).cancelNotifications();
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (handler != null) {
            handler.removeMessages(loadWhat);
            handler.sendEmptyMessage(loadWhat);
        }
    }
}
