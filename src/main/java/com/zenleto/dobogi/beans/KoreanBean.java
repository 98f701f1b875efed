/*
 * Five lists for one page: banners with id, name and image address, and four lists of items
 * sharing ReboListBean's fields. zhougengList is typed ZhougengListBean, which adds nothing, so
 * code written for ReboListBean handles all four. A list that is absent stays null.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class KoreanBean {
    private List<BannerListBean> bannerList;
    private List<ReboListBean> renqiList;
    private List<ZhougengListBean> zhougengList;
    private List<ReboListBean> reboList;
    private List<ReboListBean> wanjieList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<ReboListBean> getRenqiList() {
        return renqiList;
    }

    public List<ZhougengListBean> getZhougengList() {
        return zhougengList;
    }

    public List<ReboListBean> getReboList() {
        return reboList;
    }

    public List<ReboListBean> getWanjieList() {
        return wanjieList;
    }

    /**
     * Also the banner type of MovieBean and MusicBean, so a field change here affects all three.
     */
    public static class BannerListBean {
        private String id;
        private String name;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class ReboListBean {
        private String id;
        private String name;
        private String thumb;
        private int updateTo;
        /**
         * Both counts are ints despite the Str suffix; they default to 0 and cannot exceed
         * 2147483647.
         */
        private int playCountStr;
        private int barrageCountStr;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public int getUpdateTo() {
            return updateTo;
        }

        public int getPlayCountStr() {
            return playCountStr;
        }

        public int getBarrageCountStr() {
            return barrageCountStr;
        }
    }

    public static class ZhougengListBean extends ReboListBean {
    }
}
