/*
 * Mutable holder of a status string and a list of ZhougengListBean entries; each entry adds a long
 * timeStamp and an int updateTo to an id, name, thumb and two int counts. Accessors only store and
 * return, with no validation.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class WeekBean {

    private String status;
    /**
     * Null until setZhougengList runs; the list is kept by reference, not copied.
     */
    private List<ZhougengListBean> zhougengList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ZhougengListBean> getZhougengList() {
        return zhougengList;
    }

    public void setZhougengList(List<ZhougengListBean> zhougengList) {
        this.zhougengList = zhougengList;
    }

    /**
     * Static nested, so entries exist independently of a WeekBean.
     */
    public static class ZhougengListBean {

        private int barrageCountStr;
        private String id;
        private String name;
        private int playCountStr;
        private String thumb;
        /**
         * Long, unlike the int fields, so values above 2147483647 fit; a default-constructed entry
         * reads 0.
         */
        private long timeStamp;
        /**
         * Plain int with no bound; any value set is returned unchanged.
         */
        private int updateTo;

        public int getBarrageCountStr() {
            return barrageCountStr;
        }

        public void setBarrageCountStr(int barrageCountStr) {
            this.barrageCountStr = barrageCountStr;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPlayCountStr() {
            return playCountStr;
        }

        public void setPlayCountStr(int playCountStr) {
            this.playCountStr = playCountStr;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public int getUpdateTo() {
            return updateTo;
        }

        public void setUpdateTo(int updateTo) {
            this.updateTo = updateTo;
        }
    }
}
