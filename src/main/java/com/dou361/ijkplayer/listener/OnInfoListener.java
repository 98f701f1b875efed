/*
 * Callback interface that hands two integer values to a single onInfo method.
 */
package com.dou361.ijkplayer.listener;

public interface OnInfoListener {
    void onInfo(int arg, int arg1);
}
