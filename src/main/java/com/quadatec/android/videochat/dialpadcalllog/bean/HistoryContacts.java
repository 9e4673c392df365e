/*
 * Groups a list of call-log records under one phone number. Both constructors and the setters
 * store the given references as they are: the no-argument form leaves both fields null, and a list
 * passed in is the same list the getter later returns, so changes made through either reference
 * show in the other.
 */
package com.quadatec.android.videochat.dialpadcalllog.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryContacts  implements Serializable {
	
	private List<ContactHistoryInfo> contactHistoryInfoList;
	private String phoneNumber;
	
	public HistoryContacts(){}
	
	public HistoryContacts(String phoneNumber,
	        List<ContactHistoryInfo> contactHistoryInfoList) {
		this.phoneNumber = phoneNumber;
		this.contactHistoryInfoList = contactHistoryInfoList;
	}
	
	public List<ContactHistoryInfo> getContactHistoryInfoList() {
		return contactHistoryInfoList;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setContactHistoryInfoList(List<ContactHistoryInfo> contactHistoryInfoList) {
		this.contactHistoryInfoList = contactHistoryInfoList;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
		

}
