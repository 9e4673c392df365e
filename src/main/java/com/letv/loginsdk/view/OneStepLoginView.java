/*
 * Runs a one-tap SMS login from a clickable text view. A click asks for confirmation in a dialog,
 * then fetches a key from the server for the device's own phone number and sends that key by SMS
 * to a fixed number. Once the SMS is reported sent, it polls the server until the login is
 * confirmed, fails or is cancelled. The SMS sent-status comes back through a receiver registered
 * at send time, and polling starts only on RESULT_OK. The host must set an OneStepLoginCallback
 * before the first click, because loading start and stop are reported through it, and should call
 * unRegisterReceiver when finished.
 */
package com.letv.loginsdk.view;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.LoginSdkLogout;
import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.OneStepLoginBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSdkDialogSimpleBack;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.loginsdk.utils.LetvUtils;
import com.letv.loginsdk.utils.NetworkUtils;
import com.letv.loginsdk.utils.UITools;

import java.util.ArrayList;
import java.util.List;

public class OneStepLoginView extends TextView {
    Context mContext;

    /**
     * Counts poll responses within one login attempt; it is reset to 0 before each key request,
     * and -1 marks the attempt as cancelled by stopLoading.
     */
    int mGetStepLoginTimes = 0;

    /**
     * Receiver for the current SMS sent-status broadcast; null when none is registered.
     */
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Only a suffix; sendSMS prefixes it with the package name to build the broadcast action.
     */
    private String SENT_SMS_ACTION = "SENT_SMS_ACTION";

    OneStepLoginCallback mOneStepLoginCallback;

    public interface OneStepLoginCallback {
        void loadingStart();

        void loadingStop();
    }

    public OneStepLoginView(Context context) {
        super(context);
        initUI(context);
    }

    public OneStepLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    /**
     * Passing null still installs the internal click handler, because the setOnClickListener
     * override ignores its argument.
     */
    private void initUI(Context ctx) {
        this.mContext = ctx;
        setOnClickListener(null);
    }

    /**
     * 一键登录，轮询登录结果
     */
    final void onStepLoginTimeStart(final String mKey, final String mPhoneNum) {
        GetResponseTask.getGetResponseTaskInstance().checkOneStepLoginTask(LetvUtils.getGSMInfo(), mKey, mPhoneNum, new SimpleResponse<UserBean>() {

            @Override
            public void onNetworkResponse(VolleyRequest<UserBean> request, UserBean bean, DataHull hull, VolleyResponse.NetworkResponseState state) {
                super.onNetworkResponse(request, bean, hull, state);
                // Cancellation is checked before the response state, so a pending response after
                // stopLoading ends loading and logs out instead of reporting success.
                if (mGetStepLoginTimes == -1) {//取消登录
                    mOneStepLoginCallback.loadingStop();
                    new LoginSdkLogout().logout(mContext);
                } else {
                    switch (state) {
                        case SUCCESS://返回状态为数据成功
                            if (bean != null && bean.getStatus() == 1) {
                                UITools.showToast(mContext, R.string.login_success, LetvLoginSdkManager.loginShowControl);
                                LoginSuccess.getInstance().callBack(bean);
                                mOneStepLoginCallback.loadingStop();
                            } else {
                                // The counter is read before it is incremented. Responses arrive
                                // with counts 0, 1, …, 10, so at most eleven unconfirmed responses
                                // are handled before giving up with a failure toast.
                                if (mGetStepLoginTimes >= 10) {
                                    mOneStepLoginCallback.loadingStop();
                                    UITools.showToast(mContext, R.string.login_fail, LetvLoginSdkManager.loginShowControl); //登录失败
                                } else {
                                    onStepLoginTimeStart(mKey, mPhoneNum);//继续轮询
                                }
                            }
                            // The increment comes after the next request is issued, but that
                            // request is asynchronous, so its response already sees the new count.
                            mGetStepLoginTimes += 1;
                            break;

                        case NETWORK_ERROR:
                        case NETWORK_NOT_AVAILABLE:
                            UITools.showToast(mContext, R.string.net_no, LetvLoginSdkManager.loginShowControl); //网络异常
                            mOneStepLoginCallback.loadingStop();
                            break;
                        default:
                            mOneStepLoginCallback.loadingStop();
                            break;
                    }
                }
            }
        });
    }


    /**
     * 一键登录点击事件
     */

    final void oneStepLoginClick() {
        this.setClickable(false);
        if (!NetworkUtils.isNetworkAvailable()) {
            UITools.showToast(mContext, R.string.net_no);
            this.setClickable(true);
        } else {
            //检测是否有权限
            permission();

            //弹出发送短信确认框
            new LoginSdkDialogUtils(mContext).dialogShow()
                    .modifyTitle(getResources().getString(R.string.one_step_login))
                    .modifyContent(getResources().getString(R.string.one_step_login_message))
                    .modifySureBtnText(getResources().getString(R.string.one_step_login_send))
                    .setDialogCallBack(new LoginSdkDialogSimpleBack() {
                /**
                 * 对话框消失
                 */
                @Override
                public void onDissmissBtnCick() {
                    super.onDissmissBtnCick();
                    OneStepLoginView.this.setClickable(true);
                    DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_oneStepcancel", LetvLoginSdkManager.platName + "_page_login_click_oneStepcancel");
                }

                /**
                 * 发送短信
                 */
                @Override
                public void onSureBtnClick() {
                    super.onSureBtnClick();
                    if (!NetworkUtils.isNetworkAvailable()) {
                        UITools.showToast(mContext, R.string.net_no);
                    } else {
                        DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_click_oneStepsend", LetvLoginSdkManager.platName + "_page_login_click_oneStepsend");
                        if (LetvUtils.hasPermission(mContext.getApplicationContext(), Manifest.permission.SEND_SMS)
                                && LetvUtils.hasPermission(mContext.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                            // An empty number from the SIM means no key can be requested, so the
                            // flow stops and the view becomes clickable again.
                            if (TextUtils.isEmpty(LetvUtils.getNativePhoneNumber(mContext))) {
                                UITools.showToast(mContext, R.string.read_phone_number_failure);
                                OneStepLoginView.this.setClickable(true);
                            } else {
                                // Resetting the counter here also clears a -1 left by an earlier
                                // cancellation.
                                mGetStepLoginTimes = 0;
                                mOneStepLoginCallback.loadingStart();
                                GetResponseTask.getGetResponseTaskInstance().getOneStepLoginTask(LetvUtils.getGSMInfo(), LetvUtils.getNativePhoneNumber(mContext), new SimpleResponse<OneStepLoginBean>() {

                                    @Override
                                    public void onNetworkResponse(VolleyRequest<OneStepLoginBean> request, OneStepLoginBean bean, DataHull hull, VolleyResponse.NetworkResponseState state) {
                                        super.onNetworkResponse(request, bean, hull, state);
                                        switch (state) {
                                            case SUCCESS:
                                                if (bean != null && !TextUtils.isEmpty(bean.getKey())) {
                                                    // The key returned by the server becomes the SMS
                                                    // body; polling waits for the sent-status broadcast
                                                    // in sendSMS.
                                                    sendSMS("10690376102354321", bean.getKey());//发送短信
                                                    DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_login_result_oneStep");
                                                } else {
                                                    mOneStepLoginCallback.loadingStop();
                                                    OneStepLoginView.this.setClickable(true);
                                                    UITools.showToast(mContext, R.string.login_fail, LetvLoginSdkManager.loginShowControl);
                                                }
                                                break;
                                            default:
                                                mOneStepLoginCallback.loadingStop();
                                                OneStepLoginView.this.setClickable(true);
                                                // On a non-success state the server message is shown
                                                // only if present; otherwise the failure is silent
                                                // apart from loading stopping.
                                                if (!TextUtils.isEmpty(hull.message))//获取key失败
                                                    UITools.showToast(mContext, hull.message);
                                                break;
                                        }
                                    }
                                });
                            }
                        } else {
                            UITools.showToast(mContext, R.string.permission_error);
                            OneStepLoginView.this.setClickable(true);
                        }
                    }
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    OneStepLoginView.this.setClickable(true); //对话框消失
                }
            });
        }
    }

    /**
     * Asks only for the permissions still missing, and only on API 23 and above. The context is
     * cast to Activity, so on those versions the view must be hosted by an Activity when a
     * permission is missing.
     */
    private void permission() {
        // Marshmallow+ Permission APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android M Permission check
            List<String> mPermissionList = new ArrayList<>();
            if (!LetvUtils.hasPermission(mContext.getApplicationContext(), Manifest.permission.SEND_SMS)) {
                mPermissionList.add(Manifest.permission.SEND_SMS);
            }
            if (!LetvUtils.hasPermission(mContext.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (mPermissionList.size() != 0) {
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);
                ActivityCompat.requestPermissions((Activity) mContext, permissions, 111);
            }
        }
    }

    /**
     * 发送短信
     *
     * @param strDest    目的手机号
     * @param strMessage 短信的内容
     */
    public void sendSMS(String strDest, final String strMessage) {
        // Loading is stopped before sending; the receiver restarts it only when the SMS is
        // reported sent.
        mOneStepLoginCallback.loadingStop();
        OneStepLoginView.this.setClickable(true);
        // The local name shadows the field. Prefixing the package name makes the action specific
        // to the host app.
        String SENT_SMS_ACTION = mContext.getPackageName() + "." + this.SENT_SMS_ACTION;
        Intent sentIntent = new Intent(SENT_SMS_ACTION);
        // The explicit package keeps the sent-status broadcast inside this app.
        sentIntent.setPackage(mContext.getPackageName());

        // FLAG_IMMUTABLE is applied only from API 23 on, where the flag exists; earlier versions
        // get no flags.
        int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent sentPI = PendingIntent.getBroadcast(mContext, 0, sentIntent, pendingFlags);

        // The previous receiver is unregistered before the field is replaced, so only one
        // receiver listens at a time.
        unRegisterReceiver();
        mBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context _context, Intent _intent) {
                int resultCode = this.getResultCode();
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The key sent by SMS is reused as the poll key, paired with the device's
                        // phone number.
                        onStepLoginTimeStart(strMessage, LetvUtils.getNativePhoneNumber(mContext));
                        mOneStepLoginCallback.loadingStart();
                        // Clicks stay disabled while polling runs.
                        OneStepLoginView.this.setClickable(false);
                        break;
                    default:
                        UITools.showToast(mContext, R.string.send_sms_failure);
                        break;
                }
            }
        };
        //注册BroadcastReceiver
        mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(SENT_SMS_ACTION), Manifest.permission.SEND_SMS, null);
        SmsManager smsManager = SmsManager.getDefault();
        // A long body is split into SMS-sized parts, and each part is sent with the same sent
        // intent.
        ArrayList<String> divideMessages = smsManager.divideMessage(strMessage);
        for (String text : divideMessages) {
            smsManager.sendTextMessage(strDest, null, text, sentPI, null);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {
        // The supplied listener is discarded; every click always goes to oneStepLoginClick.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                oneStepLoginClick();
            }
        });
    }

    public void setOneStepLoginCallback(OneStepLoginCallback mOneStepLoginCallback) {
        this.mOneStepLoginCallback = mOneStepLoginCallback;
    }

    /**
     * This only marks the attempt as cancelled. The effect is applied when the next poll response
     * arrives, which ends loading and logs out.
     */
    public void stopLoading() {
        mGetStepLoginTimes = -1;
    }

    public void unRegisterReceiver() {
        // The guard makes repeated calls harmless, and clearing the field lets sendSMS call this
        // before each new registration.
        if (mContext != null && mBroadcastReceiver != null) {
            mContext.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }
}
