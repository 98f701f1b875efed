/*
 * A status and an arr of entries, each with the user's name and head image, text, myText and a
 * time.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class ReceiveCommBean {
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
        private String userHeadImg;
        /**
         * time is a long here, unlike the String times in other beans, and is 0 when absent.
         */
        private long time;
        private String text;
        private String myText;

        public String getUserName() {
            return userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public long getTime() {
            return time;
        }

        public String getText() {
            return text;
        }

        public String getMyText() {
            return myText;
        }
    }
}
