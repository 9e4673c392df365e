/*
 * Follows one touch gesture at a time. ACTION_DOWN records the raw position. Each ACTION_MOVE
 * reports the change since the previous event through onPosition, with the blocked axis set to
 * zero. ACTION_UP or ACTION_CANCEL hands the velocity, in pixels per second, and the system's
 * minimum fling velocity to onUpdate. The VelocityTracker is obtained on the first event of a
 * gesture and recycled at its end.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns a drag into position steps and, when the finger lifts, its velocity, for the callback.
 * Direction 1 follows the x axis, 2 the y axis, anything else both.
 */
public class SwipeHelper {
    /**
     * Only passed on to onUpdate, so the callback decides what counts as a fling.
     */
    private final int minimumVelocity;
    private int swipeDirection;
    private PointListener callback;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float lastY;

    public SwipeHelper(Context context) {
        minimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
    }

    public void setCallback(PointListener listener) {
        callback = listener;
    }

    /**
     * Returns true for every event, so the view keeps receiving the rest of a gesture after its
     * DOWN.
     */
    public boolean onTouchEvent(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getRawX();
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With direction 1, a move from raw (10, 10) to (25, 40) reports dx 15 and dy 0.
                float dx = swipeDirection == 2 ? 0 : e.getRawX() - lastX;
                float dy = swipeDirection == 1 ? 0 : e.getRawY() - lastY;
                lastX = e.getRawX();
                lastY = e.getRawY();
                if (callback != null) {
                    callback.onPosition(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 makes getXVelocity and getYVelocity pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                if (callback != null) {
                    callback.onUpdate((int) velocityTracker.getXVelocity(), (int) velocityTracker.getYVelocity(), minimumVelocity);
                }
                // Nulled after recycling so the next gesture obtains a fresh tracker instead of
                // reusing a released one.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
