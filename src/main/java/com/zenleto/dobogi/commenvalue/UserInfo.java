/*
 * Process-wide static strings for user identity and token data; each stays null until some code
 * assigns it.
 */
package com.zenleto.dobogi.commenvalue;

public class UserInfo {

    public static String invitecode;

    public static String uid;
    public static String screen_name;
    public static String profile_image_url;
    public static String gender;
    public static String verified;

    public static String openid;
    public static String access_token;
}
