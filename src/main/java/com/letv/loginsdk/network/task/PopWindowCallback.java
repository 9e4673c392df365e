/*
 * A no-op implementation of PopWindowCallbackInterface: every callback ignores its arguments, so
 * subclasses override only the callbacks they need.
 */
package com.letv.loginsdk.network.task;

import com.letv.loginsdk.bean.UserBean;

public class PopWindowCallback implements PopWindowCallbackInterface {

    public void getCallBackData(String data) {}

    public void getThirdPartLoginCallBackData(UserBean bean) {}

    public void getAreaCallBackData(String areaName, String areaNo) {}

    public void getPopWindowShowOrDismiss(boolean isShow) {}
}
