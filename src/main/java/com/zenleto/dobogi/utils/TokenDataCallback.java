/*
 * MgetTokenTask passes its parsed QiniuTokenbean to this callback on the UI thread.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.QiniuTokenbean;

public interface TokenDataCallback {
    public void gettokendata(QiniuTokenbean qiniuTokenbean);
}
