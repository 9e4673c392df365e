/*
 * Carries an app's package name, service ID and SDK version with plain getters and setters;
 * strings read null and the version reads 0 until set.
 */
package com.quadatec.stvpush.model;

public class ForwardAppEntity {
    /**
     * 应用包名
     */
    private String packageName = null;

    /**
     * sdk的serviceID
     */
    private String serviceId = null;

    /**
     * 客户的SDK版本
     */
    private int sdkVersion;

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns 0 when setSdkVersion was never called.
     */
    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
