/*
 * Adapter for one list that shows the device rows first and the contact rows after them, so
 * positions below devices.size() are devices and the rest map to contacts at position minus
 * devices.size(). getView inflates one of two row layouts by view type and keeps each row's
 * widgets in a DeviceViewHolder or ContactDeviceListContactHolder stored under its own tag id.
 * Contact rows are grouped by sort key: dividers join rows with equal keys, and
 * getPositionForLetter finds the first row of a letter so that only that row shows a section
 * header. Avatars come from the image loader, or from a colored placeholder or a fixed image when
 * the contact has no usable picture URL.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

public class ContactDeviceListAdapter extends BaseAdapter {

    private final String tag = ContactDeviceListAdapter.class.getSimpleName();

    private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);

    private LayoutInflater inflater;

    private Context context;

    private List<Device> devices;

    private List<ContactNumerInfo> contacts;

    private ColorDrawable placeholderDrawable;

    private ImageLoader imageLoader;

    /**
     * When false, contact rows show the invite button and the fixed small photo instead of the
     * colored placeholder.
     */
    private boolean showDefaultAvatar;


    /**
     * View types returned by getItemViewType; getViewTypeCount must report one slot for each of
     * these two values.
     */
    private final int TYPE_DEVICE = 0;
    private final int TYPE_CONTACT = 1;

    public ContactDeviceListAdapter(Context context, boolean showDefault, List<Device> devices, List<ContactNumerInfo> contacts) {
        this.context = context;
        this.devices = devices;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
        showDefaultAvatar = showDefault;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Groups rows for divider placement: a starred row (sort letters containing ☆) is keyed by its
     * contact type, so starred contacts of one type group together; any other row by the first
     * char of its sort letters, case unchanged; empty letters give -1. pos is an index into
     * contacts, not an adapter position.
     */
    private int getSortKey(int pos) {
        if (contacts.get(pos).getSortLetters().contains("☆")) {
            return contacts.get(pos).getContact_type();
        } else if (!android.text.TextUtils.isEmpty(contacts.get(pos).getSortLetters())){
            return contacts.get(pos).getSortLetters().charAt(0);
        } else {
            return -1;
        }
    }

    /**
     * Returns the adapter position (contact index plus devices.size()) of the first non-starred
     * contact whose uppercased first sort letter equals letter, or -1 if none. The loop bound
     * getCount() - devices.size() is contacts.size(). Example: with 2 devices and the first 'B'
     * contact at index 3, letter 'B' gives 5.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < getCount() - devices.size(); i++) {
            //首字母
            String sortLetter = contacts.get(i).getSortLetters();
            if (!TextUtils.isEmpty(sortLetter)) {
                //字母克转换成大小写
                char firstChat = sortLetter.toUpperCase().charAt(0);
                if (firstChat == letter && !contacts.get(i).getSortLetters().contains("☆")) {
                    return i + devices.size();
                }
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return devices.size() + contacts.size();
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        if (getItemViewType(position) == TYPE_DEVICE) {
            item = devices.get(position);
        } else {
            // contact rows follow the device rows
            item = contacts.get(position - devices.size());
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever rows are added or removed
        // above it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null device list every position is treated as a device row.
        if (devices != null) {
            if (position >= devices.size()) {
                return TYPE_CONTACT;
            } else {
                return TYPE_DEVICE;
            }
        } else {
            return TYPE_DEVICE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {

            case TYPE_DEVICE:
                DeviceViewHolder holder;
                // Position is below devices.size() on this path, so it indexes the device list
                // directly.
                Device device = devices.get(position);
                logger.d("devices info :" + device.toString());
                if (convertView == null) {
                    holder = new DeviceViewHolder(this);
                    convertView = inflater.inflate(R.layout.device_item, parent, false);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.device_icon);
                    holder.nameView = (TextView) convertView.findViewById(R.id.display_name);
                    holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.list_header_layout);
                    holder.headerLine = convertView.findViewById(R.id.list_header_line);
                    holder.dividerView = convertView.findViewById(R.id.divider);
                    // Device and contact holders use separate tag ids, dtag1 and dtag2; the list
                    // passes back only views of the same type, so the lookup below finds the
                    // matching holder.
                    convertView.setTag(R.id.dtag1, holder);
                } else {
                    holder = (DeviceViewHolder) convertView.getTag(R.id.dtag1);
                }
                if (device != null) {
                    // Only the first device row shows the list header; both branches set
                    // visibility because a recycled view may carry either state.
                    if (position != 0) {
                        holder.headerLayout.setVisibility(View.GONE);
                        holder.headerLine.setVisibility(View.GONE);
                    } else {
                        holder.headerLayout.setVisibility(View.VISIBLE);
                        holder.headerLine.setVisibility(View.VISIBLE);
                    }
                    // The last device row hides its divider, since the contact section follows
                    // directly.
                    if(position == devices.size()-1) {
                        holder.dividerView.setVisibility(View.GONE);
                    } else {
                        holder.dividerView.setVisibility(View.VISIBLE);
                    }

                    String localName = device.getLocalName();
                    logger.d("localName：" + localName);
                    // Name fallback order: local name, then device name, then device model.
                    if (!TextUtils.isEmpty(localName)) {
                        holder.nameView.setText(localName);
                    } else {
                        if (TextUtils.isEmpty(device.getDeviceName())) {
                            holder.nameView.setText(device.getDeviceMode());
                        } else {
                            holder.nameView.setText(device.getDeviceName());
                        }
                    }
                } else {
                    logger.d("devices is null!!");
                }
                break;

            case TYPE_CONTACT:
                ContactDeviceListContactHolder contact;
                int deviceSize = devices.size();
                // Contact index for this row, e.g. 2 devices and position 5 give index 3; the
                // clamp below pins anything past the end to the last contact.
                int realPosition = deviceSize != 0 ? position - deviceSize : position;
                if (realPosition > contacts.size() - 1) {
                    realPosition = contacts.size() - 1;
                }
                ContactNumerInfo contactInfo = contacts.get(realPosition);
                if (convertView == null) {
                    contact = new ContactDeviceListContactHolder(this);
                    convertView = inflater.inflate(R.layout.contact_list_item, parent, false);
                    contact.avatarView = (CircleImageView) convertView.findViewById(R.id.contact_icon);
                    contact.statusView = (TextView) convertView.findViewById(R.id.status_iconbg);
                    contact.displayNameView = (TextView) convertView.findViewById(R.id.display_name);
                    contact.letterView = (TextView) convertView.findViewById(R.id.catalog);
                    contact.headerTop = convertView.findViewById(R.id.list_header_line_top);
                    contact.headerBottom = convertView.findViewById(R.id.list_header_line_bottom);
                    contact.footerLine = convertView.findViewById(R.id.list_footer_line);
                    contact.divider = convertView.findViewById(R.id.alpha);
                    contact.inviteButton = (Button) convertView.findViewById(R.id.invite_btn);
                    convertView.setTag(R.id.dtag2, contact);
                } else {
                    contact = (ContactDeviceListContactHolder) convertView.getTag(R.id.dtag2);
                }
                // The button is hidden first and shown again only when default avatars are off, so
                // a recycled row never keeps the wrong state.
                contact.inviteButton.setVisibility(View.GONE);
                if(!showDefaultAvatar) {
                    contact.inviteButton.setVisibility(View.VISIBLE);
                }

                int sortKey = getSortKey(realPosition);

                // A row shows its divider only when the next contact has the same sort key; past
                // the end the next key is -1. Example: keys 'A', 'A', 'B' give a divider under the
                // first row only.
                int nextSortKey = realPosition + 1 < contacts.size() ? getSortKey(realPosition + 1)
                    : -1;
                if (sortKey != nextSortKey) {
                    contact.divider.setVisibility(View.GONE);
                } else {
                    contact.divider.setVisibility(View.VISIBLE);
                }

                // For a non-starred row, its letter header shows only when its position equals the
                // first position of that letter. Starred rows take the first branch instead, where
                // only the first contact row, at position deviceSize, gets the ☆ header.
                int section = getPositionForLetter(sortKey);
                if (position == deviceSize && contactInfo.getSortLetters().contains("☆")) {
                    contact.letterView.setVisibility(View.VISIBLE);
                    contact.headerTop.setVisibility(View.VISIBLE);
                    contact.headerBottom.setVisibility(View.VISIBLE);
                    contact.letterView.setText("☆");
                } else if(position == section && !contactInfo.getSortLetters().contains("☆")) {
                    contact.letterView.setVisibility(View.VISIBLE);
                    contact.headerTop.setVisibility(View.VISIBLE);
                    contact.headerBottom.setVisibility(View.VISIBLE);
                    contact.letterView.setText(contactInfo.getSortLetters().substring(0, 1));
                } else {
                    contact.letterView.setVisibility(View.GONE);
                    contact.headerTop.setVisibility(View.GONE);
                    contact.headerBottom.setVisibility(View.GONE);
                }
                contact.avatarView.setVisibility(View.VISIBLE);
                // Status text is hidden and cleared on every bind because views are recycled; only
                // the placeholder path below shows it again.
                contact.statusView.setVisibility(View.INVISIBLE);

                //重置所有状态
                contact.statusView.setBackgroundColor(Color.TRANSPARENT);
                contact.statusView.setText("");

                if (contacts != null && contacts.size() > 0) {
                    String strName = contacts.get(realPosition).getDisPlayName();
                    String uniqueName = "";
                    if (strName != null && strName.length() > 0) {
                        // The label drawn over a placeholder avatar is resolved from the display
                        // name, or from the phone number when the name is empty.
                        uniqueName = ContactHelper.getInstance().resolveName(strName);
                    } else {
                        uniqueName = ContactHelper.getInstance().resolveName(contacts.get(realPosition).getPhoneNumber());
                    }
                    String account_user_url = contacts.get(realPosition).getAccount_user_url();
                    // A null or empty URL, this exact fixed string, or any URL containing
                    // tx298.png counts as having no picture and takes the placeholder path.
                    if (account_user_url == null || "".equals(account_user_url)
                            || "http://i1.avatars.example/img/201207/30/tx298.png,http://i0.avatars.example/img/201207/30/tx200.png,http://i0.avatars.example/img/201207/30/tx70.png,http://i3.avatars.example/img/201207/30/tx50.png".equals(account_user_url)
                            || account_user_url.contains("tx298.png")) {
                        // Each row gets a drawable of its own, so each keeps its own color.
                        placeholderDrawable = new ColorDrawable();
                        if(contacts.get(realPosition).getBackgoundColor() != 0) {
                            placeholderDrawable.setColor(contacts.get(realPosition).getBackgoundColor());
                        }

                        // With default avatars off, the fixed small photo replaces the colored
                        // placeholder and the avatar background is cleared.
                        if(showDefaultAvatar) {
                            contact.avatarView.setImageDrawable(placeholderDrawable);
                        } else {
                            contact.avatarView.setImageDrawable(context.getResources().getDrawable(com.quadatec.android.videochat.R.drawable.dial_small_photo));
                            contact.avatarView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        contact.statusView.setVisibility(View.VISIBLE);
                        // The resolved name is printed over the avatar when it is a usable name or
                        // number; otherwise the status view gets a plain status background and no
                        // text.
                        if(ContactHelper.getInstance().isNameUsable(uniqueName) || ContactHelper.getInstance().isNumberUsable(uniqueName)) {
                            contact.statusView.setText(uniqueName);
                        } else {
                            contact.statusView.setBackgroundResource(R.drawable.status_normal);
                        }
                    } else {
                        // A comma-separated value is cut down to its first URL before loading.
                        if(account_user_url.contains(",")) {
                            String[] urls = account_user_url.split(",");
                            account_user_url = urls[0];
                        }
                        imageLoader.loadImage(account_user_url, contact.avatarView, true);
                    }
                    contact.displayNameView.setText(strName);
                    if(!showDefaultAvatar) {
                        // Tags the invite button with the adapter position, not the contact index,
                        // so the row can be identified from the button.
                        contact.inviteButton.setTag(position);
                    }
                }
                // The footer line shows only on the second-to-last row overall, position
                // getCount() - 2; e.g. 2 devices and 5 contacts put it at position 5.
                if (position == getCount()-1 - 1) {
                    contact.footerLine.setVisibility(View.VISIBLE);
                } else {
                    contact.footerLine.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
