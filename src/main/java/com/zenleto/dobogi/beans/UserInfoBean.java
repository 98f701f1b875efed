/*
 * Maps one row of the UserInfoBean table through xUtils annotations, with a getter and a setter
 * for each column.
 */
package com.zenleto.dobogi.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The logged-in user, kept on the device; its openid is the uid the backend knows the user by.
 */
@Table(name = "UserInfoBean")
public class UserInfoBean {
    /**
     * openid is the key and is not generated, so it has to be set before saving; two users with
     * the same openid cannot be separate rows.
     */
    @Column(name = "openid", isId = true)
    private String openid;

    @Column(name = "phone")
    private String phone;

    @Column(name = "screen_name")
    private String screen_name;

    @Column(name = "profile_image_url")
    private String profile_image_url;

    @Column(name = "invitecode")
    private String invitecode;

    /**
     * netstate is an int with no range check here, and MineFrag does not read it.
     */
    @Column(name = "netstate")
    private int netstate;

    /**
     * MineFrag copies this into UserInfo.openid and puts it into the collections request, so a
     * null here reaches both.
     */
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    /**
     * MineFrag loads this url with Picasso and shows the default head picture when the load fails.
     */
    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public int getNetstate() {
        return netstate;
    }

    public void setNetstate(int netstate) {
        this.netstate = netstate;
    }
}
