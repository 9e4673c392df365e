/*
 * Plain serializable record for one device tied to an account: the owner's phone number and name,
 * a device id, a numeric type, device and local names, a mode string and an online flag. It has no
 * logic: each getter returns its field and each setter overwrites it, so any check on values is
 * left to callers.
 */
package com.quadatec.android.videochat.contacts.bean;

import java.io.Serializable;

public class Device implements Serializable {

	/**
	 * The fields are public, so callers can read or write them directly and skip the accessors,
	 * which add no checks anyway.
	 */
	public String accountPhoneNumber;
	public String accountName;
	public String deviceId;
	public int deviceType;
	public String deviceName;
	public String localName;
	public String deviceMode;
	public boolean isOnline;


	public String getAccountName() {
		return accountName;
	}

	public String getAccountPhoneNumber() {
		return accountPhoneNumber;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceMode() {
		return deviceMode;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public String getLocalName() {
		return localName;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountPhoneNumber(String accountPhoneNumber) {
		this.accountPhoneNumber = accountPhoneNumber;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceMode(String deviceMode) {
		this.deviceMode = deviceMode;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	/**
	 * The setter for the online flag is named setOnline, while the getter is isOnline, as the bean
	 * convention does for booleans.
	 */
	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	@Override
	public String toString() {
		// Builds a debug text of all eight fields; string concatenation prints null strings as
		// "null".
		return "Device [accountPhoneNumber=" + accountPhoneNumber + ", accountName=" + accountName
				+ ", deviceId=" + deviceId + ", deviceType=" + deviceType + ", deviceName="
				+ deviceName + ", localName=" + localName + ", deviceMode=" + deviceMode
				+ ", isOnline=" + isOnline + "]";
	}

}
