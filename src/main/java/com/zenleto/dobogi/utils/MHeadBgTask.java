/*
 * Fetches one image off the UI thread and passes it to a BitmapCallBack. The caller gives the
 * image address as the first execute argument. doInBackground loads it through HttpUtils.getImage.
 * onPostExecute casts the result to Bitmap, delivers it, and then dismisses the dialog that
 * onPreExecute built.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MHeadBgTask extends  AsyncTask<String,Void,Object>{

    private BitmapCallBack bitmapCallBack;
    private Context context;
    private ProgressDialog dia;

    public MHeadBgTask(BitmapCallBack bitmapCallBack,Context context) {
        this.bitmapCallBack=bitmapCallBack;
        this.context=context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // AsyncTask runs onPreExecute before doInBackground and onPostExecute, so dia is non-null
        // when onPostExecute dismisses it.
        dia=new ProgressDialog(context);
        dia.setTitle("     正在加载");
        dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    protected Object doInBackground(String... strings) {
        // Only strings[0] is read, so execute needs at least one argument.
        return HttpUtils.getImage(strings[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        bitmapCallBack.getbitmap((Bitmap) o);
        dia.dismiss();
    }


}
