/*
 * Posts a form request, parses the reply as a VideoUrl, and passes it to one of five
 * DataVideoCallBack methods chosen by the constructor's type. doInBackground does the request and
 * parsing off the UI thread. onPostExecute dispatches on the UI thread. onPreExecute creates a
 * spinner dialog in dia, and onProgressUpdate sets its progress.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.VideoUrl;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MVideolAsyncTask extends AsyncTask<String, Integer, Object> {
    private DataVideoCallBack dataVideoCallBack;
    /**
     * Set once in the constructor and read only by the switch in onPostExecute. Values 1 to 5
     * reach a callback.
     */
    int type;
    private Context context;
    private ProgressDialog dia;
    public MVideolAsyncTask(DataVideoCallBack dataVideoCallBack, int type,Context context) {
        this.dataVideoCallBack=dataVideoCallBack;
        this.type=type;
        this.context=context;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dia=new ProgressDialog(context);
        dia.setTitle("     正在加载");
        dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        dia.setProgress(values[0]);
    }
    @Override
    protected Object doInBackground(String... params) {
        // params[0] and params[1] must both be supplied and are passed in that order.
        String s = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
        Log.i("user",params[0]);
        Log.i("use1111",String.valueOf(s));
        Log.i("use1111",params[0]+params[1]);
        // Left null when the reply is null, so parsing is skipped and the chosen callback gets
        // null.
        VideoUrl videoUrl=null;
        if(s!=null) {
            videoUrl = ParseJson.toVideoUrl(s);
        }
        return videoUrl;
    }
    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Type 1 calls getKoreanVideoUrl, 2 getVarietyVideoUrl, 3 getMovieVideoUrl, 4
        // getMusicVideoUrl, 5 getLandVideoUrl; any other value calls nothing.
        switch (type){
            case 1:
                dataVideoCallBack.getKoreanVideoUrl((VideoUrl)o);
                break;
            case 2:
                dataVideoCallBack.getVarietyVideoUrl((VideoUrl)o);
                break;
            case 3:
                dataVideoCallBack.getMovieVideoUrl((VideoUrl)o);
                break;
            case 4:
                dataVideoCallBack.getMusicVideoUrl((VideoUrl)o);
                break;
            case 5:
                dataVideoCallBack.getLandVideoUrl((VideoUrl)o);
                break;
        }
    }
}
