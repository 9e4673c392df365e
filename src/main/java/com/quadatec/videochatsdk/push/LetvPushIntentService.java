/*
 * Receives push messages and dispatches them on the event bus. The message is split at the first
 * '&' into a type name and a payload. Each known type posts a PushInnerEvent with its own numeric
 * type and the payload. A message with no '&' or with an unknown type is posted whole as a
 * PushMessageEvent.
 */
package com.quadatec.videochatsdk.push;

import android.content.Context;

import com.letv.android.lcm.LetvPushBaseIntentService;
import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.api.event.PushInnerEvent;
import com.quadatec.videochatsdk.api.event.PushMessageEvent;
import com.quadatec.videochatsdk.util.BusProvider;

public class LetvPushIntentService extends LetvPushBaseIntentService {

    private static final String TAG = "LetvPushIntentService";
    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", TAG);

    /**
     * The no-argument constructor passes a fixed service name to the base class; the second
     * constructor lets a caller choose the name.
     */
    public LetvPushIntentService() {
        super("LetvPushIntentService");
    }

    public LetvPushIntentService(String name) {
        super(name);
    }

    @Override
    protected void onMessage(Context context, String message) {

        logUtils.d("LetvPushIntentService onMessage=" + message);

        // message format: "<type>&<payload>"
        int index = message.indexOf("&");
        // With no separator there is no type to read, so the raw message goes out unchanged as a
        // PushMessageEvent instead of being dropped.
        if (index == -1) {
            logUtils.d(" onMessage format error " + message);
            PushMessageEvent pushMessageEvent = new PushMessageEvent();
            pushMessageEvent.msg = message;
            BusProvider.post(pushMessageEvent);
            return;
        }

        // Only the first '&' splits the message, so the payload may contain further '&'
        // characters. For example, "KICKOFF&a&b" gives type "KICKOFF" and msg "a&b", which posts
        // type 7. "VIDEOCALL&" gives an empty msg.
        String type = message.substring(0, index);
        String msg = message.substring(index + 1, message.length());
        logUtils.d("type = " + type);
        logUtils.d("msg = " + msg);

        // Type names are matched case-sensitively; "videocall" falls to the else branch and is
        // posted as a PushMessageEvent.
        if (type.equals("VIDEOCALL")) {
            PushInnerEvent pushInnerEvent = new PushInnerEvent();
            pushInnerEvent.type = 5;
            pushInnerEvent.msg = msg;
            BusProvider.post(pushInnerEvent);
        } else if (type.equals("UPGRADECALL")) {
            PushInnerEvent pushInnerEvent = new PushInnerEvent();
            pushInnerEvent.type = 6;
            pushInnerEvent.msg = msg;
            BusProvider.post(pushInnerEvent);
        } else if (type.equals("KICKOFF")) {
            PushInnerEvent pushInnerEvent = new PushInnerEvent();
            pushInnerEvent.type = 7;
            pushInnerEvent.msg = msg;
            BusProvider.post(pushInnerEvent);
        } else if (type.equals("UPLOADLOG")) {
            PushInnerEvent pushInnerEvent = new PushInnerEvent();
            pushInnerEvent.type = 8;
            pushInnerEvent.msg = msg;
            BusProvider.post(pushInnerEvent);
        } else {
            logUtils.d(" onMessage format error " + message);
            PushMessageEvent pushMessageEvent = new PushMessageEvent();
            pushMessageEvent.msg = message;
            BusProvider.post(pushMessageEvent);
        }
    }

}
