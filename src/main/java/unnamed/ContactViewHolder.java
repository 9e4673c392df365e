/*
 * Caches the views of one contact_names_list_item row for ContactListAdapter, which stores it as
 * the row's tag and fills it on each bind. The section header, its line and its spacer are always
 * shown or hidden together.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadatec.android.videochat.view.CircleImageView;

public final class ContactViewHolder {
    public CircleImageView avatar;
    public TextView avatarPlaceholder;
    public TextView nameView;
    TextView sectionHeader;
    View sectionHeaderLine;
    View sectionHeaderSpacer;
    View divider;
    View bottomDivider;
    public Button inviteButton;
    final ContactListAdapter adapter;

    public ContactViewHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
