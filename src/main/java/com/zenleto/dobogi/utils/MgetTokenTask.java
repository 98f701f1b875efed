/*
 * Runs a form POST off the main thread, parses the reply into a QiniuTokenbean and delivers it to
 * the supplied TokenDataCallback on the UI thread.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.QiniuTokenbean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MgetTokenTask extends AsyncTask<String,Void,Object> {
	private TokenDataCallback tokenDataCallback;
	public MgetTokenTask(TokenDataCallback tokenDataCallback){
		this.tokenDataCallback=tokenDataCallback;
	}

	@Override
	protected Object doInBackground(String... params) {
		// Needs at least two execute arguments; with fewer, the background step throws
		// ArrayIndexOutOfBoundsException.
		String string= HttpWithcn.sendPostRequestByForm(params[0], params[1]);
		Log.i("user2",params[1]);
		return ParseJson.toQiniuTokenbean(string);
	}

	@Override
	protected void onPostExecute(Object o) {
		super.onPostExecute(o);
		tokenDataCallback.gettokendata((QiniuTokenbean) o);
	}
}
