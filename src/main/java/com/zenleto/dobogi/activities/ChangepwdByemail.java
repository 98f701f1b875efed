/*
 * Sets a new password for an account identified by email. The email arrives as an intent extra
 * read in init, and the submit button sends it with the new password through MFeedBackTask. The
 * password is passed through MusicDetail.jsonValue before it is placed in the request body. The
 * reply only drives a success or failure toast; nothing else changes on this screen.
 */
package com.zenleto.dobogi.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.utils.MFeedBackTask;
import com.zenleto.dobogi.utils.StateAndMsgCallBack;

public class ChangepwdByemail extends AppCompatActivity {
    private EditText et_pwd_changebyemail,et_pwd2_changebyemail;
    private View v_pwd_changebyemail,v_pwd2_changebyemail;
    private ImageButton btn_backodfindbyemail;
    private Button btn_commit_changebyemail;
    /**
     * Null when the caller did not put an email extra, in which case it is inserted into the body
     * as the text null.
     */
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // immersion comes before setContentView so its requestFeature call is accepted; unlike the
        // bond screens, no spacer view is removed here on older versions.
        immersion();
        setContentView(R.layout.activity_changepwd_byemail);
        init();
        // aboutop runs after init because it sets the listener on a button that init looks up.
        aboutop();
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

    private void aboutop() {
        btn_commit_changebyemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取密码并验证2次输入密码是否相同
                if(et_pwd_changebyemail.getText().toString().equals(et_pwd2_changebyemail.getText().toString())){
                    // Reached only when both fields match. A mismatch sends nothing and shows no
                    // message, and two empty fields count as a match.
                    String content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'email':'"
                            +email+"','password':'"+MusicDetail.jsonValue(et_pwd_changebyemail.getText().toString())+"'}&p3=true";

                    new MFeedBackTask(new StateAndMsgCallBack() {
                        @Override
                        public void getCheckcodebean(CheckCodeBean bean) {
                            // A null bean and any non-success status both end in the failure
                            // toast.
                            if(bean != null && "success".equals(bean.getStatus())){
                                Toast.makeText(ChangepwdByemail.this,"修改成功",Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(ChangepwdByemail.this,"修改失败",Toast.LENGTH_LONG).show();
                            }
                        }
                    }).execute("http://mobile.app.example/UserRegistAction/UpdataEmailPassWord",content);
                }
            }
        });
    }

    /**
     * Looks up the views and stores the email before aboutop needs them.
     */
    private void init() {
        btn_backodfindbyemail = (ImageButton) findViewById(R.id.btn_backodfindbyemail);
        et_pwd_changebyemail = (EditText) findViewById(R.id.et_pwd_changebyemail);
        et_pwd2_changebyemail = (EditText) findViewById(R.id.et_pwd2_changebyemail);
        v_pwd_changebyemail = findViewById(R.id.v_pwd_changebyemail);
        v_pwd2_changebyemail = findViewById(R.id.v_pwd2_changebyemail);
        btn_commit_changebyemail = (Button) findViewById(R.id.btn_commit_changebyemail);
        //获取从上一个界面传递过来的email
        email = getIntent().getStringExtra("email");
    }
}
