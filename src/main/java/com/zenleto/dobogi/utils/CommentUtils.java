package com.zenleto.dobogi.utils;

/**
 * Static helper whose vcomm method returns null for any text, uid and vid.
 */
public  class CommentUtils {
    public static String vcomm(String text, String uid, String vid){
       return null;
    }
}
