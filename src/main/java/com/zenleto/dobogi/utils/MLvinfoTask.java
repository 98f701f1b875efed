/*
 * Requests level data with a form post and hands the parsed LevelinfoBean to a LevelDataCallBack.
 * onPreExecute creates a spinner dialog and shows it for the length of the task. doInBackground
 * sends execute's first two strings to HttpWithcn.sendPostRequestByForm and parses the reply.
 * onPostExecute closes the dialog before handing over the result.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.LevelinfoBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MLvinfoTask extends AsyncTask<String,Integer,Object>{
    private LevelDataCallBack levelDataCallBack;
    private Context context;
    private ProgressDialog dia;

    public MLvinfoTask(LevelDataCallBack levelDataCallBack, Context context) {
        this.levelDataCallBack=levelDataCallBack;
        this.context=context;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Each execution builds its own dialog from the stored context, which must be able to host
        // a dialog window.
        dia=new ProgressDialog(context);
        dia.setTitle("     正在加载");
        dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dia.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Applies the first value given to publishProgress as the dialog's progress.
        dia.setProgress(values[0]);
    }

    @Override
    protected Object doInBackground(String... params) {
        // params[0] and params[1] are both required and are passed in that order.
        String string= HttpWithcn.sendPostRequestByForm(params[0],params[1]);
        Log.i("user2",params[1]);
        Log.i("user2",String.valueOf(string));
        return ParseJson.toLevelinfoBean(string);
    }
    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The dialog is closed first, so the callback runs with it already gone.
        dia.dismiss();
        levelDataCallBack.getlvdata((LevelinfoBean)o);
    }
}
