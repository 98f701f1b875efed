/*
 * A status and a list of topics, each with name, image, topicFrom as a string and topicFromNo as
 * an int; the list is null when absent.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class OfficialTopicBean {
    private String status;
    private List<GuanfangtaolunBean> guanfangtaolun;

    public String getStatus() {
        return status;
    }

    public List<GuanfangtaolunBean> getGuanfangtaolun() {
        return guanfangtaolun;
    }

    public static class GuanfangtaolunBean {
        private String topicName;
        private String topicImg;
        /**
         * topicFrom and topicFromNo are two separate fields; neither is derived from the other
         * here.
         */
        private String topicFrom;
        private int topicFromNo;

        public String getTopicName() {
            return topicName;
        }

        public String getTopicImg() {
            return topicImg;
        }

        public String getTopicFrom() {
            return topicFrom;
        }

        public int getTopicFromNo() {
            return topicFromNo;
        }
    }
}
