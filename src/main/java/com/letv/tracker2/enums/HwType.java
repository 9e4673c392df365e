package com.letv.tracker2.enums;

/**
 * The kind of device; its index is the hardware byte of every frame sent to the collector.
 */
public enum HwType {
    Phone(1, false, false),
    TV(2, true, false),
    LeTV_TV(3, true, true);

    private final int index;
    private final boolean tv;
    private final boolean letvTv;

    HwType(int index, boolean tv, boolean letvTv) {
        this.index = index;
        this.tv = tv;
        this.letvTv = letvTv;
    }

    public int getIndex() {
        return index;
    }

    public boolean isTV() {
        return tv;
    }

    public boolean isLeTV_TV() {
        return letvTv;
    }

    public String gethwname() {
        return name();
    }
}
