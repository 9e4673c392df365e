/*
 * Forwards touches on the remote control view to the other side of the call and, in brush mode, to
 * the local drawing view as well. Each event is wrapped in a MotionEventBean, serialized to JSON
 * inside a ControlInfoBean tagged as a brush or touch event together with a reference size, and
 * sent on the data channel under the label control. Nothing happens unless pointer mode or brush
 * mode is on, and every event returns false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.call.bean.ControlInfoBean;
import com.quadatec.android.videochat.call.bean.MotionEventBean;
import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

public class RemoteControlTouchListener implements View.OnTouchListener {
    final RemoteControlActivity activity;
    final View view;

    public RemoteControlTouchListener(RemoteControlActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (RemoteControlActivity.isPointerMode(activity) || RemoteControlActivity.isBrushEnabled(activity)) {
            // Sending happens only when a view was given and the inBackground flag is set.
            if (view != null && MyApplication.inBackground) {

                // A stored down X or Y of zero is filled with the view's width or height; a
                // nonzero value is kept even if the view later changes size.
                if (RemoteControlActivity.getDownX(activity) == 0) {
                    RemoteControlActivity.setDownX(activity, view.getWidth());
                }

                if (RemoteControlActivity.getDownY(activity) == 0) {
                    RemoteControlActivity.setDownY(activity, view.getHeight());
                }

                // Moves are throttled: one arriving within 20 ms of the last sent move is dropped
                // and returns early, so it also skips the local drawing view.
                if(event.getAction() == MotionEvent.ACTION_MOVE){
                    long moveTrackTime = System.currentTimeMillis();
                    if(moveTrackTime - RemoteControlActivity.getTouchDownTime(activity) < 20){
                        return false;
                    }
                    RemoteControlActivity.setTouchDownTime(activity, moveTrackTime);
                }

                MotionEventBean motionEventBean = new MotionEventBean(event.getDownTime(), event.getEventTime(), event
                        .getAction
                                (), event.getX(),
                        event.getY(), event.getMetaState());
                String motionEventBeanJson = new Gson().toJson(motionEventBean, MotionEventBean.class);
                // The action string follows the brush flag, which is also sent as the last field.
                ControlInfoBean controlInfoBean = new ControlInfoBean(RemoteControlActivity.isBrushEnabled(activity)?"action_brush_event"
                        : "action_touch_event",
                        motionEventBeanJson, RemoteControlActivity.getDownX(activity), RemoteControlActivity.getDownY(activity), RemoteControlActivity.isBrushEnabled(activity));
                CustomMessageManager.getInstance().sendDataChannelMessage("control",
                        new Gson().toJson(controlInfoBean));
            }
            // Local drawing runs whenever brush mode is on, even if the event was not sent.
            if (RemoteControlActivity.isBrushEnabled(activity)) {
                if ( RemoteControlActivity.getDrawingView(activity) != null) {
                    RemoteControlActivity.getDrawingView(activity).onTouchEvent(event);
                }
            }
        }
        // Returning false leaves the event unconsumed by this listener.
        return false;
    }
}
