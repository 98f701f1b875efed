/*
 * Registers a phone-number account. onCreate sets up the window, inflates the layout, drops a
 * status-bar view on pre-Lollipop devices, finds views and attaches focus and click listeners,
 * then aboutop wires the two network actions. The code button validates the number and asks the
 * server to send a verification code; the register button hashes phone plus password, validates
 * the number and submits phone, code, hashed password and invite code. Both requests run through
 * MRegisterTask and return a CheckCodeBean whose status and message choose the toast shown.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.utils.MRegisterTask;
import com.zenleto.dobogi.utils.RegisterDataCallback;
import com.zenleto.dobogi.utils.ShareUtil;

import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends AppCompatActivity {

    private EditText et_phunenum_register;
    private EditText et_pwd_register;
    private EditText et_ic_register;
    private EditText et_invitecode_register;
    private ImageButton btn_back_register;
    private Button btn_regist_register;
    private Button btn_getchechcode_register;
    private TextView tv_agreement_regist;
    private View v_phunenum_register;
    private View v_pwd_register;
    private View v_ic_register;
    private View v_invitecode_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called even before super.onCreate; requestFeature only has to precede setContentView,
        // which comes later.
        immersion();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Looks views up in the inflated layout, so it must follow setContentView.
        Screenadaptation();
        init();
        aboutop();

    }

    private void aboutop() {
        btn_getchechcode_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String phonenum = et_phunenum_register.getText().toString();

                // Accepts exactly 11 digits starting with 13, 15, 17 or 18, where after 15 the
                // third digit is any digit but 4: 13812345678 passes, 15412345678 and 1381234567
                // fail.
                Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
                Matcher m = p.matcher(phonenum);

                if (m.matches()){
                    String url = "http://mobile.service.example/UserRegistAction/sendCode";
                    // uid is empty because no account exists yet, and p2 sets isRegister to 1.
                    String content="p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'mobile':'"+phonenum+"','isRegister':'1'}&p3=true";
                    new MRegisterTask(new RegisterDataCallback() {
                        @Override
                        public void getDataCallBack(CheckCodeBean bean) {

                            // A null bean is treated as a failed request; a non-success status
                            // whose message is not exit shows no toast at all.
                            if (bean != null) {
                                if ("success".equals(bean.getStatus())) {
                                    Toast.makeText(RegisterActivity.this, "获取成功，请耐心等待", Toast.LENGTH_LONG).show();
                                } else if ("exit".equals(bean.getMessage())) {
                                    Toast.makeText(RegisterActivity.this, "账户已存在", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(RegisterActivity.this, "发送请求失败，请检查网络设置", Toast.LENGTH_LONG).show();
                            }
                        }
                    },1).execute(new String[]{url,content});
                }else {
                    Toast.makeText(RegisterActivity.this,"您输入的手机号有误",Toast.LENGTH_LONG).show();
                }


            }
        });

        btn_regist_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String phonenum = et_phunenum_register.getText().toString();
                String code = et_ic_register.getText().toString();
                String password = et_pwd_register.getText().toString();
                String invitecode = et_invitecode_register.getText().toString();

                try {
                    // The hash input is phone followed by password, so the same password under
                    // another number hashes differently; if the algorithm is unavailable, the
                    // plain password is sent unchanged.
                    password = ShareUtil.sha1(phonenum + password);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                String url = "http://mobile.service.example/UserRegistAction/regUser";

                // Built before the number check but only sent when the check passes.
                String content = "p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'phone':'" + phonenum + "','code':'" + code + "','password':'" + password + "','username':'','tchannel':'" + invitecode + "'}&p3=true";
                Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
                Matcher m = p.matcher(phonenum);

                if (m.matches()) {
                    new MRegisterTask(new RegisterDataCallback() {
                        @Override
                        public void getDataCallBack(CheckCodeBean bean) {

                            if (bean != null) {
                                // On success MainActivity starts while this activity stays on the
                                // back stack.
                                if ("success".equals(bean.getStatus())) {
                                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                    startActivity(intent);
                                } else if ("exit".equals(bean.getMessage())) {
                                    Toast.makeText(RegisterActivity.this, "账户已存在", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(RegisterActivity.this, "发送请求失败，请检查网络设置", Toast.LENGTH_LONG).show();
                            }
                        }
                    },1).execute(new String[]{url, content});
                } else {
                    Toast.makeText(RegisterActivity.this,"您输入的手机号有误",Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    public void immersion() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            Window window=getWindow();
            //透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置布局显示到SystemUI底下
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置状态和导航栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Below Lollipop immersion does not draw under the status bar, so v_register_statebar is taken
     * out of ll_registerall; it must run after setContentView.
     */
    private void Screenadaptation() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            LinearLayout ll_registerall = (LinearLayout) findViewById(R.id.ll_registerall);
            View v_register_statebar = findViewById(R.id.v_register_statebar);
            ll_registerall.removeView(v_register_statebar);
        }
    }
    private void init() {
        tv_agreement_regist = (TextView) findViewById(R.id.tv_agreement_regist);
        btn_regist_register = (Button) findViewById(R.id.btn_regist_register);
        btn_back_register = (ImageButton) findViewById(R.id.btn_back_register);
        v_phunenum_register = findViewById(R.id.v_phunenum_register);
        v_pwd_register = findViewById(R.id.v_pwd_register);
        v_ic_register = findViewById(R.id.v_ic_register);
        et_phunenum_register = (EditText) findViewById(R.id.et_phunenum_register);
        et_pwd_register = (EditText) findViewById(R.id.et_pwd_register);
        et_ic_register = (EditText) findViewById(R.id.et_ic_register);
        btn_getchechcode_register = (Button) findViewById(R.id.btn_getchechcode_register);
        et_invitecode_register = (EditText) findViewById(R.id.et_invitecode_register);
        v_invitecode_register = findViewById(R.id.v_invitecode_register);

        // One shared listener for all four fields, told apart by view id in onFocusChange.
        MyFocusStateListener myFocusStateListener = new MyFocusStateListener();
        et_phunenum_register.setOnFocusChangeListener(myFocusStateListener);
        et_pwd_register.setOnFocusChangeListener(myFocusStateListener);
        et_ic_register.setOnFocusChangeListener(myFocusStateListener);
        et_invitecode_register.setOnFocusChangeListener(myFocusStateListener);

        btn_back_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        tv_agreement_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RegisterActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        });

    }


    // Highlights the underline of the focused field, resets all underlines when focus is lost
    public class MyFocusStateListener implements View.OnFocusChangeListener {

        /**
         * A field gaining focus turns only its own underline pink (244,130,149); any field losing
         * focus turns all four grey (166,166,166), which clears the highlight it left behind.
         */
        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                // Ids outside the four cases change nothing; init attaches this listener only to
                // those four fields.
                switch (view.getId()) {
                    case R.id.et_phunenum_register:
                        v_phunenum_register.setBackgroundColor(Color.rgb(244, 130, 149));
                        break;
                    case R.id.et_pwd_register:
                        v_pwd_register.setBackgroundColor(Color.rgb(244, 130, 149));
                        break;
                    case R.id.et_ic_register:
                        v_ic_register.setBackgroundColor(Color.rgb(244, 130, 149));
                        break;
                    case R.id.et_invitecode_register:
                        v_invitecode_register.setBackgroundColor(Color.rgb(244, 130, 149));
                        break;
                }
            } else {
                v_phunenum_register.setBackgroundColor(Color.rgb(166, 166, 166));
                v_pwd_register.setBackgroundColor(Color.rgb(166, 166, 166));
                v_ic_register.setBackgroundColor(Color.rgb(166, 166, 166));
                v_invitecode_register.setBackgroundColor(Color.rgb(166, 166, 166));
            }
        }
    }


}
