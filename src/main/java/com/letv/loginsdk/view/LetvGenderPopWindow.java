/*
 * Shows a bottom popup with a women row and a men row, plus a confirm button. Tapping a row moves
 * the check mark and stores that gender's localized label in mSeletedGender. Confirm passes the
 * stored label to the callback and closes the popup. The constructor's gender argument only
 * decides which row starts checked.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.letv.loginsdk.R;
import com.letv.loginsdk.network.task.PopWindowCallback;

public class LetvGenderPopWindow extends PopupWindow implements
		OnClickListener {

	private RelativeLayout mWomenLayout;
	private RelativeLayout mMenLayout;
	private ImageView mWomenImageView;
	private ImageView mMenImageView;
	private Button mMakeSureBtn;

	private View conentView;
	private PopWindowCallback mPopWindowCallback;
	private Context mContext;
	private String mSeletedGender;

	public LetvGenderPopWindow(String mSeletedGender, Activity context, PopWindowCallback mPopWindowCallback) {
		super();
		this.mPopWindowCallback = mPopWindowCallback;
		mContext = context;
		this.mSeletedGender = mSeletedGender;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		conentView = inflater.inflate(R.layout.gender_popwindow, null);

		this.setContentView(conentView);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);

		this.setOutsideTouchable(true);

		this.update();

		ColorDrawable dw = new ColorDrawable(0);

		
        this.setBackgroundDrawable(dw);

		this.setAnimationStyle(R.style.popwindow_anim_style);
		
		initCountryCityData();
		
	}
	
	private void initCountryCityData() {
		mMakeSureBtn = (Button) conentView.findViewById(R.id.getnder_selected_btn);
		mWomenLayout = (RelativeLayout) conentView.findViewById(R.id.gender_women_layout);
		mMenLayout = (RelativeLayout) conentView.findViewById(R.id.gender_men_layout);
		mWomenImageView = (ImageView) conentView.findViewById(R.id.gender_women_imageview);
		mMenImageView = (ImageView) conentView.findViewById(R.id.gender_men_imageview);
		// Only an exact match with the "men" label preselects men; any other value, including
		// null, starts with women checked.
		if(mContext.getString(R.string.personalinfo_men).equals(mSeletedGender)){
			menSelected();
		}else{
			womenSelected();
		}
		mWomenLayout.setOnClickListener(this);
		mMenLayout.setOnClickListener(this);
		mMakeSureBtn.setOnClickListener(this);
	}
	
	private void menSelected(){
		// The field holds the resource string, not a code, so the callback receives whichever
		// localized text the app's resources give.
		mSeletedGender = mContext.getString(R.string.personalinfo_men);
		mWomenImageView.setVisibility(View.INVISIBLE);
		mMenImageView.setVisibility(View.VISIBLE);
	}
	
	private void womenSelected(){
		mSeletedGender = mContext.getString(R.string.personalinfo_women);
		mWomenImageView.setVisibility(View.VISIBLE);
		mMenImageView.setVisibility(View.INVISIBLE);
	}

	public void showPopupWindow(View parent) {

		if (!this.isShowing()) {

			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		} else {
			this.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if(v == mWomenLayout){
			womenSelected();
		}else if(v == mMenLayout){
			menSelected();
		}else if(v == mMakeSureBtn){
			// Reports the last row tapped, or the initial choice if no row was tapped.
			mPopWindowCallback.getCallBackData(mSeletedGender);
			dismiss();
		}
	}

}
