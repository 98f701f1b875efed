/*
 * Banners reuse KoreanBean.BannerListBean. The other three lists share YinyuepaihangListBean's id,
 * name, thumb and two counts, with ZuixinListBean and RemenListBean adding nothing. Each list
 * stays null when absent.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class MusicBean {
    private List<KoreanBean.BannerListBean> bannerList;
    private List<YinyuepaihangListBean> yinyuepaihangList;
    private List<ZuixinListBean> zuixinList;
    private List<RemenListBean> remenList;

    public List<KoreanBean.BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<YinyuepaihangListBean> getYinyuepaihangList() {
        return yinyuepaihangList;
    }

    public List<ZuixinListBean> getZuixinList() {
        return zuixinList;
    }

    public List<RemenListBean> getRemenList() {
        return remenList;
    }

    public static class YinyuepaihangListBean {
        private String id;
        private String name;
        private String thumb;
        /**
         * Like the other list beans, both counts are ints and 0 when absent.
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

        public int getPlayCountStr() {
            return playCountStr;
        }

        public int getBarrageCountStr() {
            return barrageCountStr;
        }
    }

    /**
     * An empty subclass, so a ZuixinListBean or RemenListBean can be passed wherever
     * YinyuepaihangListBean is expected.
     */
    public static class ZuixinListBean extends YinyuepaihangListBean {
    }

    public static class RemenListBean extends YinyuepaihangListBean {
    }
}
