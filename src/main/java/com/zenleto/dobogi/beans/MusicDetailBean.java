/*
 * A status and one VideoBean with a name, play and comment counts, and a videos list reusing
 * DetailBean.EpisodeBean.VideosBean, so each entry has videoId, videoName and isCollection.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class MusicDetailBean {
    private String status;
    private VideoBean video;

    public String getStatus() {
        return status;
    }

    public VideoBean getVideo() {
        return video;
    }

    public static class VideoBean {
        private String videoName;
        private int playCount;
        /**
         * cmtCount is an int and stays 0 when absent.
         */
        private int cmtCount;
        private List<DetailBean.EpisodeBean.VideosBean> videos;

        public String getVideoName() {
            return videoName;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getCmtCount() {
            return cmtCount;
        }

        public List<DetailBean.EpisodeBean.VideosBean> getVideos() {
            return videos;
        }
    }
}
