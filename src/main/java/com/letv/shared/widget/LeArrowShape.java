package com.letv.shared.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The tick of a check box, drawn in a size x size box from its top left corner. draw() draws the
 * part of it that the interpolated time gives: while showing up it grows from its short arm,
 * while hiding it shrinks back towards its long arm's end.
 */
public class LeArrowShape {
    private final float[] mPoints;
    private final float mStrokeWidth;
    private boolean mIsShowUp = true;

    /**
     * Without a border the tick fills the box, else it sits inside the round box; bold draws it
     * thicker.
     */
    public LeArrowShape(int size, boolean withoutBorder, boolean bold) {
        float inset = withoutBorder ? 0.1f : 0.25f;
        float span = 1 - 2 * inset;
        mPoints = new float[]{
                size * inset, size * (inset + span * 0.5f),
                size * (inset + span * 0.35f), size * (inset + span * 0.85f),
                size * (1 - inset), size * (inset + span * 0.15f)};
        mStrokeWidth = size / (bold ? 8f : 12f);
    }

    public void setIsShowUp(boolean isShowUp) {
        mIsShowUp = isShowUp;
    }

    public void draw(Canvas canvas, Paint paint, float interpolatedTime) {
        if (interpolatedTime <= 0) {
            return;
        }
        float first = (float) Math.hypot(mPoints[2] - mPoints[0], mPoints[3] - mPoints[1]);
        float second = (float) Math.hypot(mPoints[4] - mPoints[2], mPoints[5] - mPoints[3]);
        float total = first + second;
        // The drawn part runs from start to end along the tick's length.
        float start = mIsShowUp ? 0 : total * (1 - interpolatedTime);
        float end = mIsShowUp ? total * interpolatedTime : total;
        float oldWidth = paint.getStrokeWidth();
        Paint.Cap oldCap = paint.getStrokeCap();
        paint.setStrokeWidth(mStrokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        drawPart(canvas, paint, 0, first, start, end);
        drawPart(canvas, paint, 2, second, start - first, end - first);
        paint.setStrokeWidth(oldWidth);
        paint.setStrokeCap(oldCap);
    }

    private void drawPart(Canvas canvas, Paint paint, int i, float length, float from, float to) {
        from = Math.max(0, from);
        to = Math.min(length, to);
        if (to > from) {
            float dx = (mPoints[i + 2] - mPoints[i]) / length;
            float dy = (mPoints[i + 3] - mPoints[i + 1]) / length;
            canvas.drawLine(mPoints[i] + dx * from, mPoints[i + 1] + dy * from,
                    mPoints[i] + dx * to, mPoints[i + 1] + dy * to, paint);
        }
    }
}
