/*
 * Displays the current user's subscriptions and opens a detail screen when one is tapped. When the
 * view is created, and again each time the fragment becomes visible, aboutlv runs. It reads the
 * first stored user record from the local xUtils database and copies its openid into the shared
 * static UserInfo.openid. It then requests the subscription list for that id. The reply comes back
 * through DCCallBack.getDingyueList, which installs a new adapter and item-click listener; the
 * other callback methods do nothing here. Both callers print and swallow any exception from
 * aboutlv, so a failed load leaves the list as it was.
 */
package com.zenleto.dobogi.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.activities.VarietyDetail;
import com.zenleto.dobogi.adapter.LvAdapterOfDingyue;
import com.zenleto.dobogi.beans.DCResultBean;
import com.zenleto.dobogi.beans.DingyueList;
import com.zenleto.dobogi.beans.ShouCangList;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.DCCallBack;
import com.zenleto.dobogi.utils.MDCTask;
import com.zenleto.dobogi.utils.MyDbUtils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class DingyueFrag extends Fragment {
    private View view;
    private ListView lv_dingyue;
    private ImageView iv_empty;
    /**
     * First stored user record; it keeps its earlier value when a later query returns no rows.
     */
    UserInfoBean bean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.collectionfrag, null);
        init();
        // The exception is caught so that the view is still returned when loading fails.
        try {
            aboutlv();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                aboutlv();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void aboutlv() throws Exception {

        // Opens the database named "dobogi" at version 1 with transactions allowed; x.getDb
        // returns the manager for this configuration.
        DbManager.DaoConfig dao =new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao);
        MyDbUtils dbUtils = new MyDbUtils(db);
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        // Only the first row is used. If the table is empty or that row is null, UserInfo.openid
        // keeps whatever value it already had, and that value is what the request sends.
        if (list!=null&&list.size()!=0){
            if (list.get(0)!=null){
             bean = list.get(0);
                UserInfo.openid =  bean.getOpenid();
            }
        }
        // Request body: p2 holds the userId and timeStamp '0', and it is passed to the task as the
        // second argument after the endpoint.
        String content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'userId':'"+ UserInfo.openid+"','timeStamp':'0'}&p3=true";
        MDCTask task = new MDCTask(new DCCallBack() {
            @Override
            public void getDingyueResultBean(DCResultBean bean) {

            }

            @Override
            public void getDingyueList(final DingyueList bean) {
                // A null reply keeps the previous adapter and listener in place.
                if (bean!=null){
                    lv_dingyue.setAdapter(new LvAdapterOfDingyue(getActivity(),bean));
                    // The listener captures this same bean, so position i indexes the list the
                    // adapter was built from; no header views are added, so positions line up
                    // directly.
                    lv_dingyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Entries of type 2 open KoreanDetail and any other type opens
                            // VarietyDetail; both receive the same four extras: name, id, imageurl
                            // and updateto.
                            if(bean.getSubScription().get(i).getType()==2){
                                Intent intent = new Intent(getActivity(),KoreanDetail.class);
                                intent.putExtra("name",bean.getSubScription().get(i).getEpisodeName());
                                intent.putExtra("id",bean.getSubScription().get(i).getEpiId());
                                intent.putExtra("imageurl",bean.getSubScription().get(i).getImg());
                                intent.putExtra("updateto",bean.getSubScription().get(i).getNow());
                                getActivity().startActivity(intent);
                            }else {
                                Intent intent = new Intent(getActivity(),VarietyDetail.class);
                                intent.putExtra("name",bean.getSubScription().get(i).getEpisodeName());
                                intent.putExtra("id",bean.getSubScription().get(i).getEpiId());
                                intent.putExtra("imageurl",bean.getSubScription().get(i).getImg());
                                intent.putExtra("updateto",bean.getSubScription().get(i).getNow());
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public void getShouCangResultBean(DCResultBean bean) {

            }

            @Override
            public void getShouCangList(ShouCangList bean) {

            }
        },2, getActivity());

        task.execute("http://mobile.service.example/SubScriptAction/getSubScript",content);

    }

    /**
     * The empty-state text shows whenever the list has no adapter or an empty one.
     */
    private void init() {
        lv_dingyue = (ListView) view.findViewById(R.id.lv_dingyue);
        TextView tv_empty_dingyue = (TextView) view.findViewById(R.id.tv_empty_dingyue);
        lv_dingyue.setEmptyView(tv_empty_dingyue);
    }
}
