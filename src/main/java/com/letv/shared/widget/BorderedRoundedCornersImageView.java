/*
 * Clips an ImageView's drawing to a circle centred in the view, with a radius of half its shorter
 * side. The path is rebuilt on every draw, so it follows changes of size.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a circle that fills its shorter side, as a contact badge shows.
 */
public class BorderedRoundedCornersImageView extends ImageView {
    private final Path mClipPath = new Path();

    public BorderedRoundedCornersImageView(Context context) {
        this(context, null);
    }

    public BorderedRoundedCornersImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderedRoundedCornersImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // For example, a 200 x 120 view gets a circle at (100, 60) with radius 60.
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Save and restore keep the clip from reaching whatever draws on this canvas after the
        // view.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
