/*
 * Holds only a status string, read through getStatus.
 */
package com.zenleto.dobogi.beans;

public class CommResultBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
