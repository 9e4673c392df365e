package com.letv.loginsdk.network.task;

import com.letv.loginsdk.bean.UserBean;

/**
 * What the account SDK's popups hand back to their screen.
 */
public interface PopWindowCallbackInterface {

    void getCallBackData(String data);

    void getThirdPartLoginCallBackData(UserBean bean);

    void getAreaCallBackData(String areaName, String areaNo);

    void getPopWindowShowOrDismiss(boolean isShow);
}
