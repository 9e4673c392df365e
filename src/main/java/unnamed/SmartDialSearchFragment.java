/*
 * Shows dialpad search results. search(str) loads stored call history for the current account that
 * matches the text, plus contacts whose phone matches, then merges them and hands the list to
 * HistoryAdapter. The adapter is built in the constructor on the application context, so search
 * can run before any view exists. initListView attaches it with click, long-click and scroll
 * listeners that hold this fragment. rootView is kept across view recreations and detached in
 * onDestroyView so it can be re-added.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;
import com.quadatec.android.videochat.util.ColorEnum;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SmartDialSearchFragment extends Fragment {
    private final String logTag = SmartDialSearchFragment.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone",logTag);
    ContactSyncManager contactSyncManager;
    private ListView historyList;
    private View rootView;
    private HistoryAdapter adapter;
    List<ContactHistoryInfo> historyItems = new ArrayList<>();
    String searchText = null;

    public SmartDialSearchFragment() {
        if(adapter == null){
            adapter = new HistoryAdapter(MyApplication.getInstance().getApplicationContext(),historyItems);
        }
    }

    // Appends the contacts that are not yet in the history list
    private List<ContactHistoryInfo> mergeContacts(List<ContactHistoryInfo> histories, List<ContactNumerInfo> numers){
        int historySize = histories.size();
        boolean contain = false;
        for (int i = 0; i < numers.size(); i++) {
            contain = false;
            for (int j = 0; j < historySize; j++) {
                if ( (numers.get(i).getDisPlayName() != null) && numers.get(i).getDisPlayName().equals(histories.get(j).getOther_name())
                        && numers.get(i).getPhoneNumber().contains(histories.get(j).getOther_phone_number())) {// already in the history
                    contain = true;
                    break;
                } else {
                    contain = false;
                }
            }
            if(!contain){
                ContactNumerInfo numerInfo = numers.get(i);
                ContactHistoryInfo temp = new ContactHistoryInfo();
                temp.setOther_name(numerInfo.getDisPlayName());
                temp.setOther_phone_number(numerInfo.getPhoneNumber());
                temp.setAccount_name(numerInfo.getAccount_name());
                temp.setAccount_phone_number(numerInfo.getAccount_phone_number());
                temp.setOther_user_url(numerInfo.getAccount_user_url());
                temp.setOther_address("");
                String userUrl = numerInfo.getAccount_user_url();
                // An empty avatar URL, the fixed multi-URL value, or one containing that file name
                // gets a generated background colour instead.
                if (TextUtils.isEmpty(userUrl)
                        || "http://i1.images.example/img/201207/30/tx298.png,http://i0.images.example/img/201207/30/tx200.png,http://i0.images.example/img/201207/30/tx70.png,http://i3.images.example/img/201207/30/tx50.png".equals(userUrl)
                        || userUrl.contains("tx298.png")) {
                    temp.setBackgroundColor(nextColor());
                }
                histories.add(temp);
            }
        }
        return histories;
    }

    private void initListView() {
        historyList = (ListView)rootView.findViewById(R.id.candidate_list);

        if(adapter == null){
            adapter = new HistoryAdapter(getActivity().getApplicationContext(),historyItems);
        }
        historyList.setAdapter(adapter);
        historyList.setOnItemClickListener(itemClickListener);
        historyList.setOnScrollListener(scrollListener);
        historyList.setOnItemLongClickListener(longClickListener);
        historyList.setLongClickable(false);
    }

    /**
     * Reads searchText, so it must be set first, as search does.
     */
    private List<ContactHistoryInfo> loadHistory(){
        logger.d("SmartDialSearchFragment get history doing");
        List<ContactHistoryInfo> contacts = ContactHistoryHelper.getInstance().getHistoryByAccountAndOther(MyApplication.getInstance().getUserAccount(), searchText);
        List<ContactNumerInfo> matchNumbers = ContactDataManager.getInstance().queryVoipContactsByPhone(searchText);
        return   mergeContacts(contacts,matchNumbers);
    }

    long lastQueryTime = 0;
    /**
     * Listeners are built at field initialization, each holding this fragment.
     */
    private AbsListView.OnScrollListener scrollListener = new HistoryScrollListener(SmartDialSearchFragment.this);
    private AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(SmartDialSearchFragment.this);
    private AdapterView.OnItemLongClickListener longClickListener = new HistoryItemLongClickListener(SmartDialSearchFragment.this);
    private int colorIndex = 0;
    /**
     * Increments before use, so the first call yields index 1; 11 wraps to 0. The counter persists
     * across searches.
     */
    private int nextColor(){
        colorIndex++;
        return ColorEnum.getColor(colorIndex%11);
    }

    /**
     * Old rows are cleared and the adapter notified before the new query, so stale results vanish
     * immediately.
     */
    public void search(String str) {
        if(adapter != null) {
            adapter.setSearchText(str);
            searchText = str;
            if (historyItems != null && historyItems.size() > 0) {
                historyItems.clear();
                adapter.notifyDataSetChanged();
            }
            historyItems = loadHistory();
            if (historyItems.size() > 0 && adapter != null) {
                adapter.updateItems(historyItems);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.smart_dial_searchlist_layout, container, false);
            initListView();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is reused by onCreateView, and a view can have only one parent, so it must
        // leave the old container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try{
            Field childFragmentManager =
                    Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        }catch (Exception e){
            logger.e(logTag + "  onDetach  e: " +e.toString());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetched lazily on the first resume; it stays null before that.
        if(contactSyncManager == null) {
            contactSyncManager = ContactSyncManager.getInstance();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
