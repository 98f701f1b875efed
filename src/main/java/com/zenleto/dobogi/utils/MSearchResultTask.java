/*
 * Runs a search with a form post and hands the parsed SearchResultBean to a MySearchResult on the
 * UI thread. onPreExecute shows a spinner dialog. doInBackground sends execute's first two strings
 * to HttpWithcn.sendPostRequestByForm and parses the reply. onPostExecute dismisses the dialog
 * before calling SearchResultdataCallback.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.SearchResultBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MSearchResultTask extends AsyncTask<String,Integer,Object>{
    private MySearchResult searchResult;
    private Context context;
    private ProgressDialog dia;

    public MSearchResultTask(MySearchResult searchResult,Context context) {
        this.searchResult=searchResult;
        this.context=context;
        }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built and shown per run. dia is read later by onProgressUpdate and onPostExecute.
        dia=new ProgressDialog(context);
        dia.setTitle("     正在加载");
        dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dia.show();
    }
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Takes the first value passed to publishProgress.
        dia.setProgress(values[0]);
    }
    @Override
    protected Object doInBackground(String... params) {
        // Both params[0] and params[1] are required and are passed in that order.
        String s = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
        Log.i("user",String.valueOf(s));
        Log.i("user2",params[1]);
        return ParseJson.toSearchResultBean(s);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        dia.dismiss();
        searchResult.SearchResultdataCallback((SearchResultBean)o);
    }
}
