/*
 * Callback that hands a newly created TextureView to whoever needs to draw into it.
 */
package com.example.ys_play.Interface;

import android.view.TextureView;

public interface OnPlatformViewCreated {
    void  callback(TextureView textureView);
}
