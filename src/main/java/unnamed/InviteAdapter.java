/*
 * Lists phone numbers for inviting, with each row styled by the parallel hiddenFlags list. A row
 * whose flag is "1" gets a plain phone avatar, normal-colored text and click listeners that start
 * a video or audio call. Every other row gets a faded look, a status icon and an invite button
 * that sends an SMS invitation. The listeners reach back into the adapter for context and
 * sessionKey, and call startDialog when the number is the user's own account.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.DialogActivity;

import java.util.List;

public class InviteAdapter extends BaseAdapter{
    /**
     * Phone numbers. Each entry is shown as the row's name text.
     */
    private List<String> items;
    /**
     * Per-position flags. Only "1" selects the call-row style, and a position past the end of this
     * list counts as not "1".
     */
    private List<String> hiddenFlags;
    Context context;
    private String tag = InviteAdapter.class.getSimpleName();
    LogUtils logger = LogUtils.getInstance("letvvoipphone",tag);
    /**
     * Passed on to each call started from a row.
     */
    String sessionKey;
    public InviteAdapter(Context context, List<String> items,List<String> hiddenFlags,String sessionKey) {
        this.context = context;
        this.items = items;
        this.hiddenFlags = hiddenFlags;
        this.sessionKey =sessionKey;

    }


    /**
     * Opens DialogActivity with a title, a confirm button, the call type and status "1". The click
     * listeners use it instead of calling the user's own number.
     */
    void startDialog(boolean isVideo) {
        Intent intent2 = new Intent(context,DialogActivity.class);
        intent2.putExtra("DIALOG_TITLE", context.getResources().getString(R.string.title_dialinfo));
        intent2.putExtra("DIALOG_POSITIVE", context.getResources().getString(R.string.btn_confirm));
        intent2.putExtra("DIALOG_ISVIDEO",isVideo);

        intent2.putExtra("DIALOG_STATUS", "1");
        context.startActivity(intent2);
    }

    public String getEntry(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }
    @Override
    public Object getItem(int i) {
        return getEntry(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        InviteViewHolder holder;

        if (view == null) {
            holder = new InviteViewHolder(this);
            view = View.inflate(context, R.layout.item_invite, null);
            holder.avatarView = (ImageView) view.findViewById(R.id.invite_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.contact_name);
            holder.numberView = (TextView) view.findViewById(R.id.contact_number);

            holder.callView = (ImageView) view.findViewById(R.id.call_icon);
            holder.messageView = (ImageView) view.findViewById(R.id.message_icon);
            holder.inviteView = (TextView) view.findViewById(R.id.invite_button);
            holder.checkView = (ImageView) view.findViewById(R.id.call_status);

            view.setTag(holder);
        } else {
            holder = (InviteViewHolder) view.getTag();
        }
        String number = getEntry(position);
        // Checking the size before get keeps a shorter flag list from throwing. Example: flags
        // ["1"] with three numbers styles row 0 as a call row and rows 1 and 2 as invite rows.
        if (hiddenFlags.size()>0&&position<hiddenFlags.size()&&hiddenFlags.get(position).equals("1")) {
            holder.checkView.setVisibility(View.GONE);
            holder.callView.setVisibility(View.INVISIBLE);
            holder.messageView.setVisibility(View.INVISIBLE);
            holder.avatarView.setImageResource(R.drawable.invite_phone);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.textColorSecond));
            holder.numberView.setTextColor(context.getResources().getColor(R.color.textColorSecond));
            holder.nameView.setAlpha(0.8f);
            holder.numberView.setAlpha(0.7f);
            holder.inviteView.setVisibility(View.INVISIBLE);
            // The call icon launches a video call and the message icon an audio call, both with
            // the adapter's sessionKey.
            holder.callView.setOnClickListener(new VideoDialogClickListener(this, number));
            holder.messageView.setOnClickListener(new AudioDialogClickListener(this, number));
        } else {
            // Uses the same bounds check as above and logs null when the row has no flag.
            logger.d(items.get(position)+"---------------"+(position<hiddenFlags.size()?hiddenFlags.get(position):null));
            holder.checkView.setVisibility(View.VISIBLE);
            holder.callView.setVisibility(View.INVISIBLE);
            holder.messageView.setVisibility(View.INVISIBLE);
            holder.avatarView.setImageResource(R.drawable.invite_phone_bg);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.invite_text_hidden));
            holder.numberView.setTextColor(context.getResources().getColor(R.color.invite_text_hidden));
            holder.nameView.setAlpha(0.4f);
            holder.numberView.setAlpha(0.3f);
            holder.inviteView.setVisibility(View.VISIBLE);
            holder.inviteView.setOnClickListener(new InviteButtonListener(this,number));
        }


        // The number goes into nameView; numberView's text is not set here.
        holder.nameView.setText(number);

        return view;
    }

}
