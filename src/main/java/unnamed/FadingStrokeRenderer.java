/*
 * Keeps a list of touch strokes and paints them onto a cleared canvas, fading them out once the
 * user stops touching. startStroke opens and appends a new path, extendStroke smooths it with
 * quadratic curves through midpoints, and markTouch records the last touch time. When 1500 ms have
 * passed since that time, draw marks each stroke as fading from that moment, draws it with falling
 * alpha and removes it once 2000 ms have elapsed. The stroke list is guarded by a lock on the
 * class object, which is shared by every instance.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;

import java.util.Iterator;
import java.util.LinkedList;

public class FadingStrokeRenderer implements StrokeRenderer {

    /**
     * Copy of the caller's paint, so later changes to the passed object do not affect drawing.
     */
    private final Paint paint;

    private Stroke currentStroke;
    private final LinkedList<Stroke> strokes;

    /**
     * -1 means no touch end is pending, so unfaded strokes stay at full opacity; startStroke and
     * clear reset it.
     */
    private long lastTouchTime;

    private float lastX = 0;
    private float lastY = 0;

    public FadingStrokeRenderer(Paint paint) {
        this.paint = new Paint(paint);
        this.currentStroke = new Stroke(this);

        this.strokes = new LinkedList<Stroke>();
        this.lastTouchTime = -1;
    }

    /**
     * Alpha comes from the time left in the 2000 ms fade scaled by 255/500; for example 1800 ms
     * into the fade leaves 200 ms and gives alpha 102.
     */
    private Paint createFadePaint(long now, long fadeStartTime) {
        Paint fadePaint = new Paint(paint);
        long fadeProgressTime = now - fadeStartTime;
        long fadeTimeLeft = 2000L
                - fadeProgressTime;
        int alpha = (int) ((255 * fadeTimeLeft) / 500L);
        fadePaint.setAlpha(alpha);
        return fadePaint;
    }

    @Override
    public void clear() {
        synchronized (FadingStrokeRenderer.class) {
            strokes.clear();
            lastTouchTime = -1;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // order matters
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (strokes.size() > 0) {
            synchronized (FadingStrokeRenderer.class) {
                Iterator<Stroke> it = strokes.iterator();
                while (it.hasNext()) {
                    Stroke stroke = it.next();
                    // A stroke fades if it was already fading, or if 1500 ms have passed since the
                    // last markTouch.
                    if (stroke.fading
                            || (lastTouchTime != -1 && ((now - lastTouchTime) >= 1500L))) {
                        if (!stroke.fading) {
                            stroke.fading = true;
                            // The fade is measured from the last touch, not from now, so a stroke
                            // that starts fading at 1500 ms has already used 500 ms of its 2000 ms
                            // window.
                            stroke.fadeStartTime = lastTouchTime;
                        }
                        if ((now - stroke.fadeStartTime) < 2000L) {
                            Paint fadePaint = createFadePaint(now,
                                    stroke.fadeStartTime);
                            canvas.drawPath(stroke.path, fadePaint);
                        } else {
                            // Removal goes through the iterator because the list is being
                            // traversed.
                            it.remove();
                        }
                    } else {
                        canvas.drawPath(stroke.path, paint);
                    }
                }
            }
        }
    }

    @Override
    public void markTouch(MotionEvent event) {
        lastTouchTime = System.currentTimeMillis();
    }

    @Override
    public void startStroke(MotionEvent event) {
        final float eventX = event.getX();
        final float eventY = event.getY();
        lastX = eventX;
        lastY = eventY;

        // Each stroke keeps its own Path, so earlier strokes stay in the list until they fade out
        // or clear is called.
        currentStroke = new Stroke(this);
        currentStroke.path = new Path();
        currentStroke.path.moveTo(eventX, eventY);
        synchronized (FadingStrokeRenderer.class) {
            strokes.addLast(currentStroke);
        }

        // Resetting to -1 keeps new strokes from fading while drawing is in progress; strokes
        // already marked fading keep fading.
        lastTouchTime = -1;
    }

    @Override
    public void extendStroke(MotionEvent event) {
        final float eventX = event.getX();
        final float eventY = event.getY();
        // The curve uses the previous point as control and ends at the midpoint to the new point;
        // for example from (0,0) to (10,20) it ends at (5,10).
        final float midX = (lastX + eventX) / 2;
        final float midY = (lastY + eventY) / 2;
        // Guards calls before any startStroke, since the stroke made in the constructor has no
        // path.
        if (currentStroke != null && currentStroke.path != null) {
            currentStroke.path.quadTo(lastX, lastY, midX, midY);
        }
        lastX = eventX;
        lastY = eventY;
    }

}
