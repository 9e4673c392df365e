/*
 * Holds one contact record for the sync code. The @Expose fields are the ones
 * ContactNumberInfoSerializer writes and hashes into the etag. The rest (local id, etag, sync
 * status, previous name and number, display helpers, device info) are only carried alongside.
 * Plain getters and setters move the values, except getSource_id(), which creates an id on first
 * read. Because it is Serializable, a whole record can be passed between components; device_info's
 * type must also be Serializable for that to work.
 */
package com.quadatec.cloudsyncsdk;

import com.google.gson.annotations.Expose;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;

import java.io.Serializable;

public class ContactNumerInfo implements Serializable {
    private String account_user_url;
    private int backgoundColor;
    private String chat_end_time;
    private String chat_start_time;
    private String contactVersion;
    private String contact_email;
    private String contact_id;
    /**
     * Kept out of the serialized JSON, so the etag never feeds into its own hash.
     */
    private String etag;
    private int id;
    private String last_display_name;
    private String last_phone_number;
    private String sortLetters;
    /**
     * Plain int with no range check.
     */
    private int sync_status;
    @Expose
    private String account_name;
    @Expose
    private String account_phone_number;
    @Expose
    private int contact_from;
    @Expose
    private int contact_type;
    @Expose
    private String data_1;
    @Expose
    private String data_2;
    @Expose
    private String data_3;
    @Expose
    private String data_4;
    @Expose
    private String data_5;
    @Expose
    private String device_id;
    @Expose
    private String display_name;
    /**
     * A String flag, not a boolean; isVoipNumber() reads it and setVoipNumberFlag() writes it.
     */
    @Expose
    private String is_voip_number;
    @Expose
    private String phone_number;
    @Expose
    private String remark_name;
    @Expose
    private String source_id;
    private UserDeviceInfo device_info;

    public String getAccount_name() {
        return this.account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_phone_number() {
        return this.account_phone_number;
    }

    public void setAccount_phone_number(String account_phone_number) {
        this.account_phone_number = account_phone_number;
    }

    public String getAccount_user_url() {
        return this.account_user_url;
    }

    public void setAccount_user_url(String account_user_url) {
        this.account_user_url = account_user_url;
    }

    public int getBackgoundColor() {
        return this.backgoundColor;
    }

    public void setBackgoundColor(int backgoundColor) {
        this.backgoundColor = backgoundColor;
    }

    public String getChat_end_time() {
        return this.chat_end_time;
    }

    public void setChat_end_time(String chat_end_time) {
        this.chat_end_time = chat_end_time;
    }

    public String getChat_start_time() {
        return this.chat_start_time;
    }

    public void setChat_start_time(String chat_start_time) {
        this.chat_start_time = chat_start_time;
    }

    /**
     * contact_id is a String, separate from the int id behind getId().
     */
    public String getContactId() {
        return this.contact_id;
    }

    public void setContactId(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getPhoneNumber() {
        return this.phone_number;
    }

    public void setPhoneNumber(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * The getter is spelled getDisPlayName and the setter setDisplayName; both use display_name.
     */
    public String getDisPlayName() {
        return this.display_name;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public int getContact_from() {
        return this.contact_from;
    }

    public void setContact_from(int contact_from) {
        this.contact_from = contact_from;
    }

    public String getRemark_name() {
        return this.remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getContact_type() {
        return this.contact_type;
    }

    public void setContact_type(int contact_type) {
        this.contact_type = contact_type;
    }

    public String getData_1() {
        return this.data_1;
    }

    public void setData_1(String data_1) {
        this.data_1 = data_1;
    }

    public String getData_2() {
        return this.data_2;
    }

    public void setData_2(String data_2) {
        this.data_2 = data_2;
    }

    public String getData_3() {
        return this.data_3;
    }

    public void setData_3(String data_3) {
        this.data_3 = data_3;
    }

    public String getData_4() {
        return this.data_4;
    }

    public void setData_4(String data_4) {
        this.data_4 = data_4;
    }

    public String getData_5() {
        return this.data_5;
    }

    public void setData_5(String data_5) {
        this.data_5 = data_5;
    }

    public UserDeviceInfo getDeviceinfo() {
        return this.device_info;
    }

    public void setDeviceinfo(UserDeviceInfo deviceinfo) {
        this.device_info = deviceinfo;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getContactVersion() {
        return this.contactVersion;
    }

    public void setContactVersion(String contactVersion) {
        this.contactVersion = contactVersion;
    }

    public String getContact_email() {
        return this.contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getEtag() {
        return this.etag;
    }

    /**
     * Nothing here recomputes the etag when fields change; callers set it, for example from
     * CloudSyncManager.generateEtag().
     */
    public void setEtag(String etag) {
        this.etag = etag;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLast_display_name() {
        return this.last_display_name;
    }

    public void setLast_display_name(String last_display_name) {
        this.last_display_name = last_display_name;
    }

    public String getLast_phone_number() {
        return this.last_phone_number;
    }

    public void setLast_phone_number(String last_phone_number) {
        this.last_phone_number = last_phone_number;
    }

    /**
     * When the field is null or empty, assigns a 32-hex-digit id from generateSourceId(). A read
     * therefore changes the object, and later reads return the same id; setSource_id(null) or ""
     * makes the next read create a new one.
     */
    public String getSource_id() {
        if ((this.source_id == null) || ("".equals(this.source_id))) {
            this.source_id = CloudSyncManager.generateSourceId();
        }
        return this.source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public int getSync_status() {
        return this.sync_status;
    }

    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    public String toString() {
        // Reads source_id directly instead of through getSource_id(), so printing never creates an
        // id and may show null.
        return "ContactNumerInfo [contact_id=" + this.contact_id + ", display_name=" + this.display_name + ", phone_number=" + this.phone_number + ", is_voip_number=" + this.is_voip_number + ", contact_email=" + this.contact_email + ", chat_start_time=" + this.chat_start_time + ", chat_end_time=" + this.chat_end_time + ", account_name=" + this.account_name + ", account_phone_number=" + this.account_phone_number + ", source_id=" + this.source_id + ", etag=" + this.etag + ", remark_name=" + this.remark_name + ", contact_type=" + this.contact_type + ", contact_from=" + this.contact_from + ", device_id=" + this.device_id + ", data_1=" + this.data_1 + ", data_2=" + this.data_2 + ", data_3=" + this.data_3 + ", data_4=" + this.data_4 + ", data_5=" + this.data_5 + ", backgoundColor=" + this.backgoundColor + ", account_user_url=" + this.account_user_url + ", sortLetters=" + this.sortLetters + ", contactVersion=" + this.contactVersion + ", sync_status=" + this.sync_status + ", last_phone_number=" + this.last_phone_number + ", last_display_name=" + this.last_display_name + ", id=" + this.id + ", device_info=" + this.device_info + "]";
    }

    /**
     * Returns the stored String, not a boolean, despite the is-prefix; the value may be null.
     */
    public String isVoipNumber() {
        return this.is_voip_number;
    }

    public void setVoipNumberFlag(String isVoipNumber) {
        this.is_voip_number = isVoipNumber;
    }
}
