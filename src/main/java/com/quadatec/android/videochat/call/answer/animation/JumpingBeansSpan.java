/*
 * Animates the baseline shift of a superscript-style span. The first measure or draw builds an
 * endless ValueAnimator from the paint's ascent. Each animation frame stores the new shift and
 * invalidates the TextView, and the next draw applies that shift. The loop stops itself once the
 * view is gone, detached or not visible, or when teardown is called.
 */
package com.quadatec.android.videochat.call.answer.animation;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Lifts one character of a TextView up and down in a loop; several, each delayed by its position,
 * make the "..." of a status text jump one after another.
 */
public final class JumpingBeansSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Held weakly, so a running animator does not keep the TextView alive.
     */
    private final WeakReference<TextView> textView;
    private final int delay;
    private final int loopDuration;
    private final float amplitude;
    private int shift;
    private ValueAnimator jumpAnimator;

    public JumpingBeansSpan(TextView textView, int loopDuration, int position, int stagger, float amplitude) {
        this.textView = new WeakReference<>(textView);
        // For example, a stagger of 100 ms at position 2 starts that character 200 ms late. The
        // start delay applies only to the first run, so the offset carries through every repeat.
        this.delay = stagger * position;
        this.loopDuration = loopDuration;
        this.amplitude = amplitude;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Replaces SuperscriptSpan's fixed shift with the animated one. The animator is built here
        // because it needs the paint's ascent.
        initIfNecessary(tp);
        tp.baselineShift = shift;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        initIfNecessary(tp);
        tp.baselineShift = shift;
    }

    private void initIfNecessary(Paint paint) {
        if (jumpAnimator != null) {
            return;
        }
        // ascent is negative, so the shift lifts the character; for example, ascent -30 and
        // amplitude 0.65 give -19 after truncation.
        int height = (int) (paint.ascent() * amplitude);
        jumpAnimator = ValueAnimator.ofInt(0, height, 0);
        // Each jump takes a third of the loop; for example, 1300 ms gives 433 ms.
        jumpAnimator.setDuration(loopDuration / 3);
        jumpAnimator.setStartDelay(delay);
        jumpAnimator.setInterpolator(new BounceInterpolator());
        jumpAnimator.setRepeatCount(ValueAnimator.INFINITE);
        jumpAnimator.setRepeatMode(ValueAnimator.RESTART);
        jumpAnimator.addUpdateListener(this);
        jumpAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView view = textView.get();
        if (view != null && view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE) {
            shift = (Integer) animation.getAnimatedValue();
            view.invalidate();
        } else {
            // When the view is gone, detached or hidden, the loop stops. jumpAnimator stays
            // assigned, so a later measure or draw does not restart it and the last shift remains.
            teardown();
        }
    }

    public void teardown() {
        if (jumpAnimator != null) {
            jumpAnimator.cancel();
            jumpAnimator.removeAllListeners();
            jumpAnimator.removeAllUpdateListeners();
        }
        // Clearing drops the last hold on the view, so onAnimationUpdate finds no view from then
        // on.
        textView.clear();
    }
}
