/*
 * Posts a form request in the background, parses the reply with ParseJson.toTopicBean, and
 * delivers the TopicBean to a ToptopicCallBack on the UI thread. execute needs two strings,
 * forwarded in order.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.TopicBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MTopicTask extends  AsyncTask<String,Void,Object> {

    private ToptopicCallBack toptopicCallBack;


    public MTopicTask(ToptopicCallBack toptopicCallBack) {
        this.toptopicCallBack=toptopicCallBack;
    }

    @Override
    protected Object doInBackground(String... strings) {
        String string=HttpWithcn.sendPostRequestByForm(strings[0],strings[1]);
        // String concatenation turns a null reply into "null{}", so this log line never receives
        // null.
        Log.i("toTopicBean",string+"{}");
        return ParseJson.toTopicBean(string);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        toptopicCallBack.getTopicbean((TopicBean)o);
    }
}
