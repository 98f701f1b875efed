/*
 * Everything except the returned address is inherited; only url() is overridden here.
 */
package com.zenleto.dobogi.activities;

import com.zenleto.dobogi.commenvalue.Values;

/**
 * 关于我们: the page Values.ABOUTUS, shown like CopyRightWeb.
 */
public class AboutUs extends CopyRightWeb {

    @Override
    String url() {
        return Values.ABOUTUS;
    }
}
