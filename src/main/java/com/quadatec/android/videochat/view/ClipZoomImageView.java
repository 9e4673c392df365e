/*
 * Keeps the picture's position and zoom in mScaleMatrix and applies it with setImageMatrix after
 * each change. onLayout sets the starting matrix once per new bitmap, so the picture just covers
 * the frame. Gestures go to the double-tap detector first, then pinches reach onScale and drags
 * the move handling in onTouchEvent. Each pinch or drag ends in checkBorder, which shifts the
 * picture back so no frame edge is left uncovered. clip() draws the view and cuts out the frame
 * square.
 */
package com.quadatec.android.videochat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.letv.logutil.LogUtils;

import unnamed.ZoomDoubleTapListener;

/**
 * The picture under the avatar crop frame: pinched to zoom, dragged to move, double-tapped to zoom
 * in or back, and never smaller than the square frame, which clip() cuts out.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Upper zoom limit, measured against the drawable's own pixel size as read from the matrix.
     */
    public static final float SCALE_MAX = 4.0f;
    public static final float SCALE_MID = 2.0f;
    public LogUtils logUtils = LogUtils.getInstance("letvvoipphone", ClipZoomImageView.class.getSimpleName());
    public final Matrix mScaleMatrix = new Matrix();
    /**
     * Lowest zoom a pinch can reach; onLayout sets it so that the picture just covers the frame.
     */
    public float initScale = 1.0f;
    public boolean isAutoScale;
    /**
     * Scratch array for getScale, reused on every gesture event.
     */
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleGestureDetector;
    private final GestureDetector gestureDetector;
    private int horizontalPadding;
    /**
     * True until the starting matrix is set for the current drawable; setImageBitmap sets it
     * again.
     */
    private boolean once = true;
    private float lastX;
    private float lastY;
    /**
     * Pointer count of the previous event. When it changes, the average point jumps, so the last
     * position is taken afresh.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through the matrix given to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
    }

    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
    }

    public float getScale() {
        mScaleMatrix.getValues(matrixValues);
        // Reads only the x scale; the scaling in this class uses equal x and y factors, so it
        // stands for both.
        return matrixValues[Matrix.MSCALE_X];
    }

    private int frameSize() {
        return getWidth() - 2 * horizontalPadding;
    }

    /**
     * The drawable's bounds mapped through the matrix give where the picture now lies in the view.
     * With no drawable the result is an empty rectangle at the origin.
     */
    private RectF getMatrixRectF() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mScaleMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Moves the picture back so that it covers the whole frame.
     */
    public void checkBorder() {
        // One side per axis is corrected, which relies on the picture being at least frame-sized.
        // For example, picture left 80 with frame left 60 gives dx = -20.
        RectF rect = getMatrixRectF();
        float frameLeft = horizontalPadding;
        float frameTop = (getHeight() - frameSize()) / 2f;
        float frameRight = getWidth() - horizontalPadding;
        float frameBottom = frameTop + frameSize();
        float dx = 0;
        float dy = 0;
        if (rect.left > frameLeft) {
            dx = frameLeft - rect.left;
        } else if (rect.right < frameRight) {
            dx = frameRight - rect.right;
        }
        if (rect.top > frameTop) {
            dy = frameTop - rect.top;
        } else if (rect.bottom < frameBottom) {
            dy = frameBottom - rect.bottom;
        }
        mScaleMatrix.postTranslate(dx, dy);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // Waits for a real width, since the frame size depends on it, and runs once per bitmap so
        // later layouts keep the user's zoom.
        if (once && d != null && getWidth() > 0) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // Taking the larger ratio makes the shorter side fill the frame. For example, a 960
            // frame and a 1200×800 image give max(0.8, 1.2) = 1.2, so the image becomes 1440×960.
            initScale = Math.max(frameSize() * 1.0f / dw, frameSize() * 1.0f / dh);
            mScaleMatrix.reset();
            // The drawable is centred first and then scaled about the view centre, so it stays
            // centred.
            mScaleMatrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
            mScaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(mScaleMatrix);
            once = false;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clears the done flag so the next layout fits the new picture; requestLayout makes that
        // layout happen.
        once = true;
        super.setImageBitmap(bm);
        requestLayout();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float factor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Zooms only toward the allowed side: in while below SCALE_MAX, out while above initScale.
        if ((scale < SCALE_MAX && factor > 1.0f) || (scale > initScale && factor < 1.0f)) {
            // Clamps the factor so the result stays within [initScale, SCALE_MAX]. For example,
            // scale 3.5 with factor 1.5 gives min(4/3.5 ≈ 1.14, 1.5) ≈ 1.14, landing on 4.0.
            factor = Math.max(initScale / scale, Math.min(SCALE_MAX / scale, factor));
            mScaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            // Zooming about the fingers' focus can uncover a frame edge, so the border is fixed
            // before the matrix is applied.
            checkBorder();
            setImageMatrix(mScaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the double-tap detector consumes an event, the pinch and drag handling below never
        // sees it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleGestureDetector.onTouchEvent(event);
        // Drags follow the average of all pointers, so a two-finger pinch also pans smoothly.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the last event. For example, an average moving from
                // (300,400) to (310,395) shifts the picture by (10,-5).
                mScaleMatrix.postTranslate(x - lastX, y - lastY);
                checkBorder();
                setImageMatrix(mScaleMatrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the count so the next gesture's first event re-takes lastX and lastY
                // instead of jumping from the old spot.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The square under the frame, as a new bitmap.
     */
    public Bitmap clip() {
        // Draws the whole view, matrix applied, into a view-sized bitmap. The square is then cut
        // at the same place FrameView draws its frame.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - frameSize()) / 2, frameSize(), frameSize());
    }
}
