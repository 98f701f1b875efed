package com.zenleto.dobogi.beans;

import java.util.List;

public class VarietyBean {
    private List<KoreanBean.BannerListBean> bannerList;
    private List<ReboListBean> zhougengList;
    private List<ReboListBean> reboList;
    private List<ReboListBean> suijiList;

    public List<KoreanBean.BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<ReboListBean> getZhougengList() {
        return zhougengList;
    }

    public List<ReboListBean> getReboList() {
        return reboList;
    }

    public List<ReboListBean> getSuijiList() {
        return suijiList;
    }

    public static class ReboListBean {
        private String id;
        private String name;
        private String thumb;
        private int updateTo;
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
}
