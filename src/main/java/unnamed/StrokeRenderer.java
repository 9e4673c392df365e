/*
 * Contract for recording touch strokes through start, extend and mark calls, painting them onto a
 * canvas, and clearing them.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface StrokeRenderer {
    public void clear();

    public void draw(Canvas canvas);

    public void markTouch(MotionEvent event);

    public void startStroke(MotionEvent event);

    public void extendStroke(MotionEvent event);
}
