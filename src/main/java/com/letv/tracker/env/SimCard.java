/*
 * Describes one SIM card: operator, IMEI, IMSI, network type and number, each stored as a string.
 * The enum setters store the constant's name, and the class is Cloneable so Phone can hand out
 * copies.
 */
package com.letv.tracker.env;

public class SimCard implements Cloneable {
    private String operator;
    private String iMEI = "";
    private String iMSI;
    private String networkType;
    private String number;

    /**
     * Object.clone copies each field. The fields are immutable strings, so the copy does not
     * change when the original is later set.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The getters turn null into an empty string, but hasRequiredFields checks the raw fields.
     * After setIMEI(null), getIMEI gives an empty string while hasRequiredFields is false.
     */
    public String getIMEI() {
        return this.iMEI == null ? "" : this.iMEI;
    }

    public String getIMSI() {
        return this.iMSI == null ? "" : this.iMSI;
    }

    public String getNetworkType() {
        return this.networkType;
    }

    public String getNumber() {
        return this.number == null ? "" : this.number;
    }

    public String getOperator() {
        return this.operator;
    }

    /**
     * IMSI is not part of this check.
     */
    public boolean hasRequiredFields() {
        return (this.iMEI != null) && (this.number != null) && (this.operator != null) && (this.networkType != null);
    }

    public void setIMEI(String iMEI) {
        this.iMEI = iMEI;
    }

    public void setIMSI(String iMSI) {
        this.iMSI = iMSI;
    }

    /**
     * Stores the constant's name, e.g. MOBILE_4G; a null type throws NullPointerException.
     */
    public void setNetworkType(SimCard.NetworkType type) {
        this.networkType = type.toString();
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperator(SimCard.Operator operator) {
        this.operator = operator.toString();
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public enum NetworkType {
        MOBILE_2G,
        MOBILE_3G,
        MOBILE_4G
    }

    /**
     * The code names no operator constant; operators are set by name.
     */
    public enum Operator {
    }
}
