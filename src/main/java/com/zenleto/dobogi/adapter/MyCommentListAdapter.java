/*
 * Binds each entry of CommentListBean's getArr list to a commentlist_item row showing sender name,
 * recipient name and text. A ViewHolder kept in the row's tag lets recycled views skip lookups.
 */
package com.zenleto.dobogi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CommentListBean;

public class MyCommentListAdapter extends BaseAdapter {
    private CommentListBean commentListBean;
    private Context context;

    public MyCommentListAdapter(CommentListBean commentListBean, Context context) {
        this.commentListBean = commentListBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        if (commentListBean.getArr() != null) {
            return commentListBean.getArr().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return commentListBean.getArr().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Lookups run only for a newly inflated row; a recycled view brings its holder in the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.commentlist_item, null);
            holder = new ViewHolder();
            holder.tv_fromname_commentlist = (TextView) view.findViewById(R.id.tv_fromname_commentlist);
            holder.tv_toname_commentlist = (TextView) view.findViewById(R.id.tv_toname_commentlist);
            holder.tv_content_commentlist = (TextView) view.findViewById(R.id.tv_content_commentlist);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // All three fields are set on every bind, so a recycled row never keeps the previous
        // entry's text.
        holder.tv_fromname_commentlist.setText(commentListBean.getArr().get(i).getUserName());
        holder.tv_toname_commentlist.setText(commentListBean.getArr().get(i).getToName());
        holder.tv_content_commentlist.setText(commentListBean.getArr().get(i).getText());
        return view;
    }

    class ViewHolder {
        TextView tv_fromname_commentlist, tv_toname_commentlist, tv_content_commentlist;
    }
}
