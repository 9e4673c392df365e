/*
 * Shows a system-message screen whose only wired control is the back view, which finishes the
 * activity when tapped.
 */
package com.quadatec.android.videochat.personal.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.R;

public class SystemMessage extends BaseSlideActivity implements View.OnClickListener {

	private TextView backButton = null;

	@Override
	public void onClick(View v) {
		// Any other view id is ignored.
		switch (v.getId()) {
		case R.id.message_back:
			finish();
			return;
		default:
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_system_message);
		backButton = (TextView) findViewById(R.id.message_back);
		backButton.setOnClickListener(this);
	}
}
