/*
 * Shows the topics the current user follows and lets the user stop following one. On view creation
 * the first stored user row in the local "dobogi" database supplies the shared UserInfo.openid,
 * init binds the widgets and records the screen size, and aboutdata posts a request whose reply
 * fills the list. A tap opens TopicDetail for that topic; a long press opens a confirmation dialog
 * that posts an unfollow request and reloads the list when the reply status is "success". init
 * must run before aboutdata, because the reply callback uses the ListView and the stored width and
 * height.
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
import com.zenleto.dobogi.beans.CheckCodeBean;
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

public class MyGuanzhu extends Fragment {
    private View view;
    private ListView lv_myguanzhu;
    private TextView tv_empty_myguanzhu;
    /**
     * Screen width and height in pixels, set in init and passed to every TopicListAdapter built
     * from a reply.
     */
    private int width;
    private int height;
    /**
     * Latest parsed reply; both item listeners index its huatilist with the clicked position, so
     * it must be the same object the current adapter shows.
     */
    private TopicListbean topicListbean;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.myguanzhu_frag, null);
        //获取应用的数据库
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi"); //设置数据库名称
        dao.setDbVersion(1);    // 设置数据库版本
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao); //获取应用的数据库
        MyDbUtils dbUtils = new MyDbUtils(db);
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        // Only the first stored user row is read, and the openid is copied only when that row has
        // a screen name; otherwise UserInfo.openid keeps whatever value it already held.
        if (list != null && list.size() != 0) {
            if (list.get(0) != null) {
                UserInfoBean bean = list.get(0);
                Log.i("bean", bean.getOpenid());
                if (bean.getScreen_name() != null) {
                    UserInfo.openid = bean.getOpenid();
                }
            }
        }
        // Order matters: init sets lv_myguanzhu, width and height, which the callback started by
        // aboutdata reads.
        init();
        aboutdata();
        return  view;
    }

    private void aboutdata() {
        //获取应用的数据库
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi"); //设置数据库名称
        dao.setDbVersion(1);    // 设置数据库版本
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao); //获取应用的数据库
        MyDbUtils dbUtils = new MyDbUtils(db);
        // The user lookup is repeated here so that a reload after an unfollow sends the openid
        // currently stored.
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        if (list != null && list.size() != 0) {
            if (list.get(0) != null) {
                UserInfoBean bean = list.get(0);
                Log.i("bean", bean.getOpenid());
                if (bean.getScreen_name() != null) {
                    UserInfo.openid = bean.getOpenid();
                }
            }
        }
        // p1 carries client details and the user id, p2 asks for topic list type '1' at page '1',
        // so only the first page is ever requested.
        String content = "p1={'version':'1.0','uid':'"+UserInfo.openid+"','platform':'android','network':'wifi'}&p2={'topicListType':'1','pageNo':'1'}&p3=true";
        new MAsyncUtil(new MDataCallBackUtil() {
            @Override
            public void getstr(String str) {
                // Each reply replaces topicListbean and installs a new adapter and new listeners,
                // so a reload rebuilds the whole list rather than updating rows.
                topicListbean = ParseJson.toTopicListbean(str);
                TopicListAdapter adapter = new TopicListAdapter(getActivity(), topicListbean, width, height);
                lv_myguanzhu.setAdapter(adapter);
                lv_myguanzhu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), TopicDetail.class);
                        intent.putExtra("type", 1);
                        // The position maps straight into huatilist, which holds only while the
                        // list has no header rows shifting positions.
                        intent.putExtra("topicid", topicListbean.getHuatilist().get(position).getTopicId());
                        startActivity(intent);
                    }
                });
                lv_myguanzhu.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog(topicListbean.getHuatilist().get(position).getTopicId());
                        // Returning true consumes the long press, so the ordinary click does not
                        // also open the detail screen.
                        return true;
                    }
                });
            }
        },getActivity()).execute(new String[]{"http://mobile.api.example/TopicAction/getMyTopicList",content});
    }

    private void init() {
        lv_myguanzhu = (ListView) view.findViewById(R.id.lv_myguanzhu);
        tv_empty_myguanzhu = (TextView) view.findViewById(R.id.tv_empty_myguanzhu);
        lv_myguanzhu.setEmptyView(tv_empty_myguanzhu);
        //　获取屏幕的数据
        WindowManager wm = getActivity().getWindowManager();
         // Both sizes come from the default display at the moment init runs and are not updated if
         // the screen later rotates.
         width = wm.getDefaultDisplay().getWidth();
         height = wm.getDefaultDisplay().getHeight();
    }

    protected void dialog(final String topicid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定要取消关注吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("取消关注", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                dialog.dismiss();
                // The follow endpoint is posted with isFollow '0' for the given topic id, using
                // the openid current when the button is pressed.
                String content = "p1={'version':'1.0','uid':'"+ UserInfo.openid+"','platform':'android','network':'wifi'}&p2={'topicId':'"+topicid+"','isFollow':'0'}&p3=true";
                new MAsyncUtil(new MDataCallBackUtil() {
                    @Override
                    public void getstr(String str) {
                        Log.i("createfollow",str+"000");
                        // Only a "success" status reloads the list, and only while the screen is
                        // still there; any other reply leaves it unchanged and shows nothing.
                        CheckCodeBean result = ParseJson.toCheckCodeBean(str);
                        if (getActivity() != null && result != null && "success".equals(result.getStatus())) {
                            Toast.makeText(getActivity(), "取消关注成功", Toast.LENGTH_LONG).show();
                            aboutdata();
                        }
                    }
                },getActivity()).execute(new String[]{"http://mobile.api.example/TopicAction/createFollow",content});
            }
        });
        // The negative button only closes the dialog and sends no request.
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
