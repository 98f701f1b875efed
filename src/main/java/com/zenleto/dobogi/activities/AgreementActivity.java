/*
 * Overrides only url(), so everything else about the screen comes from the parent class.
 */
package com.zenleto.dobogi.activities;

import com.zenleto.dobogi.commenvalue.Values;

/**
 * 用户协议: the page Values.AGREEMENT, shown like CopyRightWeb.
 */
public class AgreementActivity extends CopyRightWeb {

    @Override
    String url() {
        return Values.AGREEMENT;
    }
}
