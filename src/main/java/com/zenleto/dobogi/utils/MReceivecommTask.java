/*
 * Fetches data with a form post and passes the parsed ReceiveCommBean to a ReceiveCommCallBack.
 * onPreExecute shows a spinner dialog. doInBackground sends execute's first two strings to
 * HttpWithcn.sendPostRequestByForm and parses the reply with ParseJson.toReceiveCommBean.
 * onPostExecute closes the dialog and then delivers the result on the UI thread.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.zenleto.dobogi.beans.ReceiveCommBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MReceivecommTask extends AsyncTask<String,Integer,Object> {
    private ReceiveCommCallBack receiveCommCallBack;
    private Context context;
    private ProgressDialog dia;

    public MReceivecommTask(ReceiveCommCallBack receiveCommCallBack, Context context) {
        this.receiveCommCallBack=receiveCommCallBack;
        this.context=context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A fresh dialog per run, shown at once and kept in dia until onPostExecute.
        dia=new ProgressDialog(context);
        dia.setTitle("     正在加载");
        dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dia.show();
    }
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Sets the dialog's progress from the first value given to publishProgress.
        dia.setProgress(values[0]);
    }
    @Override
    protected Object doInBackground(String... strings) {
        String string=HttpWithcn.sendPostRequestByForm(strings[0],strings[1]);
        return ParseJson.toReceiveCommBean(string);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Dismissing before the callback means the callback never sees the dialog still showing.
        dia.dismiss();
        receiveCommCallBack.getReceiveComm((ReceiveCommBean) o);
    }
}
