/*
 * Carries one status string; no other field of a reply is kept.
 */
package com.zenleto.dobogi.beans;

public class CreateTopicResultBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
