/*
 * Posts a form body in the background, with params[0] as URL and params[1] as body, and for type 1
 * parses the reply into a CheckCodeBean for a RegisterDataCallback. Any other type returns null
 * and skips the callback; no dialog is shown.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.CheckCodeBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MBondTask extends AsyncTask<String, Void, Object> {

	private RegisterDataCallback registerDataCallback;
	private int type;


	public MBondTask(RegisterDataCallback registerDataCallback, int type) {
		this.registerDataCallback = registerDataCallback;
		this.type = type;
	}

	@Override
	protected Object doInBackground(String... params) {
		String result = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
		// String.valueOf turns a null reply into the text null, so logging never throws here.
		Log.i("user",String.valueOf(result));
		Log.i("user2",params[1]);
		CheckCodeBean bean = null;
		// Only type 1 is handled; the parser runs even when result is null, so ParseJson decides
		// what an empty reply becomes.
		switch (type) {
		case 1:
			bean = ParseJson.toCheckCodeBean(result);
			break;

		}
		return bean;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		switch (type) {
		case 1:
			registerDataCallback.getDataCallBack((CheckCodeBean) result);
			break;

		}
	}
}
