/*
 * Maps the envelope's bean to a PersonalInfoBean: account names, the avatar list, contact details,
 * gender as an int, and place. Status is set to 1, the status canParse required.
 */
package com.letv.loginsdk.parser;

import android.text.TextUtils;

import com.letv.loginsdk.bean.PersonalInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoParser extends LetvMasterParser<PersonalInfoBean> {

    @Override
    protected PersonalInfoBean parse(JSONObject json) throws JSONException {
        PersonalInfoBean bean = new PersonalInfoBean();
        bean.setStatus(1);
        bean.setUid(getString(json, "uid"));
        bean.setUsername(getString(json, "username"));
        bean.setNickname(getString(json, "nickname"));
        // main, 200x200, 70x70, 50x50, as in UserBeanParser
        String[] pics = getString(json, "picture").split(",");
        // Only a non-empty first entry sets picture and face, and the three sizes need exactly
        // four entries: "m,a,b,c" fills all four, while "m" or "m,a" sets only the main picture.
        if (!TextUtils.isEmpty(pics[0])) {
            bean.setPicture(pics[0]);
            bean.setFace(pics[0]);
            if (pics.length == 4) {
                bean.setPicture200x200(pics[1]);
                bean.setPicture70x70(pics[2]);
                bean.setPicture50x50(pics[3]);
            }
        }
        bean.setMobile(getString(json, "mobile"));
        bean.setEmail(getString(json, "email"));
        bean.setSex(getInt(json, "gender"));
        bean.setBirthday(getString(json, "birthday"));
        bean.setProvince(getString(json, "province"));
        bean.setCity(getString(json, "city"));
        return bean;
    }
}
