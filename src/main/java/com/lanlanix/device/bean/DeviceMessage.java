/*
 * Mutable pair of an int type and a raw byte payload; the array is kept and returned by reference.
 */
package com.lanlanix.device.bean;

public class DeviceMessage {

    public int type;

    public byte[] message;

    public DeviceMessage() {
    }

    public byte[] getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }
}
