/*
 * Adds edge-swipe closing on top of BaseActivity, but only on Lollipop or newer and only when
 * LetvAccountHelper reports a vendor phone. In that case onCreate attaches a LeSlide controller to
 * the activity. Back presses, closeActivity and state restore then go through that controller when
 * it exists. Otherwise they fall back to the plain activity behaviour.
 */
package com.quadatec.android.videochat;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;

import com.letv.logutil.LogUtils;
import com.letv.shared.widget.slide.LeSlide;
import com.letv.shared.widget.slide.LeSlideConfig;
import com.letv.shared.widget.slide.LeSlideInterface;

import unnamed.LetvAccountHelper;

public abstract class BaseSlideActivity extends BaseActivity{
    private final String tag = BaseSlideActivity.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("voipphone",tag);
    /**
     * Stays null unless onFirstOption ran, and that null is what every fallback branch below
     * tests.
     */
    private LeSlideInterface slideInterface;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        logger.d("==VERSION.SDK_INT=="+Build.VERSION.SDK_INT);
        logger.d("==isVendorPhone=="+LetvAccountHelper.isLetvPhone());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && LetvAccountHelper.isLetvPhone()){
            onFirstOption();
        }

	}

    /**
     * Builds the slide config: a finger release faster than 2400 starts a slide, and the edge
     * touch zone is 32 dp. That 32 dp becomes pixels through the display density, e.g. 64 px at
     * density 2.0.
     */
    private void onFirstOption(){

        //默认配置
        LeSlideConfig.Builder builder = new LeSlideConfig.Builder();
        int velocity = 2400;//手指释放屏幕时触发滑动的最小速度
        float fixedTouchSizeDIP = 32; //触摸区域大小

        builder.velocityThreshold(velocity)                                                        //手指释放屏幕时触发滑动的最小速度
                .edge(true)
                .touchSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fixedTouchSizeDIP, getResources()
                        .getDisplayMetrics()));       //触摸区域大小
        slideInterface = LeSlide.attach(this, builder.build());
    }

    /**
     * Gives callers the same close path as the back key, so an attached slide controller handles
     * the exit instead of a direct finish.
     */
    public void closeActivity(){
        if (slideInterface != null) {
            slideInterface.onBackPressed();
        }else{
            finish();
        }
    }

	@Override
    public void onBackPressed() {
        if (slideInterface != null) {
            slideInterface.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
        // Restored state reaches the slide controller only when onCreate attached one.
        if (slideInterface != null)
            slideInterface.onRestoreInstanceState(savedInstanceState);
	}

}
