/*
 * Holds a list of topics, each with an id, a name, an int topicFrom, a count of its articles, a
 * count of loves on them, and a topicDep holding one image and one text.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class TopicBean {
    private String status;
    private List<RemenpinglunBean> remenpinglun;

    public String getStatus() {
        return status;
    }

    public List<RemenpinglunBean> getRemenpinglun() {
        return remenpinglun;
    }

    public static class RemenpinglunBean {
        private String topicId;
        private String topicName;
        /**
         * topicFrom is an int here, while TopicDetailBean keeps topicFrom as a String and the
         * number as topicFromNo.
         */
        private int topicFrom;
        private int topicArtCount;
        private int topicArtLoveCount;
        private TopicDepBean topicDep;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public int getTopicFrom() {
            return topicFrom;
        }

        public int getTopicArtCount() {
            return topicArtCount;
        }

        public int getTopicArtLoveCount() {
            return topicArtLoveCount;
        }

        public TopicDepBean getTopicDep() {
            return topicDep;
        }

        /**
         * Unlike the body types in TopicDetailBean and TopicListbean, this topicDep holds a single
         * image and text, not a list of parts.
         */
        public static class TopicDepBean {
            private String img;
            private String text;

            public String getImg() {
                return img;
            }

            public String getText() {
                return text;
            }
        }
    }
}
