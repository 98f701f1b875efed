/*
 * Callback delivering a CheckCodeBean through getCheckcodebean to its implementer.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.CheckCodeBean;

public interface StateAndMsgCallBack {
    public void getCheckcodebean(CheckCodeBean checkCodeBean);
}
