/*
 * Plain holder for a device's model, ID, Chinese and English product names, serial number, and
 * firmware and hardware versions. Each field is public and also has a getter and setter, though
 * some accessor names differ in case from their fields (setDeviceID writes deviceId).
 * getProductName chooses between the two product names by locale.
 */
package com.lanlanix.device.bean;

import java.util.Locale;

public class DeviceInfo {
    /**
     * 设备型号
     */
    public String model;
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 中文产品名称
     */
    public String productNameZh;
    /**
     * 英文产品名称
     */
    public String productNameEn;
    /**
     * 设备序列号
     */
    public String serialNumber;
    /**
     * 固件版本号
     */
    public String firmwareVersion;
    /**
     * 硬件版本号
     */
    public String hardwareVersion;

    public DeviceInfo() {
    }

    public String getDeviceID() {
        return deviceId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getModel() {
        return model;
    }

    /**
     * Locale.equals compares language, country and variant, so only zh_CN and zh_TW get the
     * Chinese name; plain zh or zh_HK fall through to the English name.
     */
    public String getProductName(Locale language) {
        if (Locale.CHINA.equals(language) || Locale.TAIWAN.equals(language)) {
            return productNameZh;
        } else {
            return productNameEn;
        }
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Writes productNameEn; the uppercase EN exists only in the method name.
     */
    public void setProductNameEN(String productNameEN) {
        this.productNameEn = productNameEN;
    }

    public void setProductNameZH(String productNameZH) {
        this.productNameZh = productNameZH;
    }

    public void setSerialNumber(String serial) {
        this.serialNumber = serial;
    }

    @Override
    public String toString() {
        // Output keys use the accessor spellings deviceID, productNameZH and productNameEN, and
        // unset fields print as null.
        return "DeviceInfo{" +
                "model='" + model + '\'' +
                ", deviceID='" + deviceId + '\'' +
                ", productNameZH='" + productNameZh + '\'' +
                ", productNameEN='" + productNameEn + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                '}';
    }
}
