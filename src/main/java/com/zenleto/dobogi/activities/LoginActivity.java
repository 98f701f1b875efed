/*
 * Checks the two fields and hashes the password with ShareUtil.sha1 over the phone and password
 * joined. It then sends both through MLoginTask to Values.Login. The callback has three outcomes:
 * a null bean shows a network toast, a status other than "success" shows the bean's message, and
 * success stores the user and closes the screen. On success, keep writes the user to three places
 * other screens read: the dobogi database, the static UserInfo fields and the openid in the
 * "userinfo" preferences.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.PhoneUserBean;
import com.zenleto.dobogi.beans.PhoneUserCallBack;
import com.zenleto.dobogi.beans.UserInfoBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.commenvalue.Values;
import com.zenleto.dobogi.utils.MLoginTask;
import com.zenleto.dobogi.utils.MyDbUtils;
import com.zenleto.dobogi.utils.ShareUtil;

import org.xutils.DbManager;
import org.xutils.x;

import java.security.NoSuchAlgorithmException;

/**
 * 登录: phone and password; the password goes out hashed as RegisterActivity stores it. The user
 * is kept on the device, and the screen returns to where it was opened from.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText et_phone_login;
    private EditText et_pwd_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_phone_login = (EditText) findViewById(R.id.et_phone_login);
        et_pwd_login = (EditText) findViewById(R.id.et_pwd_login);
        findViewById(R.id.btn_back_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_register_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.tv_findpwd_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, FindpwdByphone.class));
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The phone is trimmed but the password is not, so leading or trailing spaces become part
        // of the password and its hash.
        String phone = et_phone_login.getText().toString().trim();
        String password = et_pwd_login.getText().toString();
        // Checked after trimming, so a phone of only spaces counts as empty, while a password of
        // only spaces passes.
        if ("".equals(phone) || "".equals(password)) {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The phone is a prefix: phone 13800000000 with password abc hashes "13800000000abc",
            // so the same password gives different hashes for different phones.
            password = ShareUtil.sha1(phone + password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        new MLoginTask(new PhoneUserCallBack() {
            @Override
            public void getPhoneUserbean(PhoneUserBean bean) {
                if (bean == null) {
                    Toast.makeText(LoginActivity.this, "登录失败，请检查网络设置", Toast.LENGTH_LONG).show();
                } else if (!"success".equals(bean.getStatus())) {
                    Toast.makeText(LoginActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    keep(bean);
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }).execute(Values.Login, Values.Login_PHONE + phone + Values.Login_PSW + password + Values.Login_P3);
    }

    private void keep(PhoneUserBean bean) {
        UserInfoBean user = new UserInfoBean();
        user.setOpenid(bean.getOpenid());
        user.setPhone(bean.getPhone());
        user.setScreen_name(bean.getScreen_name());
        user.setProfile_image_url(bean.getProfile_image_url());
        user.setInvitecode(bean.getInvitecode());
        // The name "dobogi" and version 1 must match Search; another name or version would open a
        // different store.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("dobogi").setDbVersion(1).setAllowTransaction(true);
        MyDbUtils myDbUtils = new MyDbUtils(x.getDb(daoConfig));
        // Runs before the add, so whatever clearUserInfoBean removes cannot include the user just
        // logged in.
        myDbUtils.clearUserInfoBean();
        myDbUtils.addUserInfoBean(user);
        // These statics do not survive a process restart; the openid written to preferences below
        // does.
        UserInfo.openid = bean.getOpenid();
        UserInfo.screen_name = bean.getScreen_name();
        UserInfo.profile_image_url = bean.getProfile_image_url();
        UserInfo.invitecode = bean.getInvitecode();
        // apply writes in the background and returns at once; only openid is kept here.
        getSharedPreferences("userinfo", MODE_PRIVATE).edit().putString("openid", bean.getOpenid()).apply();
    }
}
