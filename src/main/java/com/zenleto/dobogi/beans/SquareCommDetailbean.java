/*
 * Holds the detail of one post: its author's name and head image, its time, its body and its
 * comments. It reuses the nested body and comment types of TopicCommBean, so a change to those
 * types changes the shape of this answer too.
 */
package com.zenleto.dobogi.beans;

import java.util.List;

public class SquareCommDetailbean {
    private String status;
    private String username;
    private String head;
    private TopicCommBean.ArticleListBean.ArticleDepBean articleDep;
    private String time;
    private List<TopicCommBean.ArticleListBean.CmtListBean> cmtList;

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getHead() {
        return head;
    }

    public TopicCommBean.ArticleListBean.ArticleDepBean getArticleDep() {
        return articleDep;
    }

    public String getTime() {
        return time;
    }

    public List<TopicCommBean.ArticleListBean.CmtListBean> getCmtList() {
        return cmtList;
    }
}
