/*
 * Public handle for one call or remote-control session, which forwards every action to the
 * InnerCall it wraps. The constructor copies InnerCall's fields into the public fields once, so
 * those fields are a snapshot taken at construction. getCurrentStatus, isAccept and
 * isVideoCallEnable read the InnerCall live instead. Only switchCallType updates a copied field,
 * and it does so only on this wrapper.
 */
package com.quadatec.videochatsdk.api;

import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.inner.InnerCall;

/**
 * 一个Call对象，即是一个通话，可以是通话、控制，内部操作全权由InnerCall完成
 */
public class Call {
    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "Call");
    private InnerCall innerCall;

    public boolean isCallee;             //是否被呼叫方,true-被呼叫方；false-呼叫方
    public boolean isControl;            //是否控制,true-控制；false-是通话
    public boolean isController;         //是否是控制方,true-控制方；false-被控制方

    public String callee;
    public String caller;
    public String[] calleeDevids;

    public CallStatus currentStatus;     //该Call对象的当前状态
    public String callId;               //该通话的唯一id
    public CallDevType remote_devType;
    public boolean remote_hasCamera;
    public boolean remote_hasMic;
    public boolean videoCallEnabled;
    public String callerDevid;        //该call的建立者的devid

    /**
     * innerCall must be non-null, because every field is read from it at once and a null throws
     * NullPointerException. Later changes inside InnerCall are not reflected in these copies.
     */
    public Call(InnerCall innerCall) {
        this.innerCall = innerCall;
        isCallee = innerCall.isCallee;
        callee = innerCall.callee;
        caller = innerCall.caller;
        calleeDevids = innerCall.calleeDevids;
        currentStatus = innerCall.currentStatus;
        callId = innerCall.callId;
        callerDevid = innerCall.callerDevid;
        remote_hasCamera = innerCall.remote_hasCamera;
        remote_hasMic = innerCall.remote_hasMic;
        remote_devType = innerCall.remote_devType;
        videoCallEnabled = innerCall.videoCallEnabled;
        isControl = innerCall.isControl;
        isController = innerCall.isController;
    }

    /**
     * 获取该call当前状态
     *
     * @return call当前状态
     */
    public synchronized CallStatus getCurrentStatus() {
        // Reads the live status, which can differ from the currentStatus field copied at
        // construction. For example, the field can still show IDLE after the InnerCall has moved
        // to ACTIVE.
        return innerCall.currentStatus;
    }

    /**
     * 查看通话是否建立
     *
     * @return true-通话已建立；false-通话未建立
     */
    public boolean isAccept() {
        return innerCall.isAccept;
    }

    /**
     * 查询视频通话是否可用
     *
     * @return true-视频通话可用，false-视频通话不可用
     */
    public boolean isVideoCallEnable() {
        return innerCall.videoCallEnabled;
    }

    /**
     * 回复通话
     *
     * @param accept true-接受 false-拒绝
     * @return 返回0表示执行成功，否则失败
     */
    public int reply(boolean accept) {
        return innerCall.reply(accept);
    }

    /**
     * 请求控制
     *
     * @param calleeDevid 被呼叫方deviceid
     * @return 返回零成功，否则失败。
     */
    public int requestControl(String calleeDevid) {
        // Uses the same InnerCall.startCall as startControl but passes false as the second flag;
        // the two methods differ only in that argument.
        return innerCall.startCall(true, false, calleeDevid);
    }

    /**
     * 请求控制本用户的指定设备
     *
     * @return 返回零成功，否则失败。
     */

    public int requestControlByselfDevices(String[] calleeDevids) {
        // Mirrors startControlByselfDevices, passing false as the second flag instead of true.
        return innerCall.startCallSelf(true, false, calleeDevids);
    }

    public int sendAppCustom(String msg) {
        return innerCall.sendAppCustom(msg);
    }

    /**
     * 呼叫指定的已经通过注册的ID联系人
     *
     * @param callee 被呼叫方的id
     * @return 返回零成功，否则失败。
     */
    public int startCall(String callee) {
        return innerCall.startCall(callee);
    }

    public int startCall(String callee, String calleeDevid) {
        // Fills the device list with null, so only the single device id reaches InnerCall.
        return startCall(callee, calleeDevid, null);
    }

    public int startCall(String callee, String calleeDevid, String[] calleeDevids) {
        return innerCall.startCall(callee, calleeDevid, calleeDevids);
    }

    public int startCall(String callee, String[] calleeDevids) {
        // Fills the single device id with null. Both two-argument overloads funnel into the
        // three-argument form, while startCall(callee) calls InnerCall directly.
        return startCall(callee, null, calleeDevids);
    }

    /**
     * 发起对本用户所有设备的呼叫
     *
     * @return 返回零成功，否则失败。
     */
    public int startCallSelf(String callerDevid) {
        return innerCall.startCallSelf(callerDevid);
    }

    /**
     * 发起对本用户指定设备的呼叫
     *
     * @return 返回零成功，否则失败。
     */
    public int startCallSelf(String[] callerDevids) {
        return innerCall.startCallSelf(callerDevids);
    }

    /**
     * 发起控制
     *
     * @param calleeDevid 被呼叫方deviceid
     * @return 返回零成功，否则失败。
     */
    public int startControl(String calleeDevid) {
        return innerCall.startCall(true, true, calleeDevid);
    }

    /**
     * 发起对本用户指定设备的控制
     *
     * @return 返回零成功，否则失败。
     */

    public int startControlByselfDevices(String[] calleeDevids) {
        return innerCall.startCallSelf(true, true, calleeDevids);
    }

    /**
     * 停止该call
     *
     * @return 返回零成功，否则失败。
     */
    public int stop() {
        logUtils.i("---stop()---");
        return innerCall.stop();
    }

    /**
     * @param type       用来区分通话和控制
     * @param localAudio 本地音频是否opened
     */
    public void switchCallType(String type, boolean localAudio) {
        logUtils.d("switchCallType: " + type + " " + localAudio);
        // Any type other than exactly "type_call" sets isControl to true; for example,
        // "type_control" gives true. A null type throws before InnerCall is called. The field is
        // set before delegating, so it has already changed if the InnerCall switch throws. Other
        // Call objects wrapping the same InnerCall keep their old value.
        isControl = !type.equals("type_call");
        innerCall.switchCallType(type, localAudio);
    }

    /**
     * 通过dataChannel发送一条消息
     *
     * @param message message
     */
    public void sendMessageByDataChannel(String message) {
        innerCall.sendMessage(message);
    }

    /**
     * 一个call的状态
     */
    public enum CallStatus {
        IDLE,                       //初始状态
        CONNECTING,                 //连接中
        WAITING_ECHO_CONFIRM,       //等待ECHO确认
        WAITINGRESPONSE,            //等待响应
        ESTABLISHING,               //建立通话
        ACTIVE,                     //该call处于活跃状态
        STOP;                       //停止状态
    }
}
