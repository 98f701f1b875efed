/*
 * Holds a list of topics as a topic list shows them: each with an id, a name, an int topicFrom,
 * the creating user's name and head image, a time, an article count and a body of parts.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class TopicListbean {
    private String status;
    private List<HuatilistBean> huatilist;

    public String getStatus() {
        return status;
    }

    public List<HuatilistBean> getHuatilist() {
        return huatilist;
    }

    public static class HuatilistBean {
        private String topicId;
        private String topicName;
        private int topicFrom;
        private String userName;
        private String userHead;
        private String time;
        private int topicArtCount;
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

        public String getUserName() {
            return userName;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getTime() {
            return time;
        }

        public int getTopicArtCount() {
            return topicArtCount;
        }

        public TopicDepBean getTopicDep() {
            return topicDep;
        }

        /**
         * Unlike TopicDetailBean.TopicDepBean, this body has no setDep, so its list is only read.
         */
        public static class TopicDepBean {
            private List<DepBean> dep;

            public List<DepBean> getDep() {
                return dep;
            }

            /**
             * Empty subclass of TopicDetailBean's part type, like the one in TopicCommBean; the
             * two are separate types, so a list of one cannot be assigned to a list of the other,
             * though each part passes as the parent type.
             */
            public static class DepBean extends TopicDetailBean.TopicDepBean.DepBean {

                /**
                 * No field refers to this type; getStyle on the inherited part returns the parent
                 * StyleBean.
                 */
                public static class StyleBean extends TopicDetailBean.TopicDepBean.DepBean.StyleBean {
                }
            }
        }
    }
}
