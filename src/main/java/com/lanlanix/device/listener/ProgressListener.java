/*
 * Receives either an int progress value or a failure as an exception.
 */
package com.lanlanix.device.listener;

/**
 * 进度监听
 */
public interface ProgressListener {

    /**
     * 进度回调
     */
    void onProgress(int progress);

    void onError(Exception e);
}
