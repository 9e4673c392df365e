/*
 * Bean for one display: height and width in pixels as strings, physical size as a float, plus
 * brand, model and architecture. Hardware holds these in a list.
 */
package com.letv.tracker.env;

/**
 * 屏幕信息
 */
public class Screen {
    private String heightPixel;
    private String brand;
    private String widthPixel;
    /**
     * A primitive, so it reads 0.0 until setSize is called, unlike the string fields, which stay
     * null.
     */
    private float size;
    private String model;
    private String archit;

    public String getArchit() {
        return this.archit;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getHeightPixel() {
        return this.heightPixel;
    }

    public String getModel() {
        return this.model;
    }

    public float getSize() {
        return this.size;
    }

    public String getWidthPixel() {
        return this.widthPixel;
    }

    public void setArchit(String archit) { this.archit = archit; }

    public void setBrand(String brand) { this.brand = brand; }

    public void setHeightPixel(String heightPixel) { this.heightPixel = heightPixel; }

    public void setModel(String model) { this.model = model; }

    public void setSize(float size) { this.size = size; }

    public void setWidthPixel(String widthPixel) { this.widthPixel = widthPixel; }
}
