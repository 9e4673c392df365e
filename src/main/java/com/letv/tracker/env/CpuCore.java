/*
 * Lombok data holder for one core's frequency, kept as a string.
 */
package com.letv.tracker.env;

import java.beans.ConstructorProperties;

import lombok.Data;

@Data
public class CpuCore {
    private String freq;

    @ConstructorProperties({"freq"})
    public CpuCore(String freq) {
        this.freq = freq;
    }
}
