/*
 * Posts a form body in the background through HttpWithcn and returns the raw reply string to an
 * MDataCallBackUtil, with a spinner dialog shown meanwhile. params[0] is the URL and params[1] the
 * form body; there is no parsing and no type code.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MAsyncUtil extends AsyncTask<String, Integer, Object> {

	private MDataCallBackUtil dataCallBackUtil;
	private ProgressDialog dia;
	private Context context;

	public MAsyncUtil(MDataCallBackUtil dataCallBackUtil, Context context) {
		this.dataCallBackUtil = dataCallBackUtil;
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
		// Whatever sendPostRequestByForm returns, null included, reaches getstr unchanged.
		return HttpWithcn.sendPostRequestByForm(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Unlike the other dialog tasks, the callback runs before the dialog is dismissed.
		dataCallBackUtil.getstr((String) result);
		dia.dismiss();
	}

}
