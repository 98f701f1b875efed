/*
 * Callback contract through which a finished Bitmap is handed to its receiver.
 */
package com.zenleto.dobogi.utils;

import android.graphics.Bitmap;

public interface BitmapCallBack{
	 public void getbitmap(Bitmap bitmap);
}
