/*
 * Callback delivering a CheckCodeBean to whoever implements getDataCallBack.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.CheckCodeBean;

public interface RegisterDataCallback {
    public void getDataCallBack(CheckCodeBean checkCodeBean);
}
