/*
 * Callback contract that hands one parsed LevelinfoBean to its receiver.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.LevelinfoBean;

public interface LevelDataCallBack {
	public void getlvdata(LevelinfoBean levelinfoBean);
}
