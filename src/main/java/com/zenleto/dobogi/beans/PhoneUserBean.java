package com.zenleto.dobogi.beans;

public class PhoneUserBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
