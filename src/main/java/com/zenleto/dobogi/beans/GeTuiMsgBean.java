/*
 * Built through its constructor rather than field by field, then read through getters. extend
 * carries an episode id, image and video type as strings.
 */
package com.zenleto.dobogi.beans;

public class GeTuiMsgBean {
    private String title;
    private ExtendBean extend;
    private String dep;
    private String time;
    private String type;

    /**
     * The fields in a push payload's order; id, image and url are read nowhere, so they are not kept.
     */
    public GeTuiMsgBean(String title, ExtendBean extend, String dep, String time, String id, String image, String url, String type) {
        this.title = title;
        this.extend = extend;
        this.dep = dep;
        this.time = time;
        // type comes from the eighth argument, after the three dropped strings, so callers must
        // keep all eight in order.
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public String getDep() {
        return dep;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * Has only getters and no constructor taking values, so its fields are set by reflection or
     * stay null.
     */
    public static class ExtendBean {
        private String episodeId;
        private String image;
        private String videoType;

        public String getEpisodeId() {
            return episodeId;
        }

        public String getImage() {
            return image;
        }

        public String getVideoType() {
            return videoType;
        }
    }
}
