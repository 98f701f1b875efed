/*
 * Holds one search answer: a status string, an episode count, and two lists, one of episode
 * entries and one of video entries, each a small nested holder read only through getters. No
 * setter or constructor in these classes sets a field, so every value stays null or 0 unless
 * written by reflection.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class SearchResultBean {
    private String status;
    private int epiCount;
    private List<EpiListBean> epiList;
    private List<VideoListBean> videoList;

    public String getStatus() {
        return status;
    }

    public int getEpiCount() {
        return epiCount;
    }

    public List<EpiListBean> getEpiList() {
        return epiList;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /**
     * One episode entry; type and now are kept as the raw ints received, with no range check.
     */
    public static class EpiListBean {
        private String episodeId;
        private String videoName;
        private String imgUrl;
        private int type;
        private int now;
        private String perfomer;

        public String getEpisodeId() {
            return episodeId;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getType() {
            return type;
        }

        public int getNow() {
            return now;
        }

        public String getPerfomer() {
            return perfomer;
        }
    }

    /**
     * One video entry; it has videoName and imgUrl like EpiListBean but shares no parent type with
     * it.
     */
    public static class VideoListBean {
        private String videoId;
        private String videoName;
        private String imgUrl;

        public String getVideoId() {
            return videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
