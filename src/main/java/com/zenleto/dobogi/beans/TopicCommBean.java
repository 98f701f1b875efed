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

            public void setDep(List<DepBean> dep) {
                this.dep = dep;
            }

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
}
