/*
 * Sends two form posts to the same address and reports the parsed result of the second one to a
 * StateAndMsgCallBack. execute needs three strings: params[0] is the address for both calls,
 * params[1] is the first body, and params[2] is the second body. The first reply is parsed only to
 * decide whether the second request runs.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.CheckCodeBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MWatchMvTask extends AsyncTask<String, Void, Object> {

    private StateAndMsgCallBack stateAndMsgCallBack;

    public MWatchMvTask(StateAndMsgCallBack stateAndMsgCallBack) {
        this.stateAndMsgCallBack = stateAndMsgCallBack;
    }

    @Override
    protected Object doInBackground(String... params) {
        String string = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
        // Returned as null when the gate below fails. In that case the callback receives null,
        // even if the first reply parsed.
        CheckCodeBean checkCodeBean=null;
        // the second request is only sent when the first one returned a status
        CheckCodeBean first=ParseJson.toCheckCodeBean(string);
        if(first!=null&&first.getStatus()!=null){
            Log.i("user2",params[1]);
            Log.i("user2",String.valueOf(string));
            String  string1 = HttpWithcn.sendPostRequestByForm(params[0], params[2]);
            // The result comes from the second reply alone, and the first bean is not returned.
            checkCodeBean = ParseJson.toCheckCodeBean(string1);
        }
        return checkCodeBean;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        stateAndMsgCallBack.getCheckcodebean((CheckCodeBean)o);
    }
}
