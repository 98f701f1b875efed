/*
 * Callback contract with two handlers that each receive a WeekBean for one category.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.WeekBean;

public  interface DataWeekCallBack {
    public void weekofkorean(WeekBean weekBean);
    public void weekofvariety(WeekBean weekBean);
}
