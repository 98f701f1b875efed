/*
 * Holds a status, an int time and an array of entries, each a url with a duration.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class VideoUrl {
    private String status;
    private int time;
    private List<ArrayBean> array;

    public String getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public List<ArrayBean> getArray() {
        return array;
    }

    /**
     * One entry; duration is a double, while time above is an int.
     */
    public static class ArrayBean {
        private String url;
        private double duration;

        public String getUrl() {
            return url;
        }

        public double getDuration() {
            return duration;
        }
    }
}
