/*
 * Shows the comments for one episode in a list: it fetches the first page when the view is created
 * and appends older pages each time the list footer is clicked. setId and setType must be called
 * before onCreateView, because that method builds the request from id and type straight away. The
 * first response is kept in bean2, and each later page is appended to its array. The timestamp of
 * the last entry in that array is sent as the cursor for the next request. The adapter is rebuilt
 * each time the data changes.
 */
package com.zenleto.dobogi.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.MyCommentAdapter;
import com.zenleto.dobogi.beans.CommentBean;
import com.zenleto.dobogi.beans.CommentListBean;
import com.zenleto.dobogi.utils.CommentDataCallBack;
import com.zenleto.dobogi.utils.MCommentAsyncTask;

public class CommonFrag extends Fragment {
    private View view;
    private ListView lv_common_korean;
    private View footer_comment;
    /**
     * Episode id written into every request; string concatenation turns it into "null" if setId
     * was never called.
     */
    private String id;
    public void setId(String id) {
        this.id = id;
    }

    private TextView tv_commen_krean;
    /**
     * Holds all comments loaded so far; it stays null until the first response arrives, and later
     * pages are appended to its array.
     */
    private CommentBean bean2;
    /**
     * Defaults to 2, is sent as the 'type' request field and is also passed to every adapter built
     * here.
     */
    private int type=2;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.common_variety_frag, null);
        // init must run before inform, because the callback uses the list and footer that init
        // creates.
        init();
        inform();
        Log.i("commvid",id+"00");
        return view;
    }

    /**
     * Requests the first page with timeStamp '0'; the result arrives asynchronously in getComment.
     */
    public void inform() {
        MCommentAsyncTask task = new MCommentAsyncTask(new CommentDataCallBack() {


            @Override
            public void getComment(CommentBean bean) {
                bean2 = bean;

                // A first page with no array or fewer than 10 entries removes the load-more
                // footer, so the footer only stays when at least 10 came back.
                if (bean.getArray() == null || bean.getArray().size() < 10) {
                    lv_common_korean.removeFooterView(footer_comment);
                }
                // With a null array no adapter is set, so the empty-state text wired in init stays
                // visible.
                if (bean.getArray() != null) {
                    Log.i("eeeee", bean.getArray().size() + "");
                    lv_common_korean.setAdapter(new MyCommentAdapter(bean, getActivity(), type));

                }
            }

            @Override
            public void getCommentList(CommentListBean bean) {

            }
        }, 1);
        // p1 carries fixed client fields, and p2 carries the episode id, start timestamp '0' and
        // type, all concatenated unescaped into the query.
        String url = "http://mobile.service.example/CommentAction/Comment?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'episodeId':'"+id+"','timeStamp':'0',"
                + "'type':'"+type+"'}&p3=true";


        task.execute(url);
    }

    private void init() {
        lv_common_korean = (ListView) view.findViewById(R.id.lv_common_korean);
        tv_commen_krean = (TextView) view.findViewById(R.id.tv_commen_krean);
        lv_common_korean.setEmptyView(tv_commen_krean);
        footer_comment = View.inflate(getActivity(), R.layout.footer_comment, null);
        // The footer is added before any adapter is set, which older ListView versions require.
        lv_common_korean.addFooterView(footer_comment, null, true);
        //加载更多
        footer_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each load-more click uses the timeStamp of the last loaded comment as the cursor
                // for the next page.
                Log.i("commentstr", "" + bean2.getArray().get(bean2.getArray().size() - 1).getTimeStamp());
                MCommentAsyncTask task = new MCommentAsyncTask(new CommentDataCallBack() {
                    @Override
                    public void getComment(CommentBean bean) {
                        // A null response or array shows the "no more" toast and leaves the list
                        // unchanged.
                        if (bean == null || bean.getArray() == null) {
                            Toast.makeText(getActivity(), "没有更多评论了", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // New entries are appended into bean2, so the rebuilt adapter shows every
                        // page; for example, 10 loaded plus 10 new gives 20. An empty page adds
                        // nothing, shows the toast and still resets the adapter.
                        bean2.getArray().addAll(bean.getArray());
                        if (bean.getArray().size() == 0){
                            Toast.makeText(getActivity(), "没有更多评论了", Toast.LENGTH_LONG).show();
                        }
                        lv_common_korean.setAdapter(new MyCommentAdapter(bean2, getActivity(), type));

                    }

                    @Override
                    public void getCommentList(CommentListBean bean) {

                    }
                }, 1);
                // Same request as the first page, except that timeStamp is the last loaded entry's
                // timestamp instead of '0'.
                String url = "http://mobile.service.example/CommentAction/Comment?p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2="
                        + "{'episodeId':'"+id+"','timeStamp':'" + bean2.getArray().get(bean2.getArray().size() - 1).getTimeStamp() + "',"
                        + "'type':'" + type + "'}&p3=true";

                task.execute(url);
            }
        });
    }
}
