/*
 * Shows the user's invite code, taken from the first user row in the local database, or a login
 * prompt when no user is stored. onCreate prepares the window before inflating the layout and
 * removes the status-bar spacer on devices older than API 21. It then wires the back button and
 * queries the database.
 */
package com.zenleto.dobogi.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.utils.MyDbUtils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 邀请码界面
 * 1，邀请码获取
 */
public class InviteCode extends AppCompatActivity {
    private TextView tv_invitecode_invite;
    private ImageButton btn_backinvite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // immersion must come before setContentView, because requestFeature fails once content is
        // set.
        immersion();
        setContentView(R.layout.activity_invite_code);
        // Screenadaptation must run after setContentView, because it looks up views in the
        // inflated layout.
        Screenadaptation();
        btn_backinvite=(ImageButton)findViewById(R.id.btn_backinvite);
        tv_invitecode_invite=(TextView)findViewById(R.id.tv_invitecode_invite);
        btn_backinvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteCode.this.finish();
            }
        });
        // Uses the same database name and version as InteActivity, so both screens read the same
        // user table.
        DbManager.DaoConfig dao=new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db= x.getDb(dao);
        MyDbUtils dbUtils=new MyDbUtils(db);
        List<UserInfoBean >list=dbUtils.queryUserInfoBean();
        // Only the first row is used. A null or empty result shows the login prompt instead of a
        // code.
        if(list!=null&&list.size()!=0&&list.get(0)!=null) {
            UserInfoBean  bean = list.get(0);
            tv_invitecode_invite.setText(bean.getInvitecode());
        }else{
            tv_invitecode_invite.setText("请先登录");
        }
    }

    /**
     * 低于5.0的系统去掉状态栏占位view
     */
    private void Screenadaptation() {
        // From API 21, immersion draws content under the transparent status bar and the spacer
        // fills that height. Older versions keep the normal bar, so the spacer is removed from its
        // parent.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            //获取占位view
            LinearLayout all=(LinearLayout)findViewById(R.id.ll_all_invite);
            View statebar=findViewById(R.id.v_invite_statebar);
            all.removeView(statebar);
        }
    }

    /**
     * 让activity实现沉浸式状态栏
     */
    public void immersion(){
        //隐藏标题
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Status and navigation bar colors can only be set from API 21.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

    }
}
