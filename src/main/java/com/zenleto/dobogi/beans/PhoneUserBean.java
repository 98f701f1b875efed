/*
 * The login reply read by LoginActivity: status "success" marks a good login, message is shown
 * otherwise, and the other five fields are copied into the stored user.
 */
package com.zenleto.dobogi.beans;

public class PhoneUserBean {
    private String status;
    private String message;
    private String openid;
    private String phone;
    private String screen_name;
    private String profile_image_url;
    private String invitecode;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhone() {
        return phone;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getInvitecode() {
        return invitecode;
    }
}
