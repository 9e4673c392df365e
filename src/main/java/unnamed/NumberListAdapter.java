/*
 * Supplies the rows of NumberSelectDialog's number list from the owner's numbers and reads each
 * row's checked state from the owner's selectionStates. getView reuses recycled rows through a
 * ViewHolder stored in the view's tag. On each bind it decides whether the row shows the checkbox
 * area or the plain area.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

public class NumberListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final NumberSelectDialog owner;

    public NumberListAdapter(NumberSelectDialog owner, Context context) {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return owner.numbers.size();
    }

    public Object getItem(int position) {
        return owner.numbers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its views are looked up once; recycled rows take them from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder(owner);

            convertView = inflater.inflate(R.layout.number_list_item, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.number_text);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.number_check);

            holder.plainArea = convertView.findViewById(
                    R.id.number_check_area_plain);

            holder.checkArea = convertView.findViewById(
                    R.id.checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both areas are reset on every bind, because a recycled row may carry the other mode's
        // visibility.
        holder.checkArea.setVisibility(View.VISIBLE);
        holder.plainArea.setVisibility(View.GONE);

        // Checkboxes appear only for more than three numbers, once the bottom bar is visible as
        // ShowListClickListener makes it. With three or fewer numbers the plain area is always
        // used.
        if (owner.numbers.size() > 3
                && owner.bottomBar.getVisibility() == View.VISIBLE) {
            holder.nameText.setGravity(Gravity.LEFT);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkArea.setVisibility(View.GONE);
            holder.plainArea.setVisibility(View.VISIBLE);
        }

        holder.nameText.setText(owner.numbers.get(position));

        holder.checkBox
                .setChecked((Boolean) owner.selectionStates.get(
                        position).get(
                        owner.numbers.get(position)));

        return convertView;
    }

}
