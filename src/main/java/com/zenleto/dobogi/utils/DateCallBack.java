/*
 * Receives parsed list beans from MAsyncTask, whose type code picks the method: 1 Korean, 2
 * variety, 3 movie, 4 music; if both fetch attempts return null, the method receives null.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.KoreanBean;
import com.zenleto.dobogi.beans.MovieBean;
import com.zenleto.dobogi.beans.MusicBean;
import com.zenleto.dobogi.beans.VarietyBean;

public interface DateCallBack {
	public void getKoreanBean(KoreanBean koreanBean);

	public void getVarietyBean(VarietyBean varietyBean);

	public void getMovieBean(MovieBean movieBean);

	public void getMusicBean(MusicBean musicBean);
}
