package com.igexin.sdk;

import android.content.Context;

/**
 * Plain stand-in for the push SDK's PushManager, a push service that can't be had here: it
 * connects to nothing and delivers no message, and turns down every receipt, since no push server
 * hears it.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return false;
    }
}
