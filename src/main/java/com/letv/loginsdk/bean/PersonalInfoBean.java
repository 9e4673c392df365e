/*
 * Holds one profile as plain fields with a getter and setter each. Nothing here checks or converts
 * a value, so a field that is never set stays null, or zero for status and sex. As a LetvBaseBean
 * it is Serializable, so every field travels with it when it is put in an intent.
 */
package com.letv.loginsdk.bean;

/**
 * An account's profile, as getUserByID returns it.
 */
public class PersonalInfoBean implements LetvBaseBean {

    /**
     * An int here, whereas ClientSendCodeBean keeps its status as a String, so the two are
     * compared differently.
     */
    private int status;
    private String uid;
    private String username;
    private String nickname;
    private String picture;
    /**
     * The three sized pictures and picture are separate strings. Setting one leaves the others
     * unchanged.
     */
    private String picture200x200;
    private String picture70x70;
    private String picture50x50;
    /**
     * face is stored apart from the picture fields, and nothing here derives one from another.
     */
    private String face;
    private String mobile;
    private String email;
    /**
     * The meaning of each sex number is not defined in this class. An unset value reads 0.
     */
    private int sex;
    /**
     * The birthday is kept as the text received. No date parsing happens here, so callers parse it
     * themselves.
     */
    private String birthday;
    private String province;
    private String city;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture200x200() {
        return picture200x200;
    }

    public void setPicture200x200(String picture200x200) {
        this.picture200x200 = picture200x200;
    }

    public String getPicture70x70() {
        return picture70x70;
    }

    public void setPicture70x70(String picture70x70) {
        this.picture70x70 = picture70x70;
    }

    public String getPicture50x50() {
        return picture50x50;
    }

    public void setPicture50x50(String picture50x50) {
        this.picture50x50 = picture50x50;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
