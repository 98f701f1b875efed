/*
 * Receives comment results from MCommentAsyncTask: type 1 delivers a single CommentBean and type 2
 * a CommentListBean, null included.
 */
package com.zenleto.dobogi.utils;

import com.zenleto.dobogi.beans.CommentBean;
import com.zenleto.dobogi.beans.CommentListBean;

public interface CommentDataCallBack {
   public void getComment(CommentBean comment);
   public void getCommentList(CommentListBean commentListBean);

}
