/*
 * Holds two static TextView slots; it extends nothing and has no methods, and both fields stay
 * null until assigned.
 */
package com.zenleto.dobogi.getui;

import android.widget.TextView;

/**
 * Where a screen that shows the push log and client id would register its views; PushDemoReceiver
 * writes to them only while they are set. No screen of the app sets them.
 */
public class GetuiSdkDemoActivity {
    public static TextView tLogView;
    public static TextView tView;
}
