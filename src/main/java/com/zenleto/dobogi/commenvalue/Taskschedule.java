/*
 * Process-wide static copies of Taskschedulebean's two fields, 0.0 and null until assigned.
 */
package com.zenleto.dobogi.commenvalue;

public class Taskschedule {
    public static double untiltime;
    public static String datetime;
}
