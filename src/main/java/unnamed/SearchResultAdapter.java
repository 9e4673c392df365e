/*
 * Shows contact search results in rows of the contact_names_list_item layout, with the query
 * keyword highlighted in each name. setData supplies the list, a highlighted position and a
 * selection-mode flag, and setKeyword supplies the text to mark. getView uses the contact's VoIP
 * flag to decide whether the invite button shows and which avatar is used. It then sets a coloured
 * placeholder or loads the first avatar address. The row views are used differently than in
 * ContactListAdapter. The placeholder text view holds the resolved name, the name view holds the
 * highlighted text, and the header view holds the selected title.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.util.ColorEnum;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private final String tag = SearchResultAdapter.class.getSimpleName();
    LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
    private List<ContactNumerInfo> contacts;
    private int highlightPosition;
    private boolean showSelection;
    private String keyword;
    /**
     * Recomputed for each row in getView, so it only ever holds the name of the row currently
     * being bound.
     */
    private String currentName;
    Context context;
    private ImageLoader imageLoader;
    private ColorDrawable placeholderDrawable;

    public SearchResultAdapter(Context ctx, List<ContactNumerInfo> list) {
        context = ctx;
        contacts = list;
        imageLoader = ImageLoader.getInstance();
    }

    public ContactNumerInfo getContact(int position) {
        return contacts.get(position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Position 0 never gets highlighted, because getView requires highlightPosition to be
     * non-zero, so passing 0 means no highlighted row.
     */
    public void setData(List<ContactNumerInfo> contacts, int position, boolean selectionFlag) {
        this.contacts = contacts;
        highlightPosition = position;
        showSelection = selectionFlag;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list until setData supplies one.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContactNumerInfo info = contacts.get(position);
        SearchResultViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SearchResultViewHolder(this);
            convertView = View.inflate(context, R.layout.contact_names_list_item, null);
            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.civ_contact_avatar);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_contact_avatar_placeholder);
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_contactname);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_section_header);
            viewHolder.leftPanel = convertView.findViewById(R.id.rl_header_left_panel);
            viewHolder.rightPanel = convertView.findViewById(R.id.rl_header_right_panel);
            viewHolder.divider = convertView.findViewById(R.id.div_divider_light);
            viewHolder.inviteButton = (Button) convertView.findViewById(R.id.btn_invite);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchResultViewHolder) convertView.getTag();
        }

        // 显示或者隐藏联系人列表的头部
        viewHolder.statusView.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.avatar.setBackgroundResource(R.drawable.head_default);
        viewHolder.nameView.setBackgroundColor(Color.TRANSPARENT);
        viewHolder.nameView.setText("");
        boolean isVoip = false;
        // In selection mode, any isVoipNumber value containing "1" counts as VoIP. Otherwise only
        // the exact value "1" does. Both cases set isVoip, which later decides
        // whether the placeholder drawable replaces the avatar.
        if (showSelection) {
            if (info.isVoipNumber() != null && info.isVoipNumber().contains("1")) {
                // 隐藏邀请按钮，如果是voip用户，则隐藏邀请按钮
                isVoip = true;
                viewHolder.inviteButton.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.inviteButton.setVisibility(View.VISIBLE);
                // Non-VoIP rows keep the invite button and show the diff_unregister image on a
                // transparent background.
                viewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.diff_unregister));
                viewHolder.avatar.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            if ("1".equals(info.isVoipNumber())) {
                // 隐藏邀请按钮，如果是voip用户，则隐藏邀请按钮
                isVoip = true;
                viewHolder.inviteButton.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.inviteButton.setVisibility(View.VISIBLE);
                viewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.diff_unregister));
                viewHolder.avatar.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // 设置选中联系人的名字
        currentName = contacts.get(position).getDisPlayName();
        // An empty display name falls back to the phone number, so both the highlighted text and
        // the resolved name then come from the number.
        if (TextUtils.isEmpty(currentName)) {
            currentName = contacts.get(position).getPhoneNumber();
        }
        // Only the row at highlightPosition gets the selected-title header, at text size 16 with
        // 18dp left, 10dp top and 8dp bottom padding, converted to pixels by DensityUtils.
        if (highlightPosition != 0 && highlightPosition == position) {
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.statusView.setText(context.getResources().getString(R.string.contact_tab_selected_title));
            viewHolder.statusView.setTextSize(16);
            int paddingLeft = DensityUtils.dip2px(context, 18);
            int paddingTop = DensityUtils.dip2px(context, 10);
            int paddingRight = 0;
            int paddingBottom = DensityUtils.dip2px(context, 8);
            viewHolder.statusView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.contact_search_text));
        }
        logger.d(info.getDisPlayName() + "--" + info.isVoipNumber());
        String name;
        if (currentName != null && currentName.length() > 0) {
            name = ContactHelper.getInstance().resolveName(currentName);
        } else {
            name = ContactHelper.getInstance().resolveName(contacts.get(position).getPhoneNumber());
        }
        String imgpath = contacts.get(position).getAccount_user_url();
        // Same placeholder test as ContactListAdapter: null, empty, the fixed default string, or
        // any address containing "tx298.png".
        if (imgpath == null
                || "".equals(imgpath)
                || ("http://i1.avatarcdn.example/img/201207/30/tx298.png,"
                + "http://i0.avatarcdn.example/img/201207/30/tx200.png,"
                + "http://i0.avatarcdn.example/img/201207/30/tx70.png,"
                + "http://i3.avatarcdn.example/img/201207/30/tx50.png")
                .equals(imgpath)
                || imgpath.contains("tx298.png")) {
            placeholderDrawable = new ColorDrawable();
            logger.d("BackgoundColor-------------->"
                    + (contacts.get(position)).getBackgoundColor());
            // Without a stored colour, one is chosen by position from ColorEnum, cycling through
            // 11 indexes; for example, position 13 uses index 2.
            if ((contacts.get(position)).getBackgoundColor() != 0) {
                placeholderDrawable.setColor(contacts.get(position)
                        .getBackgoundColor());
            } else {
                placeholderDrawable.setColor(ColorEnum.getColor(position % 11));
            }
            // The coloured placeholder becomes the avatar only for VoIP rows.
            // Other rows keep the image set above.
            if (isVoip) {
                viewHolder.avatar.setImageDrawable(placeholderDrawable);
            }
            // The placeholder text view is shown for VoIP and non-VoIP rows alike, so non-VoIP
            // rows show the name or unregistered mark together with the diff_unregister image.
            viewHolder.nameView.setVisibility(View.VISIBLE);
            ContactHelper contactHelper = ContactHelper.getInstance();
            if (contactHelper.isNameUsable(name) || contactHelper.isNumberUsable(name)) {
                viewHolder.nameView.setText(name);
            } else {
                // A rejected name leaves the text empty from the reset above and adds the
                // unregistered background.
                viewHolder.nameView.setBackgroundResource(R.drawable.unregistered);
            }
        } else {
            // 加载大头像，得到第一个地址
            if (imgpath.contains(",")) {
                imgpath = imgpath.split(",")[0];
            }
            imageLoader.loadImage(imgpath, viewHolder.avatar, true);
        }
        // Only the first occurrence of the keyword is marked, in blue and bold, and the match is
        // case-sensitive. For example, keyword "an" in "Dan Ann" marks characters 1 to 3, and the
        // "An" of "Ann" is not marked.
        if (!TextUtils.isEmpty(keyword)) {
            if (currentName != null && currentName.contains(keyword)) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(currentName); // 构造一个SpannableStringBuilder
                // Without a context, the builder keeps the plain name with no spans.
                if (context != null) {
                    ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.blue));
                    StyleSpan styleBold = new StyleSpan(Typeface.BOLD);
                    int start = currentName.indexOf(keyword);
                    spannable.setSpan(span,
                            start,
                            start + keyword.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(styleBold, start,
                            start + keyword.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.numberView.setText(spannable);
            } else {
                viewHolder.numberView.setText(currentName);
            }
        } else {
            viewHolder.numberView.setText(currentName);
        }

        // / 设置联系人邀请的监听
        viewHolder.inviteButton.setTag(position);
        viewHolder.inviteButton.setOnClickListener(new SearchResultInviteClickListener(this, info));
        return convertView;
    }

}
