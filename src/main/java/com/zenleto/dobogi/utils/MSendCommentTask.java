/*
 * Posts a comment form in the background and reports the reply, parsed by
 * ParseJson.toCommResultBean, to a CommResultCallBack on the UI thread. execute needs two strings,
 * which are forwarded in order to HttpWithcn.sendPostRequestByForm.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.CommResultBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MSendCommentTask extends AsyncTask<String,Void,Object> {
    private CommResultCallBack commResultCallBack;

    public MSendCommentTask(CommResultCallBack commResultCallBack) {
        this.commResultCallBack=commResultCallBack;
    }

    @Override
    protected Object doInBackground(String... strings) {
        String string= HttpWithcn.sendPostRequestByForm(strings[0],strings[1]);
        // String.valueOf logs a null reply as "null".
        Log.i("comm",String.valueOf(string));
        return ParseJson.toCommResultBean(string);

    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The callback receives whatever the parser returned, including null.
        commResultCallBack.getcommresult((CommResultBean)o);
    }
}
