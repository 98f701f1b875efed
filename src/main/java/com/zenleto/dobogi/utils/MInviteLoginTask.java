/*
 * Posts a form request off the UI thread and reports the parsed CheckCodeBean to a
 * StateAndMsgCallBack. execute takes two strings, which go in that order to
 * HttpWithcn.sendPostRequestByForm. The raw reply is logged, parsed by ParseJson.toCheckCodeBean,
 * and delivered on the UI thread.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.CheckCodeBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MInviteLoginTask extends AsyncTask<String,Void,Object> {
    private StateAndMsgCallBack stateAndMsgCallBack;

    public MInviteLoginTask(StateAndMsgCallBack stateAndMsgCallBack) {
        this.stateAndMsgCallBack = stateAndMsgCallBack;
    }

    @Override
    protected Object doInBackground(String... params) {

        String  string = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
        Log.i("user2",params[1]);
        // String.valueOf writes a null reply to the log as the text "null".
        Log.i("user2",String.valueOf(string));
        return ParseJson.toCheckCodeBean(string);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The cast lets a null result through unchanged to the callback.
        stateAndMsgCallBack.getCheckcodebean((CheckCodeBean)o);
    }
}
