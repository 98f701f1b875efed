/*
 * Fetches user data with a form post and passes the parsed UserBean to
 * UserDataCallBack.getlogindata. A spinner dialog is shown in onPreExecute and dismissed in
 * onPostExecute before the callback. doInBackground forwards execute's first two strings to
 * HttpWithcn.sendPostRequestByForm and parses the reply with ParseJson.toUserBean.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.zenleto.dobogi.beans.UserBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MUserInfoTask extends AsyncTask<String,Integer,Object> {
    private UserDataCallBack userDataCallBack;
    private Context context;
    private ProgressDialog dia;


    public MUserInfoTask(UserDataCallBack userDataCallBack, Context context) {
        this.userDataCallBack=userDataCallBack;
        this.context=context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A new dialog is created and shown for every execution.
        dia=new ProgressDialog(context);
        dia.setTitle("     正在加载");
        dia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dia.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Sets the dialog's progress from the first value given to publishProgress.
        dia.setProgress(values[0]);
    }

    @Override
    protected Object doInBackground(String... strings) {
        String string=HttpWithcn.sendPostRequestByForm(strings[0],strings[1]);
        return ParseJson.toUserBean(string);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Closing the dialog first lets the callback open other UI without it in the way.
        dia.dismiss();
        userDataCallBack.getlogindata((UserBean) o);
    }
}
