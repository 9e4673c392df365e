/*
 * Vendor name and version; the name is stored upper-cased.
 */
package com.letv.tracker.env;

import com.letv.tracker2.msg.bean.Version;

/**
 * 厂商信息
 */
public class Vendor {

    private Version version;
    private String name;

    public Vendor() {
        this.version = new Version();
    }

    public String getName() {
        return this.name;
    }

    public Version getVersion() {
        return this.version;
    }

    /**
     * Requires a name. For the one name compared here, matched in any input casing because setName
     * upper-cases it, the version must also pass its own check.
     */
    public boolean hasRequiredFields() {
        return this.name != null && (!this.name.equals("LETV") || this.version.hasRequiredFields());
    }

    public void setName(String name) {
        this.name = name.toUpperCase();
    }
}
