package com.letv.loginsdk.bean;

/**
 * The cell the phone is in and where it is, as sign-in requests report them.
 */
public class GSMInfo {

    public double latitude;
    public double longitude;
    public int cid;
    public int lac;
}
