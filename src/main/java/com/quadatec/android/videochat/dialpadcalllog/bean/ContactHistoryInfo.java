/*
 * Holds one call-log record as plain fields, with a getter and setter for each and a toString for
 * logging. Nothing is computed or checked: every setter stores its argument as given, so null and
 * empty strings pass straight through to callers. Times and duration are kept as strings, so any
 * parsing, sorting or arithmetic on them falls to the code that reads the record.
 */
package com.quadatec.android.videochat.dialpadcalllog.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so every field must stay serializable; today all of them are String or
 * int.
 */
public class ContactHistoryInfo  implements Serializable {
	
	/**
	 * Stored as a String like the other identifiers here, so comparing two records' ids is a
	 * string comparison, not a numeric one.
	 */
	private String id;
	private String account_phone_number;
	private String account_name;
	private String device_name;
	private String local_name;
	private String device_mode;
	private String devid;
	private String other_devid;
	/**
	 * A String, not a boolean, so callers must agree on the text that marks it set; nothing here
	 * maps it to true or false.
	 */
	private String is_letv_video_log;
	private String data;
	/**
	 * Start and end times are free-form strings; a lexical sort only matches time order if every
	 * value uses the same fixed-width format.
	 */
	private String chat_start_time;
	private String chat_end_time;
	private String calltype;
	/**
	 * Kept as text and not derived from the start and end times, so it can disagree with them if
	 * set separately.
	 */
	private String duration;
	private String other_phone_number;
	private String other_address;
	private String other_device_type;
	private String other_name;
	private String other_user_url;
	/**
	 * Primitive int, so a record whose setter was never called reads 0 here, while the String
	 * fields read null.
	 */
	private int video_type;
	/**
	 * Also defaults to 0 when unset; the value is stored exactly as passed, with no range check.
	 */
	private int backgroundColor;
	/**
	 * Not printed by toString below, so log output cannot distinguish records that differ only in
	 * this field.
	 */
	private String contactId;
	
	
	public String getAccount_name() {
		return account_name;
	}
	
	public String getAccount_phone_number() {
		return account_phone_number;
	}
	
	public int getBackgroundColor() {
		return backgroundColor;
	}
	
	public String getCalltype() {
		return calltype;
	}
	
	public String getChat_end_time() {
		return chat_end_time;
	}
	
	public String getChat_start_time() {
		return chat_start_time;
	}
	
	public String getContactId() {
		return contactId;
	}
	
	public String getData() {
		return data;
	}
	
	public String getDevice_mode() {
		return device_mode;
	}
	
	public String getDevice_name() {
		return device_name;
	}
	
	public String getDevid() {
		return devid;
	}
	
	public String getDuration() {
		return duration;
	}
	
	public String getId() {
		return id;
	}
	
	public String getIs_letv_video_log() {
		return is_letv_video_log;
	}
	
	public String getLocal_name() {
		return local_name;
	}
	
	public String getOther_address() {
		return other_address;
	}
	
	public String getOther_device_type() {
		return other_device_type;
	}
	
	public String getOther_devid() {
		return other_devid;
	}
	
	public String getOther_name() {
		return other_name;
	}
	
	public String getOther_phone_number() {
		return other_phone_number;
	}
	
	public String getOther_user_url() {
		return other_user_url;
	}
		

	public int getVideo_type() {
		return video_type;
	}
	
	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}
	
	public void setAccount_phone_number(String account_phone_number) {
		this.account_phone_number = account_phone_number;
	}
	
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	public void setCalltype(String calltype) {
		this.calltype = calltype;
	}
	
	public void setChat_end_time(String chat_end_time) {
		this.chat_end_time = chat_end_time;
	}
	
	public void setChat_start_time(String chat_start_time) {
		this.chat_start_time = chat_start_time;
	}
	
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public void setDevice_mode(String device_mode) {
		this.device_mode = device_mode;
	}
	
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	
	public void setDevid(String devid) {
		this.devid = devid;
	}
	
	public void setDuration(String duration) {
		this.duration = duration;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setIs_letv_video_log(String is_letv_video_log) {
		this.is_letv_video_log = is_letv_video_log;
	}
	
	public void setLocal_name(String local_name) {
		this.local_name = local_name;
	}
	
	public void setOther_address(String other_address) {
		this.other_address = other_address;
	}
	
	public void setOther_device_type(String other_device_type) {
		this.other_device_type = other_device_type;
	}
	
	public void setOther_devid(String other_devid) {
		this.other_devid = other_devid;
	}
	
	public void setOther_name(String other_name) {
		this.other_name = other_name;
	}
	
	public void setOther_phone_number(String other_phone_number) {
		this.other_phone_number = other_phone_number;
	}
	
	public void setOther_user_url(String other_user_url) {
		this.other_user_url = other_user_url;
	}
	
	public void setVideo_type(int video_type) {
		this.video_type = video_type;
	}
	
	@Override
	public String toString() {
		// Plain concatenation, so an unset String field prints as the text "null" and the two int
		// fields print in decimal, for example "video_type=0, backgroundColor=0" for a fresh
		// record.
		return "ContactHistoryInfo [id=" + id + ", account_phone_number="
				+ account_phone_number + ", account_name=" + account_name
				+ ", device_name=" + device_name + ", local_name="
				+ local_name + ", device_mode=" + device_mode + ", devid="
				+ devid + ", other_devid=" + other_devid
				+ ", is_letv_video_log=" + is_letv_video_log + ", data=" + data
				+ ", chat_start_time=" + chat_start_time + ", chat_end_time="
				+ chat_end_time + ", calltype=" + calltype + ", duration="
				+ duration + ", other_phone_number=" + other_phone_number
				+ ", other_address=" + other_address + ", other_device_type="
				+ other_device_type + ", other_name=" + other_name
				+ ", other_user_url=" + other_user_url + ", video_type="
				+ video_type + ", backgroundColor=" + backgroundColor+"]" ;
	}
}
