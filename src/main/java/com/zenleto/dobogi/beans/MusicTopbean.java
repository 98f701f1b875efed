/*
 * Mutable holder of a status string and a list of YinyuepaihangListBean entries, each carrying an
 * id, a name, a thumb string and two int counts; the accessors only store and return values.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class MusicTopbean {

    private String status;
    /**
     * Kept by reference and null until set; the getter returns the very list passed to the setter,
     * so changes on either side are shared.
     */
    private List<YinyuepaihangListBean> yinyuepaihangList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<YinyuepaihangListBean> getYinyuepaihangList() {
        return yinyuepaihangList;
    }

    public void setYinyuepaihangList(List<YinyuepaihangListBean> yinyuepaihangList) {
        this.yinyuepaihangList = yinyuepaihangList;
    }

    /**
     * Same shape as WeekBean.ZhougengListBean minus timeStamp and updateTo, but a separate type,
     * so the two are not interchangeable.
     */
    public static class YinyuepaihangListBean {

        private int barrageCountStr;
        private String id;
        private String name;
        private int playCountStr;
        private String thumb;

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
    }
}
