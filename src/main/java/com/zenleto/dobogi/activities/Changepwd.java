/*
 * Changes the password by giving the old one. On creation, the first stored user row is loaded
 * from the local database, and its phone number and openid are used when the form is sent. Both
 * passwords are hashed as the sha1 of phone plus password, the same scheme BondPhonepwd uses when
 * binding, and posted through MFeedBackTask. On success the user is sent to MainActivity with the
 * wel extra set to 1.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.utils.MFeedBackTask;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.ShareUtil;
import com.zenleto.dobogi.utils.StateAndMsgCallBack;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

public class Changepwd extends AppCompatActivity {

    private EditText et_pwd_changebyoldpwd,et_newpwd_changebyoldpwd,et_newpwd2_changebyoldpwd;
    private ImageButton btn_backodfindbyphone;
    private Button btn_commit_changebyoldpwd;
    /**
     * Current user row, set once in init; it stays null when the table is empty or its first entry
     * is null.
     */
    UserInfoBean bean1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        init();
    }

    private void init() {
        btn_backodfindbyphone = (ImageButton) findViewById(R.id.btn_backodfindbyphone);
        et_pwd_changebyoldpwd = (EditText) findViewById(R.id.et_pwd_changebyoldpwd);
        et_newpwd_changebyoldpwd = (EditText) findViewById(R.id.et_newpwd_changebyoldpwd);
        et_newpwd2_changebyoldpwd = (EditText) findViewById(R.id.et_newpwd2_changebyoldpwd);
        btn_commit_changebyoldpwd = (Button) findViewById(R.id.btn_commit_changebyoldpwd);
        btn_backodfindbyphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opened with the same name and version as in ChangeName, so both screens see the same
        // stored user.
        DbManager.DaoConfig dao = new DbManager.DaoConfig();
        dao.setDbName("dobogi");
        dao.setDbVersion(1);
        dao.setAllowTransaction(true);
        DbManager db = x.getDb(dao);
        MyDbUtils dbUtils = new MyDbUtils(db);
        List<UserInfoBean> list = dbUtils.queryUserInfoBean();
        if(list!=null&&list.size()!=0&&list.get(0)!=null){
            bean1 = list.get(0);
        }
        btn_commit_changebyoldpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将原密码，新密码加密后上传
                if(!"".equals(et_newpwd2_changebyoldpwd.getText().toString())&&!"".equals(et_newpwd_changebyoldpwd.getText().toString())){

                    // Reached only when both new-password fields are filled. The old-password
                    // field is never checked, so an empty one is hashed as the phone number alone.
                    if(et_newpwd2_changebyoldpwd.getText().toString().equals(et_newpwd_changebyoldpwd.getText().toString())){
                        String shaoldpwd = "";
                        String shanewpwd = "";
                        // From here on bean1 is used directly, so this path relies on init having
                        // found a stored user row.
                        Log.i("bean1",bean1.getPhone());
                        try {
                            // With phone 13812345678 and old password abc, the hash input is
                            // 13812345678abc; if sha1 is unavailable, both values stay empty
                            // strings.
                            shaoldpwd= ShareUtil.sha1(bean1.getPhone()+et_pwd_changebyoldpwd.getText().toString());
                            shanewpwd= ShareUtil.sha1(bean1.getPhone()+et_newpwd_changebyoldpwd.getText().toString());
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        // The uid comes from the stored row rather than from the static
                        // UserInfo.openid used by the other screens.
                        String content = "p1={'version':'1.0','uid':'" + bean1.getOpenid()+"','platform':'android','network':'wifi'}&p2={'password':'"+shaoldpwd+"','newPassword':'"+shanewpwd+"'}&p3=true";
                        new MFeedBackTask(new StateAndMsgCallBack() {
                            @Override
                            public void getCheckcodebean(CheckCodeBean bean) {
                                //返回结果到mainactivity
                                if (bean != null && "success".equals(bean.getStatus())) {
                                    Toast.makeText(Changepwd.this, "修改密码成功", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(Changepwd.this, MainActivity.class);
                                    intent.putExtra("wel",1);
                                    startActivity(intent);
                                }else {
                                    Toast.makeText(Changepwd.this, "修改密码失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        }).execute("http://mobile.app.example/UserInfoModifyAction/changePassword", content);
                    }else{
                        // Mismatched new passwords stop here, before any request is made.
                        Toast.makeText(Changepwd.this,"您两次输入的新密码不一致，请再次确认！",Toast.LENGTH_LONG).show();
                    }

                }else{
                    Toast.makeText(Changepwd.this,"请先填写信息",Toast.LENGTH_LONG).show();
                }


            }
        });

    }
}
