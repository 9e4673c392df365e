/*
 * Plain holder for settings passed with a Context to the manager's init; every field is public.
 */
package com.quadatec.videochatsdk.api;

/**
 *      isLeDev设置是否为乐视设备
 */
public class InitParams {
    public String url;
    @Deprecated
    public boolean useShortConnection;
    public boolean isLeDev;
    public String  devRegions;
    public String userData;
}
