/*
 * Request body for both the bind and unbind posts, serialized with LeGson.toJson.
 */
package com.quadatec.videochatsdk.inner;

class BindDeviceInfo {
    public String UsrId;
    public String DevId;
    public String Token;
    public int Type;
    public String AppId;
}
