/*
 * Shows the recommendations the user has received, read only from the local "dobogi" database with
 * no network request. onCreateView binds a SelfListView, gives it an image to show when it has no
 * rows, and then aboutdb loads every SubRecom row returned by MyDbUtils and hands that list to a
 * ReceiveactiveAdapter.
 */
package com.zenleto.dobogi.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.ReceiveactiveAdapter;
import com.zenleto.dobogi.beans.SubRecom;
import com.zenleto.dobogi.selfdefinationclass.SelfListView;
import com.zenleto.dobogi.utils.MyDbUtils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Function: 收到的推荐fragment
 */
public class ReceiveActive extends Fragment {
    private SelfListView lv_receivactive_receive;
    private ImageView iv_empty_receivactive;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.receiveactive_ffrag, null);
        iv_empty_receivactive = (ImageView) view.findViewById(R.id.iv_empty_receiveactive);
        lv_receivactive_receive = (SelfListView) view.findViewById(R.id.lv_receiveactive);
        // The empty view is attached before the adapter, so the image appears whenever the adapter
        // reports no rows.
        lv_receivactive_receive.setEmptyView(iv_empty_receivactive);
        aboutdb();
        return view;
    }

    private void aboutdb() {
        //获取应用的数据库
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi"); //设置数据库名称
        dao.setDbVersion(1);    // 设置数据库版本
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao); //获取应用的数据库
        MyDbUtils dbUtils = new MyDbUtils(db);
        // The query result is passed to the adapter as is, with no null or size check.
        List<SubRecom> list = dbUtils.querySubRecom();
        ReceiveactiveAdapter adapter = new ReceiveactiveAdapter(getActivity(), list);
        lv_receivactive_receive.setAdapter(adapter);
        // Logging the count sits in a try so that any exception here, such as from a null list, is
        // dropped and the view is still returned.
        try {
            Log.i("aboutdb", list.size()+"bb");
        } catch (Exception e) {
        }
    }
}
