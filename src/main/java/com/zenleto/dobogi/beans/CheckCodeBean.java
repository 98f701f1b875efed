/*
 * Holds a reply's status and message strings, read through getters only.
 */
package com.zenleto.dobogi.beans;

public class CheckCodeBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
