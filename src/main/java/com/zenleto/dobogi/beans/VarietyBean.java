/*
 * Holds the variety tab's data: a banner list of KoreanBean's banner type and three lists of
 * entries. ReboListBean adds nothing to KoreanBean.ReboListBean, so all three lists share one
 * entry shape, and TopFragSmall reads the banner list when the object it holds is a VarietyBean.
 */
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

    public static class ReboListBean extends KoreanBean.ReboListBean {
    }
}
