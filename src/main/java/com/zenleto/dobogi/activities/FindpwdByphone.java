/*
 * Handles password recovery by mobile number in two steps, plus a switch to the email path. The
 * get-code button checks the number against a pattern and, if it matches, posts it to sendCode
 * through MRegisterTask. The next button posts the number and the typed code to validateCode
 * through MFeedBackTask and, on "success", opens ChangepwdByphone with the number. onCreate calls
 * immersion before setContentView because window features must be requested before content is
 * added; init then binds the views before aboutop attaches listeners. The two requests share no
 * state beyond the two edit fields.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.utils.MFeedBackTask;
import com.zenleto.dobogi.utils.MRegisterTask;
import com.zenleto.dobogi.utils.RegisterDataCallback;
import com.zenleto.dobogi.utils.StateAndMsgCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号找回密码
 */
public class FindpwdByphone extends AppCompatActivity {

    /**
     * 返回按钮
     */
    private ImageButton btn_backodfindbyphone;
    /**
     * 跳转邮箱找回
     */
    private TextView tv_gotofindbyemail;
    /**
     * 手机号编辑框
     */
    private EditText et_phone_findbyphone;
    /**
     * 手机号下划线
     */
    private View v_phone_findbyphone;
    /**
     * 验证码下划线
     */
    private View v_ic_findbyphone;
    /**
     * 验证码编辑框
     */
    private EditText et_ic_findbyphone;
    /**
     * 获取验证码按钮
     */
    private Button btn_getchechcode_findbyphone;
    /**
     * 下一步
     */
    private Button btn_next_findbyphone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersion();
        setContentView(R.layout.activity_findpwd_byphone);
        init();
        aboutop();
    }

    /**
     * Makes the status and navigation bars transparent and lets the layout draw beneath them.
     * Below Lollipop only the title bar is removed, since the bar color calls need API 21.
     */
    public void immersion() {
        //去掉应用程序的标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消半透明状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //内容延伸到状态栏和导航栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置导航栏颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void aboutop() {
        btn_getchechcode_findbyphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p1, p2, p3, content;
                //取出EditText控件的文本
                final String phonenum = et_phone_findbyphone.getText().toString();
                // Accepts exactly 11 digits starting with 13, 15, 17 or 18; after 15 the third
                // digit may be any digit except 4. For example, 13812345678 and 15012345678 match,
                // while 15412345678 and the 10-digit 1381234567 do not.
                Pattern pr = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
                Matcher ma = pr.matcher(phonenum);
                if (ma.matches()) {
                    p1 = "{'version':'1.0','uid':'','platform':'android','network':'wifi'}";
                    // The integer 0 is concatenated, so isRegister is sent as the string '0'.
                    p2 = "{'mobile':'" + phonenum + "','isRegister':'" + 0 + "'}";
                    p3 = "true";
                    content = "p1=" + p1 + "&p2=" + p2 + "&p3=" + p3;
                    MRegisterTask mRegisterTask = new MRegisterTask(new RegisterDataCallback() {

                        @Override
                        public void getDataCallBack(CheckCodeBean checkCodeBean) {

                            // A null bean is treated as a failed request and reported as a network
                            // problem.
                            if (checkCodeBean != null) {
                                // A non-success reply shows a toast only when the message is
                                // "exit"; any other message produces no feedback.
                                if ("success".equals(checkCodeBean.getStatus())) {
                                    Toast.makeText(FindpwdByphone.this, "获取成功，请耐心等待", Toast.LENGTH_LONG).show();
                                } else if ("exit".equals(checkCodeBean.getMessage())) {
                                    Toast.makeText(FindpwdByphone.this, "账户已存在", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(FindpwdByphone.this, "发送请求失败，请检查网络设置", Toast.LENGTH_LONG).show();
                            }

                        }
                    }, 1);
                    mRegisterTask.execute("http://api.example/UserRegistAction/sendCode", content);
                } else {
                    // A non-matching number stops here, so no request is sent and no task is
                    // created.
                    Toast.makeText(FindpwdByphone.this, "您输入的手机号有误", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_next_findbyphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p1, p2, p3, content;
                //取出EditText控件的文本
                p1 = "{'version':'1.0','uid':'','platform':'android','network':'wifi'}";
                // Number and code are read at click time without the pattern check; for
                // 13812345678 and 1234, p2 is {'phone':'13812345678','code':'1234'}. The key here
                // is 'phone', unlike 'mobile' in the send request.
                p2 = "{'phone':'" + et_phone_findbyphone.getText().toString() + "','code':'" + et_ic_findbyphone.getText().toString() + "'}";
                p3 = "true";
                content = "p1=" + p1 + "&p2=" + p2 + "&p3=" + p3;
                MFeedBackTask mFeedBackTask = new MFeedBackTask(new StateAndMsgCallBack() {

                    @Override
                    public void getCheckcodebean(CheckCodeBean checkCodeBean) {
                        // Only a "success" status moves on; any other reply leaves the screen
                        // unchanged with no message.
                        if ("success".equals(checkCodeBean.getStatus())) {
                            Intent intent = new Intent(FindpwdByphone.this, ChangepwdByphone.class);
                            // ChangepwdByphone receives the number under the "phonenum" extra.
                            intent.putExtra("phonenum", et_phone_findbyphone.getText().toString());
                            startActivity(intent);
                        }
                    }
                });
                mFeedBackTask.execute("http://api.example/UserRegistAction/validateCode", content);
            }
        });

        tv_gotofindbyemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the email recovery screen on top of this one; this activity is not
                // finished, so pressing back returns here.
                Intent intent = new Intent(FindpwdByphone.this, FindByemail.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // Must run after setContentView; any id missing from activity_findpwd_byphone leaves its
        // field null, and a null button or text view would make aboutop throw when it attaches a
        // listener.
        btn_backodfindbyphone = (ImageButton) findViewById(R.id.btn_backodfindbyphone);
        tv_gotofindbyemail = (TextView) findViewById(R.id.tv_gotofindbyemail);
        et_phone_findbyphone = (EditText) findViewById(R.id.et_phone_findbyphone);
        v_phone_findbyphone = findViewById(R.id.v_phone_findbyphone);
        v_ic_findbyphone = findViewById(R.id.v_ic_findbyphone);
        et_ic_findbyphone = (EditText) findViewById(R.id.et_ic_findbyphone);
        btn_getchechcode_findbyphone = (Button) findViewById(R.id.btn_getchechcode_findbyphone);
        btn_next_findbyphone = (Button) findViewById(R.id.btn_next_findbyphone);

    }


}
