/*
 * Sends one form POST in the background, with params[0] as URL and params[1] as body, parses the
 * reply into a CheckCodeBean and hands it to StateAndMsgCallBack.getCheckcodebean on the main
 * thread. There is no type code and no dialog.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.CheckCodeBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MFeedBackTask extends AsyncTask<String, Void, Object> {

	private StateAndMsgCallBack stateAndMsgCallBack;

	public MFeedBackTask(StateAndMsgCallBack stateAndMsgCallBack) {
		this.stateAndMsgCallBack = stateAndMsgCallBack;
	}

	@Override
	protected Object doInBackground(String... params) {
		String result = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
		Log.i("user2",params[1]);
		Log.i("user2", String.valueOf(result));
		// Parsing runs even for a null reply, so ParseJson decides what the callback receives.
		return ParseJson.toCheckCodeBean(result);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		stateAndMsgCallBack.getCheckcodebean((CheckCodeBean)result);
	}
}
