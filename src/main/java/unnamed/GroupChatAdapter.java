/*
 * Binds a list of ContactNumerInfo entries to checkable group-chat rows that show an avatar, an
 * initial, a name and a number. setContacts supplies both the full list and the already selected
 * entries. It must run before the list asks for rows, because getCount and getView read the list
 * directly. getView reuses a GroupChatViewHolder stored in each row's tag and resets the recycled
 * state. It then draws either a colored placeholder with the initial or the first remote avatar.
 * Finally it ticks the box when a selected entry has the same name and number.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.util.ColorEnum;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

public class GroupChatAdapter extends BaseAdapter {
	private List<ContactNumerInfo> contacts;
	private Context context;
	private LayoutInflater inflater;
	private List<ContactNumerInfo> selectedContacts;
	private ImageLoader imageLoader;
	private ColorDrawable placeholderDrawable;

	private String tag = GroupChatAdapter.class.getSimpleName();
	private LogUtils logger = LogUtils.getInstance("letvvoipphone",tag);

	public GroupChatAdapter(Context context) {
		logger.d("GroupChatAdapter");
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Both lists are kept by reference, so later changes to them show up on the next getView.
	 */
	public void setContacts(List<ContactNumerInfo> contacts,List<ContactNumerInfo> selectedContacts) {
		this.contacts = contacts;
		this.selectedContacts = selectedContacts;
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
		GroupChatViewHolder holder = null;
		ContactNumerInfo contact = contacts.get(position);
		if (convertView == null) {
			holder = new GroupChatViewHolder(this);
			convertView = inflater.inflate(R.layout.item_group_list_contact,
					null);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.contact_photo_1);
			holder.initialView = (TextView) convertView
					.findViewById(R.id.initials_1);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.contact_name_1);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.group_check_cb);
			holder.numberView  = (TextView) convertView
					.findViewById(R.id.contact_number_1);

			convertView.setTag(holder);
		} else {
			holder = (GroupChatViewHolder) convertView.getTag();
		}
		// A recycled row keeps the previous row's check mark and initial, so both are cleared
		// before rebinding. The loop below checks the box again if needed.
		holder.checkBox.setChecked(false);

		holder.initialView.setText("");
        holder.initialView.setBackgroundColor(Color.TRANSPARENT);
		if (contacts != null && position < contacts.size()) {
			//拿到名字
			String name = contact.getDisPlayName();
			String number = contact.getPhoneNumber();
			//显示在listview上面的内容,名字和电话号码
			holder.nameView.setText(name);
			holder.numberView.setText(number);
			//拿到名字的首字母
			String contactInitial = "";
			if (name != null && name.length() > 0) {
				contactInitial = ContactHelper.getInstance().getInitial(name);
            }else{
				contactInitial = ContactHelper.getInstance().getInitial(contact.getPhoneNumber());
            }
			//拿到头像
			String thumbnailUri = contact.getAccount_user_url();
			// A missing or empty avatar URL, the default URL list, or any URL containing tx298.png
			// gets a colored placeholder instead of a loaded image.
			if (thumbnailUri == null
					|| "".equals(thumbnailUri)
					|| "http://i1.avatar-cdn.example/img/201207/30/tx298.png,http://i0.avatar-cdn.example/img/201207/30/tx200.png,http://i0.avatar-cdn.example/img/201207/30/tx70.png,http://i3.avatar-cdn.example/img/201207/30/tx50.png"
									.equals(thumbnailUri) || thumbnailUri.contains("tx298.png")) {
                //头像是默认的头像
				placeholderDrawable = new ColorDrawable();
				// A color stored on the contact wins. Otherwise a color is picked from the row
				// position and written back to the contact, so the contact keeps that color when
				// it moves to another row. Example: position 13 gives 13 % 11 = 2, so
				// ColorEnum.getColor(2) is used.
				if (contact.getBackgoundColor() != 0) {
					placeholderDrawable.setColor(contact.getBackgoundColor());
				} else {
					int colorId = position % 11;
					int color = ColorEnum.getColor(colorId);
					placeholderDrawable.setColor(color);
					contact.setBackgoundColor(color);
				}
				holder.avatar.setImageDrawable(placeholderDrawable);
				holder.initialView.setVisibility(View.VISIBLE);
				// Populate contact initial or placeholder icon.
				if (!ContactHelper.getInstance().isLetter(contactInitial)
						&& !ContactHelper.getInstance().isDigit(contactInitial)) {
					// Reached when the initial is neither a letter nor a digit. The row then shows
					// the default icon background with no text.
					holder.initialView
							.setBackgroundResource(R.drawable.contact_list_default_icon_bg);
				} else {
					holder.initialView.setText(contactInitial);
				}
			} else if (thumbnailUri.contains(",")) {
				// The URL list is split on commas, and only its first entry is loaded into the
				// avatar.
				String[] split = thumbnailUri.split(",");
				//切割成几个头像
				String avator = split[0];
				//只显示一个头像
				imageLoader.loadImage(avator,holder.avatar,true);
			}
		}

		/*比较selectedContacts和contacts里面的内容是否相同，如果相同让它变成checked*/
		if(selectedContacts!=null&&selectedContacts.size()>0){
			//取出联系人名字和电话号码
			for(int n=0;n<selectedContacts.size();n++){
				// Each selected entry must have a non-null number, since equals is called
				// on it.
				String name = selectedContacts.get(n).getDisPlayName();
				String number = selectedContacts.get(n).getPhoneNumber();
				// Names compare null-safely through TextUtils.equals, numbers through equals. The
				// loop does not stop at a match, so any matching selected entry checks the box.
				if(TextUtils.equals(name, contact.getDisPlayName())&&number.equals(contact.getPhoneNumber())){
					logger.d(name+"---"+number);
					holder.checkBox.setChecked(true);
				}
			}
		}

		return convertView;
	}
}
