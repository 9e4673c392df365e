/*
 * Drags the small window by raw screen deltas. ACTION_DOWN records the touch point. Each
 * ACTION_MOVE moves the window by the distance from the last point and then stores the new point,
 * so every move is relative to the previous one. For example, a down at (100,200) followed by a
 * move at (110,195) moves the window by dx=10, dy=-5.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

/**
 * 小窗口拖拽监听
 */
public class DragTouchListener implements View.OnTouchListener {

    final RemoteControlActivity activity;

    public DragTouchListener(RemoteControlActivity activity) {this.activity = activity;}

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RemoteControlActivity.setLastTouchX(activity, event.getRawX());
                RemoteControlActivity.setLastTouchY(activity, event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - RemoteControlActivity.getLastTouchX(activity);
                float dy = event.getRawY() - RemoteControlActivity.getLastTouchY(activity);
                RemoteControlActivity.moveSmallWindow(activity, dx, dy);
                RemoteControlActivity.setLastTouchX(activity, event.getRawX());
                RemoteControlActivity.setLastTouchY(activity, event.getRawY());

                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }

}
