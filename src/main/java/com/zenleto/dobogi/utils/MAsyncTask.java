/*
 * Fetches one category list in the background and hands the parsed bean to a DateCallBack. The
 * type given at construction selects both the ParseJson method (1 Korean, 2 variety, 3 movie, 4
 * music) and the callback method, so the two switches must stay in step. A spinner dialog is shown
 * before the request and dismissed before the callback, so the Context must be one that can show a
 * dialog.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.zenleto.dobogi.beans.KoreanBean;
import com.zenleto.dobogi.beans.MovieBean;
import com.zenleto.dobogi.beans.MusicBean;
import com.zenleto.dobogi.beans.VarietyBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MAsyncTask extends AsyncTask<String, Integer, Object> {
	private ProgressDialog dia;
	private DateCallBack dateCallBack;
	/**
	 * Type code 1 to 4; any other value yields a null bean and no callback at all.
	 */
	int type;
	private Context context;

	public MAsyncTask(DateCallBack dateCallBack,
			int type, Context context) {
		this.dateCallBack = dateCallBack;
		this.type = type;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created here, so dismiss in onPostExecute relies on onPreExecute having
		// run first, an order that execute() keeps.
		dia = new ProgressDialog(context);
		dia.setTitle("     正在加载");
		dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dia.show();

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		dia.setProgress(values[0]);
	}

	@Override
	protected Object doInBackground(String... params) {
		Object bean = null;
		// Only params[0] is used; a null reply from postdatas triggers the single retry below.
		String str = HttpUtils.postdatas(params[0]);
		if (str != null) {
			switch (type) {
			case 1:
				bean = ParseJson.toKorean(str);
				break;
			case 2:
				bean = ParseJson.toVariety(str);
				break;
			case 3:
				bean = ParseJson.toMovie(str);
				break;
			case 4:
				bean = ParseJson.toMusic(str);
				break;
			}
		} else {
			// retry once
			str = HttpUtils.postdatas(params[0]);
			// If the second attempt also returns null, bean stays null and the callback receives
			// null.
			if (str != null) {
				switch (type) {
				case 1:
					bean = ParseJson.toKorean(str);
					break;
				case 2:
					bean = ParseJson.toVariety(str);
					break;
				case 3:
					bean = ParseJson.toMovie(str);
					break;
				case 4:
					bean = ParseJson.toMusic(str);
					break;
				}
			}
		}
		return bean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Dismissed for every result, null included, before the callback is dispatched.
		dia.dismiss();
		switch (type) {
		case 1:
			// Each cast matches the parser chosen for the same type in doInBackground; changing
			// one switch without the other causes a ClassCastException.
			dateCallBack.getKoreanBean((KoreanBean) result);
			break;
		case 2:
			dateCallBack.getVarietyBean((VarietyBean) result);
			break;
		case 3:
			dateCallBack.getMovieBean((MovieBean) result);
			break;
		case 4:
			dateCallBack.getMusicBean((MusicBean) result);
			break;
		}
	}
}
