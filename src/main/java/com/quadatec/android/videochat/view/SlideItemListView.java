/*
 * Extends a list so that a touched row can be dragged sideways to reveal a view at its left or
 * right edge, then snaps fully open or closed when the finger lifts. Each row must be a ViewGroup
 * with at least three children: on touch down the middle one, whose params must be
 * LinearLayout.LayoutParams, is widened to the screen width, and the first and third children's
 * layout widths set how far the row may scroll each way. onTouchEvent records the row, starts a
 * drag past the touch slop and moves the row's scroll position. On release the Scroller takes
 * over, and computeScroll advances it frame by frame; isSlided marks an open row, which the next
 * touch down closes.
 */
package com.quadatec.android.videochat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.letv.logutil.LogUtils;

public class SlideItemListView extends FlexibleListView {
    
    private LogUtils logUtils = LogUtils.getInstance("letvvoipphone", SlideItemListView.class.getSimpleName());
    
    private int mDownX;
    private int mDownY;
    /**
     * Screen width in pixels, read once at construction.
     */
    private int mScreenWidth;
    
    /**
     * Furthest scroll to the right (negative scrollX), taken from the first child's width.
     */
    private int leftLength = 0;
    /**
     * Furthest scroll to the left (positive scrollX), taken from the third child's width.
     */
    private int rightLength = 0;
    
    /** item View */
    private View mItemView;
    private boolean canMove = false;
    /**
     * True once a row has been snapped open; cleared as soon as it starts closing.
     */
    private boolean isSlided = false;
    /** 用何跟踪滑动轨迹，可以理解为一个智能的移动助手 */
    private Scroller scroller;
    private int mSlidePosition;
    /**
     * Minimum finger travel before a move counts as a drag.
     */
    private int mTouchSlop;
    
    public SlideItemListView(Context context) {
        this(context, null);
    }
    
    
    public SlideItemListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    
    public SlideItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 用于接收移动的距离，传入距离 scroller 自动模拟出了动画移动效果
        scroller = new Scroller(context);
        // 取得最小移动距离
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // 获得屏幕宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
    }
    
    /**
     * 复原 item 状态
     */
    private void scrollBack() {
        // Clears the open flag, then animates scrollX back to 0 at 1 ms per pixel, e.g. from 120
        // in 120 ms.
        isSlided = false;
        // 弹回原位，需要时间
        scroller.startScroll(mItemView.getScrollX(), 0, -mItemView.getScrollX(), 0,
                Math.abs(mItemView.getScrollX()));
        postInvalidate();
    }
    
    
    /**
     * 手指抬起，根据当前滑动的距离，判断屏幕的展开方式
     */
    private void scrollByDistanceX() {
        // 往左边移动
        if (mItemView.getScrollX() > 0) {
            // Opens once at least half the right view shows: with rightLength 200, a scrollX of
            // 120 (at least 100) opens and 80 closes. Integer division rounds the threshold down.
            if (mItemView.getScrollX() >= (rightLength / 2)) {
                scrollLeft();
            } else {
                scrollBack();
            }
        } else if (mItemView.getScrollX() < 0) {
            if (mItemView.getScrollX() <= -(leftLength / 2)) {
                // 往右边移动
                scrollRight();
            } else
                scrollBack();
        } else {// mItemView.getScrollX() = 0
            scrollBack();
        }
    }
    
    
    /**
     * 屏幕向左滑动到位
     */
    private void scrollLeft() {
        isSlided = true;
        // mItemView 偏移的距离
        final int delta = (rightLength - mItemView.getScrollX());
        // The remaining distance to fully open: scrollX 120 with rightLength 200 gives 80 px over
        // 80 ms.
        scroller.startScroll(mItemView.getScrollX(), 0, delta, 0, Math.abs(delta));
        postInvalidate(); // Start the drawing
    }
    
    
    /**
     * 屏幕向右滑动到位
     */
    private void scrollRight() {
        isSlided = true;
        // leftLength 150 at scrollX -90 gives 60, so scrolling by -60 ends at -150.
        final int delta = leftLength + mItemView.getScrollX();
        // mItemView.getScrollX() 当前偏移的像素
        scroller.startScroll(mItemView.getScrollX(), 0, -delta, 0, Math.abs(delta));
        // 开始绘屏
        postInvalidate();
        
    }
    
    @Override
    public void computeScroll() {
        // computeScroll runs during drawing, and invalidating again keeps stepping the row until
        // the scroller reports it has finished.
        if (scroller.computeScrollOffset()) {
            // 按 scroller 计算出的当前位置移动 item
            mItemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // 需要调用 computeScroll()
            postInvalidate();
        }
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        
        int motionAction = ev.getAction();
        
        final int x = (int) ev.getX();

        switch (motionAction) {
            case MotionEvent.ACTION_DOWN:
                logUtils.i("onTouch down");
                // 收起item
                if (isSlided) {
                    // A down while a row is open only closes that row; returning false means the
                    // list does not get the rest of this gesture.
                    scrollBack();
                    return false;
                }

                // 收起未完成
                if (!scroller.isFinished()) {
                    // A closing animation that is still running also blocks a new gesture.
                    return false;
                }

                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                // 点击位置 是否在 相应的 item 中
                mSlidePosition = pointToPosition(mDownX, mDownY);
                // 点击位置不在任何 item 上
                if (mSlidePosition == AdapterView.INVALID_POSITION) {
                    return super.onTouchEvent(ev);
                }
                
                // 找到 item view
                mItemView = getChildAt(mSlidePosition - getFirstVisiblePosition());

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ViewGroup) mItemView).getChildAt(
                        1).getLayoutParams();
                // The middle child fills the screen width, so the side views start off-screen.
                layoutParams.width = mScreenWidth;
                ((ViewGroup) mItemView).getChildAt(1).setLayoutParams(layoutParams);

                // 计算右边（第三个）的view距边界的距离
                rightLength = ((ViewGroup) mItemView).getChildAt(2).getLayoutParams().width;
                leftLength = ((ViewGroup) mItemView).getChildAt(0).getLayoutParams().width;
                logUtils.d("right length== " + rightLength + "  " + "left length== " + leftLength);

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                logUtils.i("onTouch up");
                
                // Only an actual drag triggers a snap; a tap leaves the row as it is.
                if (canMove) {
                    canMove = false;
                    scrollByDistanceX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once dragging, or with no row under the down, the start checks are skipped.
                if (canMove || mSlidePosition == AdapterView.INVALID_POSITION) {
                }
                //增加对纵向滚动的判定，在横向滑动绝对值大于mTouchSlop，且纵向滑动绝对值小于mTouchSlop的情况下，才处理相应滑动
                else if (Math.abs(ev.getX() - mDownX) > mTouchSlop
                        && Math.abs(ev.getY() - mDownY) < mTouchSlop) {
                    //构造取消事件
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    // The cancel is sent to the list itself so its own press and scroll handling
                    // stop. It is sent before canMove is set, so it only goes on to super.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));

                    //分发取消事件
                    onTouchEvent(cancelEvent);
                    cancelEvent.recycle();

                    if (mDownX - x != 0) {
                        canMove = true;
                    } else {
                        canMove = false;
                    }
                }

                if (canMove) {

                    // Stops ancestors from intercepting the rest of the horizontal drag.
                    requestDisallowInterceptTouchEvent(true);

                    // 向左移为正，向右移为负
                    int toX = mDownX - x;
                    if (toX > rightLength) {
                        mItemView.scrollTo(rightLength, 0);
                    } else if (toX > 0 && toX <= rightLength) {
                        // 跟随手指往左移动相应的距离
                        mItemView.scrollTo(toX, 0);
                    } else if (toX < -leftLength) {
                        // 向右移到头
                        mItemView.scrollTo(-leftLength, 0);
                    } else if (toX < 0 && toX >= -leftLength) {
                        // 跟随手指往右移动相应的距离
                        mItemView.scrollTo(toX, 0);
                    } else {
                        // toX = 0
                        mItemView.scrollTo(0, 0);
                    }

                    // 横向滑动已处理，不再往下执行
                    return true;
                }
                break;
            default:
                break;
        }

        // Every other case, including the cancel sent when a drag starts, goes to the list's own
        // handling.
        return super.onTouchEvent(ev);
    }
    
    /**
     * 如果左右互动，则对另外一个item 选项进行复原回去
     * 该方法一定要被调用，不然点击新闻item会出现异常
     * 如 -- 左右互动一次后，另外一个item 没被复原，  点击新闻时不会执行相应任务
     */
    public void slideBack() {
        // Starts a close animation on the last touched row.
        scrollBack();
    }
    
}// class SlideItemListView
