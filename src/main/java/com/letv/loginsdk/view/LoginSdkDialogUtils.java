/*
 * A rounded prompt dialog with a title, a message, a confirm button and an optional cancel button.
 * Its views are looked up in onCreate, which Dialog runs when it is first shown. The modify and
 * set methods use those view fields, so they only work after dialogShow(). Each of these methods
 * returns the dialog for chaining, for example dialogShow().modifyTitle(t).modifyContent(c). Both
 * buttons notify the optional callback and then dismiss.
 */
package com.letv.loginsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.callback.LoginSdkDialogSimpleBack;

public class LoginSdkDialogUtils extends Dialog implements View.OnClickListener{
	
	/**
	 * 标题显示
	 */
	private TextView mSdkDialogTitleTv;
	/**
	 * 确定按钮
	 */
	private TextView mSdkDialogSureTv;
	/**
	 * 取消按钮
	 */
	private TextView mSdkDialogDissmissTv;
	/**
	 * 内容显示
	 */
	private TextView mSdkDialogMessageTv;
	/**
	 * 两个按钮之间的线
	 */
	private TextView mSdkDialogLineTv;
	
	/**
	 * May be left unset; onClick checks for null before calling it.
	 */
	private LoginSdkDialogSimpleBack mLoginSdkDialogCallback;

	public LoginSdkDialogUtils(Context context) {
		super(context,R.style.prompt_dialog_with_corner);
	}
	
	private void initView() {
		mSdkDialogTitleTv = (TextView) findViewById(R.id.sdk_dialog_title);
		mSdkDialogSureTv = (TextView) findViewById(R.id.sdk_dialog_sure_tv);
		mSdkDialogDissmissTv = (TextView) findViewById(R.id.sdk_dialog_dimiss_tv);
		mSdkDialogMessageTv = (TextView) findViewById(R.id.sdk_dialog_content);
		mSdkDialogLineTv = (TextView) findViewById(R.id.sdk_dialog_button_middle_line);
		mSdkDialogDissmissTv.setOnClickListener(this);
		mSdkDialogSureTv.setOnClickListener(this);
	}
	
	/**
	 * 显示或隐藏取消按钮
	 * @param isVisiable 是否显示
	 */
	public LoginSdkDialogUtils setCancleBtnVisible(boolean isVisiable){
		// The divider is shown or hidden together with the cancel button.
		if(isVisiable){
			mSdkDialogLineTv.setVisibility(View.VISIBLE);
			mSdkDialogDissmissTv.setVisibility(View.VISIBLE);
		}else{
			mSdkDialogLineTv.setVisibility(View.GONE);
			mSdkDialogDissmissTv.setVisibility(View.GONE);
		}
		return LoginSdkDialogUtils.this;
	}
	
	/**显示Dialog*/
	public LoginSdkDialogUtils dialogShow(){
		this.show();
		return LoginSdkDialogUtils.this;
	}
	
	/**修改title内容*/
	public LoginSdkDialogUtils modifyTitle(String title){
		//默认隐藏那个title
		if(!TextUtils.isEmpty(title)){
			mSdkDialogTitleTv.setText(title);
			mSdkDialogTitleTv.setVisibility(View.VISIBLE);
		}
		return LoginSdkDialogUtils.this;
	}
	
	/**修改确定按钮的内容*/
	public LoginSdkDialogUtils modifySureBtnText(String sureText){
		// An empty value keeps the text set in the layout.
		if(!TextUtils.isEmpty(sureText)){
			mSdkDialogSureTv.setText(sureText);
		}
		return LoginSdkDialogUtils.this;
	}
	
	/**修改显示内容*/
	public LoginSdkDialogUtils modifyContent(String content){
		if(!TextUtils.isEmpty(content)){
			mSdkDialogMessageTv.setText(content);
		}
		return LoginSdkDialogUtils.this;
	}
	
	/**设置接口回调*/
	public LoginSdkDialogUtils setDialogCallBack(LoginSdkDialogSimpleBack mLoginSdkDialogCallback){
		this.mLoginSdkDialogCallback = mLoginSdkDialogCallback;
		return LoginSdkDialogUtils.this;
	}
	/* 点击按钮进行回调，回调掉左边与你右边的监听事件*/
	@Override
	public void onClick(View v) {
		// The callback runs before dismiss, so it sees the dialog still open.
		if(v == mSdkDialogDissmissTv){
			if(mLoginSdkDialogCallback != null){
				mLoginSdkDialogCallback.onDissmissBtnCick();
			}
			this.dismiss();
		}else if(v == mSdkDialogSureTv){
			if(mLoginSdkDialogCallback != null){
				mLoginSdkDialogCallback.onSureBtnClick();
			}
			this.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, because findViewById searches the content view set here.
		setContentView(R.layout.login_sdk_dialog_view);
		initView();
	}
	
	
	
	
}
