/*
 * Callback that hands a UserBean to its implementer via getlogindata.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.UserBean;

public interface UserDataCallBack {
    public void getlogindata(UserBean userBean);
}
