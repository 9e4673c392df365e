/*
 * Phone lookup request body: app, user and device IDs plus a phone list that starts empty and
 * grows through add.
 */
package com.quadatec.videochatsdk.inner;

import java.util.ArrayList;
import java.util.List;

class RequestByPhone {
    public String AppId;
    public String userId;
    public String deviceId;
    private List<String> Phones;

    public RequestByPhone() {
        Phones = new ArrayList<String>();
    }

    public void add(String phone) {
        Phones.add(phone);
    }
}
