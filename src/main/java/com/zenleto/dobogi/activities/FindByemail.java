/*
 * Lets a user request a password-reset code by email. init() binds the layout views, and then
 * aboutop() attaches a click handler to the next button. That handler posts the typed address to
 * the sendECode endpoint through MFeedBackTask. If the reply's status is "success", it opens
 * CheckpwdByemail with the address as the "email" extra; any other status shows a toast. onCreate
 * must call setContentView before init so findViewById can locate the views, and init before
 * aboutop so the button field is set when the listener is attached.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.utils.MFeedBackTask;
import com.zenleto.dobogi.utils.StateAndMsgCallBack;

/**
 * 邮箱找回密码
 */
public class FindByemail extends AppCompatActivity {

    /**
     * 返回按钮
     */
    private ImageButton btn_backodfindbyemail;
    private TextView tv_gotofindbyemail;
    /**
     * 邮箱编辑框
     */
    private EditText et_email_findbyemail;
    /**
     * 下一步进程验证码发送按钮
     */
    private Button btn_next_findbyemail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_byemail);
        init();
        aboutop();
    }

    private void aboutop() {
        btn_next_findbyemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p1, p2, p3, content;
                //取出EditText控件的文本
                p1 = "{'version':'1.0','uid':'','platform':'android','network':'wifi'}";
                p2 = "{'email':'" + et_email_findbyemail.getText().toString() + "'}";
                p3 = "true";
                // The three parts are joined as a form-style body, p1=...&p2=...&p3=true, which
                // execute passes along with the URL.
                content = "p1=" + p1 + "&p2=" + p2 + "&p3=" + p3;
                MFeedBackTask mFeedBackTask = new MFeedBackTask(new StateAndMsgCallBack() {

                    @Override
                    public void getCheckcodebean(CheckCodeBean checkCodeBean) {
                        if ("success".equals(checkCodeBean.getStatus())) {
                            Intent intent = new Intent(FindByemail.this, CheckpwdByemail.class);
                            // The field is read again when the reply arrives, so the extra carries
                            // whatever the field holds at that moment rather than the value that
                            // was sent.
                            intent.putExtra("email", et_email_findbyemail.getText().toString());
                            startActivity(intent);
                        } else {
                            Toast.makeText(FindByemail.this, "获取验证码失败,不存在此邮箱账号", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                mFeedBackTask.execute("http://api.example/UserRegistAction/sendECode", content);

            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        btn_backodfindbyemail = (ImageButton) findViewById(R.id.btn_backodfindbyemail);
        tv_gotofindbyemail = (TextView) findViewById(R.id.tv_gotofindbyemail);
        et_email_findbyemail = (EditText) findViewById(R.id.et_email_findbyemail);
        btn_next_findbyemail = (Button) findViewById(R.id.btn_next_findbyemail);
    }
}
