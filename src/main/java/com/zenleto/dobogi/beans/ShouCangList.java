/*
 * Holds a collections answer: a status and a list of entries, each with a video name, an image and
 * an int type; MineFrag hands the whole object to AdapterOfShoucang to fill its collections list.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class ShouCangList {
    private String status;
    private List<CollectionsBean> collections;

    public String getStatus() {
        return status;
    }

    public List<CollectionsBean> getCollections() {
        return collections;
    }

    public static class CollectionsBean {
        private String videoName;
        private String img;
        private int type;

        public String getVideoName() {
            return videoName;
        }

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }
    }
}
