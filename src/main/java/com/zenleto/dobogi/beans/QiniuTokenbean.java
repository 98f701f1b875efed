/*
 * Holds one token string, read through getToken; null until set.
 */
package com.zenleto.dobogi.beans;

public class QiniuTokenbean {
    private String token;

    public String getToken() {
        return token;
    }
}
