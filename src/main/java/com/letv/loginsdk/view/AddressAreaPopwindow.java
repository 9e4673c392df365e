/*
 * Shows a full-width popup at the bottom of the screen with two linked wheels: provinces, and the
 * cities of whichever province is selected. The data comes from an AreaBean, which supplies a
 * province array and a map from each province name to its city array. When the province wheel
 * stops scrolling, the city wheel gets a new adapter for that province. Pressing the confirm
 * button reads both wheels, passes the chosen province and city to the callback, and closes the
 * popup.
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
import android.widget.PopupWindow;

import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.AreaBean;
import com.letv.loginsdk.datepicker.wheelview.OnWheelScrollListener;
import com.letv.loginsdk.datepicker.wheelview.WheelView;
import com.letv.loginsdk.datepicker.wheelview.adapter.ArrayWheelAdapter;
import com.letv.loginsdk.network.task.PopWindowCallback;
import com.letv.loginsdk.utils.LogInfo;

import java.util.HashMap;

public class AddressAreaPopwindow extends PopupWindow implements
		OnClickListener {
	private Button mMakeSureBtn;
	WheelView mProvinceView;
	WheelView mCityView;
	String mProvinces[];
	/**
	 * Replaced by the bean's map in initCountryCityData. Every string in mProvinces must be a key
	 * here, or the city lookups return null.
	 */
	HashMap<String, String[]> mAreaMap = new HashMap<String, String[]>();
	Context mContext;

	private View conentView;

	private PopWindowCallback mPopWindowCallback;
	private String mCallBackProvince;
	private String mCallBackCity;

	public AddressAreaPopwindow(AreaBean mAreaBean, Activity context, PopWindowCallback mPopWindowCallback) {
		super();
		this.mPopWindowCallback = mPopWindowCallback;
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		conentView = inflater.inflate(R.layout.address_area_popwindow, null);

		this.setContentView(conentView);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);

		this.setOutsideTouchable(true);

		this.update();

		// Colour 0 is fully transparent. A non-null background is what lets a PopupWindow close on
		// an outside touch on older platform versions.
		ColorDrawable dw = new ColorDrawable(0);

		
        this.setBackgroundDrawable(dw);

		this.setAnimationStyle(R.style.popwindow_anim_style);
		
		// Must run after setContentView, because it looks up the wheels and the button inside
		// conentView.
		initCountryCityData(mAreaBean);
		
	}
	
	private void initCountryCityData(AreaBean mAreaBean) {
		mMakeSureBtn = (Button) conentView.findViewById(R.id.getnder_selected_btn);
		mProvinceView = (WheelView) conentView.findViewById(R.id.province_view);
		mCityView = (WheelView) conentView.findViewById(R.id.city_view);
		mMakeSureBtn.setOnClickListener(this);
		mProvinces = mAreaBean.getProvince();
		mAreaMap = mAreaBean.getmAreaMap();
		getDataPick();
	}

	/**
	 * Drives the province-to-city link: the city list is rebuilt only once the province wheel
	 * comes to rest, not on every scroll step.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingFinished(WheelView wheel) {

			ArrayWheelAdapter<String> mCityViewAdapter = new ArrayWheelAdapter<String>(
					mContext, mAreaMap.get(mProvinces[mProvinceView
							.getCurrentItem()]));

			mCityView.setViewAdapter(mCityViewAdapter);

		}

		public void onScrollingStarted(WheelView wheel) {
			// Moving the city selection back to the first item as the province starts to change
			// keeps the index inside the next, possibly shorter, city list.
			mCityView.setCurrentItem(0);
		}
	};

	OnWheelScrollListener cityscrollListener = new OnWheelScrollListener() {
		public void onScrollingFinished(WheelView wheel) {

		}

		public void onScrollingStarted(WheelView wheel) {

		}
	};

	private void getDataPick() {
		LogInfo.log("ZSM getDataPick == "+mProvinceView);

		// 选择省
		ArrayWheelAdapter<String> ProvinceViewAdapter = new ArrayWheelAdapter<String>(
				mContext, mProvinces);
		mProvinceView.setViewAdapter(ProvinceViewAdapter);
		mProvinceView.setCyclic(false);
		// Only the province wheel's listener changes the city data; the city wheel's listener does
		// nothing.
		mProvinceView.addScrollingListener(scrollListener);

		// 选择城市
		ArrayWheelAdapter<String> CityViewAdapter = new ArrayWheelAdapter<String>(
				mContext, mAreaMap.get(mProvinces[0]));
		mCityView.setViewAdapter(CityViewAdapter);
		mCityView.setCyclic(false);
		mCityView.addScrollingListener(cityscrollListener);
		mProvinceView.setVisibleItems(7);
		mCityView.setVisibleItems(7);
		mProvinceView.setCurrentItem(0);
		mCityView.setCurrentItem(0);
	}

	/**
	 * Acts as a toggle: the same call shows the popup when it is hidden and dismisses it when it
	 * is showing.
	 */
	public void showPopupWindow(View parent) {

		if (!this.isShowing()) {

			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		} else {
			this.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == mMakeSureBtn) {
			mCallBackProvince = mProvinces[mProvinceView.getCurrentItem()];
			// The city array is looked up again by province name, and the city wheel's index is
			// used within it. For example, province item 2 with city item 0 returns the first city
			// of mProvinces[2].
			mCallBackCity = mAreaMap.get(mCallBackProvince)[mCityView.getCurrentItem()];
			mPopWindowCallback.getAreaCallBackData(mCallBackProvince,mCallBackCity);
			this.dismiss();
		}
	}

}
