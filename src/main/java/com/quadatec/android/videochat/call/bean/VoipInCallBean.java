/*
 * Carries the details of one call between Android components as a Parcelable: setters fill it,
 * writeToParcel flattens it, and the Parcel constructor rebuilds it by reading the same fields in
 * the same order. Booleans travel as single bytes, 1 for true and 0 for false.
 */
package com.quadatec.android.videochat.call.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VoipInCallBeanCreator;

public class VoipInCallBean implements Parcelable {
    private String callTo;
    private String callFrom;
    private boolean isInitiator;
    private boolean isCallSelf;
    private int callType;
    private String deviceId;
    private String callId;
    private String dipName;
    /**
     * Defaults to true for beans built with the no-argument constructor; the Parcel constructor
     * overwrites it with the transmitted value.
     */
    private boolean isPhoneCall = true;

    private String callerUrl;
    public void setCalleeUrl(String calleeUrl) {
        this.calleeUrl = calleeUrl;
    }

    public String getCalleeUrl() {
        return calleeUrl;
    }

    private String calleeUrl;

    public VoipInCallBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the bean.
     */
    public VoipInCallBean(Parcel parcel){
        callTo=parcel.readString();
        callFrom=parcel.readString();
        isInitiator=parcel.readByte()!=0;
        isCallSelf=parcel.readByte()!=0;
        callType=parcel.readInt();
        deviceId=parcel.readString();
        callId=parcel.readString();
        dipName=parcel.readString();
        isPhoneCall=parcel.readByte()!=0;
        callerUrl=parcel.readString();
        calleeUrl=parcel.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the bean; the creation logic lives in
     * VoipInCallBeanCreator.
     */
    public static final Creator<VoipInCallBean> CREATOR =new VoipInCallBeanCreator();

    public String getCallTo() {
        return callTo;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCallTo(String callTo) {
        this.callTo = callTo;
    }

    public void setInitiator(boolean initiator) {
        isInitiator = initiator;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCallSelf(boolean callSelf) {
        isCallSelf = callSelf;
    }

    public boolean isInitiator() {
        return isInitiator;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setPhoneCall(boolean phoneCall) {
        isPhoneCall = phoneCall;
    }

    public boolean isCallSelf() {
        return isCallSelf;
    }

    public int getCallType() {
        return callType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.callTo);
        parcel.writeString(this.callFrom);
        // Any nonzero byte reads back as true, so writing only 1 or 0 keeps the round trip exact.
        parcel.writeByte((byte)(isInitiator?1:0));
        parcel.writeByte((byte)(isCallSelf?1:0));
        parcel.writeInt(callType);
        parcel.writeString(this.deviceId);
        parcel.writeString(this.callId);
        parcel.writeString(this.dipName);
        parcel.writeByte((byte)(isPhoneCall?1:0));
        parcel.writeString(this.callerUrl);
        parcel.writeString(this.calleeUrl);

    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCallId() {
        return callId;
    }

    public String getDipName() {
        return dipName;
    }

    public void setDipName(String dipName) {
        this.dipName = dipName;
    }

    public boolean isPhoneCall() {
        return isPhoneCall;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, still wrapped in quotes for string fields.
        return "VoipInCallBean{" +
                "callTo='" + callTo + '\'' +
                ", callFrom='" + callFrom + '\'' +
                ", isInitiator=" + isInitiator +
                ", isCallSelf=" + isCallSelf +
                ", callType=" + callType +
                ", deviceId='" + deviceId + '\'' +
                ", callId='" + callId + '\'' +
                ", dipName='" + dipName + '\'' +
                ", isPhoneCall=" + isPhoneCall +
                ", callerUrl='" + callerUrl + '\'' +
                ", calleeUrl='" + calleeUrl + '\'' +
                '}';
    }
}
