/*
 * Lombok data holder pairing a boot event's identifier with a numeric time value.
 */
package com.letv.tracker.env;

import java.beans.ConstructorProperties;

import lombok.Data;

@Data
public class Bootup {
    private String id;
    private long time;

    @ConstructorProperties({"id", "time"})
    public Bootup(String id, long time) {
        this.id = id;
        this.time = time;
    }
}
