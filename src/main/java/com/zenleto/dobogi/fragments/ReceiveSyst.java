/*
 * Shows system messages stored in the local "dobogi" database, with no network request.
 * onCreateView binds a SelfListView and an image used as its empty view, then aboutdb loads every
 * SystemMessage row returned by MyDbUtils into a ReceivesystemAdapter. The list is filled once,
 * when the view is created.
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
import com.zenleto.dobogi.adapter.ReceivesystemAdapter;
import com.zenleto.dobogi.beans.SystemMessage;
import com.zenleto.dobogi.selfdefinationclass.SelfListView;
import com.zenleto.dobogi.utils.MyDbUtils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Function: 收到的系统消息
 */
public class ReceiveSyst extends Fragment {

    private SelfListView listView;
    private ImageView iv_empty_receivrcomm;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.receivesystem_ffrag, null);
        listView = (SelfListView) view.findViewById(R.id.lv_receivesystem);
        // The empty image is looked up by the id iv_empty_receivecome inside this fragment's own
        // layout.
        iv_empty_receivrcomm = (ImageView) view.findViewById(R.id.iv_empty_receivecome);
        // Set before the adapter, so the image is shown whenever the query yields no messages.
        listView.setEmptyView(iv_empty_receivrcomm);
        aboutdb();
        return  view;
    }

    private void aboutdb() {
        //获取应用的数据库
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi"); //设置数据库名称
        dao.setDbVersion(1);    // 设置数据库版本
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao); //获取应用的数据库
        MyDbUtils dbUtils = new MyDbUtils(db);
        List<SystemMessage> list = dbUtils.querySystemMessage();
        ReceivesystemAdapter adapter = new ReceivesystemAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        try {
            // Any exception while logging the count, such as from a null list, is caught and
            // ignored so the view is still returned.
            Log.i("aboutdb", list.size()+"aa");
        } catch (Exception e) {
        }
    }
}
