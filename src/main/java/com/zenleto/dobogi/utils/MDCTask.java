/*
 * Runs one of four form POSTs in the background and passes the parsed result to a DCCallBack, with
 * a spinner dialog shown meanwhile. Types 1 and 3 parse a DCResultBean for getDingyueResultBean
 * and getShouCangResultBean, type 2 parses a DingyueList and type 4 a ShouCangList. For every
 * type, params[0] is the URL and params[1] the form body. Any other type returns null and calls
 * nothing, though the dialog is still dismissed.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.zenleto.dobogi.beans.DCResultBean;
import com.zenleto.dobogi.beans.DingyueList;
import com.zenleto.dobogi.beans.ShouCangList;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MDCTask extends AsyncTask<String, Void, Object> {
	private int type;
	private ProgressDialog dia;
	private Context context;
	private DCCallBack dCCallBack;

	public MDCTask(DCCallBack dCCallBack, int type, Context context) {
		this.dCCallBack = dCCallBack;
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
	protected Object doInBackground(String... params) {
		Object result = null;
		String str;
		// All four cases send the request the same way and differ only in the parser, so the URL
		// in params decides what the server does.
		switch (type) {
		case 1:
			str = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
			// Parsing is called even when str is null, so ParseJson decides what a null reply
			// yields.
			result = ParseJson.toDCResultBean(str);
			break;
		case 2:
			str = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
			result = ParseJson.toDingyueList(str);
			break;
		case 3:
			str = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
			result = ParseJson.toDCResultBean(str);
			break;
		case 4:
			str = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
			result = ParseJson.toShouCangList(str);
			break;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Dismissed for every type before the callback is dispatched.
		dia.dismiss();
		switch (type) {
		case 1:
			// Types 1 and 3 both produce a DCResultBean but reach different callback methods, so
			// the type tells the receiver which request the result answers.
			dCCallBack.getDingyueResultBean((DCResultBean) result);
			break;
		case 2:
			dCCallBack.getDingyueList((DingyueList) result);
			break;
		case 3:
			dCCallBack.getShouCangResultBean((DCResultBean) result);
			break;
		case 4:
			dCCallBack.getShouCangList((ShouCangList) result);
			break;
		}
	}

}
