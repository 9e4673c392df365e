/*
 * Floating overlay for an incoming call, shared as a lazily created singleton. show stores the
 * call, sets the caller's name resolved from contacts, loads the avatar on the thread pool, adds
 * the overlay once and registers for call-stop events. dismiss removes the overlay and
 * unregisters. A call stop matching the stored call id records a failed incoming call and
 * dismisses the overlay. answer opens AnswerActivity while the overlay is showing, or when a
 * pending answer was flagged. The reject button declines the current call, and the call-back
 * button starts a call to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.answer.AnswerActivity;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.call.manager.CallEventManager;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.event.CallStopEvent;

import java.util.List;

public class IncomingCallWindow implements View.OnClickListener, CallStopListener {
    /**
     * Created by getInstance under the class lock. The public constructor can still make separate
     * windows.
     */
    private static IncomingCallWindow instance = null;

    private final static String TAG = IncomingCallWindow.class.getSimpleName();
    /**
     * Guards addView and removeView, so the overlay is added and removed at most once per show.
     */
    private boolean showing = false;
    /**
     * Lets answer() open AnswerActivity while the overlay is hidden. It is cleared after that use
     * and on every call stop.
     */
    private boolean pendingAnswer = false;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private Context context;
    private View rootView;
    private CircleImageView avatarView;
    private TextView nameView;
    private LinearLayout callBackLayout;
    private RelativeLayout rejectLayout;
    private LetvCallManager callManager;

    private VoipInCallBean inCallBean;

    private LogUtils logger = LogUtils.getInstance("demovoipphone", TAG);

    /**
     * Uses the application context, so this window does not depend on any activity's lifetime.
     */
    private void initViews() {
        this.context = MyApplication.getInstance();
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        callManager = LetvCallManager.getInstance();

        rootView = LayoutInflater.from(context).inflate(R.layout.incoming_call_window, null);
        callBackLayout = (LinearLayout) rootView.findViewById(R.id.call_back_layout_btn);
        avatarView = (CircleImageView) rootView.findViewById(R.id.call_back_layout_photo);
        nameView = (TextView) rootView.findViewById(R.id.call_back_layout_name);
        rejectLayout = (RelativeLayout) rootView.findViewById(R.id.call_back_layout_hungup_btn);

        callBackLayout.setOnClickListener(this);
        rejectLayout.setOnClickListener(this);

        layoutParams = new WindowManager.LayoutParams();

        // TYPE_PHONE is a system overlay type and needs the app's overlay permission to be added.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // A non-focusable window does not take key focus but still receives touches on its own
        // area.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.gravity = Gravity.CENTER | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

    }

    public static synchronized IncomingCallWindow getInstance() {
        if (instance == null) {
            instance = new IncomingCallWindow();
        }
        return instance;
    }

    public IncomingCallWindow() {
        initViews();
    }

    /**
     * voipInCallBean must be non-null, because its toString and caller number are read at once.
     */
    public synchronized void show(VoipInCallBean voipInCallBean) {
        inCallBean = voipInCallBean;
        logger.d("==mInCallBean==" + inCallBean.toString());
        nameView.setText(resolveDisplayName(inCallBean.getCallTo()));

        // The avatar loads off this thread and is applied to avatarView by the loader.
        ThreadPoolManager.getInstance().execute(new AvatarLoader(context, inCallBean.getCallTo(), avatarView));

        // Repeated show calls refresh the name and avatar but never add the view twice.
        if (rootView != null && showing == false) {
            windowManager.addView(rootView, layoutParams);
            showing = true;
        }

        CallEventManager.getInstance().addCallStopEventListener(this);
    }


    /**
     * Returns the first non-empty contact display name for the caller string, or a number. Null or
     * strings shorter than 11 characters come back unchanged. Without '#', it returns the first
     * match with a name, else the input. With '#', parts are tried in order, and a part with no
     * matches returns at once. Example: for "13800000000#13900000000", if the first part has no
     * contacts, the whole input is returned. If it has contacts without names, showName becomes
     * "13800000000" and the second part is queried next.
     */
    private String resolveDisplayName(String mobiles) {
        String showName = mobiles;

        if (mobiles == null || mobiles.length() < 11) {

        } else if (mobiles.contains("#")) {
            String mobiles_list[] = mobiles.split("#");

            for (int i = 0; i < mobiles_list.length; i++) {
                List<ContactNumerInfo> list = ContactDataManager.getInstance().queryContactsByPhoneLike(mobiles_list[i]);
                if (list == null || list.size() == 0) {
                    return showName;
                } else {

                    for (ContactNumerInfo info : list) {
                        if (info.getDisPlayName() != null && info.getDisPlayName().length() > 0) {
                            return info.getDisPlayName();
                        } else {
                            showName = mobiles_list[i];
                        }
                    }
                }
            }
        } else {
            List<ContactNumerInfo> list = ContactDataManager.getInstance().queryContactsByPhoneLike(mobiles);
            if (list != null && list.size() > 0) {
                for (ContactNumerInfo info : list) {
                    if (info.getDisPlayName() != null && info.getDisPlayName().length() > 0) {
                        return info.getDisPlayName();
                    }
                }

            }
        }
        return showName;

    }

    @Override
    public void onCallStop(CallStopEvent cse2) {
        logger.d("cse2.callId=" + cse2.callId + "&mCallId=" + inCallBean.getCallId());
        if (cse2.callId.equals(inCallBean.getCallId())) {
            CallHistoryRecorder.recordFailedIncomingCall(inCallBean);
            dismiss();
        }
        pendingAnswer = false;
    }

    public void setPendingAnswer(boolean pendingAnswer) {
        this.pendingAnswer = pendingAnswer;
    }

    /**
     * The listener is unregistered even when the overlay was not showing.
     */
    public synchronized void dismiss() {

        if (rootView != null && showing) {
            windowManager.removeView(rootView);
            showing = false;
        }
        CallEventManager.getInstance().cleanCallStopEventListener(this);
    }

    public void setInCallBean(VoipInCallBean inCallBean) {
        this.inCallBean = inCallBean;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Does nothing if the overlay is neither showing nor pending. The call is passed under the
     * "voip_in_call" key. FLAG_ACTIVITY_NEW_TASK is required to start an activity from the
     * application context.
     */
    public synchronized void answer() {
        if (showing) {
            dismiss();
            Intent answerIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("voip_in_call", inCallBean);
            answerIntent.putExtras(bundle);
            answerIntent.setClass(context, AnswerActivity.class);
            answerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(answerIntent);
        } else if (pendingAnswer) {
            pendingAnswer = false;
            Intent answerIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("voip_in_call", inCallBean);
            answerIntent.putExtras(bundle);
            answerIntent.setClass(context, AnswerActivity.class);
            answerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(answerIntent);
        }
    }

    public boolean isPendingAnswer() {
        return pendingAnswer;
    }

    @Override
    public void onClick(View v) {
        // The overlay closes before either button's action runs.
        dismiss();
        switch (v.getId()) {
            case R.id.call_back_layout_hungup_btn:
                com.quadatec.videochatsdk.api.Call call2 = callManager.getCurrentCall();
                if (call2 != null) {
                    // reply(false) declines the current call. A failed incoming call is recorded
                    // only when a current call exists.
                    int mStatus = call2.reply(false);
                    logger.d("==mStatus==" + mStatus);
                    CallHistoryRecorder.recordFailedIncomingCall(inCallBean);
                }
                break;
            case R.id.call_back_layout_btn:

                // Calls back the caller's number using the incoming call's id, device id and
                // phone-call flag. The boolean argument is true when the call type is 0.
                CallLauncher.getInstance().startCallFromActivity(context, inCallBean.getCallTo(), inCallBean.getCallType() == 0, inCallBean.getCallId(), inCallBean.getDeviceId(), inCallBean.isPhoneCall(),null,false);
                break;
            default:
                break;
        }
    }

}
