/*
 * Posts a form request and, for type 1, parses the reply as a CheckCodeBean and delivers it to
 * RegisterDataCallback.getDataCallBack. The same type value selects both the parser in
 * doInBackground and the callback in onPostExecute, so the two switches must stay in step. For any
 * other type, the request is still sent, but nothing is parsed or delivered.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.CheckCodeBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MRegisterTask extends AsyncTask<String, Void, Object> {
    private RegisterDataCallback registerDataCallback;
    private int type;

    public MRegisterTask(RegisterDataCallback registerDataCallback, int type) {
        this.registerDataCallback = registerDataCallback;
        this.type = type;
    }


    @Override
    protected Object doInBackground(String... params) {
        String  string = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
        Log.i("user",String.valueOf(string));
        Log.i("user2",params[0]+params[1]);
        // Stays null unless a case below assigns it. For example, with type 2 the reply is
        // discarded and null is returned.
        Object object = null;
        switch (type){
            case 1:
                object = ParseJson.toCheckCodeBean(string);
                break;
        }
        return object;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Must match the switch in doInBackground, so that the cast receives the bean type parsed
        // there.
        switch (type){
            case 1:
                registerDataCallback.getDataCallBack((CheckCodeBean)o);
                break;
        }
    }
}
