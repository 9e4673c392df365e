/*
 * Mutable bean holding one camera's pixel count, position, brand and model as plain strings.
 * Hardware keeps a list of these, one per addCamera call, and no value is checked or parsed.
 */
package com.letv.tracker.env;

/**
 * 摄像头信息
 */
public class CameraBean {

    private String pixel;
    private String cameraLoc;   //位置
    private String brand;
    private String model;

    public String getBrand() {
        return this.brand;
    }

    public String getCameraLoc() {
        return this.cameraLoc;
    }

    public String getModel() {
        return this.model;
    }

    public String getPixel() {
        return this.pixel;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCameraLoc(String cameraLoc) {
        this.cameraLoc = cameraLoc;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }
}
