/*
 * Turns a message whose what is 0 into an incoming-call bean built from the message's Bundle. It
 * then either hands the bean to the service's floating view manager or starts AnswerActivity as a
 * new task. Any other what value is ignored. The bean marks the call as received, neither
 * initiated here nor to self, and takes the caller id, phone, device id and phone-call flag
 * straight from the Bundle keys.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.call.answer.AnswerActivity;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.call.service.BusinessService;

public class CallAnswerHandler extends Handler {

    /**
     * Service whose log, floating view manager and context are used for every message handled.
     */
    final BusinessService service;

    public CallAnswerHandler(BusinessService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                BusinessService.getLogUtils(service).i("handle msg: start answer activity!");
                VoipInCallBean voipInCall = new VoipInCallBean();
                voipInCall.setCallId(msg.getData().getString("callId"));
                voipInCall.setCallTo(msg.getData().getString("callerPhone"));
                voipInCall.setInitiator(false);
                voipInCall.setCallSelf(false);
                // isVideoCall true gives call type 0; false or a missing key gives 1.
                voipInCall.setCallType(msg.getData().getBoolean("isVideoCall") ? 0 : 1);
                voipInCall.setDeviceId(msg.getData().getString("callerDevid"));
                voipInCall.setPhoneCall(msg.getData().getBoolean("isPhoneCall"));
                // during an active call the incoming call is passed on instead of opening the answer screen
                if (MyApplication.callActive && !BusinessService.getFloatingViewManager(service).isShowing()) {
                    BusinessService.getFloatingViewManager(service).show(voipInCall);
                    break;
                }
                // Reached when no call is active, or when the floating view is already showing, so
                // an incoming call during a call whose floating view is up still opens the answer
                // screen.
                Intent intent = new Intent(service, AnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("voip_in_call", voipInCall);
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
                // context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
                break;
        }
    }


}
