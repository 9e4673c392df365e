/*
 * Bean for memory details: frequency, brand, capacity and usage as strings, plus an open map of
 * extra string properties. Storage creates one per instance.
 */
package com.letv.tracker.env;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存信息
 */
public class Memory {
    private String freq;
    private String brand;
    private String capacity;
    private String totalUsed;
    private Map<String, String> props = new HashMap<>();

    /**
     * Uses HashMap.put, so a repeated key overwrites the earlier value.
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

    /**
     * Hands back the live map itself, so edits made through it change this object.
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

    public void setTotalUsed(String totalUsed) {
        this.totalUsed = totalUsed;
    }
}
