/*
 * Holds one status string, with a getter and no setter.
 */
package com.zenleto.dobogi.beans;

public class DCResultBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
