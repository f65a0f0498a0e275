/*
 * Listener for results, reporting playback and talk success or error separately with an error
 * message.
 */
package com.example.ys_play.Interface;

public interface YsResultListener {
    void onPlaySuccess();

    void  onPlayError( String error);
    void onTalkSuccess();

    void  onTalkError( String error);
}
