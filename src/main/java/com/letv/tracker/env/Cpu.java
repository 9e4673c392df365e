/*
 * Mutable description of a processor: maximum frequency, core count, architecture, brand and
 * model, plus a list of per-core entries. The constructor creates that list empty, and getCore
 * hands out the same list instance, so callers fill or read it directly rather than through a
 * copy.
 */
package com.letv.tracker.env;

import java.util.ArrayList;
import java.util.List;

/**
 * CPU信息数据结构，包括品牌，核数和频率等
 */
public class Cpu {

    private String maxfreq;
    /**
     * Set on its own; nothing ties it to the size of the core list, so the two can disagree.
     */
    private int coreNum;
    private String archit;
    private String brand;
    private String model;
    private List<CpuCore> core;

    public Cpu() {
        this.core = new ArrayList();
    }

    private void addCore(CpuCore core) {
        this.core.add(core);
    }

    public String getArchit() {
        return this.archit;
    }

    public String getBrand() {
        return this.brand;
    }

    public List<CpuCore> getCore() {
        return this.core;
    }

    public int getCoreNum() {
        return this.coreNum;
    }

    public String getMaxfreq() {
        return this.maxfreq;
    }

    public String getModel() {
        return this.model;
    }

    public void setArchit(String archit) {
        this.archit = archit;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCoreNum(int coreNum) {
        this.coreNum = coreNum;
    }

    public void setMaxfreq(String maxfreq) {
        this.maxfreq = maxfreq;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
