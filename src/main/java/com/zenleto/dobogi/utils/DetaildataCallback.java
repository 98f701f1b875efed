/*
 * Receives results from MDetailAsyncTask by type: types 1 to 3 deliver a DetailBean and type 4 a
 * MusicDetailBean; a null reply delivers null.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.DetailBean;
import com.zenleto.dobogi.beans.MusicDetailBean;

public interface DetaildataCallback {
	public void getKoreandetail(DetailBean detailBean);

	public void getVarietydetail(DetailBean detailBean);

	public void getMoviedetail(DetailBean detailBean);

	public void getMusicdetail(MusicDetailBean musicDetailBean);
}
