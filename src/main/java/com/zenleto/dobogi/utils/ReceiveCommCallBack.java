/*
 * Callback through which a parsed ReceiveCommBean is handed to its listener.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.ReceiveCommBean;

public interface ReceiveCommCallBack {
    public void getReceiveComm(ReceiveCommBean receiveCommBean);
}
