/*
 * Root of the device hardware description, gathering screens, cameras, vendor, model, version,
 * CPU, serial number, device type, storage and battery. The constructor builds every nested object
 * and list up front, so callers fill them through the getters rather than replacing them. Only
 * battery, model, deviceId and type have setters.
 */
package com.letv.tracker.env;

import com.letv.tracker2.msg.bean.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备硬件信息对象
 * camera : 摄像头
 * vendor : 供应商
 * model  : 设备型号
 * version: 硬件版本
 * deviceId : 硬件序列号
 * cpu : CPU 信息
 * storage : 存储设备信息
 * battery : 电池信息
 * screen : 屏幕信息
 */
public class Hardware {

    private List<Screen> screen;
    private List<CameraBean> camera;
    private Vendor vendor;
    private String model;
    private Version version;
    private Cpu cpu;
    private String deviceId;
    /**
     * Null until setType is called; while null, isPhone and isRouter both return false.
     */
    private Hardware.Type type;
    private Storage storage;
    private Battery battery;

    public Hardware() {
        this.screen = new ArrayList();
        this.camera = new ArrayList();
        this.vendor = new Vendor();
        this.version = new Version();
        this.cpu = new Cpu();
        this.storage = new Storage();
        this.battery = new Battery();
    }

    public void addCamera(CameraBean bean) {
        this.camera.add(bean);
    }

    /**
     * Appends without checking for duplicates, and getScreenList returns this same list, so the
     * order of calls is the order of screens.
     */
    public void addScreenList(Screen screen) {
        this.screen.add(screen);
    }

    public Battery getBattery() {
        return this.battery;
    }

    public List<CameraBean> getCameraList() {
        return this.camera;
    }

    public Cpu getCpu() {
        return this.cpu;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getModel() {
        return this.model;
    }

    public List<Screen> getScreenList() {
        return this.screen;
    }

    public Storage getStorage() {
        return this.storage;
    }

    public Vendor getVendor() {
        return this.vendor;
    }

    public Version getVersion() {
        return this.version;
    }

    public boolean isPhone() {
        return this.type == Hardware.Type.Phone;
    }

    public boolean isRouter() {
        return this.type == Hardware.Type.Router;
    }

    /**
     * Replaces the battery built in the constructor; passing null makes getBattery return null.
     */
    public void setBattery(Battery battery) {
        this.battery = battery;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setType(Hardware.Type type) {
        this.type = type;
    }

    public enum Type {
        Phone,
        Router
    }
}
