/*
 * Feeds a sectioned, alphabetised contact list to an Android list view, with an optional invite
 * button on each row. Rows of contact type 1 form a leading starred group; other rows are grouped
 * by the first character of their sort letters. getView compares getSectionKey on neighbouring
 * rows to decide headers and dividers. setContacts must supply a list before the view asks for a
 * count, because getCount reads it directly. Invite taps go through ContactListInviteClickListener
 * to the InvitationCallback stored by setInviteListener.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

    private final String tag = ContactListAdapter.class.getSimpleName();
    LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
    private List<ContactNumerInfo> contacts;
    private boolean hideInvite;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private ColorDrawable placeholderDrawable;
    InvitationCallback inviteListener;

    /**
     * With hideInvite true, every row hides the invite button and uses the contact's colour as a
     * placeholder avatar. With false, the button shows and placeholder rows get a fixed
     * unregistered image.
     */
    public ContactListAdapter(Context context, boolean hideInvite) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.hideInvite = hideInvite;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * All type-1 rows share key 1. Other rows use the character code of their first sort letter;
     * for example, sort letters starting with "B" give 66. getView compares the keys of adjacent
     * rows to find where a group ends.
     */
    private int getSectionKey(int position) {
        return contacts.get(position).getContact_type() == 1 ? contacts.get(position).getContact_type()
                : contacts.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the top for the first type-0 row whose upper-cased first sort letter equals
     * section, and returns -1 when none matches. Each call walks up to getCount rows.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = contacts.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section && contacts.get(i).getContact_type() == 0) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Only stores the list by reference. No refresh of the view is triggered here.
     */
    public void setContacts(List<ContactNumerInfo> contacts) {
        this.contacts = contacts;
    }

    public void setInviteListener(InvitationCallback inviteListener) {
        this.inviteListener = inviteListener;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContactNumerInfo info = contacts.get(position);
        ContactViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ContactViewHolder(this);
            convertView = inflater.inflate(R.layout.contact_names_list_item, null);
            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.civ_contact_avatar);
            viewHolder.avatarPlaceholder = (TextView) convertView.findViewById(R.id.tv_contact_avatar_placeholder);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_contactname);
            viewHolder.sectionHeader = (TextView) convertView.findViewById(R.id.tv_section_header);
            viewHolder.sectionHeaderLine = convertView.findViewById(R.id.rl_header_left_panel);
            viewHolder.sectionHeaderSpacer = convertView.findViewById(R.id.rl_header_right_panel);
            viewHolder.bottomDivider = convertView.findViewById(R.id.div_divider_heavy_bottom);
            viewHolder.divider = convertView.findViewById(R.id.div_divider_light);
            viewHolder.inviteButton = (Button) convertView.findViewById(R.id.btn_invite);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }
        // The button is hidden first and shown again only when invites are allowed, so a recycled
        // row never keeps a stale visibility.
        viewHolder.inviteButton.setVisibility(View.GONE);
        if (!hideInvite) {
            viewHolder.inviteButton.setVisibility(View.VISIBLE);
        }

        // 设置分隔线的显示隐藏
        int section = getSectionKey(position);

        // The last row has no next row and gets -1. getSectionKey never returns -1, so the last
        // row's light divider is always hidden.
        int nextSection = position + 1 < contacts.size() ? getSectionKey(position + 1) : -1;

        // A light divider appears only between two rows of the same group. For example, keys 66
        // then 66 show it, and 66 then 67 hide it.
        if (section != nextSection) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // //////设置section的view等控件的显示隐藏
        if (position == 0 && info.getContact_type() == 1) {
            viewHolder.sectionHeader.setVisibility(View.VISIBLE);
            viewHolder.sectionHeaderLine.setVisibility(View.VISIBLE);
            viewHolder.sectionHeaderSpacer.setVisibility(View.VISIBLE);
            viewHolder.sectionHeader.setText("☆");
        } else if (position == getPositionForSection(section) && info.getContact_type() == 0) {
            viewHolder.sectionHeader.setVisibility(View.VISIBLE);
            viewHolder.sectionHeaderLine.setVisibility(View.VISIBLE);
            viewHolder.sectionHeaderSpacer.setVisibility(View.VISIBLE);
            viewHolder.sectionHeader.setText(info.getSortLetters().substring(0, 1));
        } else {
            viewHolder.sectionHeader.setVisibility(View.GONE);
            viewHolder.sectionHeaderLine.setVisibility(View.GONE);
            viewHolder.sectionHeaderSpacer.setVisibility(View.GONE);
        }

        // / 显示或者隐藏联系人头像
        viewHolder.avatar.setVisibility(View.VISIBLE);
        viewHolder.avatarPlaceholder.setVisibility(View.INVISIBLE);
        viewHolder.avatarPlaceholder.setBackgroundColor(Color.TRANSPARENT);
        viewHolder.avatarPlaceholder.setText("");
        if (contacts == null || position >= contacts.size()) {
            return convertView;
        }
        String displayName = contacts.get(position).getDisPlayName();
        String resolveName;
        if (displayName != null && displayName.length() > 0) {
            resolveName = ContactHelper.getInstance().resolveName(displayName);
        } else {
            resolveName = ContactHelper.getInstance().resolveName(contacts.get(position).getPhoneNumber());
        }
        String imgpath = contacts.get(position).getAccount_user_url();
        // Besides null, empty and the fixed default string, any address containing "tx298.png"
        // also takes the placeholder path.
        if (imgpath == null || "".equals(imgpath)
                || ("http://i1.avatarcdn.example/img/201207/30/tx298.png," + "http://i0.avatarcdn.example/img/201207/30/tx200.png,"
                + "http://i0.avatarcdn.example/img/201207/30/tx70.png," + "http://i3.avatarcdn.example/img/201207/30/tx50.png")
                .equals(imgpath) || imgpath.contains("tx298.png")) {
            // Each row gets its own ColorDrawable. A contact whose colour is 0 shows no colour.
            placeholderDrawable = new ColorDrawable();
            if ((contacts.get(position)).getBackgoundColor() != 0) {
                placeholderDrawable
                        .setColor(contacts.get(position).getBackgoundColor());
            }
            // With invites hidden, the row shows the contact's colour. With invites shown, it
            // shows the diff_unregister image on a transparent background, and the colour drawable
            // goes unused.
            if (hideInvite) {
                viewHolder.avatar.setImageDrawable(placeholderDrawable);
            } else {
                viewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.diff_unregister));
                viewHolder.avatar.setBackgroundColor(Color.TRANSPARENT);
            }
            viewHolder.avatarPlaceholder.setVisibility(View.VISIBLE);
            ContactHelper contactHelper = ContactHelper.getInstance();
            // When the name is rejected, the text stays empty from the reset above and only the
            // unregistered background is added.
            if (contactHelper.isNameUsable(resolveName) || contactHelper.isNumberUsable(resolveName)) {
                viewHolder.avatarPlaceholder.setText(resolveName);
            } else {
                viewHolder.avatarPlaceholder.setBackgroundResource(R.drawable.unregistered);
            }
        } else {
            // 加载大头像，得到第一个地址
            if (imgpath.contains(",")) {
                imgpath = imgpath.split(",")[0];
            }
            imageLoader.loadImage(imgpath, viewHolder.avatar, true);
        }
        viewHolder.nameView.setText(displayName);
        // A fresh listener capturing this row's contact is attached on every bind, so a recycled
        // button always invites the contact it now shows. The row position is kept as the button
        // tag.
        if (!hideInvite) {
            viewHolder.inviteButton.setTag(position);
            viewHolder.inviteButton
                    .setOnClickListener(new ContactListInviteClickListener(this, info));
        }
        // 最后一个item下的重线显示
        if (contacts != null && position == contacts.size() - 1) {
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

}
