/*
 * Shows a bottom popup with year, month and day wheels for picking a date. It returns the date as
 * a zero-padded "yyyy-MM-dd" string. Item positions map directly to values: the year is the index
 * plus 1950, the month is the index plus 1, and the day is the index plus 1. The day wheel's
 * length depends on the year and month, so initDay rebuilds its adapter whenever the year or month
 * wheel stops scrolling, and again after a preset date has been parsed.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.letv.loginsdk.R;
import com.letv.loginsdk.datepicker.wheelview.OnWheelScrollListener;
import com.letv.loginsdk.datepicker.wheelview.WheelView;
import com.letv.loginsdk.datepicker.wheelview.adapter.ArrayWheelAdapter;
import com.letv.loginsdk.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.letv.loginsdk.network.task.PopWindowCallback;

import java.util.Calendar;

public class DatePickerPopwindow extends PopupWindow implements
		OnClickListener {

	/**
	 * These defaults give 1996-01-01, which is used when no usable preset date is passed in.
	 */
	private int mYear = 1996;
	private int mMonth = 0;
	private int mDay = 1;
	
	
	private View conentView;
	private PopWindowCallback mPopWindowCallback;
	private Context mContext;
	private Button mMakeSureBtn;
	WheelView mYearView;
	WheelView mMonthView;
	WheelView mDayView;
	private String mCallBackDay;

	public DatePickerPopwindow(String mSeletedDate, Activity context, PopWindowCallback mPopWindowCallback) {
		super();
		this.mPopWindowCallback = mPopWindowCallback;
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		conentView = inflater.inflate(R.layout.data_picker_popwindow, null);

		this.setContentView(conentView);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);

		this.setOutsideTouchable(true);

		this.update();

		ColorDrawable dw = new ColorDrawable(0);

		
        this.setBackgroundDrawable(dw);

		this.setAnimationStyle(R.style.popwindow_anim_style);
		
		initCountryCityData(mSeletedDate);
		
	}
	
	private void initCountryCityData(String mSeletedDate) {
		mMakeSureBtn = (Button) conentView.findViewById(R.id.getnder_selected_btn);
		mYearView = (WheelView) conentView.findViewById(R.id.year_view);
		mMonthView = (WheelView) conentView.findViewById(R.id.month_view);
		mDayView = (WheelView) conentView.findViewById(R.id.day_view);
		mMakeSureBtn.setOnClickListener(this);
		getDataPick(mSeletedDate);
	}
	
	/**
	 * On the month wheel, the day selection is moved back to the first day before the list is
	 * rebuilt. The year wheel's listener skips that reset.
	 */
	OnWheelScrollListener mMonthScrollListener = new OnWheelScrollListener() {
		public void onScrollingFinished(WheelView wheel) {
			int y = mYearView.getCurrentItem() + 1950;
			int m = mMonthView.getCurrentItem() + 1;
			initDay(y,m);
		}
		public void onScrollingStarted(WheelView wheel) {
			mDayView.setCurrentItem(0);
		}
	};
	
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingFinished(WheelView wheel) {
			int y = mYearView.getCurrentItem() + 1950;
			int m = mMonthView.getCurrentItem() + 1;
			initDay(y,m);
		}

		public void onScrollingStarted(WheelView wheel) {
			
		}
	};
	
	private void getDataPick(String mSeletedDate) {
		Calendar mCalendar = Calendar.getInstance();

		int currentYear = mCalendar.get(Calendar.YEAR);
		
		int year = mYear;
		int month = mMonth + 1;
		int day = mDay;


		// The year wheel runs from 1950 up to and including the current year, so it always ends at
		// the year the popup is built.
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(mContext, 1950,
				currentYear);
		yearAdapter.setLabel(mContext.getResources().getString(R.string.personalinfo_year));
		mYearView.setViewAdapter(yearAdapter);
		mYearView.setCyclic(false);
		mYearView.addScrollingListener(scrollListener);

		String months[] = mContext.getResources().getStringArray(R.array.monthNameArray);
		ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(mContext, months);
		mMonthView.setViewAdapter(monthAdapter);
		mMonthView.setCyclic(false);
		mMonthView.addScrollingListener(mMonthScrollListener);
		
		// The day list is first sized from the default year and month (1996, January → 31 days).
		// It is sized again once the selected date has been parsed.
		initDay(year, month);
		mDayView.setCyclic(false);
		mYearView.setVisibleItems(7);
		mMonthView.setVisibleItems(7);
		mDayView.setVisibleItems(7);
		
		if(!TextUtils.isEmpty(mSeletedDate)){
			// The preset is only applied when it splits into exactly three parts on "-".
			// Integer.parseInt throws NumberFormatException if any part is not a number. For
			// example, "2001-02-15" selects year item 51, month item 1 and day item 14.
			String[] array = mSeletedDate.split("-");
			if(array.length == 3){
				year = Integer.parseInt(array[0]);
				month = Integer.parseInt(array[1]);
				day = Integer.parseInt(array[2]);
			}
		}
		// Resizes the day list to the preset's month before the day index is applied. For February
		// 2000 this gives 29 items, so day 29 is reachable.
		initDay(year, month);
		
		mYearView.setCurrentItem(year - 1950);
		mMonthView.setCurrentItem(month - 1);
		mDayView.setCurrentItem(day - 1);
		
	}
	
	/**
	 * Returns the number of days in the month. Every year divisible by 4 counts as a leap year,
	 * which matches the Gregorian rule within 1950 to the present, since 2000 is divisible by 400.
	 * For example, (2000, 2) gives 29, (1999, 2) gives 28, and (1999, 4) gives 30.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	final void initDay(int arg1, int arg2) {
		// Days run from 1 to the month's length and are shown with "%02d", so day 5 is displayed
		// as "05".
		NumericWheelAdapter DayAdapter=new NumericWheelAdapter(mContext,1,getDay(arg1,arg2),"%02d");
		DayAdapter.setLabel(mContext.getResources().getString(R.string.personalinfo_day));
		mDayView.setViewAdapter(DayAdapter);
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
		if(v == mMakeSureBtn){
			// Builds the result from the wheel indexes and pads the month and day below 10 with a
			// leading zero. For example, year item 46, month item 2 and day item 4 give
			// "1996-03-05".
			mCallBackDay = (mYearView.getCurrentItem() + 1950) + "-" + ((mMonthView.getCurrentItem() + 1)<10?("0"+(mMonthView.getCurrentItem() + 1)):(mMonthView.getCurrentItem() + 1)) + "-" + ((mDayView.getCurrentItem()+ 1)<10?("0"+(mDayView.getCurrentItem()+ 1)):(mDayView.getCurrentItem()+ 1));
			mPopWindowCallback.getCallBackData(mCallBackDay);
			dismiss();
		}
	}

}
