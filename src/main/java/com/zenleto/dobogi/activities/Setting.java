package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.utils.MyDbUtils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 设置界面,用户设置软件的属性
 */
public class Setting extends AppCompatActivity {
    /**
     * Mirrors the stored netstate: checked means 1, unchecked means 0.
     */
    private CheckBox cb_net_setting;
    private LinearLayout ll_feedback_setting;
    private LinearLayout ll_copyright_setting;
    private LinearLayout ll_aboutus_setting;
    private ImageButton btn_backsetting;
    private View v_settingstatebar;
    private LinearLayout ll_settingall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // immersion() calls requestFeature, which has to run before setContentView or Android
        // throws.
        immersion();//实现沉浸模式
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
        // Listeners are attached after init() so that its setChecked call does not fire
        // onCheckedChanged and write the value just read back to the database.
        setlistener();
    }

    private void setlistener() {
        MyListenerOfSetting listener=new MyListenerOfSetting();
        btn_backsetting.setOnClickListener(listener);
        ll_copyright_setting.setOnClickListener(listener);
        ll_aboutus_setting.setOnClickListener(listener);
        ll_feedback_setting.setOnClickListener(listener);
        // Each toggle opens the database again and changes only the first UserInfoBean row.
        cb_net_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //配置数据库管理类
                DbManager.DaoConfig dao = new DbManager.DaoConfig();
                // The name "dobogi" and version 1 must match the settings in init() and in other
                // screens, or xUtils opens a different or upgraded database.
                dao.setDbName("dobogi");
                dao.setDbVersion(1);
                dao.setAllowTransaction(true);
                DbManager db = x.getDb(dao);
                MyDbUtils dbUtils = new MyDbUtils(db);
                List<UserInfoBean> list = dbUtils.queryUserInfoBean();
                // With no stored user there is nothing to update, so the toggle changes only the
                // checkbox and shows no toast.
                if(list==null||list.size()==0){

                }else{
                    UserInfoBean bean=list.get(0);
                    // The checkbox state maps to the stored flag: checked becomes 1, unchecked
                    // becomes 0, and either way the bean goes back through addUserInfoBean.
                    if (b){
                        bean.setNetstate(1);
                        dbUtils.addUserInfoBean(bean);
                        Toast.makeText(Setting.this,"设置成功",Toast.LENGTH_LONG).show();
                    }else{
                        bean.setNetstate(0);
                        dbUtils.addUserInfoBean(bean);
                        Toast.makeText(Setting.this,"设置成功",Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }

    /**
     * Binds the views and sets the checkbox from storage; it has to run after setContentView, or
     * findViewById returns null.
     */
    private void init() {
        cb_net_setting= (CheckBox) findViewById(R.id.cb_net_setting);
        ll_copyright_setting= (LinearLayout) findViewById(R.id.ll_copyright_setting);
        ll_aboutus_setting= (LinearLayout) findViewById(R.id.ll_aboutus_setting);
        btn_backsetting= (ImageButton) findViewById(R.id.btn_backsetting);
        ll_feedback_setting= (LinearLayout) findViewById(R.id.ll_feedback_setting);

        //配置数据库管理类
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao);
        MyDbUtils dbUtils = new MyDbUtils(db);
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        // With an empty table the checkbox keeps its layout default.
        if(list==null||list.size()==0){//当无数据的时候


        }else{
            UserInfoBean bean=list.get(0);
            Log.i("isNetstate",bean.getNetstate()+bean.getOpenid());
            // Any stored value other than 1, such as 0 or an unset field, leaves the box
            // unchecked.
            if (bean.getNetstate()==1){
                cb_net_setting.setChecked(true);
            }else{
                cb_net_setting.setChecked(false);
            }

        }
    }

    /**
     * Below Lollipop only the title bar is removed; from API 21 the layout draws behind
     * transparent status and navigation bars.
     */
    public void immersion() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shared by the back button and the three rows and dispatched on the clicked view's id, so
     * each view must keep the id used in its case.
     */
    public class MyListenerOfSetting implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_backsetting:
                    finish();
                    break;
                case R.id.ll_copyright_setting:
                    Intent copyIntent=new Intent(Setting.this,CopyRightWeb.class);
                    startActivity(copyIntent);
                    break;
                case R.id.ll_aboutus_setting:
                    Intent aboutusIntent=new Intent(Setting.this,AboutUs.class);
                    startActivity(aboutusIntent);
                    break;
                case R.id.ll_feedback_setting:
                    Intent feedBackIntent=new Intent(Setting.this,FeedBack.class);
                    startActivity(feedBackIntent);

            }
        }
    }
}
