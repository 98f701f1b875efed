/*
 * Receives the raw reply string from MAsyncUtil, which may be null.
 */
package com.zenleto.dobogi.utils;

public interface MDataCallBackUtil {
	public void getstr(String str);
}
