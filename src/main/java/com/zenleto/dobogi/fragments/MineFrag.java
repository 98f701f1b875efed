/*
 * show() rebuilds the screen from the local database each time the fragment comes back, by
 * onResume or by being unhidden. It reads the first stored UserInfoBean, lists the play history,
 * and then either shows the logged-out state or shows the user's head and name and asks the server
 * for the collections list. The user field it sets decides whether a tap on the user area opens
 * login or profile editing, and the history list's listener opens a detail screen chosen by each
 * record's type.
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
import android.widget.ListView;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.activities.Editmine;
import com.zenleto.dobogi.activities.InteActivity;
import com.zenleto.dobogi.activities.KoreanDetail;
import com.zenleto.dobogi.activities.LoginActivity;
import com.zenleto.dobogi.activities.MovieDetail;
import com.zenleto.dobogi.activities.MusicDetail;
import com.zenleto.dobogi.activities.Receive;
import com.zenleto.dobogi.activities.Setting;
import com.zenleto.dobogi.activities.VarietyDetail;
import com.zenleto.dobogi.adapter.AdapterOfShoucang;
import com.zenleto.dobogi.adapter.Jiluadapter;
import com.zenleto.dobogi.beans.DCResultBean;
import com.zenleto.dobogi.beans.DingyueList;
import com.zenleto.dobogi.beans.RecordOfPlay;
import com.zenleto.dobogi.beans.ShouCangList;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.commenvalue.Values;
import com.zenleto.dobogi.utils.DCCallBack;
import com.zenleto.dobogi.utils.MDCTask;
import com.zenleto.dobogi.utils.MyDbUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.List;

/**
 * 我的: the user's head and name (or the way to log in), the play history, the collections, and
 * the ways into points, messages and settings. Shown anew each time it comes back.
 */
public class MineFrag extends Fragment {
    private View view;
    private CircleImageView iv_head_mine;
    private TextView tv_name_mine;
    private ListView lv_jilu_mine;
    private ListView lv_shoucang_mine;
    /**
     * Set only by show(); null means no user is stored, and the user area's click reads it to
     * choose LoginActivity.
     */
    private UserInfoBean user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mine, null);
        iv_head_mine = (CircleImageView) view.findViewById(R.id.iv_head_mine);
        tv_name_mine = (TextView) view.findViewById(R.id.tv_name_mine);
        lv_jilu_mine = (ListView) view.findViewById(R.id.lv_jilu_mine);
        lv_shoucang_mine = (ListView) view.findViewById(R.id.lv_shoucang_mine);
        lv_jilu_mine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long rowId) {
                RecordOfPlay record = (RecordOfPlay) parent.getItemAtPosition(position);
                // The index is type minus 1, so type 1 opens KoreanDetail, 2 VarietyDetail, 3
                // MovieDetail and 4 MusicDetail; a type outside 1 to 4 throws
                // ArrayIndexOutOfBoundsException.
                Class<?>[] screens = {KoreanDetail.class, VarietyDetail.class, MovieDetail.class, MusicDetail.class};
                // All four detail screens get the same three extras, id, name and imageurl, just
                // as the banner pages send them.
                startActivity(new Intent(getActivity(), screens[record.getType() - 1]).putExtra("id", record.getId())
                        .putExtra("name", record.getName()).putExtra("imageurl", record.getImagurl()));
            }
        });
        view.findViewById(R.id.ll_user_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user is read at click time, so the choice follows the most recent show() call.
                open(user == null ? LoginActivity.class : Editmine.class);
            }
        });
        view.findViewById(R.id.rl_inte_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(InteActivity.class);
            }
        });
        view.findViewById(R.id.rl_receive_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Receive.class);
            }
        });
        view.findViewById(R.id.rl_setting_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Setting.class);
            }
        });
        return view;
    }

    /**
     * Starts a screen with no extras.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers coming back from another activity, such as login or profile editing, so a new
        // login or a changed name shows at once.
        show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume is not called when a fragment is only shown again by a hide and show, so this
        // repeats the refresh in that case.
        if (!hidden) {
            show();
        }
    }

    private void show() {
        // A new DaoConfig and MyDbUtils are built on every call; nothing is cached between calls.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("dobogi").setDbVersion(1).setAllowTransaction(true);
        MyDbUtils myDbUtils = new MyDbUtils(x.getDb(daoConfig));
        List<UserInfoBean> users = myDbUtils.queryUserInfoBean();
        // Only the first stored user counts; a null or empty result means logged out.
        user = users != null && users.size() != 0 ? users.get(0) : null;
        // History is filled before the login check, so it shows whether or not a user is stored.
        lv_jilu_mine.setAdapter(new Jiluadapter(getActivity(), myDbUtils.query()));
        if (user == null) {
            iv_head_mine.setImageResource(R.drawable.tx_notlogin);
            tv_name_mine.setText("点击登录");
            // Clears the collections left from an earlier logged-in show(), so a user who is no
            // longer stored leaves no list behind.
            lv_shoucang_mine.setAdapter(null);
            return;
        }
        // Copies the openid into the shared UserInfo field, so other code reading UserInfo.openid
        // sees the stored user once this screen has been shown.
        UserInfo.openid = user.getOpenid();
        // If the image fails to load, the logged-out head picture is shown instead.
        Picasso.with(getActivity()).load(user.getProfile_image_url()).error(R.drawable.tx_notlogin).into(iv_head_mine);
        tv_name_mine.setText(user.getScreen_name());
        // Asks for the collections through MDCTask, passing 4 and the activity, with the list
        // address and a parameter string made by putting the user's openid between two Values
        // pieces. Only getShouCangList acts; the other three callbacks do nothing. Each show()
        // starts a new request, and whichever answer comes last sets the list.
        new MDCTask(new DCCallBack() {
            @Override
            public void getDingyueResultBean(DCResultBean dcResultBean) {
            }

            @Override
            public void getDingyueList(DingyueList dingyueList) {
            }

            @Override
            public void getShouCangResultBean(DCResultBean dcResultBean) {
            }

            @Override
            public void getShouCangList(ShouCangList shouCangList) {
                // The answer comes after the request ends, when the fragment may have left its
                // activity and getActivity() returns null, so the adapter is set only while
                // attached; a null answer keeps the list as it was.
                if (shouCangList != null && getActivity() != null) {
                    lv_shoucang_mine.setAdapter(new AdapterOfShoucang(getActivity(), shouCangList));
                }
            }
        }, 4, getActivity()).execute(Values.SHOUCANGLIST, Values.SHOUCANGLIST_USERID + user.getOpenid() + Values.SHOUCANGLIST_P3);
    }
}
