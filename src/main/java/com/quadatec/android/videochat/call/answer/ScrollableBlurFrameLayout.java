/*
 * Holds the incoming-call content as a vertically draggable panel and, on release, picks answer,
 * decline or snap-back from where it was let go. Every touch event also goes to a SwipeHelper with
 * a BlurSwipeHandler callback, and onUpdateViewPositionByWithNoLimitation moves the panel within
 * fixed bounds while the AnswerFragmentAnimHelper adjusts the primary info margin. All thresholds
 * come from screen height in init and use the same 33% and 28% fractions as the helper's float
 * bounds. setAnimHelper must be called before any touch or drag, since both paths use the helper
 * without a null check.
 */
package com.quadatec.android.videochat.call.answer;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.logutil.LogUtils;

import unnamed.BlurAnswerListener;
import unnamed.BlurAnswerRetryListener;
import unnamed.BlurCallback;
import unnamed.BlurDeclineListener;
import unnamed.BlurSwipeHandler;
import unnamed.SwipeHelper;
import com.quadatec.android.videochat.R;

public class ScrollableBlurFrameLayout extends LinearLayout {
    private final String TAG = ScrollableBlurFrameLayout.class
            .getSimpleName();
    private Context mContext;
    public LogUtils logUtils = LogUtils.getInstance(
            "letvvoipphone", TAG);
    public boolean mIsActive = false;

    // 底部距离
    private float mFloatBottomValue;
    /**
     * Release below this Y starts the decline exit: mFloatBottomValue plus the answer_or_decline
     * dimension.
     */
    private float mDeclineBottom;

    // Largest Y the view can be dragged to
    private float mMoveTop;
    // Smallest Y the view can be dragged to
    private float mMoveBottom;

    // 最多到顶部距离
    private float mFloatTopValue;
    /**
     * Release above this Y starts an answer exit: mFloatTopValue minus the same dimension.
     */
    private float mAnswerTop;

    /**
     * False by default; until setTouchAble(true) the release decisions are skipped, though
     * SwipeHelper still gets every event.
     */
    private boolean mIsTouchAble;

    private float mScreenHeight;

    // swipe help
    private SwipeHelper mSwipeHelper;

    public BlurCallback mListener;

    private AnswerFragmentAnimHelper mHelper;

    /**
     * Construct a new instance of the ScrollableBlurFrameLayout class.
     *
     * @param context The context used to create this view.
     */
    public ScrollableBlurFrameLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Construct a new instance of the ScrollableBlurFrameLayout class.
     *
     * @param context The context used to create this view.
     * @param attrs   Attributes to inflate from.
     */
    public ScrollableBlurFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Init data.
     */
    private void init() {
        logUtils.i("init");
        mSwipeHelper = new SwipeHelper(mContext);

        mSwipeHelper.setSwipeDirection(2);
        mSwipeHelper.setCallback(new BlurSwipeHandler(this));

        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mScreenHeight = wm.getDefaultDisplay().getHeight();
        mFloatTopValue = Math.round(mScreenHeight * 0.33f);
        mFloatBottomValue = Math.round(mScreenHeight * 0.28f);
        final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
                .getDisplayMetrics());
        int answerOrdeclineValue = mContext.getResources()
                .getDimensionPixelOffset(R.dimen.answer_or_decline);
        // For a 1920 px screen and, say, a 100 px dimension: answerTop = 634 - 100 = 534 and
        // declineBottom = 538 + 100 = 638, so releases between 534 and 638 snap back.
        mAnswerTop = mFloatTopValue - answerOrdeclineValue;
        mDeclineBottom = mFloatBottomValue + answerOrdeclineValue;
        // Drag bounds for 1920 px: round(825.6) = 826 and round(345.6) = 346.
        mMoveTop = Math.round(mScreenHeight * 0.43f);
        mMoveBottom = Math.round(mScreenHeight * 0.18f);
        logUtils.i("init--------------------->, floatTopValue: "
                + mFloatTopValue + ", floatBottomValue: " + mFloatBottomValue
                + ", answerOrdeclineValue: " + answerOrdeclineValue
                + ", moveTop: " + mMoveTop + ", SCREEN_HEIGHT: " + mScreenHeight);
        logUtils.i("init--------------------->, answerTop: "
                + mAnswerTop + ", declineBottom: " + mDeclineBottom + ", margin: " + margin);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    /**
     * Applies dy to Y but clamps to [mMoveBottom, mMoveTop]: from Y 800 with dy 50 it stops at
     * 826; from 400 with dy -80 it stops at 346.
     */
    public final void onUpdateViewPositionByWithNoLimitation(final float dx, final float dy) {
        if ((getY() + dy) <= mMoveBottom) {
            setY(mMoveBottom);
        } else if ((getY() + dy >= mMoveTop)) {
            setY(mMoveTop);
        } else {
            setY(getY() + dy);
            // The margin follows only unclamped moves; a clamped step leaves the last margin in
            // place.
            mHelper.updateBottomMargin();
            logUtils.i("==getY==" + getY());
        }
    }

    /**
     * Sets the listener of this view.
     *
     * @param listener the listener to set
     */
    public void addListener(BlurCallback listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        logUtils.i("onSizeChanged: w: " + w + ", h: " + h + ", oldw: " + oldw
                + ", oldh: " + oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mIsTouchAble) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    logUtils.i("incoming call Single-finger touch  DOWN  x:  "
                            + getX() + "   y: " + getY());
                    // A new press stops any running enter, float, resume or exit-sequence
                    // animation so the drag starts from the panel's current position.
                    mHelper.cancelAnim();
                    mHelper.cancelExitAnim();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // Stops the resume-then-float sequence so it does not fight the drag.
                    mHelper.cancelExitAnim();
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    logUtils.i("incoming call Single-finger touch UP  x:  "
                            + getX() + "   y: " + getY());
                    // Release and cancel are treated alike: the panel's Y at that moment alone
                    // picks the outcome.
                    float current = getY();
                    if (current > mDeclineBottom) {
                        logUtils.i("onTouchEvent 下滑挂断: " + current
                                + ", declineBottom: " + mDeclineBottom
                                + ", answerTop: " + mAnswerTop);
                        mHelper.getExitAnim(
                                AnswerFragmentAnimHelper.PhoneOperating.DECLINE,
                                new BlurDeclineListener(this)).start();
                    } else if (current < mAnswerTop) {
                        logUtils.i("onTouchEvent 上滑接听: " + current
                                + ", declineBottom: " + mDeclineBottom
                                + ", answerTop: " + mAnswerTop);
                        // A missing listener, or one that reports swipe disabled, gives the
                        // ANSWER_WAIT path instead of a plain answer.
                        if ((null != mListener) && mListener.isSwipeEnabled()) {
                            logUtils.i("onTouchEvent  single call...");
                            mHelper.getExitAnim(
                                    AnswerFragmentAnimHelper.PhoneOperating.ANSWER,
                                    new BlurAnswerListener(this)).start();
                        } else {
                            logUtils.i("onTouchEvent  wating call...");
                            mHelper.getExitAnim(
                                    AnswerFragmentAnimHelper.PhoneOperating.ANSWER_WAIT,
                                    new BlurAnswerRetryListener(this)).start();
                        }
                    } else {
                        logUtils.i("恢复: " + current
                                + ", declineBottom: " + mDeclineBottom
                                + ", answerTop: " + mAnswerTop);
                        // Snap-back runs only when the float loop would be allowed; in power-save
                        // mode or phoneState 3 the panel stays where it was let go.
                        if (!mHelper.isPowerSaveMode()
                                && mHelper.phoneState != 3) {
                            mHelper.getActionUpResumeAnim().start();
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_POINTER_DOWN: {
                    logUtils.i("fullscreen incoming call"
                            + "  Multi-finger touch DOWN  x:  " + getX() + "   y: "
                            + getY());
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    logUtils.i("fullscreen incoming call  Multi-finger touch"
                            + "  UP  x:  " + getX() + "   y: " + getY());
                    break;
                }
            }
        }
        // The swipe helper sees every event whether or not touch is enabled, and its result is
        // what this view reports as handled.
        return mSwipeHelper.onTouchEvent(e);
    }

    /**
     * Clears the listener of this view when a listener is given.
     *
     * @param listener the listener to remove
     */
    public void removeListener(BlurCallback listener) {
        // Clears whatever listener is set, even when it is not the one passed in.
        if (listener != null) {
            mListener = null;
        }
    }

    public void setAnimHelper(AnswerFragmentAnimHelper helper) {
        mHelper = helper;
    }

    public void setTouchAble(boolean touchAble) {
        this.mIsTouchAble = touchAble;
    }
}
