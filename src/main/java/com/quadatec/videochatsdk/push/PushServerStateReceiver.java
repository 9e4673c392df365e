/*
 * Listens for push service state broadcasts. Only the connected action produces output: a
 * PushInnerEvent of type 3. The service-started action is only logged, and null, empty or other
 * actions are ignored.
 */
package com.quadatec.videochatsdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.api.event.PushInnerEvent;
import com.quadatec.videochatsdk.util.BusProvider;

public class PushServerStateReceiver extends BroadcastReceiver {
    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "PushServerStateReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        logUtils.d("PushServerStateReceiverACTION:" + action);
        if (!TextUtils.isEmpty(action)) {
            if ("com.quadatec.stvpush.ACTION_SERVICE_STARTED".equals(action)) {
                logUtils.d("push server start");
                return;
            } else if ("com.quadatec.stvpush.ACTION_CONNECTED_PUSH".equals(action)) {
                logUtils.d("push connected success");
                PushInnerEvent pushInnerEvent = new PushInnerEvent();
                pushInnerEvent.type = 3;
                pushInnerEvent.msg = String.valueOf("Push server started!");
                BusProvider.post(pushInnerEvent);
                return;
            } else {
                return;
            }
        }
    }
}
