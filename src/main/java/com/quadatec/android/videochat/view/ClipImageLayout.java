/*
 * Stacks two children that fill the layout: a ClipZoomImageView holding the picture, then
 * FrameView drawn over it. Both derive the same square from one padding. Its side is the view
 * width less 20 dp on each side, and it is centred vertically. clip() hands off to the zoom view,
 * which cuts out that square.
 */
package com.quadatec.android.videochat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The avatar cropper: the picture to move and zoom, under a dimmed mask with a square frame in the
 * middle; clip() gives what lies inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {
    private final ClipZoomImageView zoomImageView;
    /**
     * The 20 dp side margin in pixels. It is also passed to the zoom view so the drawn frame and
     * the cut agree.
     */
    private final int horizontalPadding;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        zoomImageView = new ClipZoomImageView(context);
        zoomImageView.setHorizontalPadding(horizontalPadding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The zoom view is added first, so it is drawn underneath and the mask and frame stay on
        // top.
        addView(zoomImageView, params);
        addView(new FrameView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    public Bitmap clip() {
        return zoomImageView.clip();
    }

    private class FrameView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // For example, a 1080 px wide view with 60 px padding gives size 960. With a height of
            // 1920 the top is 480, so the square spans 480 to 1440.
            int size = getWidth() - 2 * horizontalPadding;
            int top = (getHeight() - size) / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xAA000000);
            // Four rectangles dim everything around the square without covering it: a band above,
            // a band below, and strips left and right.
            canvas.drawRect(0, 0, getWidth(), top, paint);
            canvas.drawRect(0, top + size, getWidth(), getHeight(), paint);
            canvas.drawRect(0, top, horizontalPadding, top + size, paint);
            canvas.drawRect(getWidth() - horizontalPadding, top, getWidth(), top + size, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.WHITE);
            // A 2 px white outline on the square's edge.
            canvas.drawRect(horizontalPadding, top, getWidth() - horizontalPadding, top + size, paint);
        }
    }
}
