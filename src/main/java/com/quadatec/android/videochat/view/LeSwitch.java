/*
 * Draws itself without drawables: a track fixed at 48×24 dp and a thumb circle whose x follows
 * mThumbPosition. setChecked moves the thumb with a 200 ms animation through THUMB_POS when the
 * view is attached and laid out, and otherwise places it at once. The running animator is
 * cancelled first so that two animations never drive the thumb together.
 */
package com.quadatec.android.videochat.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

import unnamed.LeSwitchThumbProperty;

/**
 * An on/off switch: a rounded track, green when on and grey when off, whose white thumb slides to
 * the new side when the switch is toggled.
 */
public class LeSwitch extends CompoundButton {
    private static final LeSwitchThumbProperty THUMB_POS = new LeSwitchThumbProperty(Float.class, "thumbPos");
    /**
     * 0 is the off end, 1 the on end.
     */
    public float mThumbPosition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int trackWidth;
    private final int trackHeight;
    private ObjectAnimator thumbAnimator;

    public LeSwitch(Context context) {
        this(context, null);
    }

    public LeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // The track is half as tall as it is wide; at density 2 that is 96×48 px.
        trackHeight = trackWidth / 2;
        setClickable(true);
    }

    public void setThumbPosition(float position) {
        mThumbPosition = position;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        float target = checked ? 1 : 0;
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
        }
        // Before the view is attached and laid out there is nothing on screen to animate, so the
        // thumb is placed at once.
        if (isAttachedToWindow() && isLaidOut()) {
            thumbAnimator = ObjectAnimator.ofFloat(this, THUMB_POS, target);
            thumbAnimator.setDuration(200);
            thumbAnimator.start();
        } else {
            setThumbPosition(target);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is the track plus padding; resolveSize then fits it to the parent's
        // limits.
        setMeasuredDimension(resolveSize(trackWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(trackHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        // The track is centred vertically in whatever height the view gets.
        float top = (getHeight() - trackHeight) / 2f;
        track.set(left, top, left + trackWidth, top + trackHeight);
        paint.setColor(isChecked() ? 0xFF2EB82E : 0xFF9E9E9E);
        if (!isEnabled()) {
            // A disabled switch draws its track at alpha 0x60. The thumb's setColor below resets
            // the alpha, so the thumb stays opaque.
            paint.setAlpha(0x60);
        }
        canvas.drawRoundRect(track, trackHeight / 2f, trackHeight / 2f, paint);
        float radius = trackHeight / 2f - 2;
        // The thumb centre travels from half a track height in from the left end to the same
        // distance from the right end. For example, on a 96×48 track a position of 0.5 gives left
        // + 24 + 24, the track's middle. The radius is 2 px short of that half height, leaving a
        // rim.
        float cx = left + trackHeight / 2f + mThumbPosition * (trackWidth - trackHeight);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + trackHeight / 2f, radius, paint);
    }
}
