/*
 * The boolean carries the permission outcome; one method, so a lambda fits.
 */
package com.lanlanix.device.listener;

/**
 * USB 权限结果监听
 */
public interface OnUSBPermissionListener {
    void onPermissionReceiver(boolean permission);
}
