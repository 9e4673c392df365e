/*
 * Binds ContactHistoryInfo entries, by position, to recycled call_log_item rows. The list is kept
 * as given, not copied, so changes to it show on the next bind. Each row's delete button first
 * slides the row back on the SlideItemListView and then asks ContactHistoryHelper to invalidate
 * that entry's phone number.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;
import com.quadatec.android.videochat.view.SlideItemListView;

import java.util.List;

/**
 * The call log's rows: who (name, else number), the kind of call and when, where the number is
 * from. Slid left, a row shows its delete button, which drops that number's history from the
 * store; the store's change notice then reloads the list.
 */
public class CallLogAdapter extends BaseAdapter {
    private final Context context;
    private final SlideItemListView listView;
    private final List<ContactHistoryInfo> items;

    public CallLogAdapter(Context context, SlideItemListView listView, List<ContactHistoryInfo> items) {
        this.context = context;
        this.listView = listView;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null view is inflated; a recycled one keeps the previous row's values until each
        // field below overwrites them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.call_log_item, parent, false);
        }
        final ContactHistoryInfo info = items.get(position);
        String name = info.getOther_name();
        ((TextView) convertView.findViewById(R.id.call_log_name)).setText(
                name == null || name.length() == 0 ? info.getOther_phone_number() : name);
        TextView type = (TextView) convertView.findViewById(R.id.call_log_type);
        // A failed incoming call shows as missed, colored with no_call. Otherwise video_type 1
        // selects one label and any other value selects the other.
        boolean missed = ContactHistoryHelper.HistoryStatus.CALL_IN_FAIL.toString().equals(info.getCalltype());
        type.setText(missed ? R.string.home_call_missed
                : info.getVideo_type() == 1 ? R.string.dialpad_call_text1 : R.string.dialpad_call_text6);
        type.setTextColor(context.getResources().getColor(missed ? R.color.no_call : R.color.void_text));
        String time;
        // If the formatter throws for this timestamp, the row shows an empty time instead of
        // failing to bind.
        try {
            time = DateFormatter.getInstance().formatTimestamp(info.getData());
        } catch (Exception e) {
            time = "";
        }
        ((TextView) convertView.findViewById(R.id.call_log_time)).setText(time);
        ((TextView) convertView.findViewById(R.id.call_log_address)).setText(info.getOther_address());
        // A new listener is set on every bind, so the captured info is this row's entry and not
        // the entry the recycled view showed before.
        convertView.findViewById(R.id.call_log_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.slideBack();
                // The whole phone number is passed, not this single entry, so the deletion is
                // keyed by number.
                ContactHistoryHelper.getInstance().invalidateHistory(info.getOther_phone_number());
            }
        });
        return convertView;
    }
}
