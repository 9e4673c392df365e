/*
 * overScrollBy marks that a touch drag pushed the list past an end. From then on, each move shifts
 * the whole view by half the finger's travel through layout(), after first saving its resting
 * bounds in normal. On lift a 200 ms TranslateAnimation plays toward those bounds. While
 * animationFinish is false, touches go straight to ListView. FlexibleListScrollListener and
 * FlexibleListAnimationListener are attached here.
 */
package com.quadatec.android.videochat.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import unnamed.FlexibleListAnimationListener;
import unnamed.FlexibleListScrollListener;

/**
 * A list that, dragged past its first or last row, follows the finger at half speed and springs
 * back to its place when let go.
 */
public class FlexibleListView extends ListView {
    /**
     * Where the list sits at rest while it is pulled away; empty otherwise.
     */
    public final Rect normal = new Rect();
    /**
     * Set when a touch scroll runs past an end; cleared on lift or cancel.
     */
    public boolean overScrolled = false;
    /**
     * When false, onTouchEvent skips all pull handling.
     */
    public boolean animationFinish = true;
    private float lastY;

    public FlexibleListView(Context context) {
        this(context, null);
    }

    public FlexibleListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public FlexibleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(new FlexibleListScrollListener(this));
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (isTouchEvent && deltaY != 0) {
            overScrolled = true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!animationFinish) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Halving gives the rubber-band feel: a finger moving 30 px moves the list 15 px.
                // lastY is updated on every move, so each offset is incremental.
                int offset = (int) ((y - lastY) / 2);
                lastY = y;
                if (overScrolled || !normal.isEmpty()) {
                    // The bounds are saved before the first shift, so normal keeps the rest
                    // position while later moves add to the shifted one.
                    if (normal.isEmpty()) {
                        normal.set(getLeft(), getTop(), getRight(), getBottom());
                    }
                    layout(getLeft(), getTop() + offset, getRight(), getBottom() + offset);
                    // Returning true keeps ListView from also scrolling its rows during the pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                overScrolled = false;
                if (!normal.isEmpty()) {
                    // Slides from where the list is by normal.top - getTop(). For example, a list
                    // pulled down to top 140 from 100 animates by -40 px. A TranslateAnimation
                    // moves only the drawing, not the layout bounds.
                    TranslateAnimation back = new TranslateAnimation(0, 0, 0, normal.top - getTop());
                    back.setDuration(200);
                    back.setAnimationListener(new FlexibleListAnimationListener(this));
                    startAnimation(back);
                }
                break;
            default:
                break;
        }
        // Downs, ordinary moves and lifts all reach ListView, so normal scrolling and clicks keep
        // working.
        return super.onTouchEvent(ev);
    }
}
