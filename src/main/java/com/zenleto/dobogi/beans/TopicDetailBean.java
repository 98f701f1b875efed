/*
 * Holds one topic's detail: status, name, topicFrom as text and topicFromNo as a number, counts of
 * follows and of totals, and a body. The body is a list of parts, each with a text, an image url
 * and a style of height and width kept as strings. TopicCommBean and TopicListbean extend these
 * part types instead of declaring their own, so any change to them reaches those answers too.
 * Unlike the other answer beans, most fields here have setters.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class TopicDetailBean {
    private String status;
    private String topicName;
    private String topicFrom;
    private int topicFromNo;
    private int topicFollow;
    private int topicTotal;
    private TopicDepBean topicDep;

    public String getStatus() {
        return status;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicFrom() {
        return topicFrom;
    }

    public void setTopicFrom(String topicFrom) {
        this.topicFrom = topicFrom;
    }

    public int getTopicFromNo() {
        return topicFromNo;
    }

    public void setTopicFromNo(int topicFromNo) {
        this.topicFromNo = topicFromNo;
    }

    public int getTopicFollow() {
        return topicFollow;
    }

    /**
     * topicFollow and topicTotal have no setters, so no shown code changes them after the object
     * is filled.
     */
    public int getTopicTotal() {
        return topicTotal;
    }

    public TopicDepBean getTopicDep() {
        return topicDep;
    }

    public void setTopicDep(TopicDepBean topicDep) {
        this.topicDep = topicDep;
    }

    public static class TopicDepBean {
        private List<DepBean> dep;

        public List<DepBean> getDep() {
            return dep;
        }

        public void setDep(List<DepBean> dep) {
            this.dep = dep;
        }

        /**
         * One part of a body; nothing here requires text or img to be set, so either may be null
         * and both may be set on the same part.
         */
        public static class DepBean {
            private String text;
            private String img;
            private StyleBean style;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public StyleBean getStyle() {
                return style;
            }

            public void setStyle(StyleBean style) {
                this.style = style;
            }

            /**
             * height and width are strings, so code that sizes a view from them has to parse them
             * itself and cope with null or non-numeric values.
             */
            public static class StyleBean {
                private String height;
                private String width;

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }
            }
        }
    }
}
