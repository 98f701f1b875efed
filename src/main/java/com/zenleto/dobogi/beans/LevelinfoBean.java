/*
 * Flat mutable record of one status string and sixteen int fields, each exposed through a plain
 * getter and setter with no checks or side effects. The fields are independent: no method reads
 * one field to compute another, so any relation between them is kept by whoever fills the object.
 */
package com.zenleto.dobogi.beans;

public class LevelinfoBean {

    /**
     * Only non-numeric field; null until setStatus is called.
     */
    private String status;
    /**
     * Int fields default to 0, so an instance that was never filled reads as all zeros and a real
     * zero cannot be told apart from an unset value.
     */
    private int allFriendsCount;
    private int coin;
    private int emailDobogi;
    private int emailExp;
    /**
     * exp, totalExp and level are set separately; changing one here never updates the others, so
     * callers must keep them consistent themselves.
     */
    private int exp;
    private int friendsDobogiCount;
    private int friendsExp;
    private int level;
    private int phoneDobogi;
    private int phoneExp;
    private int playVideoDobogi;
    private int playVideoExp;
    /**
     * No range is enforced, so any int, negative included, is stored and returned as given.
     */
    private int sign;
    /**
     * Declared apart from friendsDobogiCount and unrelated to it in code: getFriendsDobogi and
     * getFriendsDobogiCount return two different fields.
     */
    private int friendsDobogi;
    private int totalExp;
    private int yesCount;

    public int getAllFriendsCount() {
        return allFriendsCount;
    }

    public void setAllFriendsCount(int allFriendsCount) {
        this.allFriendsCount = allFriendsCount;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getEmailDobogi() {
        return emailDobogi;
    }

    public void setEmailDobogi(int emailDobogi) {
        this.emailDobogi = emailDobogi;
    }

    public int getEmailExp() {
        return emailExp;
    }

    public void setEmailExp(int emailExp) {
        this.emailExp = emailExp;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getFriendsDobogi() {
        return friendsDobogi;
    }

    public void setFriendsDobogi(int friendsDobogi) {
        this.friendsDobogi = friendsDobogi;
    }

    public int getFriendsDobogiCount() {
        return friendsDobogiCount;
    }

    public void setFriendsDobogiCount(int friendsDobogiCount) {
        this.friendsDobogiCount = friendsDobogiCount;
    }

    public int getFriendsExp() {
        return friendsExp;
    }

    public void setFriendsExp(int friendsExp) {
        this.friendsExp = friendsExp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPhoneDobogi() {
        return phoneDobogi;
    }

    public void setPhoneDobogi(int phoneDobogi) {
        this.phoneDobogi = phoneDobogi;
    }

    public int getPhoneExp() {
        return phoneExp;
    }

    public void setPhoneExp(int phoneExp) {
        this.phoneExp = phoneExp;
    }

    public int getPlayVideoDobogi() {
        return playVideoDobogi;
    }

    public void setPlayVideoDobogi(int playVideoDobogi) {
        this.playVideoDobogi = playVideoDobogi;
    }

    public int getPlayVideoExp() {
        return playVideoExp;
    }

    public void setPlayVideoExp(int playVideoExp) {
        this.playVideoExp = playVideoExp;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }

    public int getYesCount() {
        return yesCount;
    }

    public void setYesCount(int yesCount) {
        this.yesCount = yesCount;
    }
}
