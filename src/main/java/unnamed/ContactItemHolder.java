/*
 * Keeps a selected-contact row's avatar and text view, so recycled rows skip the lookup.
 */
package unnamed;

import android.widget.TextView;

import com.quadatec.android.videochat.view.CircleImageView;

class ContactItemHolder {
	public CircleImageView avatar;
	public TextView nameView;
}
