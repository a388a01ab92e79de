/*
 * Holds three device identifier strings with plain getters and setters; each stays null until it
 * is set.
 */
package com.xm.ark.adcore.core;

/**
 * 设备标识：设备ID、OAID、CDID
 */
public class MdidInfo {

    private String deviceid;

    private String oaid;

    private String cdid;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
