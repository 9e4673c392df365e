/*
 * Constants holding the SDK's version name string and its integer version code.
 */
package com.quadatec.videochatsdk.api;

public class VersionInfo {
    public final static String VERSION_NAME = "1.1.50";
    public final static int VERSION_CODE = 135;
}
