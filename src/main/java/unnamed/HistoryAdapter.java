/*
 * Each row inflates smart_dial_item and shows a ContactHistoryInfo entry's name, number and
 * address. The caller sets the search text and may swap the whole list. getView colours the first
 * match of that text inside the number. Neither setter notifies observers, so rows change only
 * when the list is redrawn.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;

import java.util.List;

/**
 * The dial pad's smart-search results: the history entries and contacts whose number holds the
 * typed digits, with those digits marked in the number.
 */
public class HistoryAdapter extends BaseAdapter {
    private final Context context;
    private List<ContactHistoryInfo> items;
    /**
     * Starts empty and is never set to null, so getView can call length() and indexOf on it
     * without a check.
     */
    private String searchText = "";

    public HistoryAdapter(Context context, List<ContactHistoryInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setSearchText(String text) {
        // Null is stored as an empty string, which means no highlight.
        searchText = text == null ? "" : text;
    }

    public void updateItems(List<ContactHistoryInfo> newItems) {
        items = newItems;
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
        // The id is just the position, so it stays stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are refilled, so every text field is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.smart_dial_item, parent, false);
        }
        ContactHistoryInfo info = items.get(position);
        ((TextView) convertView.findViewById(R.id.smart_dial_name)).setText(info.getOther_name());
        String number = info.getOther_phone_number() == null ? "" : info.getOther_phone_number();
        SpannableString marked = new SpannableString(number);
        // An empty search gives -1, so nothing is marked, and only the first occurrence is marked.
        // For example, number "13800138000" with search "800" gives at = 2, so characters 2 to 5
        // are coloured.
        int at = searchText.length() == 0 ? -1 : number.indexOf(searchText);
        if (at >= 0) {
            marked.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_title)),
                    at, at + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(R.id.smart_dial_number)).setText(marked);
        ((TextView) convertView.findViewById(R.id.smart_dial_address)).setText(info.getOther_address());
        return convertView;
    }
}
