/*
 * Posts a form request in the background and delivers the reply, parsed by
 * ParseJson.toPhoneUserBean, to a PhoneUserCallBack on the UI thread. execute needs two strings,
 * which are passed in order to HttpWithcn.sendPostRequestByForm.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.PhoneUserBean;
import com.zenleto.dobogi.beans.PhoneUserCallBack;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MLoginTask extends AsyncTask<String, Void, Object> {

    PhoneUserCallBack phoneUserCallBack;

    public MLoginTask(PhoneUserCallBack phoneUserCallBack) {
        this.phoneUserCallBack = phoneUserCallBack;
    }

    @Override
    protected Object doInBackground(String... params) {
        String string = HttpWithcn.sendPostRequestByForm(params[0], params[1]);
        // String.valueOf logs a null reply as "null".
        Log.i("user", String.valueOf(string));
        return ParseJson.toPhoneUserBean(string);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Runs on the UI thread, so the callback may touch views directly.
        phoneUserCallBack.getPhoneUserbean((PhoneUserBean) o);
    }
}
