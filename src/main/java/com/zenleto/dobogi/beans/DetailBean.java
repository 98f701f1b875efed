/*
 * A status plus one EpisodeBean holding names, performer, dep, from, the ints now and subScript,
 * scorce as a string, and a list of videos. VideosBean is reused by MusicDetailBean, so changing
 * its fields affects both.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class DetailBean {
    private String status;
    private EpisodeBean episode;

    public String getStatus() {
        return status;
    }

    public EpisodeBean getEpisode() {
        return episode;
    }

    public static class EpisodeBean {
        private String episodeName;
        private String performer;
        private String dep;
        private String from;
        private int now;
        private int subScript;
        /**
         * scorce is a String, not a number, so any arithmetic needs parsing first.
         */
        private String scorce;
        private List<VideosBean> videos;

        public String getEpisodeName() {
            return episodeName;
        }

        public String getPerformer() {
            return performer;
        }

        public String getDep() {
            return dep;
        }

        public String getFrom() {
            return from;
        }

        public int getNow() {
            return now;
        }

        public int getSubScript() {
            return subScript;
        }

        public String getScorce() {
            return scorce;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public static class VideosBean {
            private String videoId;
            private String videoName;
            /**
             * isCollection is an int, not a boolean, and is 0 when absent.
             */
            private int isCollection;

            public String getVideoId() {
                return videoId;
            }

            public String getVideoName() {
                return videoName;
            }

            public int getIsCollection() {
                return isCollection;
            }
        }
    }
}
