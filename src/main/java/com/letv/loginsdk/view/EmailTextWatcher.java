/*
 * Attached to an EmailAutoCompleteTextView, this watcher does two jobs. It shows a delete icon on
 * the right while the field has text, and removes it when the field is empty. It also offers
 * completion candidates once the text ends with '@', by joining the typed text with each entry of
 * the view's email_suffixs. Any other text gets an empty adapter, which clears the suggestions.
 */
package com.letv.loginsdk.view;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.letv.loginsdk.R;
import com.letv.loginsdk.utils.MailListAdapter;

class EmailTextWatcher implements TextWatcher {
	final EmailAutoCompleteTextView emailView;
	/**
	 * Tracks whether the field is currently treated as empty. It starts true, so the drawables
	 * change only on an empty/non-empty transition rather than on every keystroke.
	 */
	boolean isnull;

	EmailTextWatcher(EmailAutoCompleteTextView emailView) {
		this.emailView = emailView;
		this.isnull = true;
	}
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			if (!isnull) {
				emailView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				isnull = true;
			}
		} else if (isnull) {
			Drawable delete = emailView.getResources()
					.getDrawable(R.drawable.letvloginsdk_delete);
			emailView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					delete, null);
			isnull = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ArrayAdapter<String> adapter;
		// Needs at least two characters, so a lone "@" gets no suggestions.
		if (s.length() > 1) {
			if (s.charAt(s.length() - 1) == '@') {
				String[] emailSuffix = new String[emailView.email_suffixs.length];
				String prefix = emailView.getText().toString();
				for (int index = 0; index < emailView.email_suffixs.length; index++)
					emailSuffix[index] = prefix + emailView.email_suffixs[index];
				
				MailListAdapter mailListAdapter = new MailListAdapter(
						emailView.getContext(), emailSuffix);
				emailView.setAdapter(mailListAdapter);
			} else {
				String[] emailSuffix = new String[0];
				adapter = new ArrayAdapter<String>(
						emailView.getContext(),
						android.R.layout.simple_dropdown_item_1line,
						emailSuffix);
				emailView.setAdapter(adapter);
			}
		} else {
			String[] emailSuffix = new String[0];

			adapter = new ArrayAdapter<String>(emailView.getContext(),
					android.R.layout.simple_dropdown_item_1line, emailSuffix);
			emailView.setAdapter(adapter);

		}
	}
}
