/*
 * Reads the device's advertising ID through Google Play services in the background and logs it.
 * getAdvertisingIdInfo blocks, which is why it runs in doInBackground and not on the main thread.
 * Every path returns null, and onPostExecute only calls the superclass, so callers get no result
 * back.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MGoogleTask extends AsyncTask<String, Void, Object> {
    private Context context;

    public MGoogleTask(Context context) {
        this.context=context;
    }

    @Override
    protected Object doInBackground(String... params) {
        AdvertisingIdClient.Info adInfo = null;
        // Each failure (Play services missing, a repairable error, or I/O) is logged and leaves
        // adInfo null, which the check below turns into an early null return.
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.i("google", "GooglePlayServicesNotAvailableException");
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            Log.i("google", "GooglePlayServicesRepairableException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("google", "IOException");
            e.printStackTrace();
        }
        if (adInfo == null) {
            return null;
        }
        String id = adInfo.getId();
        adInfo.isLimitAdTrackingEnabled();
        // The ID is only written to the log; the method still returns null.
        Log.i("googleaaaa",id+"---id");
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
