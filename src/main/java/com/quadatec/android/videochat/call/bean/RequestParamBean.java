package com.quadatec.android.videochat.call.bean;

import java.util.Map;

/**
 * Parameters the peer sends during a call, such as whether it may be controlled.
 */
public class RequestParamBean {
    private Map<String, Boolean> param;

    public Map<String, Boolean> getParam() {
        return param;
    }
}
