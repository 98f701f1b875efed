/*
 * Shows the list of topics the current user created and lets a long press delete one. onCreateView
 * runs init, which finds the list, sets its empty view and reads the screen size, and then
 * aboutdata. aboutdata picks the user id, posts a request for the topic list and, in the callback,
 * builds the adapter and the click handlers. A confirmed delete posts a second request and, on
 * success, calls aboutdata again so the list reloads from the server.
 */
package com.zenleto.dobogi.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.TopicDetail;
import com.zenleto.dobogi.adapter.TopicListAdapter;
import com.zenleto.dobogi.beans.TopicListbean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.MAsyncUtil;
import com.zenleto.dobogi.utils.MDataCallBackUtil;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.ParseJson;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class MyCreate extends Fragment {
    private View view;
    private ListView lv_mycreate;
    private TextView tv_empty_mytopic;
    /**
     * Replaced on each load; the click handlers read it at tap time, so they always index the
     * latest list.
     */
    private TopicListbean topicListbean;
    /**
     * Screen width and height in pixels, set by init and passed to TopicListAdapter.
     */
    int width;
    int height;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.mycreate_frag,null);
        // init must run before aboutdata, which needs the list view and the screen size.
        init();
        aboutdata();
        return view;
    }

    private void aboutdata() {
        // Opens the local xUtils database named dobogi, version 1, to read the stored login.
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao);
        MyDbUtils dbUtils = new MyDbUtils(db);
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        // Only the first stored user is used, and its openid replaces UserInfo.openid only when it
        // has a screen name; otherwise the value UserInfo.openid already holds is sent.
        if(list != null && list.size() != 0 && list.get(0) != null) {
            UserInfoBean bean = list.get(0);
            Log.i("bean",bean.getOpenid());
            if (bean.getScreen_name() != null) {
                UserInfo.openid = bean.getOpenid();
            }
        }
        String uid = UserInfo.openid;
        String p1 = "p1={'version':'1.0','uid':'"+uid+"','platform':'android','network':'wifi'}";
        // Asks only for pageNo 1, with topicListType 0.
        String p2 = "&p2={'topicListType':'0','pageNo':'1'}&p3=true";
        String content = p1+p2;
        MAsyncUtil util = new MAsyncUtil(new MDataCallBackUtil() {
            @Override
            public void getstr(String str) {
                // Runs when MAsyncUtil delivers the response text; a new adapter replaces the old
                // one on every load, including the reload after a delete.
                topicListbean = ParseJson.toTopicListbean(str);
                TopicListAdapter adapter = new TopicListAdapter(getActivity(),topicListbean,width,height);
                lv_mycreate.setAdapter(adapter);
                lv_mycreate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), TopicDetail.class);
                        intent.putExtra("type",1);
                        // Sends type 1 with the topic id; position indexes huatilist directly
                        // because the adapter is built from the same bean.
                        intent.putExtra("topicid",topicListbean.getHuatilist().get(position).getTopicId());
                        startActivity(intent);
                    }
                });
                lv_mycreate.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog(topicListbean.getHuatilist().get(position).getTopicId());
                        // Returning true consumes the long press, so the normal item click does
                        // not also fire.
                        return true;
                    }
                });
            }
        },getActivity());
        String url = "http://mobile.service.example/TopicAction/getMyTopicList";
        util.execute(url,content);
    }

    private void init() {
         lv_mycreate = (ListView)view.findViewById(R.id.lv_mycreate);
        tv_empty_mytopic = (TextView)view.findViewById(R.id.tv_empty_mytopic);
        lv_mycreate.setEmptyView(tv_empty_mytopic);
        // The default display's width and height give the screen size in pixels; getActivity is
        // non-null here because this runs inside onCreateView.
        WindowManager wm = getActivity().getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
    }
    protected void dialog(final String topicid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定要删除话题吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("删除话题", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Sends the delete for the chosen topic id with the current UserInfo.openid and
                // isFollow 0.
                String p1 = "p1={'version':'1.0','uid':'"+UserInfo.openid+"','platform':'android','network':'wifi'}";
                String p2 = "&p2={'topicId':'"+topicid+"','isFollow':'0'}&p3=true";
                String content = p1+p2;
                MAsyncUtil util = new MAsyncUtil(new MDataCallBackUtil() {
                    @Override
                    public void getstr(String str) {
                        // Only a status of exactly success shows the toast and reloads the list;
                        // any other status gives no feedback.
                        if("success".equals(ParseJson.toCheckCodeBean(str).getStatus())){
                            Toast.makeText(getActivity(),"删除话题成功",Toast.LENGTH_LONG).show();
                            aboutdata();
                        }
                    }
                },getActivity());
                String url = "http://mobile.service.example/TopicAction/deleteTopic";
                util.execute(url,content);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();
    }
}
