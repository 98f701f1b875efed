/*
 * Callback contract for receiving a single CommResultBean result.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.CommResultBean;

public interface CommResultCallBack {
	public void getcommresult(CommResultBean commResultBean);
}
