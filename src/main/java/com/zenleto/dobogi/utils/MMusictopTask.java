/*
 * Posts a form request in the background and passes the reply, parsed by ParseJson.toMusicTopbean,
 * to a MusicTopCallback on the UI thread. execute needs two strings, which are forwarded in order
 * to HttpWithcn.sendPostRequestByForm.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.MusicTopbean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MMusictopTask extends AsyncTask<String, Void, Object>{
    private MusicTopCallback musicTopCallback;
    private Context context;

    public MMusictopTask(MusicTopCallback musicTopCallback,Context context) {
        this.musicTopCallback=musicTopCallback;
        this.context=context;
    }

    @Override
    protected Object doInBackground(String... params) {
        // Both params[0] and params[1] must be present.
        String string= HttpWithcn.sendPostRequestByForm(params[0],params[1]);
        Log.i("user2",params[1]);
        // String.valueOf logs a null reply as "null".
        Log.i("user2",String.valueOf(string));
        return ParseJson.toMusicTopbean(string);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        musicTopCallback.getmusictopbean((MusicTopbean) o);
    }
}
