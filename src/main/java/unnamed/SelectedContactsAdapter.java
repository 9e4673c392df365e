/*
 * Binds selected ContactNumerInfo entries to compact rows made of an avatar and a text view.
 * setContacts must run before the list asks for rows, since getCount and getView read the list
 * directly. getView reuses a ContactItemHolder from the row's tag. It then either shows a colored
 * placeholder with the contact's initial in the text view, or loads the first avatar URL.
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
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.util.ColorEnum;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

public class SelectedContactsAdapter extends BaseAdapter {
	private List<ContactNumerInfo> contacts;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ColorDrawable placeholderDrawable;

	/**
	 * Built from GroupChatAdapter's class, so this adapter's log lines carry that tag.
	 */
	private String tag = GroupChatAdapter.class.getSimpleName();
	private LogUtils logger = LogUtils.getInstance("letvvoipphone",tag);

	public SelectedContactsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
	}

	public void setContacts(List<ContactNumerInfo> contacts) {
		this.contacts = contacts;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactItemHolder holder = null;
		ContactNumerInfo contact = contacts.get(position);
		if (convertView == null) {
			holder = new ContactItemHolder();
			convertView = inflater.inflate(R.layout.item_contact_list,
					null);
			// Tagging before the lookups works because the holder is the same object that is
			// filled just after.
			convertView.setTag(holder);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.contact_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.display_name_part);
		} else {
			holder = (ContactItemHolder) convertView.getTag();
		}
		// Clears text and background left by a recycled row before rebinding.
		holder.nameView.setText("");
		holder.nameView.setBackgroundColor(Color.TRANSPARENT);
		if (position < contacts.size()) {
			String name = contact.getDisPlayName();
			// The initial comes from the display name, or from the phone number when the name is
			// null or empty.
			String contactInitial = "";
			if (name != null && name.length() > 0) {
				contactInitial = ContactHelper.getInstance().getInitial(name);
            }else{
				contactInitial = ContactHelper.getInstance().getInitial(contact.getPhoneNumber());
            }
			String thumbnailUri = contact.getAccount_user_url();
			if (thumbnailUri == null
					|| "".equals(thumbnailUri)
					|| "http://i1.avatar-cdn.example/img/201207/30/tx298.png,http://i0.avatar-cdn.example/img/201207/30/tx200.png,http://i0.avatar-cdn.example/img/201207/30/tx70.png,http://i3.avatar-cdn.example/img/201207/30/tx50.png"
									.equals(thumbnailUri) || thumbnailUri.contains("tx298.png")) {
				placeholderDrawable = new ColorDrawable();
				if (contact.getBackgoundColor() != 0) {
					placeholderDrawable.setColor(contact.getBackgoundColor());
				} else {
					// Any position modulo 1 is 0, so every row without a stored color gets
					// ColorEnum.getColor(0). Unlike in GroupChatAdapter, the color is not written
					// back to the contact.
					int colorId = position % 1;
					int color = ColorEnum.getColor(colorId);
					placeholderDrawable.setColor(color);
				}
				holder.avatar.setImageDrawable(placeholderDrawable);

				// Populate contact initial or placeholder icon.
				if (!ContactHelper.getInstance().isLetter(contactInitial)
						&& !ContactHelper.getInstance().isDigit(contactInitial)) {
					// Only the initial goes into nameView. When it is neither a letter nor a
					// digit, the default icon background replaces it.
					holder.nameView
							.setBackgroundResource(R.drawable.contact_list_default_icon_bg);
				} else {
					holder.nameView.setText(contactInitial);
				}
			} else if (thumbnailUri.contains(",")) {
                /*切割*/
				String[] split = thumbnailUri.split(",");
				// Only the first of the comma-separated URLs is loaded.
				String avator = split[0];
				imageLoader.loadImage(avator,holder.avatar,true);
			}
		}
		return convertView;
	}
}
