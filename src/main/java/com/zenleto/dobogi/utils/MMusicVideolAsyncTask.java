/*
 * Posts a form request, parses the reply as a VideoUrl, and passes it to a DataVideomusicCallBack
 * method chosen by the constructor's type. doInBackground does the request and parsing off the UI
 * thread. onPostExecute makes the call on the UI thread. onPreExecute creates a spinner dialog in
 * dia, and onProgressUpdate writes to it.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.zenleto.dobogi.beans.VideoUrl;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MMusicVideolAsyncTask extends AsyncTask<String, Integer, Object> {

    /**
     * Receives the parsed VideoUrl. Which of its methods is called depends on type.
     */
    private DataVideomusicCallBack dataVideoCallBack;
    /**
     * Set once in the constructor and used only to choose the callback in onPostExecute.
     */
    int type;
    private Context context;
    private ProgressDialog dia;
    public MMusicVideolAsyncTask(DataVideomusicCallBack dataVideoCallBack, int type, Context context) {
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
        // Uses the first value passed to publishProgress.
        dia.setProgress(values[0]);
    }

    @Override
    protected Object doInBackground(String... params) {
        String s = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
        // Remains null when the reply is null, and that null is then delivered to the chosen
        // callback.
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
        // getMusicVideoUrl; other values call nothing.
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
        }
    }
}
