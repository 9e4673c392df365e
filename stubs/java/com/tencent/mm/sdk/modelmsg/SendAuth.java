package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the old WeChat SDK (no registry serves it): it answers as the SDK does when WeChat
 * is not installed, and signs nobody in.
 */
public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
