package com.letv.shared.widget.slide;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.leslide.R;

/**
 * Swipe-back for an activity: attach() puts the window's content inside this layout, which lets
 * a finger drag the content to the right. Released fast enough, or past half the width, the
 * content slides away and the activity finishes; else it slides back.
 */
public class LeSlide extends FrameLayout implements LeSlideInterface {
    private final Activity mActivity;
    private final LeSlideConfig mConfig;
    private final View mContent;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private boolean mTracking;
    private boolean mDragging;

    private LeSlide(Activity activity, LeSlideConfig config, View content) {
        super(activity);
        mActivity = activity;
        mConfig = config;
        mContent = content;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        addView(content);
    }

    /**
     * Call in onCreate, after super.onCreate.
     */
    public static LeSlideInterface attach(Activity activity, LeSlideConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        LeSlide slide = new LeSlide(activity, config, content);
        decor.addView(slide, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return slide;
    }

    /**
     * Starts a drag once the finger has moved right past the touch slop, more across than down.
     */
    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (mTracking && !mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mTracking = !mConfig.edge || mDownX <= mConfig.touchSize;
            mDragging = false;
            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
            }
        }
        track(ev);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev);
    }

    private void track(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch; it stays here when it may become a swipe.
                return mTracking;
            case MotionEvent.ACTION_MOVE:
                track(ev);
                if (startsDrag(ev)) {
                    mContent.setTranslationX(Math.max(0, ev.getX() - mDownX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                track(ev);
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (mVelocityTracker.getXVelocity() >= mConfig.velocityThreshold
                            || mContent.getTranslationX() > getWidth() / 2f)) {
                        onBackPressed();
                    } else {
                        mContent.animate().translationX(0);
                    }
                }
                mTracking = mDragging = false;
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        mContent.animate().translationX(getWidth()).withEndAction(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
                mActivity.overridePendingTransition(R.anim.le_activity_finish_in, 0);
            }
        });
    }

    /**
     * A recreated activity shows its content in place.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mContent.setTranslationX(0);
    }
}
