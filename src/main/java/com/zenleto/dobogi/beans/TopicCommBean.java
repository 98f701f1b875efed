/*
 * Holds a page of articles under a topic, each with its author's uid, name and head image, its
 * time, counts of comments and loves, a list of comments and a body. The body, ArticleDepBean, is
 * a list of parts whose types add nothing to the text, image and style parts of TopicDetailBean,
 * so code reading either answer can treat a part the same way. SquareCommDetailbean reuses the
 * comment and body types declared here.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class TopicCommBean {
    private String status;
    private List<ArticleListBean> articleList;

    public String getStatus() {
        return status;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public static class ArticleListBean {
        private String articleId;
        private String uid;
        private String name;
        private String head;
        private String time;
        /**
         * Nothing here ties articleCmtCount to the size of cmtList; both are kept as received.
         */
        private int articleCmtCount;
        private int articleLoveCount;
        private List<CmtListBean> cmtList;
        private ArticleDepBean articleDep;

        public String getArticleId() {
            return articleId;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getTime() {
            return time;
        }

        public int getArticleCmtCount() {
            return articleCmtCount;
        }

        public int getArticleLoveCount() {
            return articleLoveCount;
        }

        public List<CmtListBean> getCmtList() {
            return cmtList;
        }

        public ArticleDepBean getArticleDep() {
            return articleDep;
        }

        /**
         * One comment: the writer's uid and uname, a tname and the text, all kept as received
         * strings.
         */
        public static class CmtListBean {
            private String uid;
            private String uname;
            private String tname;
            private String text;

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getTname() {
                return tname;
            }

            public String getText() {
                return text;
            }
        }

        public static class ArticleDepBean {
            private List<DepBean> dep;

            public List<DepBean> getDep() {
                return dep;
            }

            /**
             * The only setter in this file; it lets code build or replace the parts of a body.
             */
            public void setDep(List<DepBean> dep) {
                this.dep = dep;
            }

            /**
             * Empty subclass: every field and accessor comes from
             * TopicDetailBean.TopicDepBean.DepBean, so a part from here can be passed wherever
             * that parent type is wanted.
             */
            public static class DepBean extends TopicDetailBean.TopicDepBean.DepBean {

                /**
                 * Empty as well, and no field refers to it: the inherited getStyle returns the
                 * parent StyleBean type, never this one.
                 */
                public static class StyleBean extends TopicDetailBean.TopicDepBean.DepBean.StyleBean {
                }
            }
        }
    }
}
