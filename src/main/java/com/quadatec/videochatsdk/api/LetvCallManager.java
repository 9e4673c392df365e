/*
 * Process-wide entry point of the SDK: a lazily created singleton that forwards login, call
 * creation, media, camera, rendering, blacklist and device-binding requests to the
 * InnerCallManager it fetches once in its constructor. Methods that yield a call wrap the returned
 * InnerCall in a new Call on each request, or return null when there is none. Only the system
 * voice pair does work of its own, reading or writing a system property on non-phone devices. A
 * few methods check icm for null first; the others dereference it directly.
 */
package com.quadatec.videochatsdk.api;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.letv.logutil.LogUtils;
import com.letv.logutil.SystemUtils;
import com.quadatec.videochatsdk.api.event.SwitchAudioSourceEvent.AudioSource;
import com.quadatec.videochatsdk.api.queryresult.BindDeviceResult;
import com.quadatec.videochatsdk.api.queryresult.BlackInfoResult;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo.CallDirection;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo.CallState;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallResult;
import com.quadatec.videochatsdk.api.queryresult.UnbindDeviceResult;
import com.quadatec.videochatsdk.api.queryresult.UpdateInfoResult;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult;
import com.quadatec.videochatsdk.apprtc.CameraFacing;
import com.quadatec.videochatsdk.inner.InnerCall;
import com.quadatec.videochatsdk.inner.InnerCallManager;
import com.quadatec.videochatsdk.util.AppRTCUtils;

import java.util.ArrayList;

public class LetvCallManager {
    /**
     * volatile is required for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a partly constructed instance.
     */
    private static volatile LetvCallManager lcm;
    /**
     * Set once in the constructor and never reassigned, so every method here shares one
     * InnerCallManager.
     */
    private InnerCallManager icm;
    private static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "LetvCallManager");

    private LetvCallManager() {
        icm = InnerCallManager.getInstance();
    }

    public static LetvCallManager getInstance() {
        // The unlocked first check skips synchronization once the instance exists.
        if (lcm == null) {
            synchronized (LetvCallManager.class) {
                // The second check, made under the lock, stops two threads that both passed the
                // first check from each constructing an instance.
                if (lcm == null) {
                    lcm = new LetvCallManager();
                }
            }
        }
        return lcm;
    }

    public void activeStarCapture() {
        // Unlike most delegates here, logs an error and does nothing when icm is null, instead of
        // throwing.
        if (icm == null) {
            logUtils.e("activeStarCapture icm is null");
        } else {
            icm.activeStarCapture();
        }
    }

    public void activeStopCapture() {
        if (icm == null) {
            logUtils.e("activeStopCapture icm is null");
        } else {
            icm.activeStopCapture();
        }
    }

    /**
     * 设置本地音频开启关闭
     *
     * @param audioSourceOpen 标识
     */
    public void audioMute(boolean audioSourceOpen) {
        icm.audioMute(audioSourceOpen);
    }

    public BindDeviceResult bindDeviceId(String appId,
            String userId, String deviceId,
            int deviceType, String extInfo) {
        return icm.bindDeviceId(appId, userId, deviceId, deviceType, extInfo);
    }

    public BlackInfoResult checkBlackInfo(ArrayList<String> userIds) {
        return icm.checkBlackInfo(userIds);
    }

    /**
     * 生成一个新的Call对象
     *
     * @return 生成的Call对象
     */
    public Call createCall() {
        // Identical to createCall(true), which makes the new call the callee side by default.
        InnerCall innerCall = icm.createCall(true);
        if (innerCall != null) {
            // Each wrapper snapshots InnerCall's fields at this moment; see Call's constructor.
            return new Call(innerCall);
        } else {
            return null;
        }
    }

    /**
     * 同上
     */
    public Call createCall(boolean isCallee) {
        InnerCall innerCall = icm.createCall(isCallee);
        if (innerCall != null) {
            return new Call(innerCall);
        } else {
            return null;
        }
    }

    public BlackInfoResult deleteBlackInfo(ArrayList<String> userIds) {
        return icm.deleteBlackInfo(userIds);
    }

    /**
     * 根据callId获取相应的Call对象
     *
     * @param callId 要获取的call对象的id
     * @return call对象。
     */
    public Call getCallById(String callId) {
        // Returns a new Call on every lookup, so two lookups of the same id give distinct objects
        // with independent snapshot fields. Compare them by callId, not by reference.
        InnerCall innerCall = icm.getCallById(callId);
        if (innerCall != null) {
            return new Call(innerCall);
        } else {
            return null;
        }
    }

    public CameraFacing getCameraFacing() {
        return icm.getCameraFacing();
    }

    /**
     * 获取当前call
     *
     * @return call对象
     */
    public Call getCurrentCall() {
        // As with getCallById, a fresh wrapper is built each time, so a change made to one
        // wrapper's isControl via switchCallType does not show on another.
        InnerCall call = icm.getCurrentCall();
        if (call != null) {
            return new Call(call);
        } else {
            return null;
        }
    }

    /**
     * 获取当前登陆用户的Id。
     *
     * @return 当前登陆用户id
     */
    public String getCurrentUser() {
        return icm.getCurrentUser();
    }

    /**
     * 获取devid
     *
     * @param context context
     * @return 设备号
     */
    public String getDevid(Context context) {
        return icm.getDevid(context);
    }

    public HistoryCallResult getHistoryCall(String start_time, String end_time,
            CallDirection direction, CallState state) {
        return icm.getHistoryCall(start_time, end_time, direction, state);
    }

    public boolean getNoAudioProcessing() {
        return icm.getNoAudioProcessing();
    }

    /**
     * 返回推送注册Id
     *
     * @return 注册Id
     */
    public String getPushRegisteId() {
        return icm.getPushRegisteId();
    }

    public VideoScalingType getRemoteVideoScalingType() {
        return icm.getRemoteVideoScalingType();
    }

    public String[] getSuportedStartBitrate() {
        return icm.getSuportedStartBitrate();
    }

    public String[] getSuportedVideoCodec() {
        return icm.getSuportedVideoCodec();
    }

    public String getSystemVoice() {
        // Stays empty on phones, so callers get "" rather than null there.
        String prop = "";
        if (AppRTCUtils.isPhone()) {
            logUtils.d("setSystemVoice is phone");
        } else {
            // On other devices the value comes straight from the system property, read through
            // SystemUtils.
            prop = SystemUtils.getSystemProperty("mic.data.amp");
            logUtils.d("getSystemVoice: " + prop);
        }
        return prop;
    }

    public UserDeviceResult getUserDeviceByPhone(String[] phoneNums, String appId, String userId) {
        return icm.getUserDeviceByPhone(phoneNums, appId, userId);
    }

    public String getValueFromKey(String key) {
        return icm.getValueFromKey(key);
    }

    public String getVideoCodec() {
        return icm.getVideoCodec();
    }

    public boolean getVideoMute() {
        return icm.getVideoMute();
    }

    public VideoResolution getVideoResolution() {
        return icm.getVideoResolution();
    }

    public int getVideoStartBitrate() {
        return icm.getVideoStartBitrate();
    }

    public boolean hasCamera() {
        // Reports false rather than throwing when icm is null.
        if (icm == null) {
            return false;
        } else {
            return icm.hasCamera();
        }
    }

    /**
     * Returns the int result code from InnerCallManager, documented in ErrorDefine with zero as
     * success.
     */
    public int init(Context context, InitParams global) {
        return icm.init(context, global);
    }

    /**
     * 初始化Camera对象
     */
    public void initCamera(Context context) {
        icm.initCamera(context);
    }

    public BlackInfoResult insertBlackInfo(ArrayList<String> userIds) {
        return icm.insertBlackInfo(userIds);
    }

    public boolean isLogin() {
        return icm.isLogin();
    }

    public boolean isRegister() {
        return icm.isRegister();
    }

    /**
     * @return 返回是否支持远程控制
     */
    public boolean isSupportRemotecontrol() {
        return icm.isSupportRemoteControl();
    }

    /**
     * 查看设备是否支持视频聊天
     *
     * @return true-支持视频聊天，false-不支持视频聊天
     */
    public boolean isSupportVideochat() {
        return icm.isSupportVideoChat();
    }

    /**
     * Single-argument form; the three-argument overload also takes a token and whether to keep a
     * long connection.
     */
    public int login(String userId) {
        return icm.login(userId);
    }

    /**
     * @param userId   用户id
     * @param token    用户token
     * @param longConn 是否保持长连接
     * @return 返回零成功，否则失败。
     */
    public int login(String userId, String token, boolean longConn) {
        return icm.login(userId, token, longConn);
    }

    public int logout() {
        return icm.logout();
    }

    public BlackInfoResult queryBlackInfo() {
        return icm.queryBlackInfo();
    }

    public void resetLevelPosition() {
        icm.resetLevelPosition();
    }

    public void reverseLocal2Remote() {
        icm.reverseLocal2Remote();
    }

    public void reverseVideo() {
        icm.reverseVideo();
    }

    public void sendDevUnBindReq(String appId, String userId, String deviceId) {
        icm.sendDevUnBindReq(appId, userId, deviceId);
    }

    public void setAudioAble(boolean audioSourceOpen) {
        // Silently ignores the request when icm is null, without logging, unlike setVideoReso.
        if (icm != null) {
            icm.setAudioAble(audioSourceOpen);
        }
    }

    public void setBandWidthInterval(int interval) {
        icm.setBandWidthInterval(interval);
    }

    public void setGLColor(float red, float green, float blue, float alpha) {
        icm.setGLColor(red, green, blue, alpha);
    }

    public void setLocalScale(VideoScale localScale) {
        icm.setLocalScale(localScale);
    }

    /**
     * 设置是否关闭音频处理
     *
     * @param enable enable
     */
    public void setNoAudioProcessing(boolean enable) {
        icm.setNoAudioProcessing(enable);
    }

    public void setRemoteScale(VideoScale remoteScale) {
        icm.setRemoteScale(remoteScale);
    }

    public void setScreenVideoResolution(VideoResolution resolution) {
        icm.setScreenVideoResolution(resolution);
    }

    /**
     * 设置传感器旋转角度
     *
     * @param degree degree
     */
    public void setSensorRotationDegree(int degree) {
        icm.setSensorRotationDegree(degree);
    }

    /**
     * 开启或者关闭硬件解码设置
     *
     * @param enable enable
     */
    public void setSupportHardDecode(boolean enable) {
        icm.setSupportHardDecode(enable);
    }

    /**
     * 开启或者关闭硬件编码设置
     *
     * @param enable enable
     */
    public void setSupportHardEncode(boolean enable) {
        icm.setSupportHardEncode(enable);
    }

    /**
     * 开启或者关闭远程控制支持
     */
    public void setSupportRemoteControl(boolean enable) {
        logUtils.d("setSupportRemoteControl: " + enable);
        icm.setSupportRemoteControl(enable);
    }

    public boolean setSystemVoice(String data) {
        // Stays false on phones, where the property is never written.
        boolean isSet = false;
        if (AppRTCUtils.isPhone()) {
            logUtils.d("setSystemVoice is phone");
        } else {
            logUtils.d("setSystemVoice: " + data);
            // The result is whatever SystemUtils reports for the write.
            isSet = SystemUtils.setSystemProperty("mic.data.amp", data);
            // Reads the property back so the log shows the value actually in effect after the
            // write.
            logUtils.d("setSystemVoice : " + getSystemVoice());
        }
        return isSet;
    }

    public boolean setVideoCodec(String codec) {
        return icm.setVideoCodec(codec);
    }

    public void setVideoReso(VideoResolution prop) {
        // Logs an error and skips the call when icm is null; setVideoResolution below has no such
        // guard and returns a boolean.
        if (icm == null) {
            logUtils.e("setVideoReso icm is null");
        } else {
            icm.setVideoReso(prop);
        }
    }

    public boolean setVideoResolution(VideoResolution resolution) {
        return icm.setVideoResolution(resolution);
    }

    public boolean setVideoStartBitrate(String bitrate) {
        return icm.setVideoStartBitrate(bitrate);
    }

    /**
     * 设置视频承载View.
     *
     * @param surfaceView 视频View
     */
    public void setVideoView(GLSurfaceView surfaceView) {
        icm.setVideoView(surfaceView);
    }

    public void setVideoViewFloat(GLSurfaceView surfaceView) {
        icm.setVideoViewFloat(surfaceView);
    }

    public void switchAudioSource(
            AudioSource type) {
        icm.switchAudioSource(type);
    }

    public void switchCamera() {
        icm.switchCamera();
    }

    public UnbindDeviceResult unbindDeviceId(String appId, String userId, String deviceId,
            int deviceType, String extInfo) {
        return icm.unbindDeviceId(appId, userId, deviceId, deviceType, extInfo);
    }

    public UpdateInfoResult updateDeviceInfo(String ext_info) {
        return icm.updateDeviceInfo(ext_info);
    }

    public void videoMute(boolean videoMute) {
        icm.videoMute(videoMute);
    }
}
