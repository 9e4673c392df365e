package com.quadatec.videochatsdk.api.queryresult;

/**
 * One blacklist entry: uid has listed blackUid since timeStamp.
 */
public class BlackInfo {
    public String uid;
    public String blackUid;
    public String timeStamp;
}
