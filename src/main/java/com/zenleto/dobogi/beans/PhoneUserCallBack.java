/*
 * Single-method callback through which an implementer receives a PhoneUserBean.
 */
package com.zenleto.dobogi.beans;

public interface PhoneUserCallBack {
    void getPhoneUserbean(PhoneUserBean dataList);
}
