/*
 * Fetches one item's detail with HttpUtils.postdatas(params[0]) behind a spinner dialog and
 * returns it to a DetaildataCallback. Type 4 parses with toMusicDetail and every other type uses
 * toKoreanDetail. On the main thread the same type picks the callback: 1 Korean, 2 variety, 3
 * movie, 4 music. A null reply delivers null, and a type outside 1 to 4 still parses but calls
 * nothing.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.DetailBean;
import com.zenleto.dobogi.beans.MusicDetailBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MDetailAsyncTask extends AsyncTask<String, Integer, Object> {
	private ProgressDialog dia;
	private DetaildataCallback dateCallBack;
	int type;
	private Context context;

	public MDetailAsyncTask(
			DetaildataCallback dateCallBack, int type, Context context) {
		this.dateCallBack = dateCallBack;
		this.type = type;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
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
		String str = HttpUtils.postdatas(params[0]);
		Log.i("MDetail", String.valueOf(str));
		if (str != null) {
			switch (type) {
			case 4:
				bean = ParseJson.toMusicDetail(str);
				break;
			// Types 1 to 3 share this parser; for example, type 2 parses here and then arrives at
			// getVarietydetail.
			default:
				bean = ParseJson.toKoreanDetail(str);
				break;
			}
		}
		return bean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		dia.dismiss();
		// Casts must agree with doInBackground: only type 4 yields a MusicDetailBean, and the
		// others yield a DetailBean.
		switch (type) {
		case 1:
			dateCallBack.getKoreandetail((DetailBean) result);
			break;
		case 2:
			dateCallBack.getVarietydetail((DetailBean) result);
			break;
		case 3:
			dateCallBack.getMoviedetail((DetailBean) result);
			break;
		case 4:
			dateCallBack.getMusicdetail((MusicDetailBean) result);
			break;
		}
	}
}
