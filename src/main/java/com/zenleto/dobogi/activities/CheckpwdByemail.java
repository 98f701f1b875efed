/*
 * Second step of an email password reset: the user enters the code that was sent, and the click
 * posts the address from the "email" extra together with that code to the validation endpoint. On
 * a "success" status it opens ChangepwdByemail with the same address. init must run before any
 * click so that the code field and the address are set.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.utils.MFeedBackTask;
import com.zenleto.dobogi.utils.StateAndMsgCallBack;

/**
 * 用通过邮箱修改密码的类，该界面出现验证码验证，之后输入验证码之后跳转到之后的界面
 */
public class CheckpwdByemail extends AppCompatActivity {
    private Button btn_next_changebyemail;
    private EditText et_code_changebyemail;
    private TextView tv_gotochangebyphone;

    /**
     * Address from the starting Intent, forwarded unchanged to ChangepwdByemail.
     */
    String email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd_byemai9l);
        init();
        aboutop();
    }
    private void aboutop() {
        btn_next_changebyemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address goes under the 'phone' key of p2, the same key the phone flow uses;
                // the code is taken as typed, without trimming.
                final String content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'phone':'" + email + "','code':'" + et_code_changebyemail.getText().toString() + "'}&p3=true";
                MFeedBackTask mfeedbackTask = new MFeedBackTask(new StateAndMsgCallBack() {
                    @Override
                    public void getCheckcodebean(CheckCodeBean checkcodebean) {
                        // Any other status leaves the user on this screen with no message.
                        if("success".equals(checkcodebean.getStatus())){
                            Intent intent=new Intent(CheckpwdByemail.this,ChangepwdByemail.class);
                            intent.putExtra("email",email);
                            startActivity(intent);
                        }
                    }
                });
                mfeedbackTask.execute(new String[]{"http://api.service.example/UserRegistAction/validateCode", content});
            }
        });
    }

    private void init() {
        et_code_changebyemail=(EditText)findViewById(R.id.et_code_changebyemail);
        btn_next_changebyemail=(Button)findViewById(R.id.btn_next_changebyemail);
        Intent intent=getIntent();
        email=intent.getStringExtra("email");
    }
}
