/*
 * Banners reuse KoreanBean.BannerListBean; the other four lists use this class's own ReboListBean,
 * which has performer where KoreanBean's has updateTo. tuijinList and tuijianList are separate
 * fields of one type; reading one never gives the other's items.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class MovieBean {
    private List<KoreanBean.BannerListBean> bannerList;
    private List<TuijianListBean> tuijinList;
    private List<ReboListBean> reboList;
    private List<TuijianListBean> tuijianList;
    private List<GaofenListBean> gaofenList;

    public List<KoreanBean.BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<TuijianListBean> getTuijinList() {
        return tuijinList;
    }

    public List<ReboListBean> getReboList() {
        return reboList;
    }

    public List<TuijianListBean> getTuijianList() {
        return tuijianList;
    }

    public List<GaofenListBean> getGaofenList() {
        return gaofenList;
    }

    /**
     * Not the KoreanBean class of the same name; the two are separate types and not
     * interchangeable.
     */
    public static class ReboListBean {
        private String id;
        private String name;
        private String thumb;
        private String performer;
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

        public String getPerformer() {
            return performer;
        }

        public int getPlayCountStr() {
            return playCountStr;
        }

        public int getBarrageCountStr() {
            return barrageCountStr;
        }
    }

    /**
     * Adds no fields; TuijianListBean and GaofenListBean exist only as distinct type names.
     */
    public static class TuijianListBean extends ReboListBean {
    }

    public static class GaofenListBean extends ReboListBean {
    }
}
