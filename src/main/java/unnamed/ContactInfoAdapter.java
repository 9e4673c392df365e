/*
 * Binds a list of ContactNumerInfo records to rows of the call_up_contact_item layout. getView
 * reuses each row's ContactInfoViewHolder through the view tag and resolves a name through
 * ContactHelper. It then either shows a coloured placeholder with a name mark, or hands the first
 * avatar address to the shared ImageLoader. The list passed to the constructor is held by
 * reference and read on every call, so its current size drives getCount and positions index
 * straight into it.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

public class ContactInfoAdapter extends BaseAdapter {

	private final String tag = ContactInfoAdapter.class.getSimpleName();
	private LogUtils logger = LogUtils.getInstance("letvvoipphone", this.tag);
	private Context context;
	private List<ContactNumerInfo> contacts;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ColorDrawable placeholderDrawable;

	public ContactInfoAdapter(Context context, List<ContactNumerInfo> contacts) {
		this.context = context;
		this.contacts = contacts;
		inflater = LayoutInflater.from(context);

		imageLoader = ImageLoader.getInstance();
		// Each placeholder row gets its own drawable in getView. A contact with colour 0 shows
		// no colour.
		placeholderDrawable = new ColorDrawable();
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
		// The position doubles as the row id, so an id only names the same contact while the list
		// is unchanged.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ContactInfoViewHolder viewHolder;

		// A recycled row already carries its holder as its tag, so the findViewById lookups run
		// once per inflated row, not on every bind.
		if (convertView == null) {
			viewHolder = new ContactInfoViewHolder(this);
			convertView = inflater.inflate(R.layout.call_up_contact_item, null);
			viewHolder.avatar = (CircleImageView) convertView
					.findViewById(R.id.civ_call_up_avatar);
			viewHolder.nameMark = (TextView) convertView
					.findViewById(R.id.tv_call_up_avatar_placeholder);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_call_up_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ContactInfoViewHolder) convertView.getTag();
		}

		// 选中联系人数据
		logger.d("==constact info==" + contacts.get(position).toString());
		String disPlayName = contacts.get(position).getDisPlayName();
		String name;
		// A null or empty display name falls back to the phone number, so the placeholder mark
		// still has text to resolve.
		if (disPlayName != null && disPlayName.length() > 0) {
			name = ContactHelper.getInstance().resolveName(disPlayName);
		} else {
			name = ContactHelper.getInstance().resolveName(
					contacts.get(position).getPhoneNumber());
		}

		String imgpath = contacts.get(position).getAccount_user_url();
		// The placeholder path is taken for a null or empty address, or for the exact fixed
		// four-address default string. Any other value is treated as a real avatar address.
		if (imgpath == null
				|| "".equals(imgpath)
				|| ("http://i1.avatarcdn.example/img/201207/30/tx298.png,"
						+ "http://i0.avatarcdn.example/img/201207/30/tx200.png,"
						+ "http://i0.avatarcdn.example/img/201207/30/tx70.png,"
						+ "http://i3.avatarcdn.example/img/201207/30/tx50.png")
						.equals(imgpath)) {
			placeholderDrawable = new ColorDrawable();
			if ((contacts.get(position)).getBackgoundColor() != 0) {
				placeholderDrawable
						.setColor(contacts.get(position).getBackgoundColor());
			}
			viewHolder.avatar.setImageDrawable(placeholderDrawable);
			viewHolder.nameMark.setVisibility(View.VISIBLE);
			ContactHelper contactHelper = ContactHelper.getInstance();
			// The resolved name goes in the mark only if ContactHelper accepts it as a name or a
			// number. Otherwise the text is cleared and the unregistered background is shown. Both
			// branches set text and background, because a recycled row may still carry the other
			// state.
			if (contactHelper.isNameUsable(name) || contactHelper.isNumberUsable(name)) {
				viewHolder.nameMark.setBackgroundResource(0);
				viewHolder.nameMark.setText(name);
			} else {
				viewHolder.nameMark.setText("");
				viewHolder.nameMark.setBackgroundResource(R.drawable.unregistered);
			}
		} else {
			// 加载大头像，得到第一个地址
			if (imgpath.contains(",")) {
				imgpath = imgpath.split(",")[0];
			}
			// INVISIBLE rather than GONE keeps the mark's space in the layout while the image is
			// loaded into the avatar.
			viewHolder.nameMark.setVisibility(View.INVISIBLE);
			imageLoader.loadImage(imgpath, viewHolder.avatar, true);
		}
		// The raw display name is shown here, not the resolved one, so a contact with no display
		// name gets an empty name line.
		viewHolder.nameView.setText(disPlayName);
		return convertView;
	}

}
