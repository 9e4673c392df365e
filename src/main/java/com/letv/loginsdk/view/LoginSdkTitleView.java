/*
 * A title bar built from XML, with a back icon, a title text and a refresh icon. Its child views
 * are bound in onFinishInflate, once inflation has created them. Clicks on the back and refresh
 * icons go to the callback supplied through setCallInterface. The click handler does not check for
 * null, so that callback must be set before either icon can be tapped.
 */
package com.letv.loginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.callback.LoginSdkTitleCallBack;

public class LoginSdkTitleView extends RelativeLayout implements OnClickListener{
	
	private ImageView mBackImageview;
	private TextView mTextView;
	private ImageView mRefreshImageView;
	
	private LoginSdkTitleCallBack mLoginSdkTitleCallBack;

	public LoginSdkTitleView(Context context, AttributeSet attrs) {
		// Only this XML-inflation constructor exists, so the children are available only when the
		// view is inflated from a layout.
		super(context, attrs);
	}
	
	private void initUI(){
		mBackImageview = (ImageView) findViewById(R.id.sdk_title_back_iv);
		mRefreshImageView = (ImageView) findViewById(R.id.sdk_refresh_iv);
		mTextView = (TextView) findViewById(R.id.sdk_title_tv);
		mBackImageview.setOnClickListener(this);
		mRefreshImageView.setOnClickListener(this);
	}
	
	public void modifyTitle(String title){
		// Works only after inflation has finished, because mTextView is assigned in initUI.
		mTextView.setText(title);
	}
	
	public void setCallInterface(LoginSdkTitleCallBack mLoginSdkTitleCallBack){
		this.mLoginSdkTitleCallBack = mLoginSdkTitleCallBack;
	}

	@Override
	public void onClick(View v) {
		if(v == mBackImageview){
			// Throws NullPointerException if no callback was set through setCallInterface.
			mLoginSdkTitleCallBack.viewFinishClick();
		}else if(v == mRefreshImageView){
			mLoginSdkTitleCallBack.viewRefreshClick();
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children exist only once inflation completes, which is why the lookups happen here
		// and not in the constructor.
		initUI();
	}
	
	
}
