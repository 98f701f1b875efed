/*
 * Sets a new password for the phone number passed in the starting Intent. Once the two password
 * fields match, it hashes the number together with the new password and posts both to the update
 * endpoint through MFeedBackTask, then shows a toast based on the returned status. onCreate must
 * run immersion before setContentView, and init before any click, because the click handler reads
 * phonenum and the views that init looks up.
 */
package com.zenleto.dobogi.activities;

import android.content.Intent;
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
import com.zenleto.dobogi.utils.ShareUtil;
import com.zenleto.dobogi.utils.StateAndMsgCallBack;

import java.security.NoSuchAlgorithmException;

/**
 * 通过手机号码修改密码
 */
public class ChangepwdByphone extends AppCompatActivity {
    private ImageButton btn_backodfindbyphone;
    private EditText et_pwd_changebyphone;
    private EditText et_pwd2_changebyphone;
    private View v_pwd_changebyphone;
    private View v_pwd2_changebyphone;
    private Button btn_commit_changebyphone;
    /**
     * Phone number from the "phonenum" extra; it is sent in the request and also prefixed to the
     * password before hashing, so the hash depends on it.
     */
    String phonenum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // immersion calls requestFeature, which Android accepts only before setContentView, so
        // this order must stay.
        immersion();
        setContentView(R.layout.activity_changepwd_byphone);
    init();
        aboutop();
    }
    /**
     * 实现沉浸式状态看的代码
     */
    public void immersion() {
        //隐藏标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            // These layout flags let the content draw under the status and navigation bars; with
            // the transparent bar colours set below, the layout shows through both bars on 5.0 and
            // later.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    private void aboutop() {
        btn_commit_changebyphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uppwd = "";
                try {
                    // The value passed to ShareUtil.sha1 is the phone number followed by the first
                    // password field, e.g. phone 13800000000 and password abc give
                    // "13800000000abc".
                    uppwd = ShareUtil.sha1(phonenum + et_pwd_changebyphone.getText().toString());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // A request is sent only when both fields match exactly; otherwise the click does
                // nothing.
                if(et_pwd_changebyphone.getText().toString().equals(et_pwd2_changebyphone.getText().toString())) {
                    // Form body in the p1/p2/p3 layout the other requests here use; p2 carries the
                    // phone and the hashed password, never the typed text.
                    String upchangpwd = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'phone':'" + phonenum + "','password':'" + uppwd + "'}&p3=true";
                    MFeedBackTask mfeedbackTask = new MFeedBackTask(new StateAndMsgCallBack() {
                        @Override
                        public void getCheckcodebean(CheckCodeBean checkcodebean) {
                            // Any status other than "success", including a null status, shows the
                            // failure toast; the activity stays open either way.
                            if ("success".equals(checkcodebean.getStatus())) {
                                Toast.makeText(ChangepwdByphone.this, "修改成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ChangepwdByphone.this, "修改失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    // The task is given the endpoint URL and the body as its two parameters.
                    mfeedbackTask.execute(new String[]{"http://api.service.example/UserRegistAction/UpdataMobilePassWord", upchangpwd});
                }
            }});
    }

    private void init() {
        btn_backodfindbyphone=(ImageButton)findViewById(R.id.btn_backodfindbyphone);
        et_pwd_changebyphone=(EditText)findViewById(R.id.et_pwd_changebyphone);
        et_pwd2_changebyphone=(EditText)findViewById(R.id.et_pwd2_changebyphone);
        v_pwd_changebyphone=findViewById(R.id.v_pwd_changebyphone);
        v_pwd2_changebyphone=findViewById(R.id.v_pwd2_changebyphone);
        btn_commit_changebyphone=(Button)findViewById(R.id.btn_commit_changebyphone);
        Intent intent=getIntent();
        phonenum=intent.getStringExtra("phonenum");
    }
}
