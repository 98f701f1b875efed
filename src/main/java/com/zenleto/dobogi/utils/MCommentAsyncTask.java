/*
 * Fetches comment data with HttpUtils.postdatas(params[0]) and returns it to a
 * CommentDataCallBack. Type 1 parses one CommentBean for getComment, and type 2 parses a
 * CommentListBean for getCommentList. A null reply or any other type gives null; types 1 and 2
 * still call back with null, and other types call nothing.
 */
package com.zenleto.dobogi.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zenleto.dobogi.beans.CommentBean;
import com.zenleto.dobogi.beans.CommentListBean;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MCommentAsyncTask extends AsyncTask<String, Void, Object> {

	int type;
	private CommentDataCallBack commentDataCallBack;

	public MCommentAsyncTask(CommentDataCallBack commentDataCallBack, int type) {
		this.commentDataCallBack=commentDataCallBack;
		this.type=type;
	}


	@Override
	protected Object doInBackground(String... params) {
		Log.i("commentstr",params[0]);
		String str= HttpUtils.postdatas(params[0]);
		Log.i("commentstr",String.valueOf(str));
		// There is no retry here; a null reply goes straight to return null.
		if(str!=null) {
			switch (type) {
				case 1:
					return ParseJson.toCommentBean(str);
				case 2:
					CommentListBean commentListBean=ParseJson.toCommentListBean(str);
					// Precondition: toCommentListBean must return a non-null bean whose getArr()
					// is non-null, since its size is read for logging.
					Log.i("commentListBean",commentListBean.getArr().size()+"");
					return commentListBean;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		switch (type) {
			case 1:
				commentDataCallBack.getComment((CommentBean) result);
				break;
			case 2:
				commentDataCallBack.getCommentList((CommentListBean) result);
				break;
		}
	}

}
