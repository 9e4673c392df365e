/*
 * Describes the operating system: UI, kernel and system versions, baseband version, root state,
 * release branch and type. The constructor creates only the system version; the UI and kernel
 * versions stay null until they are set.
 */
package com.letv.tracker.env;

import com.letv.tracker2.msg.bean.Version;

/**
 * 操作系统信息
 * UIVersion : UI 的版本
 * baseBandVersion : 基带的版本
 * isRoot : 是否 root
 * kernelVersion : 内核版本
 * releaseBranch : 发布渠道
 * type : 操作系统类型
 * version : 操作系统版本
  */
public class OS {
    private Version UIVersion;
    private volatile String baseBandVersion;
    /**
     * Has three states: -1 for unknown (the constructor's value), 0 for not rooted and 1 for
     * rooted.
     */
    private int isRoot;
    private Version kernelVersion;
    private String releaseBranch;
    private OS.Type type;
    private Version version;

    public OS() {
        this.isRoot = -1;
        this.version = new Version();
    }
    public String getBaseBandVersion() {
        return this.baseBandVersion;
    }

    /**
     * Treats the unknown state as false, so a value that was never set reads the same as not
     * rooted.
     */
    public boolean getIsRoot() {
        return this.isRoot == 1;
    }

    public Version getKernelVersion() {
        return kernelVersion;
    }

    public String getReleaseBranch() {
        return this.releaseBranch;
    }

    /**
     * Returns the enum constant's name, e.g. Android, or null when no type has been set.
     */
    public String getType() {
        return this.type != null ? this.type.toString() : null;
    }

    public Version getUIVersion() {
        return this.UIVersion;
    }

    public Version getVersion() {
        return this.version;
    }

    public void setBaseBandVersion(String baseBandVersion) {
        this.baseBandVersion = baseBandVersion;
    }

    public void setIsRoot(boolean root) {
        if (root) {
            this.isRoot = 1;
        } else {
            this.isRoot = 0;
        }
    }

    public void setKernelVersion(Version kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public void setReleaseBranch(String releaseBranch) {
        this.releaseBranch = releaseBranch;
    }

    public void setType(OS.Type type) {
        this.type = type;
    }

    public void setUIVersion(Version version) {
        this.UIVersion = version;
    }

    public enum Type {
        Android
    }
}
