/*
 * First step of binding a phone number to the account: the user enters a number, asks the server
 * for a verification code, then types the code and moves on. Both buttons check the number against
 * the same pattern before doing anything. The code request goes through MRegisterTask, and its
 * callback only shows a toast. The next button hands the number and code to BondPhonepwd as intent
 * extras, where the password is set and the binding is sent.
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
import android.widget.Toast;

import com.zenleto.androiddeveloper.dobogiplayer.R;
import com.zenleto.dobogi.beans.CheckCodeBean;
import com.zenleto.dobogi.utils.MRegisterTask;
import com.zenleto.dobogi.utils.RegisterDataCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BondPhone extends AppCompatActivity {

    private EditText et_code_bondphone,et_num_bondphone;
    private Button btn_check_bondphone,btn_next_bond;
    private ImageButton btn_backbondphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // immersion runs before super.onCreate and setContentView because requestFeature must be
        // called before any content is set, or the window throws.
        immersion();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bond_phone);
        // Screenadaptation comes after setContentView because it looks up views in the inflated
        // layout; init and aboutop also need those views, so this order matters.
        Screenadaptation();
        init();
        aboutop();
    }

    private void aboutop() {
        btn_check_bondphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取手机号码
                String phonenum =et_num_bondphone.getText().toString();
                //验证电话是否正确
                Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
                // The pattern accepts exactly 11 digits starting with 13, 15, 17 or 18, and after
                // 15 the class [^4,\D] allows any digit but 4. So 13812345678 passes, while
                // 15412345678 or a 10-digit number fails.
                Matcher m = p.matcher(phonenum);
                if(m.matches()){
                    // Only a matching number reaches this point, so the mobile value spliced into
                    // the request body is always digits only.
                    new MRegisterTask(new RegisterDataCallback() {
                        @Override
                        public void getDataCallBack(CheckCodeBean bean) {
                            // A null bean is reported to the user as a failed request. Status is
                            // tested before message, so a success reply always wins over its
                            // message.
                            if(bean != null){
                                if("success".equals(bean.getStatus())){
                                    Toast.makeText(BondPhone.this,"获取成功，请耐心等待",Toast.LENGTH_LONG).show();
                                }else if("exit".equals(bean.getMessage())){
                                    Toast.makeText(BondPhone.this,"账户已存在",Toast.LENGTH_LONG).show();
                                }else{
                                    Toast.makeText(BondPhone.this,"未知错误",Toast.LENGTH_LONG).show();
                                }

                            }else{
                                Toast.makeText(BondPhone.this,"发送请求失败，请检查网络设置",Toast.LENGTH_LONG).show();
                            }
                        }
                    },1).execute( "http://mobile.app.example/UserRegistAction/sendCode","p1={'version':'1.0','uid':'','platform':'android','network':'wifi'}&p2={'mobile':'" + phonenum +"','isRegister':'0'}&p3=true");

                }else{
                    Toast.makeText(BondPhone.this,"您输入的手机号有误",Toast.LENGTH_LONG).show();
                }


            }
        });
    }

    /**
     * 动态移除状态栏
     */
    private void Screenadaptation() {
        // Below Lollipop, immersion does not lay the content under the status bar, so the spacer
        // view reserved for the bar is removed from the root layout.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            LinearLayout ll_all_bondphone = (LinearLayout) findViewById(R.id.ll_all_bondphone);
            View v_bondphonestatebar = findViewById(R.id.v_bondphonestatebar);
            ll_all_bondphone.removeView(v_bondphonestatebar);
        }
    }
    /**
     * On Lollipop and later, lets the layout extend under the status and navigation bars and makes
     * both bars transparent; on older versions only the title bar is dropped.
     */
    public void immersion() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            Window window = getWindow();
            // The translucent flags are cleared so that the transparent colors set below take
            // effect instead of the system's own tint.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void init() {
        et_code_bondphone = (EditText) findViewById(R.id.et_code_bondphone);
        et_num_bondphone = (EditText) findViewById(R.id.et_num_bondphone);
        btn_check_bondphone = (Button) findViewById(R.id.btn_check_bondphone);
        btn_next_bond = (Button) findViewById(R.id.btn_next_bond);
        btn_backbondphone = (ImageButton) findViewById(R.id.btn_backbondphone);
        btn_backbondphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_next_bond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取手机号码和验证码
                String phonenum =et_num_bondphone.getText().toString();
                String code = et_code_bondphone.getText().toString();
                //验证电话是否正确
                Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
                Matcher m = p.matcher(phonenum);
                // The code must be exactly six characters, so 123456 passes and 12345 or 1234567
                // fails; its content is not otherwise checked.
                if(m.matches()&&code!=null&&code.length()==6){
                    //将手机号码和验证码传递到下一个页面
                    Intent intent = new Intent(BondPhone.this,BondPhonepwd.class);
                    // The extra keys phonenum and code must match what BondPhonepwd reads in its
                    // init.
                    intent.putExtra("phonenum",phonenum);
                    intent.putExtra("code",code);
                    startActivity(intent);
                }else{
                    Toast.makeText(BondPhone.this,"您输入的信息有误，请修改后再提交",Toast.LENGTH_LONG).show();
                }

            }
        });
    }
}
