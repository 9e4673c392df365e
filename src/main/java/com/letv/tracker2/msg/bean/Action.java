/*
 * Holds one named action with its creation time, an optional description and string properties
 * that keep the order they were added in.
 */
package com.letv.tracker2.msg.bean;

import com.letv.tracker2.enums.Key;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One action of an app or a play, timed when it is created.
 */
public class Action implements Serializable {
    private final String name;
    private final long time;
    private String des;
    /**
     * Keys keep insertion order, and adding a key again replaces its value in place.
     */
    private final Map<String, String> props = new LinkedHashMap<String, String>();

    public Action(String name) {
        this.name = name;
        this.time = System.currentTimeMillis();
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void addProp(Key key, String value) {
        // A null value is stored as an empty string.
        props.put(key.getKeyId(), value == null ? "" : value);
    }

    public void addProp(String key, String value) {
        props.put(key, value == null ? "" : value);
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public long getTime() {
        return time;
    }

    public Map<String, String> getProps() {
        // The live map is returned, so a caller's changes reach this action.
        return props;
    }
}
