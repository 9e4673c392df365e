/*
 * Builds a ContactHistoryInfo call-log entry from an incoming call and hands it to the shared
 * thread pool through ContactInfoLoader. The two helpers only choose the status: a failure records
 * CALL_IN_FAIL, and a result of true records CALL_IN_HANDLED.
 */
package unnamed;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;

public class CallHistoryRecorder {

    private static LogUtils log = LogUtils.getInstance("demovoipphone", CallHistoryRecorder.class.getSimpleName());

    public static void recordFailedIncomingCall(VoipInCallBean inCallBean) {
        recordIncomingCall(inCallBean, ContactHistoryHelper.HistoryStatus.CALL_IN_FAIL);
    }

    public static void recordIncomingCall(VoipInCallBean inCallBean, ContactHistoryHelper.HistoryStatus status) {
        // A null call bean records nothing.
        if (inCallBean == null) {
            return;
        }

        log.d("==inCallBean==" + inCallBean.toString());

        ContactHistoryInfo contactHistoryInfo = new ContactHistoryInfo();
        contactHistoryInfo.setOther_phone_number(inCallBean.getCallTo());
        // The account phone comes from LetvAccountHelper once MyApplication is initialized. Before
        // that, it comes from AccountUtil with the application context.
        if (MyApplication.isInitialized()) {
            contactHistoryInfo.setAccount_phone_number(LetvAccountHelper.getInstance().getAccountPhone());
        } else {
            contactHistoryInfo.setAccount_phone_number(AccountUtil.getPhone(MyApplication.getInstance().getAppContext()));
        }
        // Call type 1 is stored as video_type 1, and every other value is stored as 0.
        if (inCallBean.getCallType() == 1) {
            contactHistoryInfo.setVideo_type(1);
        } else {
            contactHistoryInfo.setVideo_type(0);
        }
        // A null device id is stored as an empty string.
        contactHistoryInfo.setOther_devid(inCallBean.getDeviceId() != null ? inCallBean.getDeviceId() : "");
        // The timestamp is stored in milliseconds as a decimal string, for example
        // "1700000000000".
        contactHistoryInfo.setData(String.valueOf(System.currentTimeMillis()));
        contactHistoryInfo.setCalltype(status.toString());
        contactHistoryInfo.setOther_name(inCallBean.getDipName());

        // Saving runs on the thread pool, so this method returns before the entry is written.
        ThreadPoolManager.getInstance().execute(new ContactInfoLoader(contactHistoryInfo));
    }

    public static void recordIncomingCallResult(VoipInCallBean inCallBean, boolean result) {
        if (result) {
            recordIncomingCall(inCallBean, ContactHistoryHelper.HistoryStatus.CALL_IN_HANDLED);
        } else {
            recordIncomingCall(inCallBean, ContactHistoryHelper.HistoryStatus.CALL_IN_FAIL);
        }
    }
}
