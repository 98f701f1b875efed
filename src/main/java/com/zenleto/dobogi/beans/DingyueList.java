/*
 * Plain mutable holder pairing a status string with a list of SubScriptionBean entries, each a
 * flat record of ids, names, an image string, counts and a long time value. Nothing here
 * validates, copies or derives anything: every getter returns exactly what its matching setter
 * last stored, and unset fields keep Java defaults (null for objects, 0 for numbers).
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class DingyueList {

    private String status;
    /**
     * Stored by reference: setSubScription keeps the caller's list object and getSubScription
     * hands that same object back, so edits through either side are seen by both; it is null until
     * set.
     */
    private List<SubScriptionBean> SubScription;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<SubScriptionBean> getSubScription() {
        return SubScription;
    }

    public void setSubScription(List<SubScriptionBean> SubScription) {
        this.SubScription = SubScription;
    }

    /**
     * Static nested class, so entries can be created without an enclosing DingyueList instance.
     */
    public static class SubScriptionBean {

        private int barrageCountStr;
        private String epiId;
        private String episodeName;
        private String img;
        private String isUpdate;
        private int now;
        private int playCountStr;
        private String subId;
        /**
         * The only long field of the entry; every other numeric field is int, so a value beyond
         * int range fits only here.
         */
        private long time;
        private int total;
        private int type;

        public int getBarrageCountStr() {
            return barrageCountStr;
        }

        public void setBarrageCountStr(int barrageCountStr) {
            this.barrageCountStr = barrageCountStr;
        }

        public String getEpiId() {
            return epiId;
        }

        public void setEpiId(String epiId) {
            this.epiId = epiId;
        }

        public String getEpisodeName() {
            return episodeName;
        }

        public void setEpisodeName(String episodeName) {
            this.episodeName = episodeName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(String isUpdate) {
            this.isUpdate = isUpdate;
        }

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }

        public int getPlayCountStr() {
            return playCountStr;
        }

        public void setPlayCountStr(int playCountStr) {
            this.playCountStr = playCountStr;
        }

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }


        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
