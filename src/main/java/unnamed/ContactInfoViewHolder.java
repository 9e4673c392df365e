/*
 * Holds the three views of one call-up contact row, so ContactInfoAdapter can refill a recycled
 * row without looking them up again.
 */
package unnamed;

import android.widget.TextView;

import com.quadatec.android.videochat.view.CircleImageView;

class ContactInfoViewHolder {
	TextView nameView, nameMark;
	CircleImageView avatar;
	final ContactInfoAdapter adapter;

	ContactInfoViewHolder(ContactInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
