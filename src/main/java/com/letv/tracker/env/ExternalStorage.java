/*
 * Bean describing one external storage device: frequency, mount path, brand, capacity and usage as
 * strings, plus a free-form string map of extra properties. Storage holds a list of these.
 */
package com.letv.tracker.env;

import java.util.HashMap;
import java.util.Map;

/**
 * 外部存储器信息, 其中 props 是指外置存储设备的描述
 */
public class ExternalStorage {
    private String freq;
    private String path;
    private String brand;
    private String capacity;
    private String totalUsed;
    private Map<String, String> props = new HashMap<>();

    /**
     * Backed by a HashMap, so adding an existing key replaces its earlier value, and null keys or
     * values are accepted.
     */
    public void addProp(String key, String value) {
        this.props.put(key, value);
    }

    public String getBrand() {
        return this.brand;
    }

    public String getCapacity() {
        return this.capacity;
    }

    public String getFreq() {
        return this.freq;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Returns the live map, not a copy, so changes made through it show up in this object.
     */
    public Map<String, String> getProps() {
        return this.props;
    }

    public String getTotalUsed() {
        return this.totalUsed;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTotalUsed(String totalUsed) {
        this.totalUsed = totalUsed;
    }
}
