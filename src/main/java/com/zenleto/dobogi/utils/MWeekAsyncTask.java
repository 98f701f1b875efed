/*
 * Fetches weekly data in the background with HttpUtils.postdatas and parses it into a WeekBean.
 * The constructor's type chooses the DataWeekCallBack method: 1 calls weekofkorean, 2 calls
 * weekofvariety, and other values call nothing. Only the first execute argument is used.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.WeekBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MWeekAsyncTask extends AsyncTask<String, Void, Object> {
    private DataWeekCallBack dateCallBack;
    /**
     * Fixed per instance and read only in onPostExecute.
     */
    int type;

    public MWeekAsyncTask(DataWeekCallBack dateCallBack, int type) {
        this.dateCallBack = dateCallBack;
        this.type = type;
    }

    @Override
    protected Object doInBackground(String... strings) {
        String s = HttpUtils.postdatas(strings[0]);
        // Stays null when postdatas returns null, and that null is then passed to the chosen
        // callback.
        WeekBean weekBean=null;

        if(s!=null){
            weekBean=ParseJson.toWeekbean(s);
            Log.i("cc",strings[0]);
        }
        return weekBean;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
            switch (type){
                case 1:
                    dateCallBack.weekofkorean((WeekBean) o);
                    break;
                case 2:
                    dateCallBack.weekofvariety((WeekBean) o);
                    break;
            }
    }
}
