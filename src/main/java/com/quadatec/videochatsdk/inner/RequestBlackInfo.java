/*
 * Blacklist request body, serialized by LeGson.toJson: operation number, app ID, user ID and
 * target IDs, all set through the constructor.
 */
package com.quadatec.videochatsdk.inner;

import java.util.List;

class RequestBlackInfo {
    public int OpType;
    public String AppId;
    public String Uid;
    public List<String> BlackUids;

    public RequestBlackInfo(String appId, int OpType, String uid, List blackUids) {
        this.AppId = appId;
        this.OpType = OpType;
        this.Uid = uid;
        this.BlackUids = blackUids;
    }
}
