/*
 * Callback that receives a MusicTopbean once it has been loaded.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.MusicTopbean;

public interface MusicTopCallback {
    public void getmusictopbean(MusicTopbean musicTopbean);
}
