/*
 * Holds the avatar, initial, name, number and checkbox views of one group-chat row. It is created
 * once per inflated row and kept in that row's tag.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import com.quadatec.android.videochat.view.CircleImageView;

public final class GroupChatViewHolder {

	public CircleImageView avatar;
	public TextView nameView;
	public TextView numberView;
	public CheckBox checkBox;
	public TextView initialView;

	final GroupChatAdapter outer;

	public GroupChatViewHolder(GroupChatAdapter outer) {
		this.outer = outer;
	}
}
