/*
 * A status and a flat arr of entries, each with userName, toName and text strings; arr is null
 * when absent, so check it before iterating.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class CommentListBean {
    private String status;
    private List<ArrBean> arr;

    public String getStatus() {
        return status;
    }

    public List<ArrBean> getArr() {
        return arr;
    }

    public static class ArrBean {
        private String userName;
        private String toName;
        private String text;

        public String getUserName() {
            return userName;
        }

        public String getToName() {
            return toName;
        }

        public String getText() {
            return text;
        }
    }
}
