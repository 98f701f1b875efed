/*
 * A status, an int from, and a taolunlist of topics with id, name, image, article count, a time
 * string and topicDep.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class OfficialListbean {
    private String status;
    /**
     * from is an int here, while DetailBean.EpisodeBean holds its from as a String.
     */
    private int from;
    private List<TaolunlistBean> taolunlist;

    public String getStatus() {
        return status;
    }

    public int getFrom() {
        return from;
    }

    public List<TaolunlistBean> getTaolunlist() {
        return taolunlist;
    }

    public static class TaolunlistBean {
        private String topicId;
        private String topicName;
        private String topicImg;
        private int topicArtCount;
        private String time;
        /**
         * Typed as TopicListbean.HuatilistBean.TopicDepBean, so its fields follow that class.
         */
        private TopicListbean.HuatilistBean.TopicDepBean topicDep;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getTopicImg() {
            return topicImg;
        }

        public int getTopicArtCount() {
            return topicArtCount;
        }

        public String getTime() {
            return time;
        }

        public TopicListbean.HuatilistBean.TopicDepBean getTopicDep() {
            return topicDep;
        }
    }
}
