/*
 * Holds the channel name strings; the player status and pei_wang channels add a path suffix to the
 * base name.
 */
package com.example.ys_play;

public class Constants {
    static  String CHANNEL = "com.example.ys_play";
    static  String PLAYER_STATUS_CHANNEL = "com.example.ys_play/player_status";
    static  String PEI_WANG_CHANNEL = "com.example.ys_play/pei_wang";
}
