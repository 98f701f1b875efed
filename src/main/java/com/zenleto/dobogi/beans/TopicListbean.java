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

        public static class TopicDepBean {
            private List<DepBean> dep;

            public List<DepBean> getDep() {
                return dep;
            }

            public static class DepBean {
                private String text;
                private String img;
                private StyleBean style;

                public String getText() {
                    return text;
                }

                public String getImg() {
                    return img;
                }

                public StyleBean getStyle() {
                    return style;
                }

                public static class StyleBean {
                    private String height;
                    private String width;

                    public String getHeight() {
                        return height;
                    }

                    public String getWidth() {
                        return width;
                    }
                }
            }
        }
    }
}
