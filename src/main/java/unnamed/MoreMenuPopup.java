/*
 * Shows a small dropdown with a first option, a toggle and a last option. It forwards each tap to
 * a MoreMenuListener and then closes itself. The toggle's label tracks a checked flag that either
 * setChecked or a tap can change. Only a tap notifies the listener.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class MoreMenuPopup extends PopupWindow implements
		View.OnClickListener {

	private Context context;
	private MoreMenuListener listener;
	private TextView firstItem, toggleItem, lastItem;
	private boolean checked = false;
	private View contentView;
	/**
	 * Popup height in dp: 110 for three items, or 65 once the last item is hidden.
	 */
	private int popupHeight =110;

	public MoreMenuPopup(Context context, MoreMenuListener listener,
                         boolean showDialOutPanel) {
		super(context);
		this.context = context;
		this.listener = listener;

		contentView = LayoutInflater.from(context).inflate(
				R.layout.list_more_popup, null);
		firstItem = (TextView) contentView.findViewById(R.id.more_option_first);
		toggleItem = (TextView) contentView.findViewById(R.id.more_option_toggle);
		lastItem = (TextView) contentView.findViewById(R.id.more_option_last);
		// Without the dial-out panel, the first item becomes the group-chat action and the last
		// item is hidden, so the height shrinks to match.
		if(!showDialOutPanel){
			firstItem.setText(R.string.action_contact_group_chat);
			lastItem.setVisibility(View.GONE);
			popupHeight=65;
		}
		toggleItem.setText(R.string.action_selected);

		firstItem.setOnClickListener(this);
		toggleItem.setOnClickListener(this);
		lastItem.setOnClickListener(this);

		setContentView(contentView);
		setWidth(DensityUtils.dip2px(context, 150));
		setHeight(DensityUtils.dip2px(context, popupHeight));
		setAnimationStyle(R.style.MoreMenuPopupAnimation);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		toggleItem.setText(this.checked ? R.string.auto_answer_off
				: R.string.action_selected);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_option_first:
			if (listener != null) {
				listener.onFirstOption();
			}
			dismiss();
			break;
		case R.id.more_option_toggle:
			// The flag flips before the listener call, so onToggled receives the new state.
			checked = !checked;
			toggleItem.setText(checked ? R.string.auto_answer_off
					: R.string.action_selected);
			if (listener != null) {
				listener.onToggled(checked);
			}
			dismiss();
			break;
		case R.id.more_option_last:
			if (listener != null) {
				listener.onThirdOption();
			}
			dismiss();
			break;
		default:
			break;
		}
	}

}
