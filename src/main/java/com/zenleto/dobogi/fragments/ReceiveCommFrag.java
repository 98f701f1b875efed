/*
 * Fetches the comments other users have left for the current user from the server and lists them.
 * onCreateView binds the list and its empty image, then starts an MReceivecommTask whose callback
 * builds a MyReceiveComtAdapter from the parsed ReceiveCommBean. The view is returned at once and
 * is filled only when that callback runs.
 */
package com.zenleto.dobogi.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.adapter.MyReceiveComtAdapter;
import com.zenleto.dobogi.beans.ReceiveCommBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.MReceivecommTask;
import com.zenleto.dobogi.utils.ReceiveCommCallBack;

/**
 * Function: 收到的评论要去服务器请求数据。
 */
public class ReceiveCommFrag extends Fragment {

    private ListView lv_receivecomm;
    private ImageView iv_empty_receivecome;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.receivecomm_ffrag, null);
        lv_receivecomm = (ListView) view.findViewById(R.id.lv_receivecomm);
        iv_empty_receivecome = (ImageView) view.findViewById(R.id.iv_empty_receivecome);

        // The user is named through p2 userId from the shared UserInfo.openid, so it must already
        // be set; p1 uid stays empty and timeStamp '0' is sent.
        String content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'userId':'"+ UserInfo.openid+"','timeStamp':'0'}&p3=true";
        new MReceivecommTask(new ReceiveCommCallBack() {
            @Override
            public void getReceiveComm(ReceiveCommBean receiveCommBean) {
                MyReceiveComtAdapter adapter = new MyReceiveComtAdapter(receiveCommBean, getActivity());
                lv_receivecomm.setAdapter(adapter);
                // The empty image is attached only once a reply arrives, so before that an empty
                // list shows neither rows nor the image.
                lv_receivecomm.setEmptyView(iv_empty_receivecome);
            }
        },getActivity()).execute(new String[]{"http://mobile.api.example/CommentAction/MyComment",content});
        return view;
    }
}
