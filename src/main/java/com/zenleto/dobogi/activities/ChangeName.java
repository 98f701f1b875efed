/*
 * Lets the user rename their account. The new name is posted with the openid from UserInfo. On
 * success, the first stored user row in the local dobogi database gets the new screen name, and
 * then Editmine is opened. No checks are made on the name, and a failed or null reply does nothing
 * visible.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.MChangnameTask;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.RegisterDataCallback;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class ChangeName extends AppCompatActivity {
    private ImageButton btn_backchangename;
    private TextView tv_commit_changename;
    private EditText et_newname_changename;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        init();
    }

    private void init() {
        btn_backchangename = (ImageButton) findViewById(R.id.btn_backchangename);
        tv_commit_changename = (TextView) findViewById(R.id.tv_commit_changename);
        et_newname_changename = (EditText) findViewById(R.id.et_newname_changename);
        btn_backchangename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_commit_changename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Declared final so the callback below can still read it after onClick returns.
              final   String newname = et_newname_changename.getText().toString();
                // uid comes from the static UserInfo.openid, which must already have been set, as
                // BondPhonepwd does; the name is inserted exactly as typed.
                String content = "p1={'version':'1.0','uid':'"+ UserInfo.openid+"','platform':'android','network':'wifi'}&p2={'userName':'"+newname+"'}&p3=true";
                new MChangnameTask(new RegisterDataCallback() {
                    @Override
                    public void getDataCallBack(CheckCodeBean bean) {
                        if(bean!=null &&"success".equals(bean.getStatus())){
                            Toast.makeText(ChangeName.this, "修改成功", Toast.LENGTH_LONG).show();
                            //修改本地用户昵称
                            DbManager.DaoConfig dao= new DbManager.DaoConfig();
                            dao.setDbName("dobogi");
                            dao.setDbVersion(1);
                            dao.setAllowTransaction(true);
                            DbManager db = x.getDb(dao);
                            MyDbUtils dbUtils = new MyDbUtils(db);
                            List<UserInfoBean> list = dbUtils.queryUserInfoBean();
                            // Only the first row is treated as the current user; an empty table
                            // skips the local update but still opens Editmine.
                            if(list!=null&&list.size()!=0&&list.get(0)!=null){
                                UserInfoBean bean1 = list.get(0);
                                bean1.setScreen_name(newname);
                                // The changed row is passed back to addUserInfoBean so the new
                                // name is also kept locally.
                                dbUtils.addUserInfoBean(bean1);
                            }
                            //下一步操作
                            Intent intent = new Intent(ChangeName.this,Editmine.class);
                            startActivity(intent);
                        }

                    }
                },1).execute("http://mobile.app.example/UserInfoModifyAction/changeName",content);

            }
        });
    }
}
