/*
 * Second step of phone binding: takes the phone number and code passed from BondPhone, asks for a
 * password twice, and sends the binding request. init pulls the extras and aboutop wires the
 * submit button, so init must run first. On submit the screen reads the stored openid from the
 * userinfo preferences into the shared static UserInfo.openid. It then hashes the phone number
 * joined with the password and posts the hash with the code through MBondTask. A success reply
 * closes the screen.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.commenvalue.UserInfo;
import com.zenleto.dobogi.utils.MBondTask;
import com.zenleto.dobogi.utils.RegisterDataCallback;
import com.zenleto.dobogi.utils.ShareUtil;

import java.security.NoSuchAlgorithmException;

public class BondPhonepwd extends AppCompatActivity {
    private EditText et_pwd_bondphonepwd,et_pwd2_bondphonepwd;
    private Button btn_commit_bond;
    /**
     * Set from the intent extras in init; each is null if this screen is started without that
     * extra.
     */
    String phonenum,code;
    private ImageButton btn_backbondphonepwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // immersion runs after super.onCreate here but still before setContentView, which is what
        // requestFeature needs.
        immersion();
        setContentView(R.layout.activity_bond_phonepwd);
        Screenadaptation();
        init();
        try {
            aboutop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void aboutop() throws Exception {
        btn_commit_bond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd,pwd2;
                pwd = et_pwd_bondphonepwd.getText().toString();
                pwd2 = et_pwd2_bondphonepwd.getText().toString();
                //获取openid，作为uid上传
                SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
                // Stored in the static UserInfo.openid so other screens see the same value. If no
                // openid is saved the value is null, and string concatenation then writes the text
                // null into the uid field.
                UserInfo.openid = sp.getString("openid", null);
                Log.i("getopenid",String.valueOf(UserInfo.openid));
                String fpwd = "";
                try {
                    // The hash input is the phone number followed by the raw password, so
                    // 13812345678 and abc123 give the sha1 of 13812345678abc123; if the algorithm
                    // is unavailable, fpwd stays empty.
                    fpwd= ShareUtil.sha1(phonenum+pwd);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                // The body is built before the passwords are compared, so it always uses the first
                // field.
                String content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'phone':'"
                        +phonenum+"','code':'"+code+"','password':'"+fpwd+"','uid':'"+UserInfo.openid+"','tchannel':''}&p3=true";
                // Mismatched passwords send nothing and show no message; two empty fields count as
                // equal and are sent.
                if(pwd!=null&&pwd2!=null&& pwd.equals(pwd2)){
                    new MBondTask(new RegisterDataCallback() {
                        @Override
                        public void getDataCallBack(CheckCodeBean bean) {
                            if(bean != null){
                                // Only success closes the screen. An exit message reports an
                                // existing account, and any other reply shows nothing.
                                if("success".equals(bean.getStatus())){
                                    Toast.makeText(BondPhonepwd.this,"绑定成功!!",Toast.LENGTH_LONG).show();
                                   //下一步处理
                                    finish();
                                }else if("exit".equals(bean.getMessage())){
                                    Toast.makeText(BondPhonepwd.this,"账户已存在",Toast.LENGTH_LONG).show();
                                }

                            }else{
                                Toast.makeText(BondPhonepwd.this,"发送请求失败，请检查网络设置",Toast.LENGTH_LONG).show();
                            }
                        }
                    },1).execute( "http://mobile.app.example/UserRegistAction/bindingMobile",content);
                }
            }
        });
    }

    /**
     * 动态移除状态栏
     */
    private void Screenadaptation() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            // Same status-bar spacer removal as in BondPhone, using this layout's own view ids.
            LinearLayout ll_all_bondphone = (LinearLayout) findViewById(R.id.ll_all_bondphonepwd);
            View v_bondphonestatebar = findViewById(R.id.v_bondphonepwdstatebar);
            ll_all_bondphone.removeView(v_bondphonestatebar);
        }
    }

    public void immersion() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void init() {
        btn_commit_bond = (Button) findViewById(R.id.btn_commit_bond);
        et_pwd_bondphonepwd = (EditText) findViewById(R.id.et_pwd_bondphonepwd);
        et_pwd2_bondphonepwd = (EditText) findViewById(R.id.et_pwd2_bondphonepwd);
        btn_backbondphonepwd = (ImageButton) findViewById(R.id.btn_backbondphonepwd);

        Intent intent = getIntent();
        phonenum = intent.getStringExtra("phonenum");
        code = intent.getStringExtra("code");
        btn_backbondphonepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
