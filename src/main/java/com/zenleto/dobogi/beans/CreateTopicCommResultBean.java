/*
 * A single status string, exposed through getStatus and nothing else.
 */
package com.zenleto.dobogi.beans;

public class CreateTopicCommResultBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
